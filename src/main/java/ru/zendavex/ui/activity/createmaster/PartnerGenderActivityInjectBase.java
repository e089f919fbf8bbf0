/*
 * Performs one-time Hilt member injection for CreateMasterPartnerGenderActivity. The constructor
 * hooks the context-available event, which AndroidX raises at the start of onCreate, so injected
 * fields are ready for subclass code after super.onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.createmaster.injection.PartnerGenderActivityInjector;
import app.createmaster.injection.BaseResizableActivity;

abstract class PartnerGenderActivityInjectBase extends BaseResizableActivity {

    private boolean injected = false;

    PartnerGenderActivityInjectBase() {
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
        // The flag makes any further calls no-ops. If this object is not the partner-gender
        // activity or a generated component holder, the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((PartnerGenderActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateMasterPartnerGenderActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
