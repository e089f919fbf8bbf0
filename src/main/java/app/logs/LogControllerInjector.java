/*
 * Sets the toast and screen helpers on a LogController after construction. Saving, sharing and
 * showSheet use them, so they must be set before those calls.
 */
package app.logs;

import dagger.MembersInjector;

import app.push.ToastPresenter;
import app.push.ViewUtil;

public abstract class LogControllerInjector implements MembersInjector {

    public static void injectToaster(LogController controller, ToastPresenter toaster) {
        controller.toaster = toaster;
    }

    public static void injectScreenHelper(LogController controller, ViewUtil screenHelper) {
        controller.screenHelper = screenHelper;
    }

}
