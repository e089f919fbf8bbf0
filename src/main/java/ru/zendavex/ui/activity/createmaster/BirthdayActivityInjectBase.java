/*
 * Performs Hilt member injection for CreateMasterBirthdayActivity, the only class this base can
 * serve. The constructor registers a listener for when the context is available, which AndroidX
 * triggers at the start of onCreate, so the injected fields are set before subclass code that runs
 * after super.onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.BaseResizableActivity;
import app.createmaster.injection.BirthdayActivityInjector;

abstract class BirthdayActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    BirthdayActivityInjectBase() {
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
        // The flag turns repeat calls into no-ops. The casts throw ClassCastException if this
        // object is not that activity with a generated component holder.
        if (!injected) {
            injected = true;
            ((BirthdayActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterBirthdayActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
