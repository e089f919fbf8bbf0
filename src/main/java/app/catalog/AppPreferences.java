/*
 * Persists app state as key-value pairs in two stores: the private "lpsettings" SharedPreferences
 * file, which getPreferences looks up on each call, and a Harmony-backed "lpsettings_HARMONY" file
 * that holds the login, push-skip and inner message window flags. Most members are getter and
 * setter pairs over one fixed key. The others add logic: per-day counters that reset when the
 * formatted local date changes, defaults seeded from RemoteConfigManager, and search filters
 * stored as Gson JSON. Every write uses apply, so the next read sees the new value in memory at
 * once while the disk write runs in the background. The methods near the end are aliases that
 * forward to the earlier accessors.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.frybits.harmony.Harmony;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Days;

import ru.zendavex.viewmodels.search.SearchFilterModel;

public class AppPreferences {
    /**
     * Status codes for one-time prompts. defaultStatus is never assigned, so it holds the int
     * default 0, which getAppVote and getAppRatePromoStatus return when nothing is stored. These
     * fields are mutable statics, so reassigning one changes the default that every later read
     * returns.
     */
    public static int defaultStatus;
    public static int shownStatus = 1;
    public static int finishedStatus = 2;
    /**
     * defaultNotificationsStatus is likewise 0 and is the fallback for
     * getNotificationsStateStatus. Code that compares against the enabled and disabled values
     * should treat 0 as "never set".
     */
    public static int defaultNotificationsStatus;
    public static int notificationsEnabledStatus = 1;
    public static int notificationsDisabledStatus = 2;
    /**
     * Final vote codes with the same numbers, 0 to 2, as the mutable status fields above.
     */
    public static final int VOTE_PENDING = 0;
    public static final int VOTE_DONE = 1;
    public static final int VOTE_REFUSED = 2;

    /**
     * Every accessor resolves its preference file through this context, so it must be non-null
     * before any getter or setter runs.
     */
    private Context context;

    /**
     * Supplies the seed values for the trial-with-slides counter, the contacts limit and the
     * page-count default. Those values are used only while the matching key is absent.
     */
    private RemoteConfigManager config;

    /**
     * Subtracted from the remote "trial_popup_click_count" value in getPageCount to give that
     * page's starting count.
     */
    private final int trialPopupClickCount = 3;

    public AppPreferences(Context context, RemoteConfigManager config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Clears only the "lpsettings" file. The flags kept in the Harmony file (logged_in,
     * skip_incoming_push, pref_use_inner_income_message_win) survive this call.
     */
    public void clearAll() {
        getPreferences().edit().clear().apply();
    }
    //Инкапсулируют все настойки

    public void markMobileWebAuthUsed() {
        getPreferences().edit().putBoolean("mobile_web_auth_already_used", true).apply();
    }

    public boolean isMobileWebAuthUsed() {
        return getPreferences().getBoolean("mobile_web_auth_already_used", false);
    }

    public void markMobileWebLoginUsed() {
        getPreferences().edit().putBoolean("mobile_web_login_already_used", true).apply();
    }

    public boolean isMobileWebLoginUsed() {
        return getPreferences().getBoolean("mobile_web_login_already_used", false);
    }

    public boolean isChatQuotePromoShown() {
        return getPreferences().getBoolean("chat_quote_promo_showed", false);
    }

    public void markChatQuotePromoShown() {
        getPreferences().edit().putBoolean("chat_quote_promo_showed", true).apply();
    }

    public void setMobileWebLogin(String msg) {
        getPreferences().edit().putString("mobile_web_login", msg).apply();
    }

    public String getMobileWebLogin() {
        return getPreferences().getString("mobile_web_login", null);
    }

    public String getProfileStructure() {
        return getPreferences().getString("profile_structure", null);
    }

    public void setProfileStructure(String msg) {
        getPreferences().edit().putString("profile_structure", msg).apply();
    }

    public String getQuickMessagesDictionary() {
        return getPreferences().getString("quick_messages_dictionary", null);
    }

    public void setQuickMessagesDictionary(String msg) {
        getPreferences().edit().putString("quick_messages_dictionary", msg).apply();
    }

    public boolean isQuickMessagesEnabled() {
        return getPreferences().getBoolean("pref_quick_messages_enabled", false);
    }

    public void setQuickMessagesEnabled(boolean b) {
        getPreferences().edit().putBoolean("pref_quick_messages_enabled", b).apply();
    }

    /**
     * Returns an empty new HashSet when the key is missing. When the key exists, the set comes
     * straight from SharedPreferences, which Android says must not be modified; getQuickMessageIds
     * returns a copy for that reason.
     */
    public Set getQuickMessagesSelectedList() {
        return getPreferences().getStringSet("quick_messages_selected_list", new HashSet<>());
    }

    public void setQuickMessagesSelectedList(Set msgSet) {
        getPreferences().edit().putStringSet("quick_messages_selected_list", msgSet).apply();
    }

    public Set getRemoteConfigOverriddenList() {
        return getPreferences().getStringSet("remote_config_overrrided_list", new HashSet<>());
    }

    public void setRemoteConfigOverriddenList(Set set) {
        getPreferences().edit().putStringSet("remote_config_overrrided_list", set).apply();
    }

    public String getServicesDictionary() {
        return getPreferences().getString("services_dictionary", null);
    }

    public void setServicesDictionary(String msg) {
        getPreferences().edit().putString("services_dictionary", msg).apply();
    }

    public String getConstDictionary() {
        return getPreferences().getString("const_dictionary", null);
    }

    public void setConstDictionary(String msg) {
        getPreferences().edit().putString("const_dictionary", msg).apply();
    }

    /**
     * The key is prefixed with the chat stream number, so each stream keeps its own counter. A
     * stream with nothing stored reads as 1.
     */
    public void setPushStackData(int chatStream, int stack) {
        getPreferences().edit().putInt(chatStream + "_push_stack_data", stack).apply();
    }

    public int getPushStackData(int chatStream) {
        return getPreferences().getInt(chatStream + "_push_stack_data", 1);
    }

    public void setLastPushMessageId(String msg) {
        getPreferences().edit().putString("pref_last_push_message_id", msg).apply();
    }

    public String getLastPushMessageId() {
        // Returns an empty string, not null, when no push message id has been saved.
        return getPreferences().getString("pref_last_push_message_id", "");
    }

    public void setAppIconChanged(boolean b) {
        getPreferences().edit().putBoolean("app_icon_already_changed", b).apply();
    }

    public String getGoTrendNotice() {
        return getPreferences().getString("go_trend_notice", null);
    }

    public void setGoTrendNotice(String msg) {
        getPreferences().edit().putString("go_trend_notice", msg).apply();
    }

    public String getGiftDictionary() {
        return getPreferences().getString("gift_dictionary", null);
    }

    public void setGiftDictionary(String msg) {
        getPreferences().edit().putString("gift_dictionary", msg).apply();
    }

    public void setLastNotifyType(String msg) {
        getPreferences().edit().putString("pref_last_notify_type", msg).apply();
    }

    public String getLastNotifyType() {
        return getPreferences().getString("pref_last_notify_type", "");
    }

    public void setLastNotifyString(String msg) {
        getPreferences().edit().putString("pref_last_notify_string", msg).apply();
    }

    public String getLastNotifyString() {
        return getPreferences().getString("pref_last_notify_string", "");
    }

    /**
     * Defaults to true, so location sending counts as permitted until
     * setSendLocationPermission(false) is stored.
     */
    public boolean isSendLocationPermission() {
        return getPreferences().getBoolean("send_location_permission", true);
    }

    public void setSendLocationPermission(boolean b) {
        getPreferences().edit().putBoolean("send_location_permission", b).apply();
    }

    /**
     * This is a query with a side effect. The first call on a given local calendar day stores that
     * day's date and returns false, and every later call that day returns true. The date is
     * formatted as day-month-year in the device's default time zone, so the day rolls over at
     * local midnight.
     */
    public boolean isNotificationPermissionAskedToday() {
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String lastCurrentDate = getPreferences().getString("ask_notification_permission_date", null);
        Log.v("TEST", "currentDate:" + currentDate + " lastCurrentDate:" + lastCurrentDate);
        if (!currentDate.equals(lastCurrentDate)) {
            getPreferences().edit().putString("ask_notification_permission_date", currentDate).apply();
            return false;
        }
        return true;
    }

    public boolean isBluetoothPermissionAsked() {
        return getPreferences().getBoolean("blue_tooth_permission_already_asked", false);
    }

    public void markBluetoothPermissionAsked() {
        getPreferences().edit().putBoolean("blue_tooth_permission_already_asked", true).apply();
    }

    public void resetVoteTotalCounter() {
        getPreferences().edit().putInt("vote_total_vote_counter", 0).apply();
    }

    /**
     * Reads the current value, pre-increments it and stores the result. With nothing stored the
     * first call returns 1, then 2, and so on. apply updates the in-memory map at once, so
     * back-to-back calls on one thread see each other's writes.
     */
    public int incrementVoteTotalCounter() {
        int voteCount = getPreferences().getInt("vote_total_vote_counter", 0);
        getPreferences().edit().putInt("vote_total_vote_counter", ++voteCount).apply();
        return voteCount;
    }

    /**
     * Each search type has its own JSON entry. A missing or empty string yields null rather than
     * an empty filter, so callers must handle null.
     */
    public SearchFilterModel getSearchFilter(String searchType) {
        String searchFilterData = getPreferences().getString(searchType + "_search_filter_data", "");
        if (!TextUtils.isEmpty(searchFilterData)) {
           return  new Gson().fromJson(searchFilterData, SearchFilterModel.class);
        }
        return null;
    }

    /**
     * Gson serializes the whole model, and getSearchFilter reads it back from the same per-type
     * key.
     */
    public void setSearchFilter(SearchFilterModel model, String searchType) {
        String searchFilterData = new Gson().toJson(model);

        getPreferences().edit().putString( searchType + "_search_filter_data", searchFilterData).apply();
    }

    public void setAppVoteGoActiveCounter(int count) {
        getPreferences().edit().putInt("app_vote_go_active_counter", count).apply();
    }

    /**
     * The default is -1, so the first call with nothing stored writes and returns 0.
     * setAppVoteGoActiveCounter can reseed the value before counting starts.
     */
    public int incrementAppVoteGoActiveCounter() {
        int appVoteCount = getPreferences().getInt("app_vote_go_active_counter", -1);
        getPreferences().edit().putInt("app_vote_go_active_counter", ++appVoteCount).apply();
        return appVoteCount;
    }

    public int getAppVote() {
        return getPreferences().getInt("app_vote", defaultStatus);
    }

    public void setAppVote(int status) {
        getPreferences().edit().putInt("app_vote", status).apply();
    }

    /**
     * Reads from the Harmony file rather than lpsettings. If the Harmony lookup or read throws,
     * the method reports true, which means incoming pushes are treated as skipped.
     */
    public Boolean getSkipIncomingPush() {
        try {
            return Harmony.getSharedPreferences(context, "lpsettings_HARMONY").getBoolean("skip_incoming_push", false);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Any failure is swallowed, so the flag may silently stay at its previous value.
     */
    public void setSkipIncomingPush(boolean skipIncomingPush) {
        try {
            Harmony.getSharedPreferences(context, "lpsettings_HARMONY").edit().putBoolean("skip_incoming_push", skipIncomingPush).apply();
        } catch (Exception e) {
        }
    }

    public Boolean isDeviceIdAuth() {
        return getPreferences().getBoolean("is_device_id_auth", true);
    }

    /**
     * Defaults to true in the Harmony file, and it also returns true if the lookup throws. A fresh
     * install therefore reads as logged in until setLoggedIn(false) is written.
     */
    public Boolean isLoggedIn() {
        try {
            return Harmony.getSharedPreferences(context, "lpsettings_HARMONY").getBoolean("logged_in", true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Unlike isLoggedIn, this call has no try block, so a Harmony failure propagates to the
     * caller. setRegistered and setSessionActive both route here.
     */
    public void setLoggedIn(boolean loggedIn) {
        Harmony.getSharedPreferences(context, "lpsettings_HARMONY").edit().putBoolean("logged_in", loggedIn).apply();
    }

    /**
     * Kept in the Harmony file, so clearAll does not reset it. It defaults to true.
     */
    public boolean isUseInnerIncomeMessageWin() {
        return Harmony.getSharedPreferences(context, "lpsettings_HARMONY").getBoolean("pref_use_inner_income_message_win", true);
    }

    public void setUseInnerIncomeMessageWin(boolean enable) {
        Harmony.getSharedPreferences(context, "lpsettings_HARMONY").edit().putBoolean("pref_use_inner_income_message_win", enable).apply();
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    public void setAffiliateId(String affiliateId) {
        getPreferences().edit().putString("affiliate_id", affiliateId).apply();
    }

    public void setDeviceIdAuth(boolean deviceIdAuth) {
        getPreferences().edit().putBoolean("is_device_id_auth", deviceIdAuth).apply();
    }

    public Boolean getShowInnerLog() {
        return getPreferences().getBoolean("show_inner_log", false);
    }

    public void setShowInnerLog(boolean showInnerLog) {
        getPreferences().edit().putBoolean("show_inner_log", showInnerLog).apply();
    }

    public Boolean getShowBroadcasterLogin() {
        return getPreferences().getBoolean("show_broadcaster_login", false);
    }

    public void setShowBroadcasterLogin(boolean showBroadcasterLogin) {
        getPreferences().edit().putBoolean("show_broadcaster_login", showBroadcasterLogin).apply();
    }

    public Boolean getShowRemoteConfig() {
        return getPreferences().getBoolean("show_remote_config", false);
    }

    public void setShowRemoteConfig(boolean showRemoteConfig) {
        getPreferences().edit().putBoolean("show_remote_config", showRemoteConfig).apply();
    }

    /**
     * If the read throws, for example with a ClassCastException because a non-boolean value sits
     * under the key, the exception is reported to Crashlytics and false is returned.
     */
    public Boolean getShowPaysourceSwitch() {
        try {
            return getPreferences().getBoolean("show_paysource_switch", false);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public void setShowPaysourceSwitch(boolean showPaysourceSwitch) {
        getPreferences().edit().putBoolean("show_paysource_switch", showPaysourceSwitch).apply();
    }

    public void setUser(String user) {
        getPreferences().edit().putString("pref_user", user).apply();
    }

    public String getUser() {
        return getPreferences().getString("pref_user", null);
    }

    public void setUserPushNotifyFlags(int userPushNotifyFlags) {
        getPreferences().edit().putInt("user_push_notify_flags", userPushNotifyFlags).apply();
    }

    public int getUserPushNotifyFlags() {
        // Returns -1 when no flags have been stored. The sound flags below use the same
        // convention.
        return getPreferences().getInt("user_push_notify_flags", -1);
    }

    public void setUserPushSoundFlags(int userPushSoundFlags) {
        getPreferences().edit().putInt("user_push_sound_flags", userPushSoundFlags).apply();
    }

    public int getUserPushSoundFlags() {
        return getPreferences().getInt("user_push_sound_flags", -1);
    }

    public void setSku(String sku) {
        getPreferences().edit().putString("sku_", sku).apply();
    }

    public String getSku() {
        return getPreferences().getString("sku_", null);
    }

    public void setPromoCodeDiscount(String promoCodeDiscount) {
        getPreferences().edit().putString("promo_code_discount", promoCodeDiscount).apply();
    }

    public void setPromoCodeName(String promoCodeName) {
        getPreferences().edit().putString("promo_code_name", promoCodeName).apply();
    }

    public String getPromoCodeName() {
        return getPreferences().getString("promo_code_name", "");
    }

    public String getPromoCodeDiscount() {
        // Falls back to the string "20" when no discount has been saved, while the promo name
        // falls back to an empty string.
        return getPreferences().getString("promo_code_discount", "20");
    }

    /**
     * The file is looked up by name on every call. Android caches one instance per name, so all
     * accessors share the same in-memory map.
     */
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("lpsettings", Context.MODE_PRIVATE);
    }

    /**
     * Stores wall-clock milliseconds. The getter returns 0 when nothing was ever saved, so any
     * elapsed-time check against it sees a very large gap.
     */
    public void saveLastGoTrendsMiniPromoTime() {
        getPreferences().edit().putLong("last_go_trends_mini_promo_time", System.currentTimeMillis()).apply();
    }

    public long getLastGoTrendsMiniPromoTime() {
        return getPreferences().getLong("last_go_trends_mini_promo_time", 0L);
    }

    /**
     * A null location is ignored, which keeps the previous coordinates. The values are narrowed
     * from double to float, keeping about seven significant digits. The two writes go through
     * separate edits, so a crash between them can leave latitude and longitude out of step.
     */
    public void setLastLocation(Location location) {
        if (location == null) {
            return;
        }
        getPreferences().edit().putFloat("last_latitude", (float) location.getLatitude()).apply();
        getPreferences().edit().putFloat("last_longitude", (float) location.getLongitude()).apply();
    }

    /**
     * The ordinal of each constant forms part of a preference key in markPropertyShown and
     * isPropertyShown.
     */
    public enum PropertyPromoType {
        PROPERTY_NOTIFICATION_AT_DATING_PAGE,
        PROPERTY_NOTIFICATION_AT_CHAT_PAGE,
        PROPERTY_FILL_PROFILE_AFTER_REG_PROMO
    }

    public void markFirstPayiframeShown() {
        getPreferences().edit().putBoolean("first_payiframe_show_event", true).apply();
    }

    public boolean isFirstPayiframeShown() {
        return getPreferences().getBoolean("first_payiframe_show_event", false);
    }

    public void markEditPhotoTutorialShown() {
        getPreferences().edit().putBoolean("edit_photo_tutorial_already_showed", true).apply();
    }

    public boolean isEditPhotoTutorialShown() {
        return getPreferences().getBoolean("edit_photo_tutorial_already_showed", false);
    }

    /**
     * The key uses the enum ordinal. Inserting or reordering constants in PropertyPromoType shifts
     * the ordinals, so stored flags would then attach to different promos.
     */
    public void markPropertyShown(PropertyPromoType propertyPromoType) {
        getPreferences().edit().putBoolean("property_already_showed_or_used_" + propertyPromoType.ordinal(), true).apply();
    }

    public boolean isPropertyShown(PropertyPromoType propertyPromoType) {
        return getPreferences().getBoolean("property_already_showed_or_used_" + propertyPromoType.ordinal(), false);
    }

    public void markAfterChatLimitsVoteSent() {
        getPreferences().edit().putBoolean("pref_after_chat_limits_vote_sended", true).apply();
    }

    public boolean isAfterChatLimitsVoteSent() {
        return getPreferences().getBoolean("pref_after_chat_limits_vote_sended", false);
    }

    /**
     * Records the current wall-clock time through the general setter below.
     */
    public void setAppVoteFirstLoginTimeNow() {
        setAppVoteFirstLoginTime(System.currentTimeMillis());
    }

    public void setAppVoteFirstLoginTime(long time) {
        getPreferences().edit().putLong("app_vote_first_login_time", time).apply();
    }

    /**
     * Returns 0 when no first-login time has been recorded.
     */
    public long getAppVoteFirstLoginTime() {
        return getPreferences().getLong("app_vote_first_login_time", 0);
    }

    public void markMeetingsPromoUsed() {
        getPreferences().edit().putBoolean("meetings_promo_is_used", false).apply();
    }

    public boolean isMeetingsPromoUsed() {
        return getPreferences().getBoolean("meetings_promo_is_used", true);
    }

    // Returns true on every second call.
    public boolean incrementTrialWithSlidesCounter() {
        // The seed is used only when the key is absent. With paywall-after-registration not
        // disabled, the seed is 1, so the first call stores and returns for 2 (true), the second
        // for 3 (false). When it is disabled, the seed is 0, so the first call gives 1 (false) and
        // the second 2 (true).
        int trialCount = 0;
        if (!config.isPaywallAfterRegDisabled()) {
            trialCount = 1;
        }
        // A stored count, once it exists, overrides the config-based seed, so later config changes
        // do not affect the parity.
        trialCount = getPreferences().getInt("pref_trial_with_slides_count", trialCount);
        getPreferences().edit().putInt("pref_trial_with_slides_count", ++trialCount).apply();
        return trialCount % 2 == 0;
    }

    /**
     * This is the inverse of isNotificationPermissionAskedToday, and it is tracked separately for
     * each paySource. The first call on a new local day stores the date and returns true; later
     * calls that day return false. An empty paySource shares the bare key.
     */
    public boolean isNewDayForProperty(String paySource) {
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String lastCurrentDate = getPreferences().getString("today_property_base_date" + paySource, null);
        Log.v("TEST", "currentDate:" + currentDate + " lastCurrentDate:" + lastCurrentDate);
        if (!currentDate.equals(lastCurrentDate)) {
            getPreferences().edit().putString("today_property_base_date" + paySource, currentDate).apply();
            return true;
        }
        return false;
    }

    public void setApplicationStatus(int status) {
        getPreferences().edit().putInt("application_status", status).apply();
    }

    /**
     * Returns 0 when no status has been stored; setAccountState writes the same key.
     */
    public int getApplicationStatus() {
        return getPreferences().getInt("application_status", 0);
    }

    public void setNotificationsStateStatus(int status) {
        getPreferences().edit().putInt("notifications_state_status", status).apply();
    }

    public int getNotificationsStateStatus() {
        return getPreferences().getInt("notifications_state_status", defaultNotificationsStatus);
    }

    public void setAppRatePromoStatus(int status) {
        getPreferences().edit().putInt("app_rate_promo_status", status).apply();
    }

    public int getAppRatePromoStatus() {
        return getPreferences().getInt("app_rate_promo_status", defaultStatus);
    }

    public boolean isPremiumSurveyUsed() {
        return getPreferences().getBoolean("premium_survey_already_used", false);
    }

    public void markPremiumSurveyUsed() {
        getPreferences().edit().putBoolean("premium_survey_already_used", true).apply();
    }

    /**
     * If no registration time is stored, the current time is saved as the registration time and 0
     * days is returned. Later calls then count from that moment.
     */
    public long getDaysSinceRegistration() {
        long registrationTime = getPreferences().getLong("pref_user_registration_time", 0l);
        if (registrationTime == 0) {
            registrationTime = Calendar.getInstance().getTimeInMillis();
            setUserRegistrationTime(registrationTime);
        }
        // The count runs from the start of the registration day to now. For example, registering
        // at 23:00 and checking at 01:00 the next day gives 1, not 0.
        return Days.daysBetween(new DateTime(registrationTime).withTimeAtStartOfDay(), new DateTime()).getDays();
    }

    public void setUserRegistrationTime(long registrationTime) {
        getPreferences().edit().putLong("pref_user_registration_time", registrationTime).apply();
    }

    public boolean isWhoLikedYouUsed() {
        return getPreferences().getBoolean("who_liked_you_is_used", true);
    }

    public void markWhoLikedYouUsed() {
        getPreferences().edit().putBoolean("who_liked_you_is_used", false).apply();
    }

    public boolean isOfferForWomenShown() {
        return getPreferences().getBoolean("offer_for_women_showed", false);
    }

    public void markOfferForWomenShown() {
        getPreferences().edit().putBoolean("offer_for_women_showed", true).apply();
    }

    public void setTrialUsed(boolean trialUsed) {
        getPreferences().edit().putBoolean("trial_is_used", trialUsed).apply();
    }

    public void markUnsubscribeDiscountUsed() {
        getPreferences().edit().putBoolean("unsubscribe_discount_already_used", true).apply();
    }

    public boolean isGetEmailPopupUsed() {
        return getPreferences().getBoolean("get_email_popup_is_used", true);
    }

    public void markGetEmailPopupUsed() {
        getPreferences().edit().putBoolean("get_email_popup_is_used", false).apply();
    }

    public long getOfferCountdownTimestamp() {
        return getPreferences().getLong("offer_countdown_timestamp", 0);
    }

    public void setOfferCountdownTimestamp(long timestamp) {
        getPreferences().edit().putLong("offer_countdown_timestamp", timestamp).apply();
    }

    public String getLastBaseUrl() {
        return getPreferences().getString("last_base_url", null);
    }

    public void setLastBaseUrl(String lastBaseUrl) {
        getPreferences().edit().putString("last_base_url", lastBaseUrl).apply();
    }

    public void resetServerUrl() {
        getPreferences().edit().remove("last_base_url").apply();
    }

    public String getOpenAppEventClickId() {
        return getPreferences().getString("open_app_event_click_id", null);
    }

    public void setOpenAppEventClickId(String openAppEventClickId) {
        getPreferences().edit().putString("open_app_event_click_id", openAppEventClickId).apply();
    }

    public String getOpenAppEventFrom() {
        return getPreferences().getString("open_app_event_from", null);
    }

    public void setOpenAppEventFrom(String openAppEventFrom) {
        getPreferences().edit().putString("open_app_event_from", openAppEventFrom).apply();
    }

    public int getCardGameTutorialStep() {
        return getPreferences().getInt("pref_card_game_tutorial_step", 0);
    }

    public void setCardGameTutorialStep(int cardGameTutorialStep) {
        getPreferences().edit().putInt("pref_card_game_tutorial_step", cardGameTutorialStep).apply();
    }

    /**
     * Until the first decrement writes the key, the count follows the remote contacts limit. After
     * that the stored value is used and config changes no longer apply.
     */
    public int getContactsLimitCount() {
        return getPreferences().getInt("pref_contacts_limit_count", config.getContactsLimitAmount());
    }

    /**
     * The count never goes below 0. At 0 the method rewrites 0, which also pins the value so the
     * remote default is no longer consulted.
     */
    public void decrementContactsLimitCount() {
        int contactsLimitCount = getContactsLimitCount();
        if (contactsLimitCount > 0) {
            --contactsLimitCount;
        }
        getPreferences().edit().putInt("pref_contacts_limit_count", contactsLimitCount).apply();
    }

    public boolean hasKey(String str) {
        return getPreferences().contains(str);
    }

    /**
     * The default is 1, except for the "trial_popup_click_count" page when the after-registration
     * trial type is neither 1 nor 2. In that case the default is the remote value minus
     * trialPopupClickCount.
     */
    public int getPageCount(String pageName) {
        int resId = 1;
        if (config.getAfterRegTrialType() != 1 && config.getAfterRegTrialType() != 2) {
            if ("trial_popup_click_count".equals(pageName)) {
                // For example, a remote value of 5 gives a starting count of 2. This value applies
                // only while the page's key is absent, and the key is read directly from
                // FirebaseRemoteConfig rather than through RemoteConfigManager.
                resId = (int) FirebaseRemoteConfig.getInstance().getLong(pageName) - trialPopupClickCount;
            }
        }
        return getPreferences().getInt("pref_page_count_" + pageName, resId);
    }

    /**
     * Resets to 1 regardless of the config-derived default that getPageCount would give for an
     * unset key.
     */
    public void resetPageCount(String pageName) {
        getPreferences().edit().putInt("pref_page_count_" + pageName, 1).apply();
    }

    /**
     * Builds on getPageCount, so the first increment of an unset page writes its default plus one,
     * for example 2 for an ordinary page.
     */
    public void incrementPageCount(String pageName) {
        getPreferences().edit().putInt("pref_page_count_" + pageName, getPageCount(pageName) + 1).apply();
    }

    /**
     * On the first call of a new local day, the count resets to 51 before decrementing, so that
     * call returns 50, then 49, and so on. There is no lower bound, so after 51 calls in a day the
     * result goes negative.
     */
    public int decrementLikeMotivationCount() {
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String lastCurrentDate = getPreferences().getString("pref_like_motivation_current_date", null);
        int likeCount = getPreferences().getInt("pref_like_motivation_day_like_count", -1);
        if (lastCurrentDate == null || !currentDate.equals(lastCurrentDate)) {
            likeCount = 51;
            getPreferences().edit().putString("pref_like_motivation_current_date", currentDate).apply();
        }
        likeCount--;
        getPreferences().edit().putInt("pref_like_motivation_day_like_count", likeCount).apply();
        return likeCount;
    }

    // With plus set, the stored counter is replaced by -100000 and the current count is returned;
    // otherwise the count is decremented, stored and returned.
    public int getLikeFeedRequestCount(boolean plus) {
        // Walk-through with plus false on a new day: the count resets to 51, 50 is stored and 50
        // is returned. The next call the same day stores and returns 49.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String lastCurrentDate = getPreferences().getString("pref_like_feed_request_current_date", null);
        int likeCount = getPreferences().getInt("pref_like_feed_request_day_like_count", -1);
        int storedCount = -100000;
        // Values stored below -100000 are returned as they are, with no date check or write.
        if (likeCount < -100000) {
            return likeCount;
        }
        if (lastCurrentDate == null || !currentDate.equals(lastCurrentDate)) {
            likeCount = 51;
            getPreferences().edit().putString("pref_like_feed_request_current_date", currentDate).apply();
        }
        if (!plus) {
            storedCount = likeCount - 1;
            likeCount = storedCount;
        }
        getPreferences().edit().putInt("pref_like_feed_request_day_like_count", storedCount).apply();
        return likeCount;
    }

    /**
     * Same daily scheme as decrementLikeMotivationCount, but the reset value is 4. The first call
     * of a day returns 3, then 2, 1, 0, and then negative values.
     */
    public int decrementCoStreamPromoCount() {
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String lastCurrentDate = getPreferences().getString("pref_co_stream_promo_current_date", null);
        int likeCount = getPreferences().getInt("pref_co_stream_promo_like_count", -1);
        if (lastCurrentDate == null || !currentDate.equals(lastCurrentDate)) {
            likeCount = 4;
            getPreferences().edit().putString("pref_co_stream_promo_current_date", currentDate).apply();
        }
        likeCount--;
        getPreferences().edit().putInt("pref_co_stream_promo_like_count", likeCount).apply();
        return likeCount;
    }

    /**
     * The key is prefixed with the stream type, so agreement is recorded separately for each type
     * and reads false until set.
     */
    public void setStreamAgreement(boolean agree, String streamType) {
        getPreferences().edit().putBoolean( streamType + "_stream_agreement", agree).apply();
    }

    public boolean hasStreamAgreement(String streamType) {
        return getPreferences().getBoolean( streamType + "_stream_agreement", false);
    }

    /**
     * Per-type key, as in setStreamAgreement, but under a separate suffix, so the two agreements
     * are independent.
     */
    public void setAnonymousChatAgreement(boolean agree, String streamType) {
        getPreferences().edit().putBoolean(streamType + "_anonymous_chat_agreement", agree).apply();
    }

    public boolean hasAnonymousChatAgreement(String streamType) {
        return getPreferences().getBoolean(streamType +  "_anonymous_chat_agreement", false);
    }

    public RemoteConfigManager getRemoteConfig() { return config; }

    /**
     * Gives the same "lpsettings" file as getPreferences. Harmony-stored flags are not in it.
     */
    public SharedPreferences getSharedPreferences() { return getPreferences(); }

    /**
     * Writes the Harmony logged_in flag, the same key used by setLoggedIn and setSessionActive.
     */
    public void setRegistered(boolean registered) { setLoggedIn(registered); }

    public void setProfileVisible(boolean visible) {
        getPreferences().edit().putBoolean("profile_visible", visible).apply();
    }

    /**
     * Overwrites the app-vote first-login time, so getAppVoteFirstLoginTime afterwards returns
     * this value.
     */
    public void setLastLoginTime(long time) { setAppVoteFirstLoginTime(time); }

    /**
     * Stores the inverse: enabling push writes skip_incoming_push = false in the Harmony file,
     * with failures swallowed.
     */
    public void setPushEnabled(boolean enabled) { setSkipIncomingPush(!enabled); }

    public void setRegistrationStep(int step) {
        getPreferences().edit().putInt("registration_step", step).apply();
    }

    /**
     * Wraps the stored set in a new HashSet, so callers can modify the result without touching the
     * set owned by SharedPreferences.
     */
    public Set getQuickMessageIds() { return new HashSet<>(getQuickMessagesSelectedList()); }

    public void setQuickMessageIds(Set ids) { setQuickMessagesSelectedList(ids); }

    /**
     * Returns the raw stored dictionary string, or null when none is saved.
     */
    public String getQuickMessagesJson() { return getQuickMessagesDictionary(); }

    /**
     * Forwards to markMeetingsPromoUsed, so it writes the same meetings_promo_is_used key.
     */
    public void onScreenShown() { markMeetingsPromoUsed(); }

    public String getTrendGreet() { return getGoTrendNotice(); }

    public void setTrendGreet(String greet) { setGoTrendNotice(greet); }

    /**
     * Uses the login as the type prefix for the anonymous chat agreement key. It returns true only
     * after setAnonymousChatAgreement(true, login) has been stored.
     */
    public boolean isAllowedLogin(String login) { return hasAnonymousChatAgreement(login); }

    /**
     * Reads the edit photo tutorial flag, so it stays false until onTutorialFinished or
     * markEditPhotoTutorialShown runs.
     */
    public boolean isEditEnabled() { return isEditPhotoTutorialShown(); }

    public void onTutorialFinished() { markEditPhotoTutorialShown(); }

    public boolean isOfferShown() { return isOfferForWomenShown(); }

    public void markOfferShown() { markOfferForWomenShown(); }

    /**
     * Forwards to markGetEmailPopupUsed and writes the same key.
     */
    public void onEmailUpdated() { markGetEmailPopupUsed(); }

    /**
     * Forwards to markWhoLikedYouUsed and writes the same key.
     */
    public void trackFeature() { markWhoLikedYouUsed(); }

    /**
     * Writes only the unsubscribe discount flag; no other subscription-related keys are touched.
     */
    public void resetSubscriptionFlags() { markUnsubscribeDiscountUsed(); }

    public void setFeedbackSent(boolean sent) {
        getPreferences().edit().putBoolean("feedback_sent", sent).apply();
    }

    /**
     * Reads the premium survey flag; markStarPromoShown sets the same key.
     */
    public boolean isStarPromoShown() { return isPremiumSurveyUsed(); }

    public void markStarPromoShown() { markPremiumSurveyUsed(); }

    /**
     * Not stored. It reflects the device's current default locale at each call.
     */
    public String getLanguage() { return Locale.getDefault().getLanguage(); }

    public void setSessionActive(boolean active) { setLoggedIn(active); }

    /**
     * Same key as setApplicationStatus and getApplicationStatus.
     */
    public void setAccountState(int state) { setApplicationStatus(state); }

    /**
     * The login and the user string share the pref_user key.
     */
    public String getLogin() { return getUser(); }

    public void setLogin(String login) { setUser(login); }

    /**
     * Same as clearAll, so Harmony-stored flags are kept.
     */
    public void clear() { clearAll(); }

    public void setRestoring(boolean restoring) {
        getPreferences().edit().putBoolean("restoring", restoring).apply();
    }

    public String getPromoCode() { return getPromoCodeName(); }

    /** The query part of the web paywall link: the id of the last paywall source. */
    public String getParams() { return "p=" + getLastNotifyType(); }

    /**
     * Reads the show_broadcaster_login flag, which defaults to false.
     */
    public boolean isLoginCopyEnabled() { return getShowBroadcasterLogin(); }

    /**
     * Returns the last notify type without the "p=" prefix that getParams adds, and an empty
     * string when none is stored.
     */
    public String getWarningParam() { return getLastNotifyType(); }

    /**
     * Resolves through isStarPromoShown to the premium survey flag.
     */
    public boolean isPromoShown() { return isStarPromoShown(); }
}
