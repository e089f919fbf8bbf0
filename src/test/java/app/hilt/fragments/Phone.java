package app.hilt.fragments;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import app.search.Accounts;

/** The other phone of a call or stream: its app's signalling socket at the signalUrl the stand-in gave, spoken by the test. */
final class Phone extends WebSocketClient {
    private final List<JSONObject> received = new ArrayList<>();

    /** Connects to the signalUrl and sends translationInit with the key it ends in, as the app does on open. */
    static Phone connect(String signalUrl, Object... init) throws Exception {
        Phone p = new Phone(signalUrl);
        if (!p.connectBlocking()) throw new AssertionError("no signalling at " + signalUrl);
        p.say("translationInit", init);
        p.await("translationInitResponse");
        return p;
    }

    private Phone(String signalUrl) {
        super(URI.create(signalUrl));
    }

    /** Sends a message: its id, then name and value pairs. */
    void say(String id, Object... kv) throws Exception {
        JSONObject m = new JSONObject().put("id", id);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        send(m.toString());
    }

    /** Waits, running the app's main looper, for the first message with this id received so far, and takes it. */
    JSONObject await(String id) throws Exception {
        JSONObject[] got = new JSONObject[1];
        Accounts.await(() -> {
            synchronized (received) {
                for (JSONObject m : received) if (m.optString("id").equals(id)) { received.remove(m); got[0] = m; return true; }
                return false;
            }
        });
        return got[0];
    }

    @Override public void onMessage(String message) {
        synchronized (received) {
            try { received.add(new JSONObject(message)); } catch (org.json.JSONException e) { throw new IllegalStateException(message, e); }
        }
    }

    @Override public void onOpen(ServerHandshake handshake) { }
    @Override public void onClose(int code, String reason, boolean remote) { }
    @Override public void onError(Exception ex) { }
}
