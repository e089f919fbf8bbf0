/*
 * Performs Hilt member injection for CreateMasterUploadSinglePhotoActivity on top of
 * BasePhotoActivity. The context-available listener runs at the start of onCreate, so injection is
 * done before BasePhotoActivity.onCreate creates its ViewModel.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.UploadSinglePhotoActivityInjector;

abstract class UploadSinglePhotoActivityInjectBase extends BasePhotoActivity {

    private boolean injected = false;

    UploadSinglePhotoActivityInjectBase() {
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
        // Guarded so that it runs once. If this object is not the single-photo activity or a
        // generated component holder, the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((UploadSinglePhotoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterUploadSinglePhotoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
