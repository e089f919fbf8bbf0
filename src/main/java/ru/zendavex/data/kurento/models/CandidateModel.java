/*
 * Gson model of one ICE candidate sent by the media server; the JSON key "candidate" fills sdp,
 * the other keys match their fields.
 */
package ru.zendavex.data.kurento.models;

import com.google.gson.annotations.SerializedName;

public class CandidateModel {
    @SerializedName("candidate")
    private String sdp;
    private String sdpMid;
    private int sdpMLineIndex;

    public String getSdp() {
        return sdp;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }
}
