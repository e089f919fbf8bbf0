/*
 * Chooses which fragment or activity intent to build from remote config flags, so callers get the
 * variant that is currently enabled without checking flags themselves. The constructor is
 * injectable, and both fields are filled by member injection; they must be set before any method
 * that reads them. Only createSympathyScreen has a side effect: it logs an analytics event before
 * returning the fragment.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import analytics.AnalyticsTracker;

import app.base.fragment.BaseFragment;
import app.catalog.RemoteConfigManager;
import app.profile.MyProfileFragment;
import app.profile.ProfileFragment;
import app.sympathy.LikesTabsBindingFragment;
import app.sympathy.LikesTabsFragment;

import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadSinglePhotoActivity;

public class ScreenFactory {

    @Inject
    public RemoteConfigManager remoteConfig;
    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public ScreenFactory() {
    }

    /**
     * The redesign flag picks both the bundle key for the section ("from_section" or "from") and
     * the fragment class. The event is logged each time a screen is created, even if it is never
     * shown.
     */
    public BaseFragment createSympathyScreen(String section) {

        Bundle bundle = new Bundle();
        String fieldName = remoteConfig.isRedesignLikesEnabled()
                ? "from_section"
                : "from";
        bundle.putString(fieldName, section);

        analytics.logEventAll("scr_sympathy_user_in", bundle);

        if (remoteConfig.isRedesignLikesEnabled()) {
            return new LikesTabsBindingFragment();
        } else {
            return new LikesTabsFragment();
        }

    }

    public BaseFragment createMyProfileFragment() {
        return createStartScreen();
    }

    /**
     * Profile type 3 selects MyProfileFragment, and every other value selects ProfileFragment;
     * createMyProfileFragment delegates here.
     */
    public BaseFragment createStartScreen() {
        if (remoteConfig.getMyOwnProfileType() != 3) {
            return new ProfileFragment();
        } else {
            return new MyProfileFragment();
        }
    }

    public Intent createCreateMasterIntent(Context context) {
        return new Intent(
                context,
                remoteConfig.isCreateMasterMultiPhotosEnabled()
                        ? CreateMasterUploadMultiPhotoActivity.class
                        : CreateMasterUploadSinglePhotoActivity.class
        );
    }

    /**
     * NEW_TASK with CLEAR_TASK discards the existing task, so the splash becomes its only
     * activity; NO_ANIMATION suppresses the transition.
     */
    public Intent createSplashIntent(Context context) {
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
        );
        return splashIntent;
    }

    /**
     * Uses the same task reset as the splash intent, but keeps the normal transition.
     */
    public Intent createUserHomeIntent(Context context) {

        final Intent userHomeIntent = new Intent(context, UserHomeActivity.class);
        userHomeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        return userHomeIntent;
    }

}
