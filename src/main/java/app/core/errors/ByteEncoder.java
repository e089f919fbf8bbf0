package app.core.errors;

import android.util.Base64;

/**
 * Base64 text of a byte array, on one line.
 */
public class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
