/*
 * Performs Hilt member injection for CreateMasterSetupQuickMessagesActivity, built on
 * BaseActivity. The listener added in the constructor runs when the context is available at the
 * start of onCreate, before subclass code after super.onCreate reads the injected fields.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.QuickMessagesActivityInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class SetupQuickMessagesActivityInjectBase extends BaseActivity {

    private boolean injected = false;

    SetupQuickMessagesActivityInjectBase() {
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
        // Repeat calls do nothing once the flag is set. The casts require the quick-messages
        // activity and a generated component holder, or they throw ClassCastException.
        if (!injected) {
            injected = true;
            ((QuickMessagesActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterSetupQuickMessagesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
