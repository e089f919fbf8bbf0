// Stand-in for nhancv webrtcpeer: the peer connection wrapper. It makes no peer and no media: every request is
// accepted and nothing is reported back, so the call and stream screens can open and end.
package com.nhancv.webrtcpeer.rtc_peer;

import android.content.Context;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

public class PeerConnectionClient {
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
    }

    public void createPeerConnection(String key, VideoSink localRender, VideoSink remoteRender, VideoCapturer capturer,
                                     SignalingParameters parameters) {
    }

    public void createOffer(String key) {
    }

    public void createAnswer(String key) {
    }

    public void setRemoteDescription(String key, SessionDescription sdp) {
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
    }

    public void close() {
    }
}
