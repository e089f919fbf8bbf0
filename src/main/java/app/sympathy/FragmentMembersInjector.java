/*
 * Static setters place each dependency straight into a SympathyTabsFragment field, one call per
 * field, with no checks, so whatever is passed, null included, is stored as it is.
 */
package app.sympathy;

import dagger.MembersInjector;

import app.inject.SympathyFragment;
import app.util.AppUtils;
import app.util.ScreenFactory;

public abstract class FragmentMembersInjector implements MembersInjector<SympathyTabsFragment> {
    public static void injectScreenFactory(SympathyTabsFragment instance, ScreenFactory screenFactory) {
        instance.screenFactory = screenFactory;
    }

    public static void injectUtils(SympathyTabsFragment instance, AppUtils utils) {
        instance.utils = utils;
    }

    public static void injectSympathyTab(SympathyTabsFragment instance, SympathyFragment sympathyTab) {
        instance.sympathyTab = sympathyTab;
    }

    public static void injectLikesTab(SympathyTabsFragment instance, LikesFragment likesTab) {
        instance.likesTab = likesTab;
    }

    /**
     * The likes, visits and matches tabs are all LikesFragment instances, and each is kept in its
     * own field.
     */
    public static void injectVisitsTab(SympathyTabsFragment instance, LikesFragment visitsTab) {
        instance.visitsTab = visitsTab;
    }

    public static void injectMatchesTab(SympathyTabsFragment instance, LikesFragment matchesTab) {
        instance.matchesTab = matchesTab;
    }
}
