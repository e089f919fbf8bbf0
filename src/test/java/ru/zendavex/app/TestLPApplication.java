package ru.zendavex.app;

import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;
import com.vk.api.sdk.internal.VKInitProvider;

import org.robolectric.Robolectric;

import socialsignin.SignInPageActivity;

/**
 * Robolectric runs this in place of LPApplication (its "Test" + name convention). On a device Firebase's content
 * provider initialises the default FirebaseApp before Application.onCreate, and the VK SDK's provider (as the
 * manifest declares it) initialises the SDK; Robolectric starts no providers. The Yandex sign-in app's manifest
 * declares its sign-in screen, which the stand-in's page is here (SignInPageActivity.declare). And a
 * device process has a default uncaught-exception handler, which Crashlytics hands crashes on to; without one it
 * ends the process with System.exit, which would end the test JVM.
 */
public class TestLPApplication extends LPApplication {
    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        FirebaseApp.initializeApp(this);
        ProviderInfo vk = getPackageManager().resolveContentProvider(getPackageName() + ".VKInitProvider", 0);
        Robolectric.buildContentProvider(VKInitProvider.class).create(vk);
        SignInPageActivity.declare(this);
        super.onCreate();
    }
}
