/*
 * Its single static setter writes the given AppUtils into the activity's utils field, overwriting
 * any earlier value.
 */
package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import ru.zendavex.ui.activity.login.LoginMainActivity;

public abstract class LoginMainMembersInjector implements MembersInjector {
    public static void injectUtils(LoginMainActivity activity, AppUtils utils) {
        activity.utils = utils; }
}
