/*
 * Static setters that write the three injected SympathyFragment tabs into a
 * LikesTabsBindingFragment, one setter per field.
 */
package app.sympathy;

import dagger.MembersInjector;

public abstract class LikesTabsBindingMembersInjector implements MembersInjector<LikesTabsBindingFragment> {
    /**
     * This tab becomes page 0 with list type 5.
     */
    public static void injectLikesInTab(LikesTabsBindingFragment instance, SympathyFragment likesInTab) {
        instance.likesInTab = likesInTab;
    }

    /**
     * This tab becomes page 2 with list type 6.
     */
    public static void injectMutualTab(LikesTabsBindingFragment instance, SympathyFragment mutualTab) {
        instance.mutualTab = mutualTab;
    }

    /**
     * This tab becomes page 1 with list type 4.
     */
    public static void injectLikesMeTab(LikesTabsBindingFragment instance,
            SympathyFragment likesMeTab) {
        instance.likesMeTab = likesMeTab;
    }
}
