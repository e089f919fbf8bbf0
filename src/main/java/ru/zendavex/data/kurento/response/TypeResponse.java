/*
 * Maps a response string to ACCEPTED or REJECTED; of returns null for any other string, null
 * included.
 */
package ru.zendavex.data.kurento.response;

public enum TypeResponse {
    ACCEPTED("accepted"), REJECTED("rejected");

    private final String id;

    TypeResponse(String id) {
        this.id = id;
    }

    public static TypeResponse of(String id) {
        for (TypeResponse type : values())
            if (type.id.equals(id)) return type;
        return null;
    }
}
