/*
 * Static setters that write the three injected LikesPageFragment tabs into a LikesTabsFragment,
 * one setter per field.
 */
package app.sympathy;

import dagger.MembersInjector;

public abstract class LikesTabsMembersInjector implements MembersInjector<LikesTabsFragment> {
    /**
     * This tab becomes page 0 with tab type 5.
     */
    public static void injectLikesInTab(LikesTabsFragment instance, LikesPageFragment likesInTab) {
        instance.likesInTab = likesInTab;
    }

    /**
     * This tab becomes page 2 with tab type 6.
     */
    public static void injectMutualTab(LikesTabsFragment instance, LikesPageFragment mutualTab) {
        instance.mutualTab = mutualTab;
    }

    /**
     * This tab becomes page 1 with tab type 4.
     */
    public static void injectLikesMeTab(LikesTabsFragment instance, LikesPageFragment likesMeTab) {
        instance.likesMeTab = likesMeTab;
    }
}
