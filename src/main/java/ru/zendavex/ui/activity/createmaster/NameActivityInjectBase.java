/*
 * Injects Hilt members into CreateMasterNameActivity when the activity's context becomes
 * available. AndroidX dispatches that event at the start of onCreate, so subclass code after
 * super.onCreate sees the fields already set.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.NameActivityInjector;
import app.createmaster.injection.BaseResizableActivity;

abstract class NameActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    NameActivityInjectBase() {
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
        // Injection happens at most once per instance. The casts require the generated component
        // holder and the name activity, and otherwise throw ClassCastException.
        if (!injected) {
            injected = true;
            ((NameActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterNameActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
