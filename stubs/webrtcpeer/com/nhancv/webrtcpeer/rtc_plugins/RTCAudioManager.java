// Stand-in for nhancv webrtcpeer: the call's audio routing; with no media there is nothing to route.
package com.nhancv.webrtcpeer.rtc_plugins;

import android.content.Context;

import java.util.Set;

public class RTCAudioManager {
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(Object selectedDevice, Set<?> availableDevices);
    }

    public static RTCAudioManager create(Context context) {
        return new RTCAudioManager();
    }

    public void start(AudioManagerEvents events, boolean speakerOn) {
    }

    public void stop() {
    }

    public void setMicrophoneMute(boolean mute) {
    }

    public void setSpeakerphoneOn(boolean on) {
    }
}
