/*
 * Verification screen built on BasePhotoActivity. It asks for a camera shot once and uploads the
 * resulting photo file to the current user's main album on a background task. It then logs whether
 * the upload worked and closes either way.
 */
package ru.zendavex.ui.activity.createmaster;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import ru.zendavex.data.user.User;

/**
 * Profile verification: takes a photo with the camera and sends it to the server, then closes.
 */
@AndroidEntryPoint
public class VerifyPhotoActivity extends BasePhotoActivity {
    public CatalogLoader catalogLoader;

    private boolean injected = false;

    @Override
    protected void injectMembers() {
        // Guards against injecting twice when injectMembers is called more than once on the same
        // instance.
        if (!injected) {
            injected = true;
            ((app.createmaster.injection.VerifyPhotoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<VerifyPhotoActivity>unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.logEvent("scr_verify_photo");
        // Runs only on a fresh start, so a recreated activity, for example after rotation, does
        // not open the camera again.
        if (savedInstanceState == null) {
            requestCameraCapture();
        }
    }

    @Override
    public void onPhotoReady(Bitmap bitmap) {
        taskExecutor.execute(this::sendPhoto);
    }

    @Override
    public void onPhotoError() {
        finish();
    }

    private void sendPhoto() {
        User user = serverApi.getCurrentUser();
        OperationResult result = serverApi.uploadPhoto(user.mainAlbum, photoFile, "");
        analytics.logEvent(result.success ? "verify_photo_sent" : "verify_photo_failed");
        // A failure without a server message closes silently, leaving only the analytics event.
        if (!result.success && result.message != null) {
            toaster.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }
        finish();
    }
}
