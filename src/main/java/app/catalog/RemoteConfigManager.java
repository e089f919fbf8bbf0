/*
 * Reads feature flags and numeric settings from Firebase Remote Config and exposes them as typed
 * getters, with a preferences store that can override or freeze individual values. init stores the
 * preferences and analytics tracker, sets a one-hour minimum fetch interval and XML defaults, then
 * fetchConfig runs fetchAndActivate and registers a real-time update listener. A successful fetch
 * loads the overridden keys, the event whitelist and the frozen list, then sets fetched. Every
 * getter goes through getBoolean2, getLong2 or getString2, and isOneOf and getInt add an in-memory
 * cache that fills only once fetched is true. logParameter reports whitelisted non-zero values to
 * analytics at most once per key after fetch.
 */
package app.catalog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.di.TaskExecutor;

import app.util.AppUtils;
import app.util.MainHandlerHolder;

import app.push.ToastPresenter;

import analytics.AnalyticsTracker;

import app.payment.BillingManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

import javax.inject.Inject;

import ru.zendavex.app.R;

import timber.log.Timber;

public class RemoteConfigManager {

    /**
     * Preferences store that holds mirrored remote values, overrides and frozen values; assigned
     * only in init, so the preference branches of the typed getters throw inside their try blocks
     * until then and fall back to the raw remote value.
     */
    private AppPreferences settings;

    /**
     * Read through getBoolean2 directly, so unlike flags checked through isEnabled this value is
     * never cached in valueCache or reported by logParameter.
     */
    public boolean isVideoCallEnabled() {
        return getBoolean2("video_call_enabled");
    }

    public boolean isWowsaVideoStreamingEnabled() {
        return getBoolean2("wowsa_video_streaming_enabled");
    }


    /**
     * Runs onFetchSuccess and the real-time list reloads off the Task callback thread.
     */
    public @Inject
    TaskExecutor executor;

    /**
     * Its handler receives the debug toasts from logParameter, which can run on the executor
     * thread.
     */
    public @Inject
    MainHandlerHolder mainHandlerHolder;

    public @Inject
    ToastPresenter toastPresenter;

    /**
     * Keys that logParameter may report before the first fetch; after a fetch or a real-time
     * update of remote_config_event_white_list the whole list is replaced by the remote one.
     * Entries are trimmed only when matched.
     */
    private ArrayList eventWhiteList = new ArrayList(
            Arrays.asList("use_search_as_start_page", "likes_in_dating", "girl_icon_for_new_users",
                    "lp_cloud_payment_web_type", "show_cloudpay_by_store", "photo_upload_after_like", "lp_cloud_payment_type", "offer_for_women", "offer_for_men",
                    "private_settings_account", "lp_create_master_enter_birthday_button_on_bottom", "lp_create_master_accept_behavior_rules_enabled", "lp_use_trial_window_instead_premium",
                    "block_chat_redesign", "new_internal_notifications", "google_button_hidden_email_binding"));

    /**
     * 3600 seconds, so Remote Config serves cached values for up to an hour between network
     * fetches; applied once in init.
     */
    private long fetchIntervalSeconds = 3600L;
    /**
     * Keys already reported by logParameter; keys are added only after fetched is true, so a key
     * read before the first fetch can be reported again afterwards.
     */
    private final HashSet loggedParameters = new HashSet();
    /**
     * Maps a key to the int read by isOneOf or getInt; filled only when fetched is true so XML
     * defaults are never pinned, and getLong2 removes a key whenever it is overridden.
     */
    private final TreeMap valueCache = new TreeMap();

    private AnalyticsTracker analyticsTracker;

    /**
     * Set once in init and never reset, so every logged fetch time counts from init.
     */
    private long fetchStartTime = 0L;
    /**
     * Becomes true on the first successful fetch and is never cleared; it gates caching and the
     * once-per-key logging.
     */
    public boolean fetched = false;

    /**
     * Keys whose value already stored in preferences wins over later remote values; loaded from
     * freeze_parameters_list after fetch and on real-time updates.
     */
    private ArrayList frozenParameters = new ArrayList();
    /**
     * Keys whose preference value replaces the remote one; empty until onFetchSuccess copies them
     * from settings, so overrides have no effect before the first fetch.
     */
    public ArrayList overriddenKeys = new ArrayList();

    public boolean isPrivateSettingsAccountEnabled() {
        return isEnabled("private_settings_account");
    }

    public boolean isInAppReviewAfterRegEnabled() {
        return isEnabled("lp_in_app_review_after_reg");
    }

    public boolean isPhotoEditorEnabled() {
        return isEnabled("photo_editor");
    }

    public boolean isGoogleButtonHiddenEmailBinding() {
        return isEnabled("google_button_hidden_email_binding");
    }

    public boolean isPremiumSurveyEnabled() {
        return isEnabled("premium_survey_enabled");
    }

    public boolean isValentineDayPromoEnabled() {
        return isEnabled("valentine_day_promo_enabled");
    }

    public boolean isWebsocketLongpollEnabled() {
        return isEnabled("lp_use_websocket_longpoll");
    }

    public boolean isContactsLimitEnabled() {
        return isEnabled("contacts_limit_enabled");
    }

    /**
     * Narrows the long to int and reads through getLong2, so the value is neither cached nor
     * logged.
     */
    public int getContactsLimitAmount() {
        return (int) getLong2("contacts_limit_amount");
    }

    public boolean isChatWithMutualLikeOnly() {
        return isEnabled("lp_chat_with_mutual_like_only");
    }

    public boolean isCascadeSearchEnabled() {
        return isEnabled("lp_use_cascade_search");
    }

    public boolean isPaidSearchFiltersEnabled() {
        return isEnabled("paid_search_filters");
    }

    /**
     * Logs on each call, but logParameter itself skips zero values and keys already reported.
     */
    public int getTrialSecondScreenMode() {
        int type = (int) getLong2("lp_trial_second_screen_mode");
        logParameter("lp_trial_second_screen_mode", String.valueOf(type));
        return type;
    }

    public boolean isSearchAsStartPage() {
        return isEnabled("use_search_as_start_page");
    }

    public boolean isNewOnboardingEnabled() {
        return isEnabled("new_onboarding_enabled");
    }

    public boolean isFillProfileAfterRegEnabled() {
        return isEnabled("fill_profile_after_reg_android");
    }

    public boolean isGoogleButtonHidden() {
        return isEnabled("google_button_hidden");
    }

    public boolean isPromoCodeEnabled() {
        return isEnabled("lp_promo_code_enabled");
    }

    public boolean isFDelayDisabled() {
        return isEnabled("disable_f_delay");
    }

    public boolean isMeetingsSectionEnabled() {
        return isEnabled("lp_meetings_section_enabled");
    }

    public boolean isBlockOpenSuccessMessagesAbEnabled() {
        return isEnabled("block_open_success_messages_AB");
    }

    public boolean isCreateMasterAcceptBehaviorRulesEnabled() {
        return isEnabled("lp_create_master_accept_behavior_rules_enabled");
    }

    public boolean isCreateMasterBirthdayButtonOnBottom() {
        return isEnabled("lp_create_master_enter_birthday_button_on_bottom");
    }

    public boolean isCreateMasterMultiPhotosEnabled() {
        return isEnabled("lp_create_master_upload_multi_photos_enabled");
    }

    public boolean isCreateMasterLocationVariantEnabled() {
        return isEnabled("lp_create_master_enable_location_new_variant_enabled");
    }

    public boolean isBlueActionBarIconsEnabled() {
        return isEnabled("lp_use_blue_action_bar_icons");
    }

    public boolean isShortTextChatBlocked() {
        return isEnabled("short_text_chat_block");
    }

    /**
     * True for a remote value of 1, 2 or 3; 0 or any other value gives false.
     */
    public boolean isMyOwnProfileAllowed() {
        return isOneOf("lp_my_own_profile_type", 1, 2, 3);
    }

    public boolean isBotComplaintEnabled() {
        return isEnabled("lp_bot_complaint_is_enabled");
    }

    public boolean isBotBlurredMessageEnabled() {
        return isEnabled("lp_bot_blured_message_is_enable");
    }

    public boolean isTrialWindowInsteadPremium() {
        return isEnabled("lp_use_trial_window_instead_premium");
    }

    public int getBlockOpenSuccessMessagesType() {
        return getInt("lp_block_open_success_messages_type");
    }

    public int getBlockOpenMessagesCount() {
        return (int) getLong2("block_open_messages_count");
    }

    public boolean isWhoLikedYouPromoEnabled() {
        return isEnabled("lp_who_liked_you_promo");
    }

    public boolean isNewFillProfileEnabled() {
        return isEnabled("new_fill_profile");
    }

    public boolean isUploadPhotoTipsEnabled() {
        return isEnabled("upload_photo_tips");
    }

    public boolean isLikesInDatingEnabled() {
        return isEnabled("likes_in_dating");
    }

    public boolean isVipChatEnabled() {
        return isEnabled("lp_vip_chat_enabled");
    }

    public boolean isNewInternalNotificationsEnabled() {
        return isEnabled("new_internal_notifications");
    }

    public boolean isNewYearPromoEnabled() {
        return isEnabled("new_year_promo_enabled");
    }

    /**
     * True only when the remote value equals type exactly; it is not treated as a bit mask.
     */
    public boolean isGetEmailPopupEnabled(int type) {
        return isOneOf("lp_get_email_popup_enabled", type);
    }

    public boolean isChatLimitPerDayEnabled() {
        return isEnabled("lp_chat_limit_per_day_enabled");
    }

    /**
     * Requires disable_cp to be false and AppUtils.isElite(); then any of three cases suffices
     * because && binds tighter than ||: a RUB store price with show_cloudpay_by_store at 1, a
     * country code of ru in any case, or lp_cloud_payment_type of 1 or 2. Example: elite user, not
     * disabled, USD prices, country RU gives true.
     */
    public boolean isRalraRioAvailable(BillingManager billingManager) {
        return !getBoolean2("disable_cp") && AppUtils.isElite() &&
                ("RUB".equalsIgnoreCase(billingManager.getFirstProductCurrency()) && isCloudPayByStoreEnabled() ||
                        "ru".equalsIgnoreCase(billingManager.getCountryCode()) ||
                        isOneOf("lp_cloud_payment_type", 1, 2));
    }

    public int getMyProfilePremiumRowType() {
        return getInt("lp_my_profile_premium_row_type");
    }

    public boolean isGirlIconForNewUsersEnabled() {
        return isEnabled("girl_icon_for_new_users");
    }

    public boolean isNewSympathySectionEnabled() {
        return isEnabled("lp_new_sympathy_section_enabled");
    }

    public boolean isChatQuestionsEnabled() {
        return isEnabled("lp_chat_questions_is_enabled");
    }

    public boolean isLanraVoEnabled() {
        return isEnabled("lp_geo_chat_is_enabled");
    }

    public boolean isChatLikedYouPromoEnabled() {
        return isEnabled("lp_chat_list_liked_you_promo_enabled");
    }

    public boolean isChatRedesignEnabled() {
        return isEnabled("block_chat_redesign");
    }


    public boolean isSupportIconEnabled() {
        return isEnabled("lp_support_icon_is_enabled");
    }

    public boolean isSideMenuBadgesEnabled() {
        return isEnabled("side_menu_badges_enabled");
    }

    public boolean isTrendsMiniEnabled() {
        return isEnabled("lp_is_trends_mini_enabled");
    }

    public boolean isTrendsMiniPromoEnabled() {
        return isEnabled("lp_is_trends_mini_promo_enabled");
    }

    public boolean isVipStatusEnabled() {
        return isEnabled("vip_status_enabled");
    }

    public boolean isVipStatusUpsaleEnabled() {
        return isEnabled("vip_status_upsale_enabled");
    }

    public boolean isTrialWithSlidesEnabled() {
        return isEnabled("lp_show_trial_with_slides_is_enabled");
    }

    public boolean isCloudTrialPaywallEnabled() {
        return isEnabled("lp_cloud_trial_paywall_enabled");
    }

    public boolean shouldRefreshSearchAfterUp() {
        return isEnabled("lp_refresh_search_after_up");
    }

    public boolean isWeekTrialInsteadMonth() {
        return isEnabled("lp_use_week_trial_instead_month");
    }

    public boolean isRequiredPhotoAb() {
        return isEnabled("required_photo_ab");
    }

    public boolean isCloudTrialSecondScreenEnabled() {
        return isEnabled("lp_cloud_trial_second_screen_enabled");
    }

    public boolean isLongSubscrCancelationEnabled() {
        return isEnabled("long_subscr_cancelation");
    }

    public boolean isPremiumWarningPopupEnabled() {
        return isEnabled("lp_premium_warning_popup");
    }

    public boolean isPushRequestAfterLikeEnabled() {
        return isEnabled("push_request_after_like");
    }

    public boolean isPaywallAfterRegDisabled() {
        return isEnabled("lp_disable_paywall_after_reg");
    }

    /**
     * lp_quick_messages_gender is a bit mask that must contain every bit of gender: mask 3 with
     * gender 2 gives 3 & 2 = 2, so it passes; mask 1 with gender 2 gives 0 and fails. A gender of
     * 0 always passes the mask test. The age range is inclusive at both ends.
     */
    public boolean isQuickMessagesAvailable(int age, int gender) {
        return ((getInt("lp_quick_messages_gender")) & gender) == gender &&
                age >= getInt("lp_quick_messages_age_from") && age <= getInt("lp_quick_messages_age_to") &&
                isEnabled("lp_quick_messages_enabled");
    }

    public boolean isOfferForMenEnabled() {
        return isEnabled("offer_for_men");
    }

    public boolean isOfferForWomenEnabled() {
        return isEnabled("offer_for_women");
    }

    public boolean isInnerNotificationEnabled() {
        return isEnabled("lp_inner_notification_enabled");
    }

    public boolean isCloudPayByStoreEnabled() {
        return isEnabled("show_cloudpay_by_store");
    }


    /**
     * Calls incrementPageCount on each of the four promo counters stored in preferences.
     */
    public void resetPromoCounters() {
        settings.incrementPageCount("trial_popup_click_count");
        settings.incrementPageCount("go_trend_promo_popup_click_count");
        settings.incrementPageCount("rate_app_promo_count");
        settings.incrementPageCount("valentine_day_promo");
    }

    /**
     * With after-reg trial type 1 or 2 the popup shows when trial_popup_show is on and the page
     * count is a multiple of trial_popup_click_count (count 6, interval 3 gives true), and a zero
     * interval makes the long modulo throw ArithmeticException. Otherwise it shows only when the
     * count equals the interval exactly. Passing true always yields false.
     */
    public boolean shouldShowTrialPopup(boolean checkOnlyShouldShow) {
        if (getAfterRegTrialType() == 1 || getAfterRegTrialType() == 2) {
            if (!checkOnlyShouldShow && getBoolean2("trial_popup_show")) {
                return settings.getPageCount("trial_popup_click_count") % getLong2("trial_popup_click_count") == 0L;
            }
        } else if (!checkOnlyShouldShow) {
            return settings.getPageCount("trial_popup_click_count") == getLong2("trial_popup_click_count");
        }
        return false;
    }

    /**
     * settings and analyticsTracker must be assigned before fetchConfig, because the fetch callbacks and
     * every typed getter use them. fetchStartTime is set only here, so later logged fetch times
     * are measured from init, including retries.
     */
    public void init(AppPreferences settings1, AnalyticsTracker tracker) {
        settings = settings1;
        analyticsTracker = tracker;

        fetchStartTime = System.currentTimeMillis();
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        // The settings and defaults calls return Tasks that are not awaited before fetchConfig
        // starts.
        rc.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build());
        // These XML defaults are what every getter returns until a fetch has been activated.
        rc.setDefaultsAsync(R.xml.firebase_remote_config_defaults);

        fetchConfig();
    }

    /**
     * Called from init and again after each failed fetch; the fetch result goes to
     * onFetchComplete, while the listener handles server pushes after that.
     */
    private void fetchConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(this::onFetchComplete);

        FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(new ConfigUpdateListener() {

            // Reloads only the lists whose key appears among the changed keys; other values need
            // no reload because the getters read the active config on every call.
            private void applyUpdatedKeys(ConfigUpdate update) {
                if (update.getUpdatedKeys().contains("remote_config_event_white_list")) {
                    eventWhiteList = getEventWhiteList();
                }

                if (update.getUpdatedKeys().contains("freeze_parameters_list")) {
                    frozenParameters = getFrozenParameters();
                }
            }

            // Moves the reload onto the injected executor thread.
            private void postUpdate(ConfigUpdate update, Boolean success) {
                executor.execute(() -> applyUpdatedKeys(update));
            }

            @Override
            public void onUpdate(@NonNull ConfigUpdate update) {
                // The update is activated first so that the getters used by applyUpdatedKeys see
                // the new values.
                FirebaseRemoteConfig.getInstance().activate()
                        .addOnSuccessListener(success -> postUpdate(update, success));
            }

            @Override
            public void onError(@NonNull FirebaseRemoteConfigException error) {

            }
        });
    }

    /**
     * On success the list loading moves to the executor; on failure the error is logged and
     * another fetchConfig is scheduled, so fetching repeats once a minute until one succeeds.
     */
    private void onFetchComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            executor.execute(this::onFetchSuccess);
        } else {
            // Measured from init, so after two failed tries this covers roughly the two minutes of
            // retry delay as well.
            Long fetchTime = System.currentTimeMillis() - fetchStartTime;
            Timber.tag("TEST").v("Error during fetched! Fetch try time:" + fetchTime + " System.currentTimeMillis():" + System.currentTimeMillis());

            Bundle p = new Bundle();
            p.putLong("time", fetchTime);
            analyticsTracker.logEventAll("remote_config_fetch_error", p);
            // noinspection Convert2MethodRef
            new Handler(Looper.getMainLooper()).postDelayed(() -> fetchConfig(), 1 * 60 * 1000L);
        }
    }

    /**
     * overriddenKeys is loaded first because getEventWhiteList reads through getString2, which
     * checks it, so a local override of the whitelist applies; getFrozenParameters reads Remote
     * Config directly and ignores overrides. fetched is set only after the lists are in place.
     */
    private void onFetchSuccess() {
        overriddenKeys = new ArrayList(settings.getRemoteConfigOverriddenList());
        eventWhiteList = getEventWhiteList();
        frozenParameters = getFrozenParameters();
        fetched = true;
        long fetchTime = System.currentTimeMillis() - fetchStartTime;
        Timber.tag("TEST").v("successfully fetched! Fetch time:" + fetchTime + " System.currentTimeMillis():" + System.currentTimeMillis());

        Bundle p = new Bundle();
        p.putLong("time", fetchTime);
        analyticsTracker.logEventAll("remote_config_fetch_time", p);
    }

    /**
     * Returns a new list, so callers can change it without touching the config.
     */
    public ArrayList getAllKeys() {
        return new ArrayList(FirebaseRemoteConfig.getInstance().getAll().keySet());
    }

    /**
     * Reports the value under the first conversion that does not throw, trying Long, Boolean,
     * Double, ByteArray and String in that order: "42" gives ("Long", "42") and "true" gives
     * ("Boolean", "true"). An unknown key leaves both type and value null.
     */
    public Pair<String, String> getRemoteValueWithType(final String key) {
        FirebaseRemoteConfigValue configValue = FirebaseRemoteConfig.getInstance().getAll().get(key);
        String ret = null;
        String type = null;

        if (configValue != null) {
            try {
                ret = String.valueOf(configValue.asLong());
                type = "Long";
            } catch (Exception e) {
            }
            if (ret == null) {
                try {
                    ret = String.valueOf(configValue.asBoolean());
                    type = "Boolean";
                } catch (Exception e) {
                }
            }
            if (ret == null) {
                try {
                    ret = String.valueOf(configValue.asDouble());
                    type = "Double";
                } catch (Exception e) {
                }
            }
            if (ret == null) {
                try {
                    ret = configValue.asByteArray().toString();
                    type = "ByteArray";
                } catch (Exception e) {
                }
            }
            if (ret == null) {
                try {
                    ret = configValue.asString();
                    type = "String";
                } catch (Exception e) {
                }
            }
        }

        Timber.tag("TEST").v("key:" + key + " type:" + type + " val:" + ret);
        return new Pair<>(type, ret);
    }

    /**
     * Splits on commas, trims each entry and drops empty ones, so "a, b,,c" gives [a, b, c]; any
     * exception yields an empty list.
     */
    public ArrayList getFrozenParameters() {
        ArrayList sl = new ArrayList();
        try {

            String s = FirebaseRemoteConfig.getInstance().getString("freeze_parameters_list");
            for (String entry : Arrays.asList(s.split(","))) {
                entry = entry.trim();
                if (!TextUtils.isEmpty(entry)) {
                    sl.add(entry);
                }
            }
        } catch (Exception e) {
        }
        return sl;
    }

    /**
     * Read through getString2 and split without trimming; an empty string yields one empty entry,
     * because "".split(",") returns [""].
     */
    public ArrayList getAltHostList() {
        ArrayList sl = new ArrayList();
        try {

            String s = getString2("lp_alt_host_list");
            sl.addAll((Arrays.asList(s.split(","))));
        } catch (Exception e) {
        }
        return sl;
    }

    /**
     * Entries are kept untrimmed here; logParameter trims them when matching keys.
     */
    public ArrayList getEventWhiteList() {
        ArrayList sl = new ArrayList();
        try {

            String s = getString2("remote_config_event_white_list");
            sl.addAll((Arrays.asList(s.split(","))));
        } catch (Exception e) {
        }
        return sl;
    }

    public String getStoreCurrentAppVersion() {
        return getString2("lp_store_current_app_version");
    }

    public int getMyOwnProfileType() {
        return getInt("lp_my_own_profile_type");
    }

    /**
     * Logs the value on each call, subject to the deduplication in logParameter.
     */
    public int getNewNotificationInRegMode() {
        int type = (int) getLong2("use_new_notification_in_reg");
        logParameter("use_new_notification_in_reg", String.valueOf(type));
        return type;
    }

    public int getRalraRioWebType() {
        return getInt("lp_cloud_payment_web_type");
    }

    public int getRalraRioType() {
        return getInt("lp_cloud_payment_type");
    }

    public int getAfterRegTrialType() {
        return getInt("lp_after_reg_trial_type");
    }

    public int getInnerAppRateMode() {
        int mode = (int) getLong2("inner_app_rate_mode");
        logParameter("inner_app_rate_mode", String.valueOf(mode));
        return mode;
    }

    public String getAppVersion() {
        return getString2("lp_app_version");
    }

    /**
     * bannerType is tested as bits of the remote mask: a mask of 5 with type 4 gives 5 & 4 = 4, so
     * true; with type 2 it gives 0, so false.
     */
    public boolean isAppToWebBannerEnabled(int bannerType) {
        int bannerMask = (int) getLong2("app_to_web_banners_enabled");
        logParameter("app_to_web_banners_enabled", String.valueOf(bannerMask));
        return (bannerMask & bannerType) == bannerType;
    }

    public boolean isRegUploadPhotoStepBeforePrivacyEnabled() {
        return isEnabled("lp_reg_upload_photo_step_just_before_privacy_enabled");
    }

    public boolean isInnerAppRateEnabled() {
        return isEnabled("inner_app_rate_enabled");
    }

    public boolean isRatePromoEnabled() {
        return isEnabled("lp_rate_promo_enabled");
    }

    public boolean isRedesignLikesEnabled() {
        return isEnabled("redesign_likes");
    }

    /**
     * Inverted: photo upload stays enabled unless reg_upload_photo_disabled is true.
     */
    public boolean isRegPhotoUploadEnabled() {
        return !getBoolean2("reg_upload_photo_disabled");
    }


    /**
     * Only a value of exactly 1 counts as enabled; 2 or any other value is treated as disabled.
     */
    private boolean isEnabled(String remoteKey) {
        return isOneOf(remoteKey, 1);
    }

    private boolean isFrozenParameter(String remoteKey) {
        return frozenParameters.contains(remoteKey);
    }

    /**
     * Precedence: an overridden key with a stored value returns the stored value, and so does a
     * frozen key; otherwise the remote value is written to preferences so that freezing the key
     * later keeps it. Example: X is frozen, preferences hold false, remote is true, so the result
     * is false.
     */
    private boolean getBoolean2(String remoteKey) {
        boolean remoteValue = FirebaseRemoteConfig.getInstance().getBoolean(remoteKey);

        try {
            if (isOverriddenKey(remoteKey) && settings.hasKey(remoteKey)) {
                return settings.getPreferences().getBoolean(remoteKey, remoteValue);
            } else if (isFrozenParameter(remoteKey) && settings.hasKey(remoteKey)) {
                return settings.getPreferences().getBoolean(remoteKey, remoteValue);
            }
            // Skipped for overridden and frozen keys that already have a stored value, so those
            // stored values are never overwritten here.
            settings.getPreferences().edit().putBoolean(remoteKey, remoteValue).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return remoteValue;
    }

    /**
     * Same precedence as getBoolean2; an overridden key is also removed from valueCache so isOneOf
     * and getInt do not serve a stale cached number.
     */
    private long getLong2(String remoteKey) {
        long remoteValue = FirebaseRemoteConfig.getInstance().getLong(remoteKey);

        try {
            if (isOverriddenKey(remoteKey) && settings.hasKey(remoteKey)) {
                valueCache.remove(remoteKey);
                return settings.getPreferences().getLong(remoteKey, remoteValue);
            } else if (isFrozenParameter(remoteKey) && settings.hasKey(remoteKey)) {
                return settings.getPreferences().getLong(remoteKey, remoteValue);
            }
            settings.getPreferences().edit().putLong(remoteKey, remoteValue).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return remoteValue;
    }

    /**
     * Same override, freeze and mirroring rules as getBoolean2, for strings.
     */
    private String getString2(String remoteKey) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(remoteKey);

        try {
            if (isOverriddenKey(remoteKey) && settings.hasKey(remoteKey)) {
                return settings.getPreferences().getString(remoteKey, remoteValue);
            } else if (isFrozenParameter(remoteKey) && settings.hasKey(remoteKey)) {
                return settings.getPreferences().getString(remoteKey, remoteValue);
            }
            settings.getPreferences().edit().putString(remoteKey, remoteValue).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return remoteValue;
    }

    /**
     * True when the key's int value equals any listed value; isOneOf(k, 1, 2, 3) with value 2
     * stops the loop at 2 and returns true. Any exception leaves the value at 0, which matches
     * only a listed 0.
     */
    private boolean isOneOf(String remoteKey, int... remoteValues) {
        boolean result = false;
        int remoteValue = 0;

        try {
            if (valueCache.containsKey(remoteKey) && !isOverriddenKey(remoteKey)) {
                // A cached value is used without calling getLong2; an overridden key is read
                // through getLong2, so an override saved in the developer menu takes effect.
                remoteValue = (int) valueCache.get(remoteKey);
            } else {
                // The long is narrowed to int, so values outside the int range wrap.
                remoteValue = (int) getLong2(remoteKey);

                // Caching is limited to fetched values so that a default read early is not kept
                // after the fetch.
                if (fetched) {
                    valueCache.put(remoteKey, remoteValue);
                }

                // Inside the try, so a failure while logging leaves the value already read in
                // place.
                logParameter(remoteKey, String.valueOf(remoteValue));
            }
        } catch (Exception ignored) {
        }

        for (int value : remoteValues) {
            if (remoteValue == value) {
                result = true;
            } else {
                result = false;
            }
            if (result) break;
        }

        return result;
    }

    /**
     * Always calls getLong2 first, so preferences are still mirrored and overridden keys are
     * evicted, but a cached value is returned instead of the newly read one. Example: the first
     * read after fetch caches 2; after a real-time update to 3, getInt still returns 2 unless the
     * key is overridden.
     */
    private int getInt(String remoteKey) {
        int remoteValue = 0;

        try {
            remoteValue = (int) getLong2(remoteKey);

            if (valueCache.containsKey(remoteKey)) {
                return (int) valueCache.get(remoteKey);
            } else {
                if (fetched) {
                    logParameter(remoteKey, String.valueOf(remoteValue));
                    valueCache.put(remoteKey, remoteValue);
                }

            }
        } catch (Exception ignored) {
        }

        return remoteValue;
    }

    /**
     * Skips the value "0" and keys missing from the whitelist, comparing trimmed entries; each key
     * is sent once after fetch, and a debug toast appears when the preference for showing remote
     * config is on.
     */
    private void logParameter(String remoteKey, String remoteValue) {
        if (!"0".equals(remoteValue)) {
            boolean itemFound = false;
            Iterator iterator = eventWhiteList.iterator();

            while (iterator.hasNext()) {
                String logKey = (String) iterator.next();
                if (logKey.trim().equals(remoteKey)) {
                    itemFound = true;
                    break;
                }
            }

            if (!itemFound || loggedParameters.contains(remoteKey)) {
                return;
            }
            if (fetched) loggedParameters.add(remoteKey);
            Bundle p = new Bundle();
            p.putString("name", remoteKey);
            p.putString("name_value", remoteValue);
            analyticsTracker.logEventAll("remote_config", p);

            if (settings.getShowRemoteConfig()) {
                // Posted to the main handler because this method can run on the executor thread.
                mainHandlerHolder.handler.post(() -> logValue(remoteKey, remoteValue));
            }
        }

    }

    private boolean isOverriddenKey(String remoteKey) {
        return overriddenKeys.contains(remoteKey);
    }

    /**
     * Formats, for example, remote_config(likes_in_dating=1) as a short toast.
     */
    private void logValue(String remoteKey, String remoteValue) {
        String str = "remote_config(" + remoteKey + "=" + remoteValue + ")";
        toastPresenter.showTextWithDuration(str, Toast.LENGTH_SHORT);
    }

    public boolean isFakeUserChatLocked() { return isBotBlurredMessageEnabled(); }

    public boolean isBotAbuseEnabled() { return isBotComplaintEnabled(); }

    public boolean isMutualLikeRequired() { return isChatWithMutualLikeOnly(); }

    public boolean isFreeChatsLimitEnabled() { return isChatLimitPerDayEnabled(); }

    public boolean isChatLimitEnabled() { return isChatLimitPerDayEnabled(); }

    public boolean isMessagesLimitEnabled() { return isBlockOpenSuccessMessagesAbEnabled(); }

    public int getMessagesLimitMode() { return getBlockOpenSuccessMessagesType(); }

    public int getMessagesLimit() { return getBlockOpenMessagesCount(); }

    public boolean isQuestionsEnabled() { return isChatQuestionsEnabled(); }

    public boolean isMessagesRedesign() { return isChatRedesignEnabled(); }

    public boolean isQuickMessageEligible(int age, int gender) { return isQuickMessagesAvailable(age, gender); }

    public boolean isContactsEnabled() { return isContactsLimitEnabled(); }

    /**
     * Read from preferences rather than Remote Config.
     */
    public int getContactsLeft() { return settings.getContactsLimitCount(); }

    public boolean isSendWithRestrictionEnabled() {
        return isEnabled("lp_send_message_with_restriction");
    }

    public boolean isBluetoothPermissionAsked() { return settings.isBluetoothPermissionAsked(); }

    public void setBluetoothPermissionAsked() { settings.markBluetoothPermissionAsked(); }

    public boolean isRateDialogShown() { return settings.isAfterChatLimitsVoteSent(); }

    public void setRateDialogShown() { settings.markAfterChatLimitsVoteSent(); }

    /**
     * The discount offer state is kept directly in preferences and never comes from Remote Config.
     */
    public boolean isOfferStarted() {
        return settings.getPreferences().getBoolean("discount_offer_started", false);
    }

    public void markOfferStarted() {
        settings.getPreferences().edit().putBoolean("discount_offer_started", true).apply();
    }

    public void setOfferStartTime(long time) {
        settings.getPreferences().edit().putLong("discount_offer_start_time", time).apply();
    }

    public void setOfferValue(int value) {
        settings.getPreferences().edit().putInt("discount_offer_value", value).apply();
    }

    /**
     * True if the isRalraRioAvailable checks pass or the billing manager reports subscriptions
     * loaded.
     */
    public boolean isBillingEnabled(BillingManager billingManager) {
        return isRalraRioAvailable(billingManager) || billingManager.isSubsLoaded();
    }

    public boolean isPaymentEligible(BillingManager billingManager) { return isRalraRioAvailable(billingManager); }

    public boolean isCloudPayEnabled(BillingManager billingManager) { return isRalraRioAvailable(billingManager); }

    /**
     * Needs both the cloud trial paywall flag and isRalraRioAvailable.
     */
    public boolean isTrialAvailable(BillingManager billingManager) {
        return isCloudTrialPaywallEnabled() && isRalraRioAvailable(billingManager);
    }

    public boolean isNewDesign() { return isCreateMasterLocationVariantEnabled(); }

    public boolean needsOnboarding() { return isNewOnboardingEnabled(); }

    public boolean isLikesLimited() {
        return isEnabled("lp_likes_limited");
    }

    public boolean isPromoEnabled(int bannerType) { return isAppToWebBannerEnabled(bannerType); }

    public boolean isPremiumActive() { return isPremiumSurveyEnabled(); }

    public boolean isPrivacyButtonEnabled() { return isPrivateSettingsAccountEnabled(); }

    public boolean isVipStatusGroup() { return isVipStatusEnabled(); }

    public boolean isVipChatGroup() { return isVipChatEnabled(); }

    public boolean isVipPromoEnabled() { return isVipStatusUpsaleEnabled(); }

    public int getPaywallVersion() { return getRalraRioWebType(); }

    public boolean isPromoAvailable() { return isCloudTrialSecondScreenEnabled(); }

    public boolean isStepMode() { return isNewFillProfileEnabled(); }

    public Pair<String, String> parseEntry(String key) { return getRemoteValueWithType(key); }

    public ArrayList getDevServers() { return getAltHostList(); }

    public ArrayList getRemoteConfigKeys() { return getAllKeys(); }

    public boolean isPayWayEventDisabled() {
        return getBoolean2("disable_pay_way_event");
    }

    public boolean isAsyncScalingEnabled() {
        return isEnabled("lp_async_photo_scaling");
    }

    public boolean isPremiumBadgeEnabled() {
        return isEnabled("lp_premium_badge_enabled");
    }

    /**
     * Returns lp_my_own_profile_type through getInt, with the same caching.
     */
    public int getPromoPeriod() { return getMyOwnProfileType(); }

    public boolean shouldSkipBottomPadding() {
        return isEnabled("lp_my_profile_skip_bottom_padding");
    }

}
