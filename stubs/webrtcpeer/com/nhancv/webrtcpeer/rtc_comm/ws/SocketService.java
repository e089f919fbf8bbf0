// Stand-in for nhancv webrtcpeer: the signalling socket of a call or stream.
package com.nhancv.webrtcpeer.rtc_comm.ws;

public interface SocketService {
    void connect(String url, BaseSocketCallback callback);

    void sendMessage(String message);

    boolean isConnected();

    void close();
}
