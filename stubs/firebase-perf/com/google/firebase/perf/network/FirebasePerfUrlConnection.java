// Stand-in for firebase-perf: hands back the connection it is given, without measuring it.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
