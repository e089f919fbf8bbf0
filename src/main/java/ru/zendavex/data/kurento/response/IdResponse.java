/*
 * Maps the id string of a media-server message to a constant, so callers can switch on an enum; a
 * string with no match becomes UNKNOWN.
 */
package ru.zendavex.data.kurento.response;

public enum IdResponse {
    REGISTER_RESPONSE("registerResponse"), INCOMING_CALL("incomingCall"), CALL_RESPONSE("callResponse"),
    START_COMMUNICATION("startCommunication"), STOP_COMMUNICATION("stopCommunication"),
    TRANSLATION_INIT("translationInit"), TRANSLATION_INIT_RESPONSE("translationInitResponse"),
    PRESENTER_RESPONSE("presenterResponse"), VIEWER_RESPONSE("viewerResponse"),
    ICE_CANDIDATE("iceCandidate"), SERVER_PING("serverPing"),
    JOIN_ROOM("joinRoom"), JOIN_ROOM_RESPONSE("joinRoomResponse"),
    EXISTING_PARTICIPANTS_RESPONSE("existingParticipants"), NEW_PARTICIPANT_ARRIVED("newParticipantArrived"),
    PARTICIPANT_LEFT("participantLeft"), RECEIVE_VIDEO_FROM_REQUEST("receiveVideoFrom"),
    RECEIVE_VIDEO_FROM_ANSWER("receiveVideoAnswer"), REQUEST_CO_STREAM("requestCoStream"),
    REQUEST_CO_STREAM_RESPONSE("requestCoStreamResponse"), CO_STREAM_REQUESTED("coStreamRequested"),
    CO_STREAM_SELECT("coStreamSelect"), CO_STREAM_SELECTED("coStreamSelected"),
    CO_STREAM_SELECTED_RESPONSE("coStreamSelectResponse"), CO_STREAM_UNSELECT("coStreamUnselect"),
    /**
     * UNKNOWN carries the empty string, so of("") also returns UNKNOWN.
     */
    CO_STREAM_UNSELECTED("coStreamUnselected"), CO_STREAM_LEAVE("coStreamLeave"), UNKNOWN("");

    private final String id;

    IdResponse(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Scans values() in declaration order with a case-sensitive equals: "iceCandidate" gives
     * ICE_CANDIDATE, while "IceCandidate" gives UNKNOWN. A null id matches no constant, because
     * equals is called on the constant's non-null id, so it also yields UNKNOWN.
     */
    public static IdResponse of(String id) {
        for (IdResponse res : values())
            if (res.id.equals(id)) return res;
        return UNKNOWN;
    }
}
