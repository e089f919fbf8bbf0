/*
 * Drives paid-service purchases: requestPayment either shows a premium or trial paywall screen or
 * asks the server to charge the in-app balance, and verifyPurchase confirms completed store
 * purchases with the server. Server calls run on the injected executor, and each result is posted
 * back to the main-thread handler before user state or screens are touched. A balance charge flows
 * through startPurchase, handlePurchaseResponse, confirmPayment and handlePaymentResult; a decline
 * with no error code opens the wallet instead. The single pendingCallback, set with setCallback,
 * is fired on success and then cleared, so one waiting caller at a time learns the outcome.
 */
package app.payment;

import static app.payment.PaymentService.PAYMENT_SERVICE_DONATE;
import static app.payment.PaymentService.PAYMENT_SERVICE_ELITE;
import static app.payment.PaymentService.PAYMENT_SERVICE_ELITE_TRIAL;
import static app.payment.PaymentService.PAYMENT_SERVICE_GEO_CHAT;
import static app.payment.PaymentService.PAYMENT_SERVICE_GIFT;
import static app.payment.PaymentService.PAYMENT_SERVICE_KARMA;
import static app.payment.PaymentService.PAYMENT_SERVICE_STICKS;
import static app.payment.PaymentService.PAYMENT_SERVICE_UP;
import static app.payment.PaymentService.PAYMENT_SERVICE_VIP;
import static app.payment.PaymentService.PAYMENT_SERVICE_WALLET;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api.ServerApi;
import app.api2.BalanceInfo;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.chat.ChatFragment;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.DrawerHelper;
import app.event.ScreenTag;
import app.lanravo.ui.LanraVoCreateFragment;
import app.lanravo.ui.LanraVoFragment;
import app.lanravo.ui.KarmaProfileFragment;
import app.navigation.FragmentNavigator;
import app.paywall2.CloudPayFragment;
import app.paywall2.PaywallFragment;
import app.paywall2.VipChatCloudFragment;
import app.paywall2.WalletFragment;
import app.payment.callback.BalanceCallback;
import app.payment.callback.PaymentCallback;
import app.push.PopupUtils;
import app.push.ToastPresenter;
import app.push.ViewUtil;
import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;
import app.trial.CloudPayTrialFragment;
import app.trial.TrialPaywallFragment;
import app.trial.TrialPopupFragment;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import com.activeandroid.sebbia.query.Select;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.TrendsViewModel;
import app.fragment.PeopleNearbyFragment;
import androidx.lifecycle.ViewModelProvider;

import timber.log.Timber;

/**
 * Built with an empty constructor and filled by field injection, so every injected field below
 * stays null until member injection has run; besides those collaborators the only state is
 * pendingCallback.
 */
public class PaymentManager {

    /**
     * Caller waiting for the current flow; fired and cleared inside main-thread posts after a
     * success, and wrapped by handlePurchaseResponse when a decline sends the user to the wallet
     * first.
     */
    private PaymentCallback pendingCallback;

    @Inject
    public AppUtils utils;

    @Inject
    public TaskExecutor executor;

    /**
     * Used to resolve string resources and for the Play services availability check.
     */
    @Inject
    public Context context;

    @Inject
    public BackStackNavigator screenManager;

    @Inject
    public FragmentNavigator promoManager;

    @Inject
    AppPreferences promoHelper;

    /**
     * Holds the main-thread handler that every background server result is posted to.
     */
    @Inject
    public MainHandlerHolder handlerHolder;

    /**
     * Source of the current User and of the server calls initPayment, sendPaymentRequest and
     * sendPaysourceNotify.
     */
    @Inject
    public ServerApi userManager;

    @Inject
    public ToastPresenter toaster;

    @Inject
    public ViewUtil paymentHelper;

    /**
     * Remote flags that choose between paywall screens and gate the VIP chat and search refresh.
     */
    @Inject
    public RemoteConfigManager paywallHelper;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Empty so Dagger can build the instance; dependencies arrive afterwards through field
     * injection.
     */
    @Inject
    public PaymentManager() {
    }

    /**
     * Re-enters requestPayment from a main-thread post, so this time the thread check there passes
     * and the normal branches run.
     */
    private void reopenPayment(BillingManager billingManager, PaymentService serviceName, ArrayList<NameValuePair> serviceItemList, BalanceCallback callback) {
        requestPayment(billingManager, serviceName, serviceItemList, callback);
    }

    /**
     * The OK action pops one screen off the home activity, and only if that activity instance
     * still exists when the button is pressed.
     */
    private void showGoTrendDialog() {
        promoManager.showConfirmDialogFromResources(screenManager.getCurrentFragment(), R.string.str_menu_up, R.string.str_go_trend_publish_success, android.R.string.ok, 0, () -> {
            if (UserHomeActivity.getInstance() != null) {
                UserHomeActivity.getInstance().onBackPressed();
            }
        }, null);
    }

    /**
     * Main-thread handling of the server's answer to a balance charge. With a BalanceCallback,
     * only that callback hears about success, so the per-service updates and the pendingCallback
     * below run only for callback-less requests. On failure the server message is shown in a long
     * toast whether or not a callback was given.
     */
    private void handlePaymentResult(OperationResult moneyResult, BalanceCallback callback, BalanceInfo balanceInfo, PaymentService serviceName, ArrayList<NameValuePair> serviceItemList) {
        if (moneyResult.success) {
            if (callback != null) {
                callback.onPaymentCompleted(balanceInfo);
            } else {
                User user = userManager.getCurrentUser();
                BaseFragment fragment = screenManager.getCurrentFragment();
                // Falls back to the current balance when the extras carry no balance key: a local
                // 120 with no key stays 120.
                user.balance = moneyResult.extras.optInt("balance", (int) user.balance);
                userManager.notifyUserChanged();
                // The UP service logs its purchase event, stores position and balance, then
                // refreshes wallet, trend and search screens that are on the back stack.
                if (PAYMENT_SERVICE_UP == serviceName) {
                    {
                        String event = analytics.getPaywallEventName(4);
                        String scr = analytics.getScrType();
                        String buy = analytics.getBuyType();
                        analytics.logPurchaseEvent(event, scr, buy, null);
                    }
                    // Position defaults to 1 when the extras lack pstn_site.
                    user.positionOnSite = moneyResult.extras.optInt("pstn_site", 1);
                    user.balance = moneyResult.extras.optLong("balance", user.balance);
                    if (UserHomeActivity.getInstance() != null) {
                        ScreenTag walletTag = ScreenTag.WALLET_TAG;
                        // Each screen is touched only when its tag is on the back stack, so
                        // findFragment is called just for screens that are there.
                        if (screenManager.hasBackStackTag(walletTag)) {
                            BaseFragment wFragment = screenManager.findFragment(walletTag);
                            wFragment.onViewReady();
                        }
                        if (screenManager.hasBackStackTag(ScreenTag.GO_TREND_TAG)) {
                            UserHomeActivity.getInstance().onBackPressed();
                        }
                        ScreenTag trendingTag = ScreenTag.TRENDING_TAG;
                        if (screenManager.hasBackStackTag(trendingTag)) {
                            BaseFragment trendingFragment = screenManager.findFragment(trendingTag);
                            // Trends reload through the activity-scoped TrendsViewModel, the same
                            // instance the trending screen gets from its activity.
                            new ViewModelProvider(trendingFragment.requireActivity()).get(TrendsViewModel.class).loadTrends();
                        }
                        ScreenTag searchTag = ScreenTag.SEARCH_TAG;
                        // Search also needs the remote flag; the fragment under SEARCH_TAG is cast
                        // to PeopleNearbyFragment.
                        if (screenManager.hasBackStackTag(searchTag) && paywallHelper.shouldRefreshSearchAfterUp()) {
                            BaseFragment searchFragment = screenManager.findFragment(searchTag);
                            ((PeopleNearbyFragment) searchFragment).reloadData();
                        }
                        // The dialog looks up the current fragment only when it runs, 350 ms
                        // later, so it attaches to whichever screen is on top after the back press
                        // above.
                        handlerHolder.handler.postDelayed(() -> {
                            showGoTrendDialog();
                        }, 350);
                    }
                } else if (PAYMENT_SERVICE_GIFT == serviceName) {
                    // VIP chat is activated only when a chat screen is current and no
                    // pendingCallback is waiting.
                    if (UserHomeActivity.getInstance() != null && pendingCallback == null && fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).activateVipChat();
                    }
                } else if (PAYMENT_SERVICE_STICKS == serviceName) {
                    // The request list must carry a numeric id pair; otherwise parseInt throws
                    // here on the main thread.
                    int stickerSetId = Integer.parseInt(AppUtils.getNameValue(serviceItemList, "id"));
                    StickerSet ss = new Select().from(StickerSet.class).where("stickerSetId = ?", stickerSetId).executeSingle();
                    if (ss != null) {
                        ss.isOwned = true;
                        // Sort position is the number of sets stored as owned, counted before this
                        // set is saved: with 3 owned sets it gets 3.
                        ss.sortPosition = (int) new Select().from(StickerSet.class).where("isOwned = ?", true).count();
                        ss.save();
                    }
                    if (UserHomeActivity.getInstance() != null) {
                        // From a single set screen the purchase closes it; from anywhere else the
                        // set list, if open, is refreshed.
                        if (fragment instanceof StickerSetFragment) {
                            UserHomeActivity.getInstance().onBackPressed();
                        } else {
                            StickerSetListFragment st = (StickerSetListFragment) screenManager.findFragment(ScreenTag.STICKERS_SET_TAG);
                            if (st != null) {
                                st.onViewReady();
                            }
                        }
                    }
                } else if (PAYMENT_SERVICE_KARMA == serviceName) {
                    // Karma comes from the BalanceInfo returned when the charge was started, not
                    // from the confirmation extras.
                    user.karma = balanceInfo.karma;
                    user.saveUser();
                    if (fragment instanceof KarmaProfileFragment) {
                        KarmaProfileFragment kpf = (KarmaProfileFragment) fragment;
                        kpf.refreshProfile();
                    }
                } else if (PAYMENT_SERVICE_DONATE == serviceName) {
                    analytics.logEvent("video_present_success");
                }
                // Fires the waiting callback once, after the service-specific updates, and clears
                // it.
                if (pendingCallback != null) {
                    pendingCallback.onSuccess();
                    pendingCallback = null;
                }
            }
        } else {
            toaster.showTextWithDuration(moneyResult.message.toString(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Runs on the executor: sends the confirmation with product id, details and token all null, as
     * balance charges use, then posts the answer to handlePaymentResult on the main thread.
     */
    private void confirmPayment(PaymentService service, ArrayList<NameValuePair> serviceItemList, BillingManager billingManager, BalanceCallback callback, BalanceInfo res) {
        OperationResult moneyResult = userManager.sendPaymentRequest(service, null, null, null, serviceItemList, utils, billingManager);
        handlerHolder.handler.post(() -> {
            handlePaymentResult(moneyResult, callback, res, service, serviceItemList);
        });
    }

    /**
     * Main-thread handling of initPayment's answer; an unloaded answer only shows a generic error.
     * The drawer is closed, then approved == 1 hands off to confirmPayment on the executor. Any
     * other value goes to the callback's onPaymentDeclined, or, with no callback, errorCode 0
     * opens the wallet and any other code shows the server's error text.
     */
    private void handlePurchaseResponse(BalanceInfo res, PaymentService serviceName, ArrayList<NameValuePair> serviceItemList, BillingManager billingManager, BalanceCallback callback) {
        if (res.loaded) {
            try {
                DrawerHelper.setDrawerOpen(false);
                if (res.approved == 1) {
                    executor.execute(() -> {
                        confirmPayment(serviceName, serviceItemList, billingManager, callback, res);
                    });
                } else {
                    try {
                        if (callback != null) {
                            callback.onPaymentDeclined(res);
                        } else {
                            if (res.errorCode == 0) {
                                // Kept in a local so the wrapper below refers to the original
                                // callback, not to the field it replaces.
                                PaymentCallback lacking = pendingCallback;
                                if (lacking != null) {
                                    // The top-up's success tells the waiting callback that its payment is now due.
                                    pendingCallback = new PaymentCallback() {
                                        @Override
                                        public void onSuccess() {
                                            lacking.onPaymentRequired();
                                        }

                                        @Override
                                        public void onCancel() {
                                            lacking.onCancel();
                                        }

                                        @Override
                                        public void onFailure() {
                                            lacking.onFailure();
                                        }
                                    };
                                }
                                // The wallet opens whether or not a callback was waiting.
                                openWallet(billingManager);
                            } else {
                                toaster.showTextWithDuration(res.errorMessage, Toast.LENGTH_LONG);
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions from the decline handling are only logged, so the user sees
                        // no message for them.
                        Timber.tag("TEST").e(ex);
                    }
                }
            } catch (Exception ex) {
                Timber.tag("TEST").e(ex);
            }
        } else {
            toaster.showTextWithDuration(context.getString(R.string.err_unknown), Toast.LENGTH_SHORT);
        }
    }

    /**
     * initPayment returns its answer directly, so this runs on the executor and posts the
     * BalanceInfo to handlePurchaseResponse on the main thread.
     */
    private void startPurchase(PaymentService serviceName, ArrayList<NameValuePair> serviceItemList, BillingManager billingManager, BalanceCallback callback) {
        BalanceInfo res = userManager.initPayment(serviceName, serviceItemList);
        handlerHolder.handler.post(() -> {
            handlePurchaseResponse(res, serviceName, serviceItemList, billingManager, callback);
        });
    }

    /**
     * Because of the short-circuit, checkPlayServices runs, and may show its toast, only when
     * RalraRio is unavailable; then nothing opens if it fails. RalraRio picks CloudPayFragment,
     * otherwise a plain WalletFragment.
     */
    public void openWallet(BillingManager billingManager) {
        if (paywallHelper.isRalraRioAvailable(billingManager) || checkPlayServices()) {
            WalletFragment walletFragment;
            if (paywallHelper.isRalraRioAvailable(billingManager)) {
                walletFragment = new CloudPayFragment();
            } else {
                walletFragment = new WalletFragment();
            }
            ArrayList<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("origin", "wallet"));
            walletFragment.setPaymentParams(0, PAYMENT_SERVICE_WALLET, nvps);
            // The WALLET_TAG used here is what handlePaymentResult later looks up to refresh the
            // wallet screen.
            screenManager.showFragment(walletFragment, ScreenTag.WALLET_TAG);
        }
    }

    public PaymentCallback getPendingCallback() {
        return pendingCallback;
    }

    /**
     * Maps a service to its units label, with DONATE reusing the gift label; services other than
     * these six leave resId at 0 and get no label resource.
     */
    public String getServiceName(Context context, PaymentService serviceName) {
        Timber.tag("TEST").v("getServiceName:" + serviceName);
        int resId = 0;
        if (PAYMENT_SERVICE_UP == serviceName) {
            resId = R.string.str_units_for_service_up;
        } else if (PAYMENT_SERVICE_GIFT == serviceName) {
            resId = R.string.str_units_for_service_gift;
        } else if (PAYMENT_SERVICE_GEO_CHAT == serviceName) {
            resId = R.string.str_units_for_service_geo_chat;
        } else if (PAYMENT_SERVICE_STICKS == serviceName) {
            resId = R.string.str_units_for_service_stickers;
        } else if (PAYMENT_SERVICE_KARMA == serviceName) {
            resId = R.string.str_units_for_service_karma;
        } else if (PAYMENT_SERVICE_DONATE == serviceName) {
            resId = R.string.str_units_for_service_gift;
        }
        return context.getString(resId);
    }

    /**
     * Returns false only for results 1 and 2, each after its own error toast; 0, 3 and any other
     * result count as available.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        switch (result) {
            case 0:
                return true;
            case 1: {
                toaster.showResource(R.string.err_play_google_payment_is_absent);
                return false;
            }
            case 2: {
                toaster.showResource(R.string.err_play_google_payment_need_update);
                return false;
            }
            case 3: {
                return true;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Confirms a completed store purchase with the server, once per product in it, each call on
     * the executor. On the main thread it restores and dismisses the payment dialog, then on
     * success acknowledges a not-yet-acknowledged subscription or consumes any other product.
     * Services other than ELITE, WALLET and VIP are then requested again through the balance flow;
     * those three update local state and fire pendingCallback. A failure shows a toast and may
     * retry a minute later.
     */
    public void verifyPurchase(BillingManager billingManager, PaymentService serviceName, PopupWindow paymentDialog, View paymentDialogView, Purchase purchase, int tryCount, ArrayList<NameValuePair> serviceItemList) {
        Timber.tag("TEST").v("serviceName:" + serviceName + " purchase:" + purchase);
        // The pairs are copied so executor work and retries see them as they were at call time; a
        // null list becomes an empty one.
        ArrayList<NameValuePair> localServiceItemList = serviceItemList != null ? new ArrayList<>(serviceItemList) : new ArrayList<>();
        for (String productId : purchase.getProducts()) {
            PaymentService finalServiceName = serviceName;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Server confirmation with the product id, its cached ProductDetails and the
                    // purchase token.
                    OperationResult moneyResult = userManager.sendPaymentRequest(finalServiceName, productId, (ProductDetails) billingManager.getProductDetailsMap().get(productId), purchase.getPurchaseToken(), localServiceItemList, utils, billingManager);
                    handlerHolder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both dialog arguments are optional; children are re-enabled and the
                            // progress bar hidden before the dialog is dismissed.
                            if (paymentDialogView != null) {
                                paymentHelper.setChildrenEnabled(paymentDialogView, true, false);
                                View progressBar = paymentDialogView.findViewById(R.id.payment_process_progress);
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (paymentDialog != null) {
                                paymentDialog.dismiss();
                            }
                            Timber.tag("TEST").v("serviceName:" + finalServiceName + " makePaymentConfirmation answer:" + moneyResult.detail);
                            if (moneyResult.success) {
                                // Already-acknowledged purchases are left alone; consuming a
                                // one-time product lets it be bought again, while subscriptions
                                // are only acknowledged.
                                if (!purchase.isAcknowledged()) {
                                    if (billingManager.isSubscriptionProduct(productId)) {
                                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();
                                        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                billingResult.getResponseCode();
                                            }
                                        };
                                        billingManager.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, listener);
                                    } else {
                                        ConsumeParams onetimePurchaseToken = ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                                billingResult.getResponseCode();
                                            }
                                        };
                                        billingManager.getBillingClient().consumeAsync(onetimePurchaseToken, consumeResponseListener);
                                    }
                                }
                                // For the remaining services the approve pair in the caller's list
                                // is set to null and the same service is requested again, with no
                                // BalanceCallback, through the balance flow.
                                if (PAYMENT_SERVICE_ELITE != finalServiceName && PAYMENT_SERVICE_WALLET != finalServiceName && PAYMENT_SERVICE_VIP != finalServiceName) {
                                    AppUtils.putNameValue(serviceItemList, "approve", null);
                                    startPaymentWithList(billingManager, finalServiceName, serviceItemList);
                                } else {
                                    BaseFragment fragment = screenManager.getCurrentFragment();
                                    User user = userManager.getCurrentUser();
                                    // Marks the user premium locally and mirrors it to a Firebase
                                    // user property before refreshing the current screen.
                                    if (PAYMENT_SERVICE_ELITE == finalServiceName) {
                                        user.isStar = true;
                                        analytics.getFirebaseAnalytics().setUserProperty("premium", String.valueOf(user.isStar));
                                        if (fragment != null) {
                                            fragment.onViewReady();
                                        }
                                    } else if (PAYMENT_SERVICE_WALLET == finalServiceName) {
                                        toaster.showResourceWithDuration(R.string.str_wallet_add_success, Toast.LENGTH_LONG);
                                        try {
                                            JSONObject result = new JSONObject(moneyResult.detail);
                                            user.balance = result.optInt("balance", (int) user.balance);
                                            if (fragment instanceof WalletFragment) {
                                                fragment.onViewReady();
                                            }
                                            if (fragment instanceof KarmaProfileFragment) {
                                                KarmaProfileFragment kpf = (KarmaProfileFragment) fragment;
                                                kpf.retryPendingAvatar();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (PAYMENT_SERVICE_GEO_CHAT == finalServiceName) {
                                        long chatId = 0;
                                        for (NameValuePair nvp : localServiceItemList) {
                                            if ("id".equals(nvp.getName())) {
                                                chatId = Long.parseLong(nvp.getValue());
                                                break;
                                            }
                                        }
                                        if (fragment instanceof LanraVoCreateFragment && chatId > 0) {
                                            ((LanraVoCreateFragment) fragment).onChatCreated(chatId);
                                        }
                                        if (fragment instanceof LanraVoFragment && chatId > 0) {
                                            ((LanraVoFragment) fragment).pendingChatId = chatId;
                                            ((LanraVoFragment) fragment).setMode(2);
                                            ((LanraVoFragment) fragment).applyInsetPadding();
                                        }
                                    }
                                    // Only this branch fires the callback, 300 ms later; the
                                    // re-requested flow above fires it from handlePaymentResult
                                    // instead.
                                    handlerHolder.handler.postDelayed(() -> {
                                        if (pendingCallback != null) {
                                            pendingCallback.onSuccess();
                                            pendingCallback = null;
                                        }
                                    }, 300);
                                }
                            } else {
                                // The error event is logged only while analytics reports a paywall
                                // screen type.
                                if (analytics.getPaywallScrType() != null) {
                                    final Bundle params = new Bundle();
                                    params.putString("code_error", "lp_" + moneyResult.code);
                                    params.putString("description_error", moneyResult.message.toString());
                                    analytics.logPaywallEvent("paywall_try_pay_error", null, null, null, null, null, params);
                                }
                                String fail = moneyResult.message.toString();
                                // Code 14 shows the token-error toast and returns, so that code is
                                // never retried.
                                if (moneyResult.code == 14) {
                                    toaster.showResourceWithDuration(R.string.err_market_token_error, Toast.LENGTH_LONG);
                                    return;
                                }
                                // An empty server message falls back to the same token-error text;
                                // otherwise HTML in the message is reduced to plain text.
                                if (fail.length() > 0) {
                                    String message = Html.fromHtml(fail).toString();
                                    toaster.showTextWithDuration(message, Toast.LENGTH_LONG);
                                } else {
                                    toaster.showResourceWithDuration(R.string.err_market_token_error, Toast.LENGTH_LONG);
                                }
                                // Retries while tryCount - 1 > 0, each 60 s after a failure:
                                // starting at 3 gives attempts with 3, 2 and 1, and stops after
                                // the third failure.
                                if (tryCount - 1 > 0 && moneyResult.code != 14) {
                                    handlerHolder.handler.postDelayed(() -> {
                                        retryPurchase(tryCount, billingManager, finalServiceName, paymentDialog, paymentDialogView, purchase, localServiceItemList);
                                    }, 60 * 1000);
                                }
                            }
                        }

                        // Re-enters verifyPurchase with one try fewer and the copied pairs from
                        // the first call.
                        private void retryPurchase(int tryCount, BillingManager billingManager, PaymentService serviceName, PopupWindow paymentDialog, View paymentDialogView, Purchase purchase, ArrayList<NameValuePair> serviceItemList) {
                            Timber.tag("TEST").v("try to RECONFIRM purchase - tryCount:%s", tryCount);
                            verifyPurchase(billingManager, serviceName, paymentDialog, paymentDialogView, purchase, tryCount - 1, serviceItemList);
                        }

                    });
                }
            });
        }
    }

    /**
     * Shortcut with an empty, mutable item list, so later code can add pairs to it.
     */
    public void startPayment(BillingManager billingManager, PaymentService serviceName) {
        startPaymentWithList(billingManager, serviceName, new ArrayList<>());
    }

    /**
     * Passes no BalanceCallback, so results take handlePaymentResult's per-service updates and
     * fire pendingCallback.
     */
    public void startPaymentWithList(BillingManager billingManager, PaymentService serviceName, ArrayList<NameValuePair> serviceItemList) {
        requestPayment(billingManager, serviceName, serviceItemList, null);
    }

    /**
     * A null service is ignored. Off the main thread the request is reposted through
     * reopenPayment, so the screen work below always runs on the main thread. ELITE and
     * ELITE_TRIAL never charge here: they show a premium or trial screen, or nothing when a popup
     * is open, the activity is gone or the user is already premium. Every other service starts a
     * balance charge on the executor.
     */
    public void requestPayment(BillingManager billingManager, PaymentService serviceName, ArrayList<NameValuePair> serviceItemList, BalanceCallback callback) {
        if (serviceName == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handlerHolder.handler.post(() -> {
                reopenPayment(billingManager, serviceName, serviceItemList, callback);
            });
        } else {
            if (PAYMENT_SERVICE_ELITE == serviceName || PAYMENT_SERVICE_ELITE_TRIAL == serviceName) {
                // When isAppToWebBannerEnabled(2) holds, the retained promo replaces every paywall
                // choice below.
                if (paywallHelper.isAppToWebBannerEnabled(2)) {
                    promoManager.closeAndShowRetainedPromo(screenManager.getCurrentFragment());
                    return;
                }
                Timber.tag("TEST").v("LPApplication.currentPopupWindow:%s", PopupUtils.currentPopup);
                // An already shown popup suppresses the paywall entirely.
                if (UserHomeActivity.getInstance() != null && PopupUtils.currentPopup == null) {
                    User user = userManager.getCurrentUser();
                    if (!user.isStar) {
                        String trialPromoEvent = "trial_premium_promo";
                        String trialPromoScrEvent = "scr_trial_premium_promo";
                        if (PAYMENT_SERVICE_ELITE == serviceName) {
                            // Without the trial-window flag, ELITE shows the regular premium
                            // paywall.
                            if (!paywallHelper.isTrialWindowInsteadPremium()) {
                                analytics.logPurchaseEvent("scr_premium", "primary",
                                        null, null);
                                analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "primary", "", PAYMENT_SERVICE_ELITE, null);
                                if (paywallHelper.isRalraRioAvailable(billingManager)) {
                                    promoManager.showPremiumPayment();
                                } else {
                                    PaywallFragment fragment = new PaywallFragment();
                                    screenManager.showFragment(fragment, ScreenTag.PREMIUM_TAG);
                                }
                            } else if (!LPApplication.initDone && paywallHelper.isTrialWithSlidesEnabled() && promoHelper.incrementTrialWithSlidesCounter()) {
                                analytics.logPurchaseEvent(trialPromoEvent, null, null, null);
                                analytics.logPurchaseEvent(trialPromoScrEvent, null, null, null);
                                if (paywallHelper.isRalraRioAvailable(billingManager)) {
                                    promoManager.showPremiumPayment();
                                } else {
                                    screenManager.showFragment(new TrialPaywallFragment(), ScreenTag.TRIAL_PREMIUM_TAG);
                                }
                            } else {
                                analytics.logPurchaseEvent(trialPromoEvent, null, null, null);
                                analytics.logPurchaseEvent(trialPromoScrEvent, null, null, null);
                                if (paywallHelper.isRalraRioAvailable(billingManager)) {
                                    promoManager.showPremiumPayment();
                                } else {
                                    screenManager.showFragment(new TrialPopupFragment(), ScreenTag.TRIAL_PREMIUM_TAG);
                                }
                            }
                        } else {
                            // ELITE_TRIAL resets the trial popup click count, reports a paywall
                            // source to the server, then picks a screen.
                            promoHelper.resetPageCount("trial_popup_click_count");
                            // After registration with the cloud trial paywall enabled,
                            // CloudPayTrialFragment opens and the method returns before the
                            // analytics at the end.
                            if (LPApplication.initDone && paywallHelper.isCloudTrialPaywallEnabled()) {
                                userManager.sendPaysourceNotify(PaywallSource.TRIAL_PROMO_AFTER_REGISTRATION);
                                screenManager.showFragment(new CloudPayTrialFragment(), ScreenTag.TRIAL_PREMIUM_TAG);
                                return;
                            } else if (!LPApplication.initDone && paywallHelper.isTrialWithSlidesEnabled() && promoHelper.incrementTrialWithSlidesCounter()) {
                                userManager.sendPaysourceNotify(PaywallSource.TRIAL_PROMO_WITH_SLIDES);
                                if (paywallHelper.isRalraRioAvailable(billingManager)) {
                                    promoManager.showPremiumPayment();
                                    return;
                                } else {
                                    screenManager.showFragment(new TrialPaywallFragment(), ScreenTag.TRIAL_PREMIUM_TAG);
                                }
                            } else {
                                PaywallSource paywallSource;
                                // The source depends on two switches: week versus month trial by
                                // flag, and after-registration versus plain by initDone.
                                if (paywallHelper.isWeekTrialInsteadMonth()) {
                                    paywallSource = LPApplication.initDone ? PaywallSource.TRIAL_WEEK_PROMO_AFTER_REGISTRATION : PaywallSource.TRIAL_WEEK_PROMO;
                                } else {
                                    paywallSource = LPApplication.initDone ? PaywallSource.TRIAL_PROMO_AFTER_REGISTRATION : PaywallSource.TRIAL_PROMO;
                                }
                                userManager.sendPaysourceNotify(paywallSource);
                                if (paywallHelper.isRalraRioAvailable(billingManager)) {
                                    promoManager.showPremiumPayment();
                                    return;
                                } else {
                                    screenManager.showFragment(new TrialPopupFragment(), ScreenTag.TRIAL_PREMIUM_TAG);
                                }
                            }
                            // Reached only after showFragment; the RalraRio paths above return
                            // before logging, and the event names change once initDone is set.
                            analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_premium_promo" : trialPromoEvent, null, null, null);
                            analytics.logPurchaseEvent(LPApplication.initDone ? "scr_reg_trial_premium_promo" : trialPromoScrEvent, null, null, null);
                        }
                    }
                }
            } else {
                // All non-premium services go through the balance charge with the given callback.
                executor.execute(() -> {
                    startPurchase(serviceName, serviceItemList, billingManager, callback);
                });
            }
        }
    }

    public void clearCallback() {
        pendingCallback = null;
    }

    /**
     * Starts the store purchase screen for one product from the home activity. It refuses with a
     * wait toast while a purchase is in progress or when details are missing, and does nothing
     * without the activity. skipNextResume is set before the launch and reset only when the launch
     * result is not OK; the service is stored on billingManager after the launch.
     */
    public void launchBillingFlow2(BillingManager billingManager, ProductDetails productDetails, PaymentService serviceName) {
        if (billingManager.isPurchaseInProgress() || productDetails == null) {
            toaster.showResource(R.string.str_wallet_wait_async_operation);
            return;
        }
        if (UserHomeActivity.getInstance() == null) {
            return;
        }
        UserHomeActivity.getInstance().skipNextResume = true;
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
        // Subscriptions also need the offer token that billingManager picks for these details.
        if (billingManager.isSubscriptionProduct(productDetails.getProductId())) {
            params.setOfferToken(billingManager.getOfferToken(productDetails)).build();
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                params.build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        BillingResult result = billingManager.getBillingClient().launchBillingFlow(UserHomeActivity.getInstance(), billingFlowParams);
        billingManager.setPaymentService(serviceName);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingManager.setPurchaseInProgress(true);
        } else {
            billingManager.setPurchaseInProgress(true);
            if (UserHomeActivity.getInstance() != null) {
                UserHomeActivity.getInstance().skipNextResume = false;
            }
        }
    }

    /**
     * Replaces any waiting callback without notifying the old one.
     */
    public void setCallback(PaymentCallback callback) {
        pendingCallback = callback;
    }

    /**
     * Does nothing unless VIP chat is enabled remotely; with RalraRio it shows the VIP chat
     * purchase screen with origin vip_chat, otherwise it falls back to the wallet.
     */
    public void openVipFeature(BillingManager billingManager, BaseFragment currentFragment) {
        if (!paywallHelper.isVipChatEnabled()) {
            return;
        }
        if (paywallHelper.isRalraRioAvailable(billingManager)) {
            VipChatCloudFragment vipChatFragment = new VipChatCloudFragment();
            ArrayList<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("origin", "vip_chat"));
            vipChatFragment.setServiceItemList(nvps);
            promoManager.showBuyVipChat(currentFragment, vipChatFragment);
        } else {
            openWallet(billingManager);
        }
    }

}
