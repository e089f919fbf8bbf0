/*
 * Static helper that sets the public TabsFragment.logController field to the supplied instance. It
 * replaces any earlier value without checks.
 */
package app.logs2;

import app.logs.LogController;

import dagger.MembersInjector;

public abstract class TabsFragmentMembersInjector implements MembersInjector<TabsFragment> {

    public TabsFragmentMembersInjector() {
    }

    /**
     * Injects {@code logController} into the given fragment.
     */
    public static void injectLogController(TabsFragment instance,
                                           LogController logController) {
        instance.logController = logController;
    }
}
