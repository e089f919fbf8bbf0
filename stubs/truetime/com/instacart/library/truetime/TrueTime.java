// Stand-in for truetime-android: no time server is asked, so the time given is the device clock's.
package com.instacart.library.truetime;

import java.util.Date;

public final class TrueTime {
    public static TrueTime build() {
        return new TrueTime();
    }

    public void initialize() {
    }

    public static Date now() {
        return new Date();
    }
}
