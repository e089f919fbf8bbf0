/*
 * Performs Hilt member injection for CreateMasterLoginPasswordActivity once its context is
 * available. The listener is registered in the constructor, so injection happens at the start of
 * onCreate, before subclass code that runs after super.onCreate uses the injected fields.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.BaseResizableActivity;
import app.createmaster.injection.LoginPasswordActivityInjector;

abstract class LoginPasswordActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    LoginPasswordActivityInjectBase() {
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
        // The flag is set before the inject call, so repeat calls skip it. The casts throw unless
        // this object is the login-password activity and a generated component holder.
        if (!injected) {
            injected = true;
            ((LoginPasswordActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterLoginPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
