// Stand-in for the OpenVPN engine's ProfileManager (de.blinkt.openvpn.core). The engine is not
// rebuilt here: this plain stand-in keeps no saved profiles and makes no tunnel.
package de.blinkt.openvpn.core;

import android.content.Context;

public class ProfileManager {

    // The stand-in stores no profile, so there is no connected profile to mark.
    public static void setConntectedVpnProfileDisconnected(Context c) {
    }
}
