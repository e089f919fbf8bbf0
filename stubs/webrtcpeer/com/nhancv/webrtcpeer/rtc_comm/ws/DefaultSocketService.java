// Stand-in for nhancv webrtcpeer: the signalling socket of a call or stream, carried by the served Java-WebSocket client
// (org.java_websocket), which does the real connection. connect opens a new socket to the url each time and reports its
// open, text messages, close and errors to the callback from the socket's own thread; a message sent while the socket
// is not open is dropped; close starts the closing handshake, and onClose follows from the socket's thread.
package com.nhancv.webrtcpeer.rtc_comm.ws;

import android.content.Context;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class DefaultSocketService implements SocketService {
    private volatile WebSocketClient client;

    public DefaultSocketService(Context context) {
    }

    @Override
    public void connect(String url, BaseSocketCallback callback) {
        client = new WebSocketClient(URI.create(url)) {
            @Override public void onOpen(ServerHandshake handshake) { callback.onOpen(handshake); }
            @Override public void onMessage(String message) { callback.onMessage(message); }
            @Override public void onClose(int code, String reason, boolean remote) { callback.onClose(code, reason, remote); }
            @Override public void onError(Exception ex) { callback.onError(ex); }
        };
        client.connect();
    }

    @Override
    public void sendMessage(String message) {
        WebSocketClient socket = client;
        if (socket != null && socket.isOpen()) {
            socket.send(message);
        }
    }

    @Override
    public boolean isConnected() {
        WebSocketClient socket = client;
        return socket != null && socket.isOpen();
    }

    @Override
    public void close() {
        WebSocketClient socket = client;
        if (socket != null) {
            socket.close();
        }
    }
}
