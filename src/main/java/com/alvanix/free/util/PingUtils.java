/*
 * Measures latency with a Pinger and maps each value to a Signal band. The single-address variant
 * emits one Signal. The list variant pings servers one after another, writes the signal and ping
 * onto each Server in place, and collects those same objects. In both, no ping runs until the
 * returned Single is subscribed.
 */
package com.alvanix.free.util;

import com.alvanix.free.Pinger;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class PingUtils {
    private static final String TAG = PingUtils.class.getSimpleName();

    private Pinger pinger = new Pinger();

    public Single<Signal> ping(String ip) {
        return Single.just(ip)
                .map(ipp -> signal(pinger.ping(ipp)));
    }

    public Single<List<Server>> ping(List<Server> serverList) {
        return Flowable.fromIterable(serverList)
                .map(server -> {
                    float ping = pinger.ping(server.getIp());

                    server.setSignal(signal(ping));
                    server.setPing(ping);

                    return server;
                })
                .toList();
    }

    /**
     * Upper bounds are exclusive: 19.9 is FAST, 20 is HIGH, 100 is MEDIUM, 200 is LOW, and 500 or
     * more is BAD. NaN fails every comparison and so is also BAD.
     */
    private Signal signal(float ping) {
        if (ping < 20) {
            return Signal.FAST;
        } else if (ping < 100) {
            return Signal.HIGH;
        } else if (ping < 200) {
            return Signal.MEDIUM;
        } else if (ping < 500) {
            return Signal.LOW;
        } else {
            return Signal.BAD;
        }
    }
}
