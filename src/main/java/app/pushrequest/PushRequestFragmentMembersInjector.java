package app.pushrequest;

import dagger.MembersInjector;

import app.notify.PushNotificationHelper;

public abstract class PushRequestFragmentMembersInjector implements MembersInjector<PushRequestFragment> {

    /**
     * Assigns the tracker that trackEvent calls on every logged action.
     */
    public static void injectTracker(PushRequestFragment instance, PushNotificationHelper eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
