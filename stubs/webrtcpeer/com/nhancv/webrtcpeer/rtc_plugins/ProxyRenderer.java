// Stand-in for nhancv webrtcpeer: passes video frames on to whichever view is its current target.
package com.nhancv.webrtcpeer.rtc_plugins;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class ProxyRenderer implements VideoSink {
    private volatile VideoSink target;

    public void setTarget(VideoSink target) {
        this.target = target;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        VideoSink sink = target;
        if (sink != null) sink.onFrame(frame);
    }
}
