/*
 * Injects Hilt members into CreateMasterPrivacyActivity through the generated component. The
 * constructor registers the listener, so injection runs when the context becomes available at the
 * start of onCreate, before subclass code after super.onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.BaseResizableActivity;
import app.createmaster.injection.PrivacyActivityInjector;

abstract class PrivacyActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    PrivacyActivityInjectBase() {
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
        // Runs only once per instance. The casts throw ClassCastException unless this object is
        // the privacy activity and holds a generated component.
        if (!injected) {
            injected = true;
            ((PrivacyActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterPrivacyActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
