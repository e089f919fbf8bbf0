package ru.zendavex.app;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric runs this in place of LPApplication (its "Test" + name convention). On a device Firebase's content
 * provider initialises the default FirebaseApp before Application.onCreate; Robolectric starts no providers. And a
 * device process has a default uncaught-exception handler, which Crashlytics hands crashes on to; without one it
 * ends the process with System.exit, which would end the test JVM.
 */
public class TestLPApplication extends LPApplication {
    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
