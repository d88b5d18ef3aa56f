/*
 * Stand-in for Firebase Performance's URLConnection wrapper (the SDK is not served here): hands
 * the connection back as it is, with no performance trace.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
