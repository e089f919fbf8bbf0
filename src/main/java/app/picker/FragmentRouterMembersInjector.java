/*
 * Injects the navigator into the public field of a FragmentRouter, which every show method on the
 * router dereferences.
 */
package app.picker;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

public abstract class FragmentRouterMembersInjector implements MembersInjector {
    public static void injectNavigator(FragmentRouter fragmentRouter, FragmentNavigator fragmentNavigator) {
        fragmentRouter.navigator = fragmentNavigator;
    }
}
