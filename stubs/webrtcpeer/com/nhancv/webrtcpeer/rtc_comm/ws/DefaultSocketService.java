// Stand-in for nhancv webrtcpeer: a signalling socket that never connects, so no call or stream is set up.
package com.nhancv.webrtcpeer.rtc_comm.ws;

import android.content.Context;

public class DefaultSocketService implements SocketService {
    public DefaultSocketService(Context context) {
    }

    @Override
    public void connect(String url, BaseSocketCallback callback) {
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void close() {
    }
}
