/*
 * Static setters that fill ToastPresenter's injected context and main handler, both of which are
 * needed before any toast is requested.
 */
package app.push;

import android.content.Context;

import app.util.MainHandlerHolder;

import dagger.MembersInjector;

public abstract class ToastPresenterInjector implements MembersInjector {

    public static void setContext(ToastPresenter instance, Context context) {
        instance.context = context;
    }

    public static void setHandler(ToastPresenter instance, MainHandlerHolder handler) {
        instance.handler = handler;
    }

}
