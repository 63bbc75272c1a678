// Stand-in for the OpenVPN engine's management interface (de.blinkt.openvpn.core). The engine is
// not rebuilt here: this plain stand-in makes no tunnel.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {

    boolean stopVPN(boolean replaceConnection);
}
