/*
 * Stand-in for gustavoavila's java-android-websocket-client (not served here): the same callbacks, carried by the
 * served Java-WebSocket client (org.java_websocket), which does the real connection.
 */
package dev.gustavoavila.websocketclient;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public abstract class WebSocketClient {
    private final URI uri;
    private int connectTimeout;
    private org.java_websocket.client.WebSocketClient client;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public void setConnectTimeout(int milliseconds) {
        connectTimeout = milliseconds;
    }

    public void connect() {
        client = new org.java_websocket.client.WebSocketClient(uri, new Draft_6455(), null, connectTimeout) {
            @Override public void onOpen(ServerHandshake handshake) { WebSocketClient.this.onOpen(); }
            @Override public void onMessage(String message) { onTextReceived(message); }
            @Override public void onMessage(ByteBuffer bytes) { onBinaryReceived(toArray(bytes)); }
            @Override public void onClose(int code, String reason, boolean remote) { onCloseReceived(code, reason); }
            @Override public void onError(Exception ex) { onException(ex); }

            @Override public void onWebsocketPing(WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                onPingReceived(toArray(f.getPayloadData()));
            }

            @Override public void onWebsocketPong(WebSocket conn, Framedata f) { onPongReceived(toArray(f.getPayloadData())); }
        };
        client.connect();
    }

    private static byte[] toArray(ByteBuffer buffer) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        return data;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onCloseReceived(int reason, String description);

    public abstract void onException(Exception e);

    /** Closes with the given close code; the wait is how long the close may take, not used by this stand-in. */
    public void close(int waitMillis, int code, String reason) {
        if (client != null) {
            client.close(code, reason);
        }
    }
}
