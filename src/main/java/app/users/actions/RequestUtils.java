/*
 * Builds request strings: flag query parameters and a CRC32 checksum.
 */
package app.users.actions;

import java.util.zip.CRC32;

public abstract class RequestUtils {
    public static String buildFlagParams(String paramName, int flags, int count) {
        StringBuilder sb = new StringBuilder(128);
        sb.append(paramName + "=on");
        for (int k = 0; k < count; k++) {
            // Each set bit k adds the name plus (k+1). For example, ("f", 5, 3) gives
            // "f=on&f1=on&f3=on&", and the result always ends in "&".
            if ((flags & (1 << k)) != 0) {
                sb.append("&");
                sb.append(paramName);
                sb.append(k + 1);
                sb.append("=on");
            }
        }
        sb.append("&");
        return sb.toString();
    }

    public static String checksum(String str) {
        CRC32 crc32 = new CRC32();
        String val = str + "SALT_PLACEHOLDER";
        // Hashes the default-charset bytes of the input plus the fixed suffix; the result is the
        // unsigned 32-bit CRC as a decimal string.
        crc32.update(val.getBytes());
        return String.valueOf(crc32.getValue());
    }
}
