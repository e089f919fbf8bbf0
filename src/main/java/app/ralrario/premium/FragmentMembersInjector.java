package app.ralrario.premium;

import android.content.Context;

import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector<RalraRioPremiumFragment> {

    /**
     * Stores the navigator into fragmentNavigator. Both fields must stay non-private for these
     * direct writes.
     */
    public static void injectFragmentNavigator(RalraRioPremiumFragment fragment, FragmentNavigator fragmentNavigator) {
        fragment.fragmentNavigator = fragmentNavigator;
    }

    public static void injectContext(RalraRioPremiumFragment fragment, Context context) {
        fragment.appContext = context;
    }
}
