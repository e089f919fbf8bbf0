// Stand-in for nhancv webrtcpeer: the peer connection wrapper, with no WebRTC media (no camera, renderer or real peer).
// It keeps the connections made, by key, and answers as a peer does: an offer or answer asked for comes to
// onLocalDescription as a placeholder SDP, a remote description set makes the connection connect (onIceConnected, then
// onConnected), and a connection closed (closePeerConnection, or close for all open ones) reports onDisconnected, then
// onPeerConnectionClosed. Candidates, video and stats need media, so those requests do nothing.
// The events come from the client's own thread, one at a time in the order asked. A request is taken up there only
// once the main thread's current step is over (a real peer's work takes at least that long), so what that step sets
// after its request, such as LiveRoomFragment's pendingAction after releaseCall, is in place when the events come.
package com.nhancv.webrtcpeer.rtc_peer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PeerConnectionClient {
    private static final String PLACEHOLDER_SDP = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";

    private final PeerConnectionEvents events;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /** The open connections by key, each with whether it has connected; used on the executor only. */
    private final Map<String, Boolean> connections = new LinkedHashMap<>();

    public interface PeerConnectionEvents {
        void onLocalDescription(String key, SessionDescription sdp);

        void onIceCandidate(String key, IceCandidate candidate);

        void onIceCandidatesRemoved(String key, IceCandidate[] candidates);

        void onIceConnected(String key);

        void onIceDisconnected(String key);

        void onConnected(String key);

        void onDisconnected(String key);

        void onPeerConnectionClosed(String key);

        void onPeerConnectionStatsReady(String key, StatsReport[] reports);

        void onPeerConnectionError(String key, String description);
    }

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final int videoMaxBitrate;

        public PeerConnectionParameters(boolean videoCallEnabled, int videoMaxBitrate) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoMaxBitrate = videoMaxBitrate;
        }
    }

    public PeerConnectionClient(Context context, EglBase eglBase, PeerConnectionParameters parameters,
                                PeerConnectionEvents events, PeerConnectionFactory.Options options) {
        this.events = events;
        executor.allowCoreThreadTimeOut(true);
    }

    private void execute(Runnable task) {
        mainHandler.post(() -> executor.execute(task));
    }

    public void createPeerConnection(String key, VideoSink localRender, VideoSink remoteRender, VideoCapturer capturer,
                                     SignalingParameters parameters) {
        execute(() -> connections.put(key, false));
    }

    public void createOffer(String key) {
        execute(() -> describe(key, SessionDescription.Type.OFFER));
    }

    public void createAnswer(String key) {
        execute(() -> describe(key, SessionDescription.Type.ANSWER));
    }

    private void describe(String key, SessionDescription.Type type) {
        if (connections.containsKey(key)) {
            events.onLocalDescription(key, new SessionDescription(type, PLACEHOLDER_SDP));
        }
    }

    public void setRemoteDescription(String key, SessionDescription sdp) {
        execute(() -> {
            if (Boolean.FALSE.equals(connections.get(key))) {
                connections.put(key, true);
                events.onIceConnected(key);
                events.onConnected(key);
            }
        });
    }

    public void addRemoteIceCandidate(String key, IceCandidate candidate) {
    }

    public void removeRemoteIceCandidates(String key, IceCandidate[] candidates) {
    }

    public void setVideoEnabled(boolean enabled, boolean local) {
    }

    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
    }

    public void enableStatsEvents(String key, boolean enable, int periodMs) {
    }

    public void switchCamera() {
    }

    public void closePeerConnection(String key) {
        execute(() -> closeConnection(key));
    }

    public void close() {
        execute(() -> new ArrayList<>(connections.keySet()).forEach(this::closeConnection));
    }

    private void closeConnection(String key) {
        if (connections.remove(key) != null) {
            events.onDisconnected(key);
            events.onPeerConnectionClosed(key);
        }
    }
}
