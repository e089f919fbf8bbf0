// Stand-in for nhancv webrtcpeer: the signalling socket's events, each doing nothing unless overridden.
package com.nhancv.webrtcpeer.rtc_comm.ws;

import org.java_websocket.handshake.ServerHandshake;

public class BaseSocketCallback {
    public void onOpen(ServerHandshake handshake) {
    }

    public void onMessage(String message) {
    }

    public void onClose(int code, String reason, boolean remote) {
    }

    public void onError(Exception ex) {
    }
}
