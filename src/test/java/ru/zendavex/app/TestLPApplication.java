package ru.zendavex.app;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric runs this in place of LPApplication (its "Test" + name convention): on a device Firebase's content
 * provider initialises the default FirebaseApp before Application.onCreate; Robolectric starts no providers.
 */
public class TestLPApplication extends LPApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
