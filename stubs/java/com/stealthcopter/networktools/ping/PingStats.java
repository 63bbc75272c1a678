// Stand-in for the networktools library's PingStats (no library code): the average time of a
// series of pings.
package com.stealthcopter.networktools.ping;

public class PingStats {
    private final float averageTimeTaken;

    public PingStats(float averageTimeTaken) {
        this.averageTimeTaken = averageTimeTaken;
    }

    // Milliseconds.
    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }
}
