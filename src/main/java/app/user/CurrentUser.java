/*
 * Static shortcuts to the signed-in user, account and payment server requests, and remote-config
 * flags. Every method calls ServerApi.getInstance() afresh rather than keeping a reference, so
 * each call reaches whichever instance is current. Several methods are aliases: getUser and
 * getCurrentUser return get(), clearSubscriptionState only refreshes the user, and
 * setPaywallSource and trackPaywall both send the paywall-source notice.
 */
package app.user;

import androidx.lifecycle.MutableLiveData;

import analytics.PaywallSource;
import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.api2.BalanceInfo;
import app.api2.OperationResult;
import app.payment.PaymentService;

import java.util.ArrayList;

import ru.zendavex.data.user.User;

/**
 * Static access to the signed-in user and the account requests, through the current ServerApi.
 */
public class CurrentUser {

    public static User get() {
        return ServerApi.getInstance().getCurrentUser();
    }

    public static User getUser() {
        return get();
    }

    public static User getCurrentUser() {
        return get();
    }

    public static MutableLiveData<User> getUserData() {
        return ServerApi.getInstance().getUserLiveData();
    }

    public static OperationResult refreshCurrentUser() {
        return ServerApi.getInstance().refreshCurrentUser();
    }

    /**
     * Makes no subscription-specific call; it only re-fetches the current user.
     */
    public static OperationResult clearSubscriptionState() {
        return refreshCurrentUser();
    }

    public static OperationResult checkRegField(String value, String field) {
        return ServerApi.getInstance().checkRegField(value, field);
    }

    public static OperationResult changePassword(String login, String password, String password2) {
        return ServerApi.getInstance().changePassword(login, password, password2);
    }

    public static OperationResult sendPaysourceNotify(PaywallSource source) {
        return ServerApi.getInstance().sendPaysourceNotify(source);
    }

    public static OperationResult setPaywallSource(PaywallSource source) {
        return sendPaysourceNotify(source);
    }

    public static OperationResult trackPaywall(PaywallSource source) {
        return sendPaysourceNotify(source);
    }

    /**
     * Forwards to initPayment with the raw parameter list and returns that call's BalanceInfo.
     */
    public static BalanceInfo getServiceInfo(PaymentService service, ArrayList parameters) {
        return ServerApi.getInstance().initPayment(service, parameters);
    }

    public static OperationResult requestGeoChats(int condition) {
        return ServerApi.getInstance().loadChatList(condition);
    }

    public static OperationResult postToTrends(int photoId, String greeting) {
        return ServerApi.getInstance().sendUpNotice(photoId, greeting);
    }

    public static OperationResult cancelSubscription() {
        return ServerApi.getInstance().unsubscribeElite();
    }

    public static OperationResult cancelVipSubscription() {
        return ServerApi.getInstance().unsubscribeVip();
    }

    /**
     * Forwards the discount string to subscribeDiscount.
     */
    public static OperationResult cancelOffer(String discount) {
        return ServerApi.getInstance().subscribeDiscount(discount);
    }

    /**
     * Reads the remote config through the current ServerApi's preferences on each call; the flag
     * getters below all go through it.
     */
    private static RemoteConfigManager config() {
        return ServerApi.getInstance().appPreferences.getRemoteConfig();
    }

    public static boolean isPhotoStepEnabled() { return config().isUploadPhotoTipsEnabled(); }

    public static boolean shouldShowPrivacy() { return config().isRegUploadPhotoStepBeforePrivacyEnabled(); }

    public static int getAccountType() { return config().getNewNotificationInRegMode(); }

    /**
     * True only when the remote flag is on and the local password_assigned preference is false or
     * absent. For example, flag on with no stored key gives true, and flag on with a stored true
     * gives false.
     */
    public static boolean needsPassword() {
        return config().isGoogleButtonHiddenEmailBinding()
                && !ServerApi.getInstance().appPreferences.getPreferences().getBoolean("password_assigned", false);
    }
}
