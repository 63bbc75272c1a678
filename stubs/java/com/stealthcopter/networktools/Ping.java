// Stand-in for the networktools library's Ping (no library code): real pings from this machine,
// each timed around InetAddress.isReachable with a fixed timeout; a host that does not answer
// in time counts the timeout as its time.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
    private static final int TIMEOUT_MS = 1000;

    private final String host;
    private int times = 1;

    private Ping(String host) {
        this.host = host;
    }

    // The host is resolved when pinging, so an unknown host shows up there.
    public static Ping onAddress(String host) {
        return new Ping(host);
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    // One ping on the calling thread.
    public PingResult doPing() throws UnknownHostException {
        return ping(InetAddress.getByName(host));
    }

    // The set number of pings on a background thread; onError on an unknown host.
    public void doPing(final PingListener listener) {
        new Thread(() -> {
            try {
                InetAddress address = InetAddress.getByName(host);
                float total = 0;
                for (int i = 0; i < times; i++) {
                    PingResult result = ping(address);
                    listener.onResult(result);
                    total += result.getTimeTaken();
                }
                listener.onFinished(new PingStats(total / times));
            } catch (UnknownHostException e) {
                listener.onError(e);
            }
        }).start();
    }

    private static PingResult ping(InetAddress address) {
        long start = System.nanoTime();
        boolean reachable;
        try {
            reachable = address.isReachable(TIMEOUT_MS);
        } catch (IOException e) {
            reachable = false;
        }
        float timeTaken = reachable ? (System.nanoTime() - start) / 1e6f : TIMEOUT_MS;
        return new PingResult(timeTaken);
    }

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }
}
