// Stand-in for the networktools library's PingResult (no library code): the time one ping took.
package com.stealthcopter.networktools.ping;

public class PingResult {
    private final float timeTaken;

    public PingResult(float timeTaken) {
        this.timeTaken = timeTaken;
    }

    // Milliseconds; the timeout for a host that did not answer.
    public float getTimeTaken() {
        return timeTaken;
    }
}
