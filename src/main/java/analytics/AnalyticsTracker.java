/*
 * Sends app analytics events and user attributes to Firebase Analytics and AppMetrica, and passes
 * selected events and user data to MyTracker and RevenueCat Purchases. Most event entry points end
 * in logEventAll, which splits long string parameters, adds the stored source tag, logs to
 * Firebase and then reports to AppMetrica. If direct AppMetrica reporting throws, the event is
 * reported again on a background thread after activating AppMetrica. Paywall and purchase logging
 * keep the last screen type, subscription type, step, pay system and service in fields, so later
 * calls can pass null and still send the earlier values.
 */
package analytics;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerParams;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import app.di.TaskExecutor;

import app.util.AppUtils;
import app.util.MainHandlerHolder;

import app.catalog.AppPreferences;

import app.api.ServerApi;

import app.push.SnackbarPresenter;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.profile.Attribute;
import io.appmetrica.analytics.profile.GenderAttribute;
import io.appmetrica.analytics.profile.UserProfile;

import app.api2.OperationResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.payment.BillingManager;
import app.payment.PaymentService;

import app.event.BackStackNavigator;
import app.event.ScreenTag;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.search.SearchFilterModel;

import timber.log.Timber;

public class AnalyticsTracker {
    public
    AppUtils storeInfo;
    public
    MainHandlerHolder uiDispatcher;
    AppPreferences prefs;
    public
    SnackbarPresenter snackbarPresenter;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Sent as the "type" parameter of every paywall event while non-null; set by setType, or by
     * setCurrentChat with the chat partner's kind.
     */
    public String type;
    /**
     * Chooses between the trial_after_refusal and trial_premium_promo names in getPaywallEventName
     * when the paywall group is trial.
     */
    private boolean afterRefusal = false;
    /**
     * Holds the last non-null paywall source; setPaywallInfo(null) does not clear it, and its
     * toString is sent as paysource.
     */
    private PaywallSource paywallInfo = null;
    /**
     * scrType and buyType are remembered from logPurchaseEvent, and buyType also from setBuyType;
     * buyType is then sent with paywall events.
     */
    private String scrType = null;
    private String buyType = null;
    /**
     * Sticky paywall parameters: logPaywallEvent overwrites each one only with a non-null
     * argument, so the last value given keeps being sent on later paywall events.
     */
    private String paywallScrType = null;
    private String subscrType = null;
    private String step = null;
    private String paySystem = null;
    private PaymentService service = null;
    /**
     * When non-empty, replaces any "from" parameter on every event logged through logEventAll.
     */
    private String sourceFrom = null;
    /**
     * Stays null unless fetchAdvertisingId finds that ad tracking is not limited.
     */
    private String advertisingId = null;

    private Context context;

    public AnalyticsTracker(Context context) {
        this.type = null;
        this.context = context;
        // Dependencies such as prefs, storeInfo, uiDispatcher and snackbarPresenter are not set here;
        // they stay null until the AnalyticsTrackerInjector methods run, so nothing that reads
        // them may be called before injection.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
    }

    /**
     * Builds open_app from the screen and subtype stored by setScreenWithSubtype and leaves out
     * empty values; if sourceFrom is set, logEventAll replaces the from value.
     */
    private void reportOpenApp() {
        String eventFrom = prefs.getOpenAppEventFrom();
        String clickId = prefs.getOpenAppEventClickId();
        Bundle eventParams = new Bundle();
        if (!TextUtils.isEmpty(eventFrom))
            eventParams.putString("from", eventFrom);
        if (!TextUtils.isEmpty(clickId))
            eventParams.putString("value", clickId);
        logEventAll("open_app", eventParams);
    }


    /**
     * Runs the server card-event call on the given executor, so the caller does not wait for it.
     */
    public void notifyLater(int crc, TaskExecutor executor, ServerApi serverApi) {
        executor.execute(() -> serverApi.logCardEvent(crc));
    }

    /**
     * The logEvent, logEventWithParams, track and trackEvent overloads all pass straight to
     * logEventAll, with a null bundle when none is given.
     */
    public void logEvent(String name) {
        logEventAll(name, null);
    }

    public void logEvent(String name, Bundle bundle) {
        logEventAll(name, bundle);
    }

    public void logEventWithParams(String name, Bundle bundle) {
        logEventAll(name, bundle);
    }

    public void track(String name) {
        logEventAll(name, null);
    }

    public void track(String name, Bundle bundle) {
        logEventAll(name, bundle);
    }

    public void trackEvent(String name) {
        logEventAll(name, null);
    }

    /**
     * The bundle from splitLongStrings is a copy, so the split and the from override never touch
     * the caller's bundle. With a null bundle and no sourceFrom, both Firebase and AppMetrica get
     * null parameters.
     */
    public void logEventAll(String name, Bundle bundle) {
        // Fetches the Firebase instance again if it is null; the constructor normally sets it.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        bundle = splitLongStrings(bundle);
        if (!TextUtils.isEmpty(sourceFrom)) {
            if (bundle == null)
                bundle = new Bundle();
            bundle.putString("from", sourceFrom);
        }
        firebaseAnalytics.logEvent(name, bundle);
        // AppMetrica gets the same final bundle, turned into a string map by bundleToMap.
        reportEventSafely(name, bundle);
    }

    /**
     * Unlike logEventAll, this skips long-string splitting and the from override, and writes into
     * the caller's bundle when one is passed. A non-null scrType or buyType is sent and remembered
     * for the getters; a null one adds nothing to this event and keeps the remembered value.
     */
    public void logPurchaseEvent(String name, String scrType, String buyType, Bundle params) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (params == null) params = new Bundle();
        if (getPaywallInfo() != null)
            params.putString("paysource", getPaywallInfo().toString());
        if (scrType != null) {
            params.putString("scr_type", scrType);
            this.scrType = scrType;
        }
        if (buyType != null) {
            params.putString("buy_type", buyType);
            this.buyType = buyType;
        }
        firebaseAnalytics.logEvent(name, params);
        reportEventSafely(name, params);
    }

    /**
     * paysource comes from the current paywall source or, if this instance has none, from the last
     * one saved in preferences. Example: a call with paySystem "card", then a call with step "2"
     * and a null paySystem, sends step=2 and paysys=card on the second event.
     */
    public void logPaywallEvent(String name, String scrType, String subscrType, String step, String paySystem, PaymentService paymentService, Bundle params) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (params == null) params = new Bundle();
        if (getPaywallInfo() != null)
            params.putString("paysource", getPaywallInfo().toString());
        else {
            String lastNotifyString = prefs.getLastNotifyString();
            if (!TextUtils.isEmpty(lastNotifyString))
                params.putString("paysource", lastNotifyString);
        }
        if (scrType != null) this.paywallScrType = scrType;
        if (this.paywallScrType != null) params.putString("paywall_scr_type", this.paywallScrType);
        if (subscrType != null) this.subscrType = subscrType;
        if (this.subscrType != null) params.putString("subscr_type", this.subscrType);
        if (step != null) this.step = step;
        if (this.step != null) params.putString("step", this.step);
        if (paySystem != null) this.paySystem = paySystem;
        // An empty stored pay system is kept but not sent.
        if (this.paySystem != null  && !this.paySystem.isEmpty()) params.putString("paysys", this.paySystem);
        if (paymentService != null) this.service = paymentService;
        if (this.service != null) params.putString("service", this.service.toString());
        // buy_type here is the field set by setBuyType or logPurchaseEvent, not a parameter of
        // this method.
        if (buyType != null) params.putString("buy_type", buyType);
        if (this.type != null) params.putString("type", this.type);

        if (params.containsKey("add_paysource")) {
            String addPaysource = params.getString("add_paysource");
            params.putString("add_paysource", addPaysource);
        }

        firebaseAnalytics.logEvent(name, params);
        reportEventSafely(name, params);
        // A paywall showing also logs scr_payiframe_show with the same parameters. On the first
        // showing recorded in preferences it also logs first_payiframe_show; the flag is marked
        // after logging, so later showings skip it.
        if ("scr_paywall_shown".equals(name)) {
            firebaseAnalytics.logEvent("scr_payiframe_show", params);
            reportEventSafely("scr_payiframe_show", params);
            sendTrackerEvent("scr_payiframe_show");
            if (!prefs.isFirstPayiframeShown()) {
                firebaseAnalytics.logEvent("first_payiframe_show", params);
                reportEventSafely("first_payiframe_show", params);
                sendTrackerEvent("first_payiframe_show");
                prefs.markFirstPayiframeShown();
            }
        }
    }

    public void scheduleOpenAppReport(TaskExecutor executor) {
        // reportOpenApp reads the stored screen values from prefs on the executor, after the
        // caller has written them.
        executor.execute(() -> reportOpenApp());
    }

    public void reportAllSplits(User selfUser) {
        for (Integer splitNumber : selfUser.getSplitNumbers())
            reportServerSplit(splitNumber, selfUser);
    }

    /**
     * Reports one split, read from the user by its number; reportAllSplits calls this for each
     * number the user reports.
     */
    private void reportServerSplit(int splitNum, User selfUser) {
        int value = selfUser.getSplitValue(splitNum);
        // A negative split value is skipped; 0 and above are logged with the split number as a
        // string and the value as an int.
        if (value >= 0) {
            Bundle params = new Bundle();
            params.putString("name", String.valueOf(splitNum));
            params.putInt("name_value", value);
            logEventAll("server_split", params);
        }
    }

    /**
     * MyTracker failures are ignored, and only MyTracker receives these events. subscribe_success
     * also sends subscribe_success_1day when 0 days have passed since registration, and always
     * sends purchase_success; those follow-up names trigger nothing further, so the recursion
     * stops.
     */
    public void sendTrackerEvent(String event) {
        Timber.tag("TEST").v("sendTrackerEvent:%s", event);
        try {
            MyTracker.trackEvent(event);
        } catch (Exception e) {
        }
        if ("subscribe_success".equals(event)) {
            if (prefs.getDaysSinceRegistration() == 0)
                sendTrackerEvent("subscribe_success_1day");
            sendTrackerEvent("purchase_success");
        }
    }

    /**
     * type 1 means tap and any other value swipe; like 1 gives like_ok and anything else
     * dislike_ok. With no section given, the name comes from the back stack and may be null.
     */
    public void reportLikeEvent(int like, int type, long profileId, String section, BackStackNavigator backStackNavigator) {
        Bundle eventParams = new Bundle();
        eventParams.putString("type", type == 1 ? "tap" : "swipe");
        eventParams.putString("to_crc", String.valueOf(profileId));
        if (section == null)
            section = getSectionName(backStackNavigator);
        eventParams.putString("from_section", section);
        this.logEventAll(like == 1 ? "like_ok" : "dislike_ok", eventParams);
    }

    public void setType(String type) {
        this.type= type;
    }

    public void setBuyType(String type) {
        buyType = type;
    }

    /**
     * Saves the source's id and string in preferences, so logPaywallEvent can fall back to them
     * when no source is set in memory. A null source leaves the old source and prefs unchanged,
     * but the debug snackbar still shows if enabled, reading Paysource:null.
     */
    public void setPaywallInfo(PaywallSource paywallSource) {
        if (paywallSource != null) {
            paywallInfo = paywallSource;
            prefs.setLastNotifyType(String.valueOf(paywallSource.getId()));
            prefs.setLastNotifyString(String.valueOf(paywallSource));
        }
        if (prefs.getShowPaysourceSwitch()) {
            // Posted to the main-thread handler because the snackbar touches views; uiDispatcher
            // and snackbarPresenter must already be injected.
            uiDispatcher.handler.post(() -> showPaysourceSnackbar(paywallSource));
        }
    }

    private void showPaysourceSnackbar(PaywallSource paywallSource) {
        // Uses UserHomeActivity.getInstance() as the host and its profile root as the anchor view
        // for the snackbar.
        snackbarPresenter.showAvatarSnackbar(UserHomeActivity.getInstance(), UserHomeActivity.getInstance().getProfileRoot(), R.layout.layout_snackbar, 0, null, "Paysource:" + paywallSource, null, null);
    }

    public void setScreenAndNotify(String screen, TaskExecutor executor) {
        setScreenWithSubtype(screen, null, true, executor);
    }

    /**
     * Stores screen and subtype as the from and value of the next open_app event; with notify
     * false they are only stored. A null subtype is stored as null.
     */
    public void setScreenWithSubtype(String screen, String subtype, boolean notify, TaskExecutor executor) {
        prefs.setOpenAppEventFrom(screen);
        prefs.setOpenAppEventClickId(subtype);
        if (notify)
            scheduleOpenAppReport(executor);
    }

    /**
     * Pass null or an empty string to turn off the from override in logEventAll.
     */
    public void setFrom(String from) {
        this.sourceFrom = from;
    }

    public void setRefusedPaywall(boolean refusedPaywall) {
        this.afterRefusal = refusedPaywall;
    }

    /**
     * Sends the same user snapshot to Firebase user properties, MyTracker params and an AppMetrica
     * profile, then configures Purchases. An exception at any step silently skips all remaining
     * steps, so a failed currency lookup, for example, leaves AppMetrica and Purchases not
     * updated.
     */
    public void setUserProperties(User user, BillingManager billingManager) {
        try {

            String crcStr = String.valueOf(user.uid);
            // sexId 1 maps to m and any other value to f; the same rule gives MyTracker gender 1
            // or 2 and AppMetrica MALE or FEMALE.
            String sexStr = user.sexId == 1 ? "m" : "f";
            String ageStr = String.valueOf(user.age);
            String isStarStr = user.isStar ? "1" : "0";
            String daysFromRegStr = String.valueOf(prefs.getDaysSinceRegistration());
            String appStoreCountryCode = storeInfo.getCountryCode();
            String googlePlayRegionCode = billingManager.getFirstProductCurrency();
            // Sent as 1 when the avatar URL is non-empty, otherwise as 0.
            String isPhotoProfileStr = String.valueOf(!TextUtils.isEmpty(user.avatarURL) ? 1 : 0);

            firebaseAnalytics.setUserProperty("crc", crcStr);
            firebaseAnalytics.setUserProperty("sex", sexStr);
            firebaseAnalytics.setUserProperty("age", ageStr);
            firebaseAnalytics.setUserProperty("premium", isStarStr);
            firebaseAnalytics.setUserProperty("lifetime_d", daysFromRegStr);
            firebaseAnalytics.setUserProperty("store_country", appStoreCountryCode);
            firebaseAnalytics.setUserProperty("gp_currency", googlePlayRegionCode);
            firebaseAnalytics.setUserProperty("is_photo_profile", isPhotoProfileStr);
            firebaseAnalytics.setUserId(String.valueOf(user.uid));

            String mobileWebLogin = prefs.getMobileWebLogin();

            // purpose is the meet block's m_purp attribute, turned into a string.
            String purposeStr = String.valueOf(user.getBlockAttrIntValue("meet", "m_purp"));
            firebaseAnalytics.setUserProperty("purpose", String.valueOf(purposeStr));

            MyTrackerParams params = MyTracker.getTrackerParams();
            params.setCustomUserId(String.valueOf(user.uid));
            params.setAge(user.age);
            params.setGender(user.sexId == 1 ? 1 : 2);
            // Uses the language of the first configured locale.
            params.setLang(context.getResources().getConfiguration().getLocales().get(0).getLanguage());

            UserProfile.Builder appMetricaUserProfile =
            UserProfile.newBuilder()
                    .apply(Attribute.gender().withValue(user.sexId == 1 ? GenderAttribute.Gender.MALE : GenderAttribute.Gender.FEMALE))
                    .apply(Attribute.birthDate().withAge(user.age))
                    .apply(Attribute.customString("crc").withValue(String.valueOf(user.uid)))
                    .apply(Attribute.customString("sex").withValue(sexStr))
                    .apply(Attribute.customString("age").withValue(ageStr))
                    .apply(Attribute.customString("premium").withValue(isStarStr))
                    .apply(Attribute.customString("lifetime_d").withValue(daysFromRegStr))
                    .apply(Attribute.customString("store_country").withValue(appStoreCountryCode))
                    .apply(Attribute.customString("gp_currency").withValue(googlePlayRegionCode))
                    .apply(Attribute.customString("is_photo_profile").withValue(isPhotoProfileStr))
                    .apply(Attribute.customString("purpose").withValue(purposeStr))
                    ;

            UserProfile userProfile = appMetricaUserProfile.build();
            // The AppMetrica profile ID is set to the uid before the built profile is reported.
            AppMetrica.setUserProfileID(String.valueOf(user.uid));
            AppMetrica.reportUserProfile(userProfile);

            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.uid));
            configurePurchases(user);
        } catch (Exception e) {
        }
    }

    /**
     * Configures Purchases in observer mode, in which the app's own billing code completes
     * purchases, using the API key from resources. The uid is the app user id unless the user is
     * null or the uid is 0. Then it logs in, sets the display name and attributes, fetches
     * customer info and syncs purchases. Exceptions go to Crashlytics.
     */
    public void configurePurchases(User user) {
        try {
            PurchasesConfiguration.Builder builder = new PurchasesConfiguration.Builder(context, context.getString(R.string.REVENUECAT_API_KEY));
            Purchases.configure(builder
                    .appUserID(user != null && user.uid != 0 ? String.valueOf(user.uid) : null)
                    .observerMode(true)
                            .build()
            );
            Purchases.getSharedInstance().logIn(String.valueOf(user.uid));
            Purchases.getSharedInstance().setDisplayName(user.name);
            Map attributes = new HashMap();
            attributes.put("crc", String.valueOf(user.uid));
            attributes.put("sex", user.sexId == 1 ? "m" : "f");
            attributes.put("age", String.valueOf(user.age));
            attributes.put("premium", user.isStar ? "1" : "0");
            attributes.put("lifetime_d", String.valueOf(prefs.getDaysSinceRegistration()));
            attributes.put("store_country", storeInfo.getCountryCode());
            attributes.put("app_version", "2.99.410");
            Purchases.getSharedInstance().setAttributes(attributes);
            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
                @Override
                public void onError(PurchasesError error) {
                    Timber.tag("TEST").v("purchaserInfo:%s", error);
                }

                @Override
                public void onReceived(CustomerInfo purchaserInfo) {
                    // A user counts as paying with any active subscription, any entitlement or any
                    // non-subscription transaction; the result sets the Firebase paying property
                    // to 1 or 0.
                    boolean paying = purchaserInfo.getActiveSubscriptions().size() > 0
                    || purchaserInfo.getEntitlements().getAll().size() > 0
                    || purchaserInfo.getNonSubscriptionTransactions().size() > 0;
                    attributes.put("paying", paying ? "1" : "0");
                    FirebaseAnalytics.getInstance(context).setUserProperty("paying", paying ? "1" : "0");
                }
            });
            Purchases.getSharedInstance().syncPurchases();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * code_error and is_success are sent as strings; description_error is added only for failed
     * results.
     */
    public Bundle buildPurchaseBundle(OperationResult result) {
        Bundle params = new Bundle();
        params.putString("code_error", String.valueOf(result.code));
        params.putString("is_success", String.valueOf(result.success));
        if (!result.success)
            params.putString("description_error", String.valueOf(result.message));
        return params;
    }

    /**
     * Maps an activity index to its label, e.g. 0 to coffee and 11 to quiz; an index outside 0 to
     * 11 leaves the bundle unchanged.
     */
    public void putSearchText(Bundle params, int type) {
        String[] map = {"coffee", "leisure", "museum", "games", "stroll", "cinema", "friendship", "video_call", "concert", "sport", "any_activity", "quiz"};
        if (type >= 0 && type < map.length) {
            params.putString("text", map[type]);
        }
    }

    // Splits string values of 100 or more code points into chunks stored under key, key_2, key_3, ...
    public Bundle splitLongStrings(Bundle params) {
        // A null bundle is returned as null.
        if (params == null)
            return params;
        // Writes into a copy, so the loop runs over the original keys while chunk keys are added;
        // the first chunk replaces the original value under the same key.
        Bundle paramsNew = new Bundle(params);
        for (String key : params.keySet()) {
            try {
                String text = params.get(key) instanceof String ? (String)params.get(key) : null;
                // Shorter strings and non-string values stay as copied; counting in code points
                // keeps surrogate pairs whole.
                if (text == null || text.codePointCount(0, text.length()) < 100)
                    continue;
                int pos = 0;
                do {
                    // Each chunk holds at most 100 code points. For a
                    // 250-char ASCII value under "text" this gives text (0–99), text_2 (100–199)
                    // and text_3 (200–249).
                    int end = text.offsetByCodePoints(0, Math.min(text.codePointCount(0, text.length()), 100));
                    paramsNew.putString(key+(pos > 0 ? "_"+String.valueOf(pos+1) : ""), text.substring(0, end));
                    text = text.substring(end);
                    pos += 1;
                } while (text.length() > 0);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return paramsNew;
    }

    /**
     * Counts shifts until the mask is zero, which gives the position of the highest set bit: mask
     * 5 (binary 101) gives 3 and 0 gives 0. The unsigned shift makes a negative mask end with 32.
     */
    public int bitLength(int mask) {
        int count = 0;
        while (mask != 0) {
            count++;
            mask >>>= 1;
        }
        return count;
    }

    /**
     * fakeType -1001 maps to quick_mess and -1002 to potential_pair; every other value gives
     * usual.
     */
    public String getUserKind(OtherUser user) {
        if (user.fakeType == -1001)
            return "quick_mess";
        if (user.fakeType == -1002)
            return "potential_pair";
        return "usual";
    }

    /**
     * The name is the paywall group (premium when no source is set) plus a suffix for the state: 0
     * _buy_try, 1 _buy_success, 2 _buy_failed, 3 _buy_refusal, and none for other states. Group
     * trial becomes trial_after_refusal or trial_premium_promo, with a reg_ prefix once
     * LPApplication.initDone is true. Example: state 1, trial, refused, initDone gives
     * reg_trial_after_refusal_buy_success.
     */
    public String getPaywallEventName(int state) {
        String name = paywallInfo != null ? paywallInfo.getGroup() : "premium";
        if ("trial".equals(name))
            name = (afterRefusal ? ((LPApplication.initDone ? "reg_" : "")+"trial_after_refusal") : ((LPApplication.initDone ? "reg_" : "")+"trial_premium_promo"));
        String suffix = "";

        switch (state) {
            case 0: {
                suffix = "_buy_try";
                break;
            }
            case 1: {
                suffix = "_buy_success";
                break;
            }
            case 2: {
                suffix = "_buy_failed";
                break;
            }
            case 3: {
                suffix = "_buy_refusal";
                break;
            }
        }

        return name + suffix;
    }

    /**
     * If AppMetrica throws, the event is reported again on a background thread that first
     * activates AppMetrica.
     */
    private void reportEventSafely(String eventName, Bundle eventParams) {
        try {
            AppMetrica.reportEvent(eventName, bundleToMap(eventParams));
        } catch (Exception ex) {
            reportEventAsync(eventName, eventParams);
        }
    }

    private void reportEventAsync(String eventName, Bundle eventParams) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> reportEventToAppMetrica(eventName, eventParams));
    }

    /**
     * Activates AppMetrica with the SDK key from resources and the application context, then
     * reports; failures go to Crashlytics.
     */
    private void reportEventToAppMetrica(String eventName, Bundle eventParams) {
        try {
            AppMetricaConfig configBuilder = AppMetricaConfig.newConfigBuilder(context.getString(R.string.APP_METRICA_SDK_KEY))
                    .build();
            AppMetrica.activate(context.getApplicationContext(), configBuilder);
            AppMetrica.reportEvent(eventName, bundleToMap(eventParams));
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Values become strings through String.valueOf. A null or empty bundle yields null; if reading
     * fails, the map holds only the entries copied before the failure.
     */
    public static Map bundleToMap(Bundle extras) {
        Map map = new HashMap();
        if (extras != null) {
            try {
                if (!extras.isEmpty()) {
                    for (String key : extras.keySet()) {
                        map.put(key, String.valueOf(extras.get(key)));
                    }

                    return map;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return map;
            }
        }
        return null;
    }

    /**
     * Clears the Firebase user id and the crc, sex, age, premium, lifetime_d and store_country
     * properties. Also clears the stored mobile web login and replaces the Purchases attributes
     * with an empty map; exceptions are ignored.
     */
    public void clearUserProperties() {
        try {
            firebaseAnalytics.setUserProperty("crc", null);
            firebaseAnalytics.setUserProperty("sex", null);
            firebaseAnalytics.setUserProperty("age", null);
            firebaseAnalytics.setUserProperty("premium", null);
            firebaseAnalytics.setUserProperty("lifetime_d", null);
            firebaseAnalytics.setUserProperty("store_country", null);
            firebaseAnalytics.setUserId(null);
            prefs.setMobileWebLogin(null);
            Purchases.getSharedInstance().setAttributes(new HashMap());
        } catch (Exception e) {
        }
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * AdvertisingIdClient blocks and must not run on the main thread. The id is stored only when
     * the user has not limited ad tracking; a NoClassDefFoundError from a missing ads library
     * leaves it null without logging.
     */
    public void fetchAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (!idInfo.isLimitAdTrackingEnabled())
                advertisingId = idInfo.getId();
        } catch (NoClassDefFoundError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.tag("TEST").v("GAID:%s", getAdvertisingId());
    }

    public PaywallSource getPaywallInfo() {
        return paywallInfo;
    }

    public String getPaySystem() {
        return paySystem;
    }

    public String getPaywallScrType() {
        return paywallScrType;
    }

    public PaymentService getService() {
        return service;
    }

    public String getSubscrType() {
        return subscrType;
    }

    public String getScrType() {
        return scrType;
    }

    public Bundle buildSectionBundle(int section, String sectionFrom) {
        Bundle eventParams = new Bundle();
        putSearchText(eventParams, section);
        eventParams.putString("section_from", sectionFrom);
        return eventParams;
    }

    public Bundle buildFromBundle(String section) {
        Bundle eventParams = new Bundle();
        eventParams.putString("from", section);
        return eventParams;
    }

    /**
     * gender_partner joins codes for the set bits in this order: spol bit 1 gives 1, spol bit 2
     * gives 2, and couple bits 1, 4 and 2 give 3, 4 and 5. It is 0 when no bit is set, so spol 3
     * with couple 4 gives 124. City, region and country ids are sent only when positive.
     */
    public Bundle buildSearchFilterBundle(SearchFilterModel filter, boolean reg, Location location) {
        Bundle bundle = new Bundle();
        bundle.putString("after", reg ? "reg" : "new_sessions");
        bundle.putString("age_partner", filter.startAge + "-" + filter.endAge);
        StringBuilder builder = new StringBuilder();
        if ((filter.spol & 1) == 1)
            builder.append(1);
        if ((filter.spol & 2) == 2)
            builder.append(2);
        if ((filter.couple & 1) == 1)
            builder.append(3);
        if ((filter.couple & 4) == 4)
            builder.append(4);
        if ((filter.couple & 2) == 2)
            builder.append(5);
        if (builder.length() == 0)
            builder.append(0);
        bundle.putString("gender_partner", builder.toString());
        if (filter.cityId > 0)
            bundle.putString("city", String.valueOf(filter.cityId));
        if (filter.regionId > 0)
            bundle.putString("region", String.valueOf(filter.regionId));
        if (filter.countryId > 0)
            bundle.putString("country", String.valueOf(filter.countryId));
        // Coordinates count as present only if both longitude and latitude are non-zero.
        boolean hasCoord = location != null && location.getLongitude() != 0 && location.getLatitude() != 0;
        bundle.putString("is_geo_coordinates", hasCoord ? "1" : "0");
        bundle.putString("is_active", String.valueOf(filter.online));
        bundle.putString("is_near_me", String.valueOf(filter.showNearMe));
        // Sends the bit length of the purpose mask, not the mask itself: mask 6 becomes 3.
        bundle.putString("purpose", String.valueOf(bitLength(filter.purpose)));
        return bundle;
    }

    /**
     * Tags are checked in a fixed order, so a back stack that holds both the meetings search list
     * tag and the chat tag gives activity. Returns null when no tag matches.
     */
    public String getSectionName(BackStackNavigator backStackNavigator) {
        String result = null;
        if (backStackNavigator.hasBackStackTag(ScreenTag.MEETINGS_SEARCH_LIST_TAG)) {
            result = "activity";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.VIEWS_TAG)) {
            result = "views";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.SYMP_TAG)) {
            result = "likes";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.SEARCH_TAG)) {
            result = "people_nearby";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.DATINGS_TAG)) {
            result = "dating";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.TRENDING_TAG)) {
            result = "trending";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.CHAT_TAG)) {
            result = "message_section";
        } else if (backStackNavigator.hasBackStackTag(ScreenTag.MESSAGES_TAG)) {
            result = "messages";
        }
        return result;
    }

    /**
     * The chosen kind becomes the type parameter of later paywall events; a null user clears it.
     */
    public void setCurrentChat(OtherUser user) {
        type = user != null ? getUserKind(user) : null;
    }

    /**
     * These one-line methods pass their arguments unchanged to the method in their body;
     * setUserProperty stores the open-app screen and schedules open_app, and
     * clearPendingRegistration sets the from override.
     */
    public String getFakeType(OtherUser user) { return getUserKind(user); }

    public String getUserType(OtherUser user) { return getUserKind(user); }

    public void setPremiumSource(PaywallSource paywallSource) { setPaywallInfo(paywallSource); }

    public void logPaywallSource(PaywallSource paywallSource) { setPaywallInfo(paywallSource); }

    public void trackWithParams(String name, Bundle bundle) { logEventAll(name, bundle); }

    public void setUserProperty(String screen, TaskExecutor executor) { setScreenAndNotify(screen, executor); }

    public void clearPendingRegistration(String from) { setFrom(from); }

    public void logEventCompleted(String event) { sendTrackerEvent(event); }

    public Bundle buildParams(String section) { return buildFromBundle(section); }

    public void setUserIdentity(User user, BillingManager billingManager) { setUserProperties(user, billingManager); }

    public void setUser(User user) { reportAllSplits(user); }

    public void logPurchaseItem(String item) { sendTrackerEvent(item); }

    public String getTrackingKey() { return getAdvertisingId(); }

    public void logLike(int like, int type, long profileId, String section, BackStackNavigator backStackNavigator) {
        reportLikeEvent(like, type, profileId, section, backStackNavigator);
    }
}
