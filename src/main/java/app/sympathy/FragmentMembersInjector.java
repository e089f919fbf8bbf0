package app.sympathy;

import dagger.MembersInjector;

import app.inject.SympathyFragment;
import app.util.AppUtils;
import app.util.ScreenFactory;

/**
 * Static setters that write straight into public fields of SympathyTabsFragment. The three tab
 * setters all take a LikesFragment, so each one must be handed the instance for its own tab.
 */
public abstract class FragmentMembersInjector implements MembersInjector<SympathyTabsFragment> {
    public static void injectViewModelFactory(SympathyTabsFragment instance, ScreenFactory viewModelFactory) {
        instance.screenFactory = viewModelFactory;
    }

    public static void injectRepository(SympathyTabsFragment instance, AppUtils repository) {
        instance.utils = repository;
    }

    public static void injectPreferences(SympathyTabsFragment instance, SympathyFragment sympathyTab) {
        instance.sympathyTab = sympathyTab;
    }

    public static void injectAdapterD(SympathyTabsFragment instance, LikesFragment likesTab) {
        instance.likesTab = likesTab;
    }

    public static void injectAdapterF(SympathyTabsFragment instance, LikesFragment visitsTab) {
        instance.visitsTab = visitsTab;
    }

    public static void injectAdapterE(SympathyTabsFragment instance, LikesFragment matchesTab) {
        instance.matchesTab = matchesTab;
    }
}
