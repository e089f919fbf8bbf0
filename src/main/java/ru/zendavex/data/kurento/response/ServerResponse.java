/*
 * Gson model of one message from the media server; getIdRes and getTypeRes turn the raw id and
 * response strings into enum constants on each call, so callers branch on enums rather than
 * strings.
 */
package ru.zendavex.data.kurento.response;

import ru.zendavex.data.kurento.models.CandidateModel;

public class ServerResponse {
    private String id;
    private String response;
    private String message;
    private String sdpAnswer;
    private CandidateModel candidate;
    private String name;
    private String from;
    private String userLogin;
    private String[] data;

    /**
     * Never null: an absent or unknown id gives IdResponse.UNKNOWN.
     */
    public IdResponse getIdRes() {
        return IdResponse.of(id);
    }

    /**
     * Unlike getIdRes, this returns null when response is absent or is neither "accepted" nor
     * "rejected".
     */
    public TypeResponse getTypeRes() {
        return TypeResponse.of(response);
    }

    public String getMessage() {
        return message;
    }

    public String getSdpAnswer() {
        return sdpAnswer;
    }

    public CandidateModel getCandidate() {
        return candidate;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public String[] getData() {
        return data;
    }

    @Override
    public String toString() {
        // Leaves out sdpAnswer, candidate, from, userLogin and data.
        return "ServerResponse{id=" + id + ", response=" + response + ", message=" + message + ", name=" + name + "}";
    }
}
