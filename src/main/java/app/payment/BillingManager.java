/*
 * Connects to Play Billing, loads product details for a fixed set of in-app and subscription IDs,
 * and turns purchase results into analytics events and server verification through PaymentManager.
 * Startup is a chain of callbacks: startBillingConnection builds a client, a successful setup
 * loads the ID arrays and queries subscription details, that response queries in-app details, and
 * that response queries owned purchases of both types. Failed detail queries, and network or
 * generic purchase errors, restart the chain by rebuilding the client. productDetailsMap is filled
 * by the two detail responses and read by the price, currency, offer and period helpers; it stays
 * empty until those responses succeed.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.push.PopupUtils;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableList;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

import timber.log.Timber;

import org.threeten.bp.Period;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class BillingManager {

    /**
     * Replaced by a new instance on every startBillingConnection that finds Play services
     * available; it stays null until then, so callers of getBillingClient must handle null.
     */
    private BillingClient billingClient;
    /**
     * When true, a service disconnect no longer triggers a reconnect; it starts false.
     */
    private boolean retryDisabled = false;
    /**
     * Country from the billing config; while it is null or empty, getCountryCode falls back to
     * AppUtils.
     */
    private String countryCode = null;
    /**
     * Keyed by product ID and holding both subscription and in-app details; each successful detail
     * response adds or overwrites entries, and nothing here removes them.
     */
    private Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Cleared at the start of every purchase-listener callback whatever the result; set from
     * outside through setPurchaseInProgress.
     */
    private boolean purchaseInProgress = false;
    /**
     * Passed unchanged to verifyPurchase for purchases that arrive through the listener.
     */
    private ArrayList paymentExtras = null;

    @Inject
    public RemoteConfigManager prefs;
    @Inject
    public MainHandlerHolder mainHandlerHolder;
    @Inject
    public Context context;
    @Inject
    public ServerApi userRepository;
    @Inject
    public BackStackNavigator session;
    @Inject
    public AppUtils versionHelper;
    @Inject
    public ToastPresenter toaster;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    public FragmentNavigator fragmentNavigator;
    @Inject
    public PaymentManager paymentRouter;
    @Inject
    public TaskExecutor taskExecutor;
    @Inject
    public AppPreferences purchaseSync;

    /**
     * Service under which listener purchases are verified; set through setPaymentService before a
     * flow, otherwise null is passed on.
     */
    private PaymentService paymentService = null;

    /**
     * Both array sizes equal the number of IDs written in loadProductIds, so adding an ID without
     * growing its array throws ArrayIndexOutOfBoundsException; every slot is null until loading.
     */
    private String[] inAppProductIds = new String[4];
    private String[] subscriptionProductIds = new String[13];
    /**
     * An owned subscription that the restore pass did not send for verification;
     * processPendingPurchase reads it back.
     */
    private Purchase lastPurchase = null;

    /**
     * Set true on a successful setup; queryExistingPurchases does nothing until then.
     */
    private boolean billingConnected;

    private boolean inAppLoaded = false;
    private boolean subsLoaded = false;
    /**
     * These flags stop a second detail query of the same type while one is pending; each response
     * callback clears its flag before checking the result.
     */
    private boolean inAppQueryInProgress = false;
    private boolean subsQueryInProgress = false;
    private boolean billingAvailable = true;
    @Inject
    public BillingManager() {
    }

    /**
     * Order matters: the subscription query builds its product list from subscriptionProductIds,
     * which holds only nulls before loadProductIds runs.
     */
    private void initBilling() {
        loadProductIds();
        querySubscriptionDetails();
    }

    /**
     * Captures the context so that every purchase update reaches handlePurchasesUpdated together
     * with it.
     */
    private PurchasesUpdatedListener createPurchaseListener(final Context context) {
        return (billingResult, purchases) ->
                this.handlePurchasesUpdated(context, billingResult, purchases);
    }

    private void querySubscriptionDetails() {
        if (!subsQueryInProgress) {
            subsQueryInProgress = true;

            ArrayList<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();
            for (String productId : subscriptionProductIds) {
                subsProducts.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.copyOf(subsProducts))
                            .build();

            // The response continues the chain in onSubsDetailsResponse, which then queries the
            // in-app products.
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    this::onSubsDetailsResponse
            );
        }
    }


    private void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig) {
        // The country is kept only on an OK response that carries a config; otherwise the previous
        // value, possibly null, stays.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
            countryCode = billingConfig.getCountryCode();
        }
    }


    private void onInAppDetailsResponse(
            BillingResult billingResult,
            QueryProductDetailsResult products
    ) {
        Timber.tag("TEST").w(
                "Setting up In-app Billing onSkuDetailsResponse:INAPP: %s",
                billingResult.getResponseCode()
        );
        // Both flags are reset before the result check, so a failed response leaves inAppLoaded
        // false and lets the next queryInAppDetails run again.
        inAppLoaded = false;
        inAppQueryInProgress = false;

        // Any non-OK code rebuilds the client, which after setup reruns the whole detail-query
        // chain.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            startBillingConnection();
            return;
        }

        for (ProductDetails productDetails : products.getProductDetailsList()) {
            productDetailsMap.put(productDetails.getProductId(), productDetails);
        }

        // Last step of the startup chain: owned purchases are restored only after both product
        // types are in the map.
        inAppLoaded = true;
        queryExistingPurchases();
    }

    /**
     * Tells the waiting paywall callback that the flow was cancelled and clears it so it fires at
     * most once; nothing happens when no callback is pending.
     */
    private void closePaywallAfterCancel() {
        if (paymentRouter.getPendingCallback() != null) {
            paymentRouter.getPendingCallback().onCancel();
            paymentRouter.clearCallback();
        }
    }

    /**
     * Errors are reported to the pending callback through onCancel as well, and then it is
     * cleared.
     */
    private void closePaywallAfterError() {
        if (paymentRouter.getPendingCallback() != null) {
            paymentRouter.getPendingCallback().onCancel();
            paymentRouter.clearCallback();
        }
    }

    /**
     *
     * Handles the results delivered to the purchases updated listener
     * */
    private void handlePurchasesUpdated(
            final Context context,
            BillingResult result,
            List<Purchase> purchases
    ) {
        // Cleared first so that every outcome, cancels and errors included, ends the in-progress
        // state.
        purchaseInProgress = false;

        // An OK code with a null list matches none of the earlier branches and falls through to
        // the last one, where it is logged as google_0.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Done once per purchase: any open popup is dismissed, and if the current screen
                // is ready the home activity goes back one step.
                AppPopupWindow popup = PopupUtils.currentPopup;
                if (popup != null) {
                    popup.dismiss();
                }

                if (UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().dialogShown = false;
                    if (session.isCurrentReady()) {
                        UserHomeActivity.getInstance().onBackPressed();
                    }
                }

                // A purchase can hold several products, and analytics and verifyPurchase run once
                // per product, so one purchase may be verified more than once.
                for (String sku : purchase.getProducts()) {
                    // Null when this product's details never reached the map.
                    ProductDetails skuDetails = (ProductDetails) productDetailsMap.get(sku);

                    // Only the two trial subscription IDs count as trials; see isTrialProduct.
                    boolean isTrial = isTrialProduct(sku) ? true : false;
                    if (isTrial) {
                        purchaseSync.setTrialUsed(false);
                    }

                    analytics.logPurchaseEvent(
                            analytics.getPaywallEventName(1),
                            analytics.getScrType(),
                            analytics.getBuyType(),
                            null
                    );

                    // Subscription IDs are those in subscriptionProductIds; every other product,
                    // including all four wallet IDs, goes to the refill branch.
                    if (isSubscriptionProduct(sku)) {
                        analytics.getFirebaseAnalytics().setUserProperty("premium", "true");

                        Bundle params;
                        params = new Bundle();
                        // For a P1M plan this logs 30; see getPeriodDays.
                        int periodDays = getPeriodDays(skuDetails);
                        params.putInt("period_d", periodDays); // продолжительность подписки в днях
                        params.putInt("is_trial", isTrial ? 1 : 0);

                        if (analytics.getPaywallInfo() != null) {
                            params.putString("paysource", analytics.getPaywallInfo().toString());
                        }
                        if (analytics.getPaySystem() != null && !analytics.getPaySystem().isEmpty()) {
                            params.putString("paysys", analytics.getPaySystem());
                        }
                        if (analytics.getService() != null) {
                            params.putString("service", analytics.getService().toString());
                        }
                        params.putString("product", skuDetails.getProductId());
                        analytics.logEventAll("subscribe_success", params);
                        analytics.sendTrackerEvent("subscribe_success");

                        // Stores the raw purchase JSON returned by Play for the subscription.
                        purchaseSync.setSku(purchase.getOriginalJson());
                    } else {

                        Bundle params;
                        params = new Bundle();
                        // Logs the fixed points value for the wallet product, for example 400 for
                        // ru_android_bu_2 and 0 for an unknown ID.
                        int points = getPointsForProduct(skuDetails);
                        params.putInt("points", points);

                        if (analytics.getPaywallInfo() != null) {
                            params.putString("paysource", analytics.getPaywallInfo().toString());
                        }
                        if (analytics.getPaySystem() != null && !analytics.getPaySystem().isEmpty()) {
                            params.putString("paysys", analytics.getPaySystem());
                        }
                        if (analytics.getService() != null) {
                            params.putString("service", analytics.getService().toString());
                        }
                        analytics.logEventAll("refill_success", params);
                        analytics.sendTrackerEvent("purchase_success");
                    }

                    // Verification goes through PaymentManager with the service and extras that
                    // were set before the flow started.
                    paymentRouter.verifyPurchase(
                            this,
                            paymentService,
                            null,
                            null,
                            purchase,
                            3,
                            paymentExtras
                    );
                }
            }
            // Runs once after all purchases, not once per product.
            analytics.setUserProperties(userRepository.getCurrentUser(), this);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            analytics.logPurchaseEvent(
                    analytics.getPaywallEventName(3),
                    analytics.getScrType(),
                    analytics.getBuyType(),
                    null
            );

            analytics.logPaywallEvent(
                    "paywall_try_pay_cancel",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            // Handle an error caused by a user cancelling the purchase flow.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper runs the paywall callback on the UI thread, whichever
            // thread delivered this result.
            handler.post(() -> closePaywallAfterCancel());

            // The retained promo shows only when the store's current app version is below
            // 2.99.410, the warning popup flag is on and the first product's currency is RUB.
            if (versionHelper.isVersionLess(prefs.getStoreCurrentAppVersion(), "2.99.410")) {
                if (prefs.isPremiumWarningPopupEnabled()) {
                    String productCurrency = getFirstProductCurrency();
                    if ("RUB".equals(productCurrency)) {
                        fragmentNavigator.closeAndShowRetainedPromo(session.getCurrentFragment());
                    }
                }
            }
        } else if (result.getResponseCode() ==
                BillingClient.BillingResponseCode.NETWORK_ERROR
                ||
                result.getResponseCode() ==
                        BillingClient.BillingResponseCode.ERROR) {
            // Network and generic errors rebuild the client, which reloads details and restores
            // purchases, instead of showing a message.
            startBillingConnection();
        } else {// Handle any other error codes.
            Bundle bParams = new Bundle();
            // The code is logged with a prefix; for example ITEM_ALREADY_OWNED, which is 7,
            // becomes google_7.
            bParams.putString("code_error", "google_" + result.getResponseCode());
            bParams.putString("description_error", result.getDebugMessage());
            analytics.logPaywallEvent(
                    "paywall_try_pay_error",
                    null,
                    null,
                    null,
                    null,
                    null,
                    bParams
            );

            if (versionHelper.isVersionLess(prefs.getStoreCurrentAppVersion(), "2.99.410")) {
                if (prefs.isPremiumWarningPopupEnabled()) {
                    String productCurrency = getFirstProductCurrency();
                    if ("RUB".equals(productCurrency)) {
                        fragmentNavigator.closeAndShowRetainedPromo(session.getCurrentFragment());
                    }
                }
            }

            toaster.showTextWithDuration(context.getString(R.string.err_market_error) +
                    "\n(" + result.getDebugMessage()+ ")", 1);

            // The popup stays open while the home activity marks a dialog as shown.
            if (PopupUtils.currentPopup != null && !UserHomeActivity.getInstance().dialogShown) {
                PopupUtils.currentPopup.dismiss();
            }

            final Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.post(() -> closePaywallAfterError());

            analytics.logPurchaseEvent(
                    analytics.getPaywallEventName(2),
                    analytics.getScrType(),
                    analytics.getBuyType(),
                    null
            );
        }

        // Runs after every branch.
        analytics.setRefusedPaywall(false);
    }

    /**
     * Restore handler for owned subscriptions: each PURCHASED one is saved and then either
     * verified or kept as lastPurchase, and each product is logged as gplay_data. For example, a
     * non-VIP subscription for a logged-in user whose isStar is already true is not verified again
     * and becomes lastPurchase.
     */
    private void handleSubsPurchases(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchaseSync.setSku(purchase.getOriginalJson());

                    // Only the first product ID decides between elite and VIP; a null user or uid
                    // 0 skips verification in both cases.
                    if (!isVipProduct(purchase.getProducts().get(0)) &&
                            (userRepository.getCurrentUser() != null &&
                                    userRepository.getCurrentUser().uid != 0 &&
                                    !userRepository.getCurrentUser().isStar
                            )
                    ) {
                        paymentRouter.verifyPurchase(
                                this,
                                PaymentService.PAYMENT_SERVICE_ELITE,
                                null,
                                null,
                                purchase,
                                3,
                                null
                        );
                    } else if (isVipProduct(purchase.getProducts().get(0)) &&
                            (userRepository.getCurrentUser() != null &&
                                    userRepository.getCurrentUser().uid != 0 &&
                                    !userRepository.getCurrentUser().isVip
                            )
                    ) {
                        paymentRouter.verifyPurchase(
                                this,
                                PaymentService.PAYMENT_SERVICE_VIP,
                                null,
                                null,
                                purchase,
                                3,
                                null
                        );
                    } else {
                        // Only the last such purchase in the list is kept; earlier ones are
                        // overwritten.
                        lastPurchase = purchase;
                    }
                } else {
                    // Purchases in states other than PURCHASED, such as pending ones, also become
                    // lastPurchase.
                    lastPurchase = purchase;
                }
                for (String sku : purchase.getProducts()) {
                    Bundle params = new Bundle();
                    params.putString("product", sku);
                    // Purchase state and time are logged as the string forms of their numeric
                    // values.
                    params.putString("payment_status", String.valueOf(purchase.getPurchaseState()));
                    params.putString("purchase_time", String.valueOf(purchase.getPurchaseTime()));
                    analytics.logEventAll("gplay_data", params);
                }
            }
        }
    }

    /**
     * Each owned in-app purchase in PURCHASED state is sent for wallet verification; purchases in
     * any other state are skipped and not recorded.
     */
    private void handleWalletPurchases(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    paymentRouter.verifyPurchase(
                            this,
                            PaymentService.PAYMENT_SERVICE_WALLET,
                            null,
                            null,
                            purchase,
                            3,
                            null
                    );
                }
            }
        }
    }

    private void onSubsDetailsResponse(
            BillingResult billingResult,
            QueryProductDetailsResult products
    ) {
        Timber.tag("TEST").w(
                "Setting up In-app Billing onSkuDetailsResponse:SUBS: %s",
                billingResult.getResponseCode()
        );
        // Same reset-then-check order as onInAppDetailsResponse.
        subsLoaded = false;
        subsQueryInProgress = false;

        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            startBillingConnection();
            return;
        }

        for (ProductDetails productDetails : products.getProductDetailsList()) {
            productDetailsMap.put(
                    productDetails.getProductId(),
                    productDetails
            );
        }

        subsLoaded = true;
        // Subscriptions load first; the in-app query starts only after they succeed.
        queryInAppDetails();
    }

    /**
     * Indexes follow write order, so subscriptionProductIds[12] is vip_status_for_month, which
     * isVipProduct relies on; the in-app order starts with bu_2, not bu_1.
     */
    private void loadProductIds() {
        int i = 0;
        inAppProductIds[i++] = context.getString(R.string.ru_android_bu_2);
        inAppProductIds[i++] = context.getString(R.string.ru_android_bu_1);
        inAppProductIds[i++] = context.getString(R.string.ru_android_bu_3);
        inAppProductIds[i++] = context.getString(R.string.ru_android_bu_4);
        i = 0;
        subscriptionProductIds[i++] = context.getString(R.string.ru_android_subcribe1);
        subscriptionProductIds[i++] = context.getString(R.string.ru_android_subcribe2);
        subscriptionProductIds[i++] = context.getString(R.string.ru_android_subcribe3);
        subscriptionProductIds[i++] = context.getString(R.string.ru_android_subcribe2_trial);
        subscriptionProductIds[i++] = context.getString(R.string.ru_android_subcribe3_trial);
        subscriptionProductIds[i++] = context.getString(R.string.premium_account_for_week);
        subscriptionProductIds[i++] = context.getString(R.string.premium_account_for_month);
        subscriptionProductIds[i++] = context.getString(R.string.premium_account_for_three_months);
        subscriptionProductIds[i++] = context.getString(R.string.one_month_premium_access_with_7_days_trial_1299);
        subscriptionProductIds[i++] = context.getString(R.string.one_week_premium_access_with_7_days_trial);
        subscriptionProductIds[i++] = context.getString(R.string.spotlight_week);
        subscriptionProductIds[i++] = context.getString(R.string.premium_account_for_six_months);
        subscriptionProductIds[i++] = context.getString(R.string.vip_status_for_month);
    }

    private void queryBillingConfig() {
        GetBillingConfigParams params = GetBillingConfigParams.newBuilder().build();
        // Only stores the country code; its result does not hold back the product queries.
        billingClient.getBillingConfigAsync(params, (result, config) -> {
            onBillingConfigResponse(result, config);
        });
    }

    private BillingClientStateListener createConnectionListener() {
        return new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Timber.tag("TEST").w(
                        "Problem setting up In-app Billing: "
                );
                // While retryDisabled is false, every disconnect rebuilds the client from scratch.
                if (!retryDisabled) {
                    startBillingConnection();
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result is ignored here: billingConnected stays as it was and no
                // query runs.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("TEST").w(
                            "Setting up In-app Billing is OK: %s",
                            billingResult.getResponseCode()
                    );
                    billingConnected = true;
                    initBilling();
                    queryBillingConfig();
                }
            }
        };
    }

    /**
     * For subscriptions this reads the first pricing phase of the first offer, which may be a free
     * trial phase; for other products it reads the one-time offer. Null details, or no offer or
     * phase, give an empty string.
     */
    public String getCurrencyCode(ProductDetails productDetails) {
        if (productDetails == null) return "";

        if (isSubscriptionProduct(productDetails.getProductId())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            // only the first offer is considered
            if (!offers.isEmpty()) {
                ProductDetails.SubscriptionOfferDetails offerDetails = offers.get(0);
                List<ProductDetails.PricingPhase> phases = offerDetails.getPricingPhases().getPricingPhaseList();
                if (!phases.isEmpty()) {
                    return phases.get(0).getPriceCurrencyCode();
                }
            }
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            return offerDetails.getPriceCurrencyCode();
        }
        return "";
    }

    public void queryExistingPurchases() {
        // Both restore queries start only after a successful setup; they are issued one after the
        // other without waiting, so their handlers may run in any order.
        if (billingConnected && billingClient != null) {

            // Восстановление подписок
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    this::handleSubsPurchases
            );

            // Восстановление покупок бонусного кошелька
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    this::handleWalletPurchases
            );
        }
    }

    private void queryInAppDetails() {
        if (!inAppQueryInProgress) {
            inAppQueryInProgress = true;

            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            // inAppProductIds is already loaded here, because this query runs only from
            // onSubsDetailsResponse, after setup has called loadProductIds.
            for (String productId : inAppProductIds) {
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                );
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.copyOf(productList))
                            .build();

            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    this::onInAppDetailsResponse
            );
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later updates and any change they make.
     */
    public Map<String, ProductDetails> getProductDetailsMap() {
        return productDetailsMap;
    }

    public String getCountryCode() {
        // TextUtils.isEmpty covers both null and empty, so a missing or failed config falls back
        // to AppUtils.
        if (TextUtils.isEmpty(countryCode)) {
            return versionHelper.getCountryCode();
        }
        return countryCode;
    }

    public String getFirstProductCurrency() {
        // HashMap iteration does not follow insertion order, so which product supplies the
        // currency is not fixed; an empty map gives an empty string.
        Iterator iterator = productDetailsMap.values().iterator();
        if (iterator.hasNext()) {
            return getCurrencyCode((ProductDetails) iterator.next());
        }
        return "";
    }

    /**
     * Null until a restore pass keeps a subscription that was not sent for verification.
     */
    public Purchase getLastPurchase() {
        return lastPurchase;
    }

    public boolean isPurchaseInProgress() {
        return purchaseInProgress;
    }

    public boolean isSubsLoaded() {
        return subsLoaded;
    }

    public boolean isSubscriptionLoaded() { return subsLoaded; }

    /**
     * Compares against the two trial subscription IDs, read from resources on each call; a null
     * sku gives false.
     */
    public boolean isTrialProduct(String sku) {
        return context.getResources().getString(R.string.one_month_premium_access_with_7_days_trial_1299).equals(sku)
                || context.getResources().getString(R.string.one_week_premium_access_with_7_days_trial).equals(sku);
    }

    /**
     * True only when Play has returned one of the trial subscriptions with an offer to buy.
     */
    public boolean hasTrialOffer() {
        // Needs a trial ID already in the map, which takes a successful subscription details
        // response, and a first offer on it that has a pricing phase.
        for (Object sku : productDetailsMap.keySet()) {
            if (isTrialProduct((String) sku) && !getOfferToken((ProductDetails) productDetailsMap.get(sku)).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setPurchaseInProgress(boolean purchaseInProgress) {
        this.purchaseInProgress = purchaseInProgress;
    }

    public void setPaymentService(PaymentService paymentService) {
        this.paymentService = paymentService;
    }

    /**
     * Does nothing when Play services are unavailable, which leaves any existing client in place;
     * otherwise it ends the old client and builds a new one, so each such call replaces
     * billingClient and attaches fresh listeners.
     */
    public void startBillingConnection() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // Recomputed from the Play services status on each call.
        billingAvailable = (resultCode == ConnectionResult.SUCCESS);

        Timber.tag("TEST").w("Setting up In-app Billing:1:" + billingClient + " " + billingAvailable);
        if (billingAvailable) {
            if (billingClient != null) {
                billingClient.endConnection();
            }
            PendingPurchasesParams.Builder pendingPurchasesParamsBuilder = PendingPurchasesParams.newBuilder();
            // Allows pending one-time purchases; during restore, handleWalletPurchases skips any
            // that are not yet PURCHASED.
            pendingPurchasesParamsBuilder.enableOneTimeProducts();
            billingClient = BillingClient.newBuilder(this.context)
                    .enablePendingPurchases(pendingPurchasesParamsBuilder.build())
                    .enableAutoServiceReconnection()
                    .setListener(createPurchaseListener(this.context))
                    .build();
            Timber.tag("TEST").w("Setting up In-app Billing: %s", billingClient);
            // Exceptions from startConnection are swallowed, which leaves the new client
            // unconnected and starts no retry.
            try {
                billingClient.startConnection(createConnectionListener());
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Works on lastPurchase from the restore pass: each product is first moved through
     * moveSubscription, and a failure with any code other than 15 sends an elite payment request
     * with the purchase token and cached details. Both calls return their results directly, so
     * they run on the caller's thread.
     */
    public void processPendingPurchase() {
        Purchase purchase = getLastPurchase();
        if (purchase != null) {
            for (String sku : purchase.getProducts()) {
                OperationResult result = userRepository.moveSubscription(sku, purchase.getPurchaseToken());
                if (!result.success) {
                    if (result.code != 15) {
                        userRepository.sendPaymentRequest(
                                PaymentService.PAYMENT_SERVICE_ELITE,
                                sku,
                                (ProductDetails) getProductDetailsMap().get(sku),
                                purchase.getPurchaseToken(),
                                null,
                                versionHelper,
                                this
                        );
                    }
                }
            }
        }
    }

    /**
     * Requires loadProductIds to have run, because equals is called on every slot.
     */
    public boolean isSubscriptionProduct(String sku) {
        for (String subsId : subscriptionProductIds) {
            if (subsId.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVipProduct(String sku) {
        // Index 12 is the last ID written by loadProductIds, so reordering that method changes
        // which product counts as VIP.
        return (subscriptionProductIds[12].equals(sku));
    }

    /**
     * The ended client is still referenced afterwards, so getBillingClient keeps returning it.
     */
    public void endBillingConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Formats in the default locale with at most two fraction digits; for example, 149.99 with USD
     * in an en_US locale gives $149.99. An unknown or blank code makes Currency.getInstance throw,
     * and the result falls back to the amount, a space and the code.
     */
    public String formatPrice(String currency, Float amount) {
        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
            formatter.setMaximumFractionDigits(2);
            formatter.setCurrency(Currency.getInstance(currency));
            return formatter.format(amount);
        } catch (Exception ignore) {
            return amount + " " + currency;
        }
    }

    /**
     * Only the first pricing phase of the first offer is read: P1M gives 1*30+0 = 30, P3M gives
     * 90, and P1W parses to 7 days, giving 7. A period with only years, null details, no offers or
     * a parse error gives 0.
     */
    public int getPeriodDays(ProductDetails details) {
        try {
            for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {

                    Period period = Period.parse(phase.getBillingPeriod()); // например P1M

                    return period.getMonths() * 30 + period.getDays();
                }
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * Returns the first offer's token only when that offer has a pricing phase; null details and
     * non-subscription products give an empty string.
     */
    public String getOfferToken(ProductDetails details) {
        if (details == null) return "";

        if (isSubscriptionProduct(details.getProductId())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            // only the first offer is considered
            if (!offers.isEmpty()) {
                ProductDetails.SubscriptionOfferDetails offerDetails = offers.get(0);
                List<ProductDetails.PricingPhase> phases = offerDetails.getPricingPhases().getPricingPhaseList();
                if (!phases.isEmpty()) {
                    return offerDetails.getOfferToken();
                }
            }
        }
        return "";
    }

    /**
     * Fixed values per wallet ID; the IDs are read from resources on each call, and an unmatched
     * ID gives 0.
     */
    public int getPointsForProduct(ProductDetails productDetails) {
        if (context.getResources().getString(R.string.ru_android_bu_1).equals(productDetails.getProductId())) {
            return 80;
        } else if (context.getResources().getString(R.string.ru_android_bu_2).equals(productDetails.getProductId())) {
            return 400;
        } else if (context.getResources().getString(R.string.ru_android_bu_3).equals(productDetails.getProductId())) {
            return 1600;
        } else if (context.getResources().getString(R.string.ru_android_bu_4).equals(productDetails.getProductId())) {
            return 8000;
        }
        return 0;
    }

    public String getFormattedPrice(ProductDetails details) {
        String currency = getCurrencyCode(details);
        long priceMicros = getPriceMicros(details);
        // Converts micros to units; for example, 149990000 becomes 149.99, and a float keeps about
        // seven significant digits.
        float price = priceMicros / 1000000f;
        return formatPrice(currency, price);
    }

    /**
     * For subscriptions, scans all offers and phases and returns the first positive price, so a
     * free trial phase at 0 micros is skipped in favour of the paid one; it returns 0 when no
     * price is positive. One-time products return their single offer's price.
     */
    public long getPriceMicros(ProductDetails details) {
        if (details == null) return 0;

        if (isSubscriptionProduct(details.getProductId())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            for (ProductDetails.SubscriptionOfferDetails offerDetails : offers) {
                List<ProductDetails.PricingPhase> phases = offerDetails.getPricingPhases().getPricingPhaseList();
                for (ProductDetails.PricingPhase phase : phases) {
                    if (phase.getPriceAmountMicros() > 0) {
                        return phase.getPriceAmountMicros();
                    }
                }
            }
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
            return offerDetails.getPriceAmountMicros();
        }
        return 0;
    }
}
