/*
 * Base for photo activities that leaves injection to subclasses. Its constructor registers a
 * listener that calls injectMembers once the context is available, at the start of onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.createmaster.injection.BaseResizableActivity;

abstract class InjectableActivityBase extends BaseResizableActivity {

    private boolean injected = false;

    InjectableActivityBase() {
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

    /**
     * Each concrete subclass supplies the actual injection and any guard against repeat calls.
     */
    @Override
    protected abstract void injectMembers();

}
