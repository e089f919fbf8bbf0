// Stand-in for firebase-config: hears of real-time config updates (the stand-in has none to tell).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate update);

    void onError(FirebaseRemoteConfigException error);
}
