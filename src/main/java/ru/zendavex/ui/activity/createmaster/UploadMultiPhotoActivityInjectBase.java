/*
 * Injects Hilt members into CreateMasterUploadMultiPhotoActivity and inherits the photo flow of
 * BasePhotoActivity. Injection runs when the context becomes available at the start of onCreate,
 * before BasePhotoActivity.onCreate sets up its ViewModel.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.UploadMultiPhotoActivityInjector;

abstract class UploadMultiPhotoActivityInjectBase extends BasePhotoActivity {

    private boolean injected = false;

    UploadMultiPhotoActivityInjectBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        // Injection happens only once per instance. The casts throw unless this object is the
        // multi-photo activity and a generated component holder.
        if (!injected) {
            injected = true;
            ((UploadMultiPhotoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterUploadMultiPhotoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
