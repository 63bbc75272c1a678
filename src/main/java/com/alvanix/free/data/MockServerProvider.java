/*
 * Builds a fixed, in-memory list of five Server entries, each with a display name, Status, Signal,
 * flag image URL, IP string and a config value obtained through AssertUtils with the Context
 * passed in. Nothing here touches the network or the database.
 */
package com.alvanix.free.data;

import android.content.Context;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.util.AssertUtils;

import java.util.ArrayList;
import java.util.List;

public class MockServerProvider {

    /**
     * Returns a new mutable list on each call, in insertion order. Every entry asks
     * AssertUtils.parseVpnConfig for the same asset name, so that call runs five times per
     * invocation, and any exception it throws propagates out of this method.
     */
    public static List<Server> mockServers(Context context) {
        List<Server> servers = new ArrayList<>();
        servers.add(new Server("Chorvatia, Random city",
                Status.FREE,
                Signal.BAD,
                "https://cdn.countryflags.com/thumbs/croatia/flag-400.png",
                "203.0.113.10",
                AssertUtils.parseVpnConfig(context, "client.ovpn")));
        servers.add(new Server("Japon, Tokyo",
                Status.PRO,
                Signal.LOW,
                "https://i1.wp.com/linuxwebdevelopment.com/wp-content/uploads/2017/01/jp-300x170.png?resize=300%2C170&ssl=1",
                "203.0.113.11",
                AssertUtils.parseVpnConfig(context, "client.ovpn")));
        servers.add(new Server("Iran, Kabul",
                Status.PERSONAL,
                Signal.MEDIUM,
                "https://static.webshopapp.com/shops/094414/files/054025310/india-flag-icon-free-download.jpg",
                "203.0.113.12",
                AssertUtils.parseVpnConfig(context, "client.ovpn")));
        servers.add(new Server("Liberia, New York",
                Status.FREE,
                Signal.HIGH,
                "https://static.webshopapp.com/shops/094414/files/054365074/liberia-flag-icon-free-download.jpg",
                "203.0.113.13",
                AssertUtils.parseVpnConfig(context, "client.ovpn")));
        servers.add(new Server("Italia, Milan",
                Status.PERSONAL,
                Signal.FAST,
                "http://flags.example/wp-content/uploads/2016/07/Italy-flag.png",
                "203.0.113.14",
                AssertUtils.parseVpnConfig(context, "client.ovpn")));
        return servers;
    }
}
