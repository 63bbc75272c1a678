// Stand-in for the OpenVPN engine's management connection (de.blinkt.openvpn.core). The engine is
// not rebuilt here: this plain stand-in makes no tunnel; stopping only reports "not connected".
package de.blinkt.openvpn.core;

public class StandInManagement implements OpenVPNManagement {

    @Override
    public boolean stopVPN(boolean replaceConnection) {
        VpnStatus.updateStateString("NOTCONNECTED", "", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        return true;
    }
}
