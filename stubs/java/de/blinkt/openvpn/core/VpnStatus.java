// Stand-in for the OpenVPN engine's VpnStatus (de.blinkt.openvpn.core). The engine is not rebuilt
// here: this plain stand-in only keeps the current state and tells the listeners. It makes no tunnel.
package de.blinkt.openvpn.core;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public enum ConnectionStatus {
        LEVEL_CONNECTED,
        LEVEL_VPNPAUSED,
        LEVEL_CONNECTING_SERVER_REPLIED,
        LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
        LEVEL_NONETWORK,
        LEVEL_NOTCONNECTED,
        LEVEL_START,
        LEVEL_AUTH_FAILED,
        LEVEL_WAITING_FOR_USER_INPUT,
        UNKNOWN_LEVEL
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    private static String lastState = "NOTCONNECTED";
    private static String lastMessage = "";
    private static int lastResId;
    static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    static File logCacheDir;

    /**
     * This stub only keeps the directory and never reads or writes it, unlike the OpenVPN engine,
     * whose initLogCache starts a background handler that loads and saves the log cache there.
     */
    public static void initLogCache(File cacheDir) {
        logCacheDir = cacheDir;
    }

    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, lastResId, lastLevel);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static synchronized void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = msg;
        lastResId = resId;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, msg, resId, level);
        }
    }
}
