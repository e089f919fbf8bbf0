package app.pushrequest;

import dagger.MembersInjector;

import app.notify.PushNotificationHelper;

public abstract class PushRequestFragmentMembersInjector implements MembersInjector<PushRequestFragment> {

    /**
     * Assigns the helper that trackEvent calls on every logged action.
     */
    public static void injectPushNotificationHelper(PushRequestFragment instance, PushNotificationHelper pushNotificationHelper) {
        instance.pushNotificationHelper = pushNotificationHelper;
    }
}
