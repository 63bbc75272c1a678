// Stand-in for the OpenVPN engine's OpenVpnApi (de.blinkt.openvpn.core). The engine is not rebuilt
// here: this plain stand-in checks that the config names a remote, then reports connecting and,
// on the main looper, connected. It makes no tunnel.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

public class OpenVpnApi {

    public static void startVpnInternal(Context context, String config, String userName, String password) throws RemoteException {
        final String remote = findRemote(config);
        if (remote == null) {
            throw new RemoteException("The config names no remote");
        }
        VpnStatus.updateStateString("CONNECTING", remote, 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A stop in between leaves the state not connected.
                if (VpnStatus.lastLevel == VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
                    VpnStatus.updateStateString("CONNECTED", remote, 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
                }
            }
        });
    }

    // The host of the first "remote" line, or null when there is none.
    private static String findRemote(String config) {
        if (config == null) {
            return null;
        }
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote")) {
                return words.length > 1 ? words[1] : "";
            }
        }
        return null;
    }
}
