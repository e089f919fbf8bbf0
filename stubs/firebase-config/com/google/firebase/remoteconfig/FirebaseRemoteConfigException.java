// Stand-in for firebase-config: a config fetch or update failure.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
