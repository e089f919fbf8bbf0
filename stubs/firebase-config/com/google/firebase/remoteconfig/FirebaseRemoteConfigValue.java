// Stand-in for firebase-config: one config value kept as text, read as the type asked for.
package com.google.firebase.remoteconfig;

import java.nio.charset.StandardCharsets;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return Long.parseLong(value.trim());
    }

    public double asDouble() {
        return Double.parseDouble(value.trim());
    }

    public byte[] asByteArray() {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    public boolean asBoolean() {
        if (value.matches("(?i)1|true|t|yes|y|on")) return true;
        if (value.matches("(?i)0|false|f|no|n|off")) return false;
        throw new IllegalArgumentException("not a boolean: " + value);
    }
}
