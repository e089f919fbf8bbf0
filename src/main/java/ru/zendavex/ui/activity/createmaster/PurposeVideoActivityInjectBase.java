/*
 * Performs Hilt member injection for CreateMasterPurposeVideoActivity once the context is
 * available. Because the listener is added in the constructor, injection happens at the start of
 * onCreate, before subclass code that follows super.onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.BaseResizableActivity;
import app.createmaster.injection.PurposeVideoActivityInjector;

abstract class PurposeVideoActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    PurposeVideoActivityInjectBase() {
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
        // Injection is skipped after the first run. The casts require this object to be the
        // purpose-video activity and a generated component holder, or they throw.
        if (!injected) {
            injected = true;
            ((PurposeVideoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterPurposeVideoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
