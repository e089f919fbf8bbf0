// Stand-in for nhancv webrtcpeer: what the signalling side reports about a peer.
package com.nhancv.webrtcpeer.rtc_peer;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingEvents {
    void onSignalConnected(String key, SignalingParameters params);

    void onRemoteDescription(String key, SessionDescription sdp);

    void onRemoteIceCandidate(String key, IceCandidate candidate);

    void onRemoteIceCandidatesRemoved(String key, IceCandidate[] candidates);

    void onChannelClose(String key);

    void onChannelError(String key, String description);
}
