// Stand-in for nhancv webrtcpeer: the default peer settings (video on, no bitrate cap, Camera2 capture to texture).
package com.nhancv.webrtcpeer.rtc_peer.config;

import com.nhancv.webrtcpeer.rtc_peer.PeerConnectionClient;

public class DefaultConfig {
    public PeerConnectionClient.PeerConnectionParameters createPeerConnectionParams() {
        return new PeerConnectionClient.PeerConnectionParameters(true, 0);
    }

    public boolean isCaptureToTexture() {
        return true;
    }

    public boolean isUseCamera2() {
        return true;
    }
}
