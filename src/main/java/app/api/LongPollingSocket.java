/*
 * Holds the WebSocket callbacks for the socket-based long poll. It keeps no state of its own and
 * writes every result into its LongPollingSocketObserver through that class's static accessors,
 * which the observer's poll loop then reads. A text frame updates ts, pendingTs and errno and
 * broadcasts the updates array. An exception sets errno to 3 and drops the socket, so the loop
 * registers and connects again.
 */
package app.api;

import android.text.TextUtils;

import dev.gustavoavila.websocketclient.WebSocketClient;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import timber.log.Timber;

class LongPollingSocket extends WebSocketClient {
    final LongPollingSocketObserver observer;

    LongPollingSocket(LongPollingSocketObserver observer, URI uri) {
        super(uri);
        this.observer = observer;
    }

    @Override
    public void onOpen() {
        LongPollingSocketObserver.setSocketOpen(observer, true);
        Timber.tag("LONGPOLLING_WS").d("onOpen");
    }

    @Override
    public void onTextReceived(String s) {
        Timber.tag("LONGPOLLING_WS").d("onTextReceived");

        try {
            // An empty frame changes nothing. A parse error or a missing 'updates' array is caught
            // and ignored, which leaves any fields already written as they are.
            if (s.length() > 0) {
                byte[] b = s.getBytes();
                String res = new String(b, StandardCharsets.UTF_8);

                LongPollingSocketObserver.setResponse(observer, new JSONObject(res));
                // When the reply has no ts, the pending ts is used, and '0' if that is empty too.
                // For example, a reply without ts while pendingTs is '42' keeps '42'.
                LongPollingSocketObserver.setTs(observer, LongPollingSocketObserver.getResponse(observer).optString("ts", !TextUtils.isEmpty(LongPollingSocketObserver.getPendingTs(observer)) ? LongPollingSocketObserver.getPendingTs(observer) : "0"));
                Timber.tag("LONGPOLLING_WS").v("long polling result:" + res + " ts:" + LongPollingSocketObserver.getTs(observer));

                // pendingTs carries this ts into the next registration, so a reconnect continues
                // from the last delivered point.
                LongPollingSocketObserver.setPendingTs(observer, LongPollingSocketObserver.getTs(observer));
                // A nonzero errno here makes pollLoop register again on its next pass.
                LongPollingSocketObserver.setErrno(observer, LongPollingSocketObserver.getResponse(observer).optInt("errno", 0));

                if (LongPollingSocketObserver.getErrno(observer) == 0) {
                    LongPollingSocketObserver.broadcastData(observer, LongPollingSocketObserver.getResponse(observer).getJSONArray("updates").toString());
                }
            }
        } catch (Exception ex) { }
    }

    @Override
    public void onBinaryReceived(byte[] data) {
        Timber.tag("LONGPOLLING_WS").d("onBinaryReceived");
    }

    @Override
    public void onPingReceived(byte[] data) {
        Timber.tag("LONGPOLLING_WS").d("onPingReceived");
    }

    @Override
    public void onPongReceived(byte[] data) {
        Timber.tag("LONGPOLLING_WS").d("onPongReceived");
    }

    @Override
    public void onCloseReceived(int reason, String description) {
        // Only socketOpen is cleared; pollLoop keeps running until stopPolling, and the socket
        // reference stays set here.
        LongPollingSocketObserver.setSocketOpen(observer, false);
        Timber.tag("LONGPOLLING_WS").d("onCloseReceived:" + reason + " desc:" + description);
    }

    @Override
    public void onException(Exception e) {
        Timber.tag("LONGPOLLING_WS").d("onException:" + e.getMessage());

        LongPollingSocketObserver.setErrno(observer, 3); //начнется пересоздание подключения на сервере
        LongPollingSocketObserver.setSocket(observer, null); //начнется пересоздание подключения со стороны клиента
    }
}
