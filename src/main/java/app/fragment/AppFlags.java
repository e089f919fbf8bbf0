package app.fragment;

import app.catalog.RemoteConfigManager;

/**
 * Remote-config switches of the dating cards screen; config is set by DatingCardFragment.
 */
public class AppFlags {
    static RemoteConfigManager config;

    /** The avatar in the action bar opens my profile when its bottom tab is taken by sympathy or meetings. */
    public static boolean isAvatarEnabled() {
        return config.isNewSympathySectionEnabled() || config.isMeetingsSectionEnabled();
    }

    public static boolean isSympathyEnabled() {
        return config.isLikesInDatingEnabled();
    }

    public static boolean isNewDatingLayout() {
        return config.isRedesignLikesEnabled();
    }

    public static boolean isNewYearTheme() {
        return config.isNewYearPromoEnabled();
    }

    public static boolean isSupportMenuEnabled() {
        return config.isSupportIconEnabled();
    }

    public static boolean isExtraButtonEnabled() {
        return config.isVipChatEnabled();
    }

    public static boolean isTutorialEnabled() {
        return config.isFillProfileAfterRegEnabled();
    }

    public static boolean isPromoEnabled() {
        return AppFlagsExtra.promoEnabled && config.isPushRequestAfterLikeEnabled();
    }
}
