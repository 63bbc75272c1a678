/*
 * Measures round-trip time to a host with five pings through the networktools library. One method
 * reports asynchronously through a callback, and the other blocks and returns the time.
 */
package com.alvanix.free;

import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.UnknownHostException;

public class Pinger {

    /**
     * Reported through the callback in place of an average when the ping errors.
     */
    private static final int DEFAULT_PING = 3000;

    public void ping(String host, final Callback callback) {
        Ping.onAddress(host).setTimes(5).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {

            }

            @Override
            public void onFinished(PingStats pingStats) {
                // Only the average over the five pings is passed on; per-ping results are ignored
                // above.
                callback.onComplete(pingStats.getAverageTimeTaken());
            }

            @Override
            public void onError(Exception e) {
                callback.onComplete(DEFAULT_PING);
            }
        });
    }

    public float ping(String host) throws UnknownHostException {

        // The blocking variant returns the time taken from the single result doPing returns, and
        // an unknown host surfaces as an exception.
        return Ping.onAddress(host).setTimes(5).doPing().getTimeTaken();
    }



    public interface Callback {
        void onComplete(float ping);
    }
}
