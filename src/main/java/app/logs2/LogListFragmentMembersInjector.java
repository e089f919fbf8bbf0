/*
 * Field-injection helper for LogFragment. The static method writes the given LogController
 * straight into the fragment's liveLogHelper field, with no null check.
 */
package app.logs2;

import app.logs.LogController;

import dagger.MembersInjector;

public abstract class LogListFragmentMembersInjector implements MembersInjector<LogFragment> {

    public LogListFragmentMembersInjector() {
    }

    /**
     * Injects {@code liveLogHelper} into the given fragment.
     */
    public static void injectLiveLogHelper(
        LogFragment instance,
        LogController liveLogHelper) {
        instance.liveLogHelper = liveLogHelper;
    }
}
