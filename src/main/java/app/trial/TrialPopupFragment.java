/*
 * Shows a full-screen subscription paywall with three plans from the billing manager's product
 * map: one month, one month with a free trial, and three months. onCreateView inflates the layout
 * and locks scrolling. onViewCreated reads the remote-config variant, fills the static texts and
 * calls bindPriceViews, which either binds prices and card listeners or retries every five seconds
 * through a weak self-reference. Tapping a card sets selectedProduct, and the continue button
 * passes it to the payment manager. The close button first shows a refusal overlay, whose buttons
 * log analytics and then buy the trial, leave the screen or just hide the overlay.
 */
package app.trial;

import app.user.CurrentUser;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.PaywallSource;

import app.event.DrawerHelper;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.util.EmptyAnimationListener;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Random;

import javax.inject.Inject;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.LockableScrollView;

@AndroidEntryPoint
public class TrialPopupFragment extends TrialPopupFragmentHiltBase {
    /**
     * Injected context used for the product-key strings, the trial note and loading the pulse
     * animations.
     */
    @Inject
    public Context context4;

    private User user;
    /**
     * Product the continue button buys; set to the trial product once prices bind, then replaced
     * by card taps or by the refusal overlay's yes button.
     */
    private ProductDetails selectedProduct;
    /**
     * Remote-config screen mode read in onViewCreated. Values 0 and 2 use the first set of overlay
     * view ids and any other value uses the ids ending in _2; value 3 makes the close button leave
     * without showing the overlay.
     */
    private int trialVariant;
    private View loadingProgress;
    private LockableScrollView scrollRoot;
    /**
     * Paywall source captured when the view is created, and put back by onCloseTrialWarnClicked
     * after onCloseTrialClicked may have overwritten it.
     */
    private PaywallSource source;

    @Inject
    public BillingManager billing;
    @Inject
    public PaymentManager purchaseHelper;

    /**
     * Weak reference to this fragment, set in onCreateView and cleared in releaseResources, so a
     * delayed retry posted by bindPriceViews stops once resources are released.
     */
    WeakReference fragmentRef;

    /**
     * Sets the inherited display flags at construction, before any lifecycle callback reads them.
     */
    public TrialPopupFragment() {
        super();
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 16777216;
        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello"; an
     * empty or null string throws inside the try and is returned unchanged.
     */
    private String capitalize(String str) {
        try {
            return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        }
        catch (Exception e) {
            return str;
        }
    }

    /**
     * Refusal overlay's yes button: picks the trial product, then simulates a tap on continue so
     * the purchase runs through onBuyClicked with its usual logging.
     */
    private void onTrialYesClicked(View v) {
        analytics.setRefusedPaywall(true);
        analytics.setBuyType("trial_week");
        try {
            // The key is the weekly or the monthly trial product, chosen by the remote-config
            // flag; if the lookup throws, selectedProduct keeps its previous value.
            selectedProduct = (ProductDetails)billing.getProductDetailsMap().get(context4.getString(
                    remoteConfigManager.isWeekTrialInsteadMonth() ? R.string.one_week_premium_access_with_7_days_trial : R.string.one_month_premium_access_with_7_days_trial_1299));
        }
        catch (Exception ignored) {}

        // Does something only after bindPriceViews has attached the continue listener.
        rootView.findViewById(R.id.btn_continue).performClick();
    }

    /**
     * Refusal overlay's no button: logs the cancellation, clears the dialog flag set in
     * onCreateView and leaves through the activity's back handling; it does nothing without a live
     * activity instance.
     */
    private void onTrialNoClicked(View v) {
        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        analytics.setRefusedPaywall(true);
        // The event name gets a "reg_" prefix when LPApplication.initDone is true, like the other
        // purchase events in this class.
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal_buy_cancel" : "trial_after_refusal_buy_cancel", null, null, null);
        analytics.logPaywallEvent("paywall_close", "subscription", "trial_nottrial", "secondary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
        // The refused flag is set only around the logging calls above and reset afterwards.
        analytics.setRefusedPaywall(false);
        UserHomeActivity.getInstance().dialogShown = false;
        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Overlay close button: hides the overlay so the plan cards are usable again and restores the
     * paywall source captured at view creation. The two answer-related sources are not restored,
     * so the source stays as onCloseTrialClicked left it.
     */
    private void onCloseTrialWarnClicked(View refusedContainer, View v) {
        analytics.setRefusedPaywall(true);
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal_close" : "trial_after_refusal_close", null, null, null);
        analytics.setRefusedPaywall(false);

        refusedContainer.setVisibility(View.GONE);

        if (source == PaywallSource.PREMIUM_AFTER_ANSWER_TO_QUICK_MESSAGE ||
                source == PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT) {
            return;
        }

        CurrentUser.setPaywallSource(source);
    }

    /**
     * Main close button. Variant 3 leaves the screen at once. Every other variant logs the
     * refusal, may switch the paywall source to a phase-two value, shows the refusal overlay and
     * wires its three buttons again on each call.
     */
    private void onCloseTrialClicked(View v) {
        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        if (trialVariant == 3) {
            analytics.logPaywallEvent("paywall_close", "subscription", "trial_nottrial", "primary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
            UserHomeActivity.getInstance().dialogShown = false;
            UserHomeActivity.getInstance().onBackPressed();
            return;
        }

        analytics.setRefusedPaywall(true);
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal" : "trial_after_refusal", null, null, null);
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "trial_nottrial", "secondary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);

        // The source changes only after registration (initDone) or when the current paywall came
        // from the trial promo; initDone then selects the after-registration phase-two source.
        if (LPApplication.initDone || analytics.getPaywallInfo() == PaywallSource.TRIAL_PROMO) {
            CurrentUser.setPaywallSource(LPApplication.initDone ? PaywallSource.TRIAL_PROMO_AFTER_REGISTRATION_PHASE_2 : PaywallSource.TRIAL_PROMO_PHASE_2);
        }

        analytics.logPurchaseEvent(LPApplication.initDone ? "scr_reg_trial_after_refusal" : "scr_trial_after_refusal", null, null, null);

        // Variants 0 and 2 use the first overlay; variant 1, for example, resolves to
        // trial_refused_container_2 and to the matching _2 buttons below.
        final View refusedContainer = rootView.findViewById(trialVariant != 0 && trialVariant != 2
                ? R.id.trial_refused_container_2 : R.id.trial_refused_container);

        refusedContainer.setVisibility(View.VISIBLE);

        // Consume clicks so they don't reach the views below
        refusedContainer.setOnClickListener(v1 -> {});

        rootView.findViewById(trialVariant != 0 && trialVariant != 2
                ? R.id.btn_trial_yes_2 : R.id.btn_trial_yes).setOnClickListener(v2 -> TrialPopupFragment.this.onTrialYesClicked(v2));
        rootView.findViewById(trialVariant != 0 && trialVariant != 2
                ? R.id.btn_trial_no_2 : R.id.btn_trial_no).setOnClickListener(v3 -> TrialPopupFragment.this.onTrialNoClicked(v3));
        rootView.findViewById(trialVariant != 0 && trialVariant != 2
                ? R.id.btn_close_trial_warn_2 : R.id.btn_close_trial_warn).setOnClickListener(v4 -> TrialPopupFragment.this.onCloseTrialWarnClicked(refusedContainer, v4));
    }

    /**
     * Logs the tap and hands selectedProduct to the payment manager's billing flow with the elite
     * payment service.
     */
    private void onBuyClicked(View v) {
        analytics.logPurchaseEvent(analytics.getPaywallEventName(0), analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "trial_nottrial", "primary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
        purchaseHelper.launchBillingFlow2(billing, selectedProduct, PaymentService.PAYMENT_SERVICE_ELITE);
    }

    /**
     * Runs from the delayed retry; reading through the weak reference lets it skip the work once
     * releaseResources has cleared it.
     */
    private void retryLoadProducts() {
        if (fragmentRef.get() == null) {
            return;
        }

        ((TrialPopupFragment)fragmentRef.get()).bindPriceViews();
    }

    /**
     * Each of the three card handlers stores its product, records the buy type, highlights its
     * card and logs the choice. The product is the one captured when bindPriceViews attached the
     * listener.
     */
    private void onNotTrialMonthSelected(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("nottrial_1month");
        selectCard(rootView, R.id.trial_card_1);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial_1month", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
    }

    private void onTrialMonthSelected(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("trial_month");
        selectCard(rootView, R.id.trial_card_2);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "trial_month", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
    }

    private void onNotTrialThreeMonthSelected(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("nottrial_3month");
        selectCard(rootView, R.id.trial_card_3);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial_3month", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
    }

    /**
     * Needs three products from the billing map: one month, three months and the monthly trial. If
     * any is missing, the client is not ready, or subscriptions are not loaded, it schedules
     * itself again in 5000 ms, restarts the billing connection and shows the loader. Each failed
     * attempt schedules one more, until prices bind or the fragment is detached or released.
     */
    private void bindPriceViews() {
        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        // Stops the retry chain once the fragment is detached; the binding below calls the
        // fragment's getString, which needs it attached.
        if (!isAdded()) {
            return;
        }

        ProductDetails productMonth = (ProductDetails)billing.getProductDetailsMap().get(context4.getString(R.string.premium_account_for_month));
        ProductDetails productThreeMonths = (ProductDetails)billing.getProductDetailsMap().get(context4.getString(R.string.premium_account_for_three_months));
        ProductDetails productTrial = (ProductDetails)billing.getProductDetailsMap().get(context4.getString(R.string.one_month_premium_access_with_7_days_trial_1299));

        if (productMonth == null || productThreeMonths == null || productTrial == null ||
            billing.getBillingClient() == null || !billing.getBillingClient().isReady() ||
            !billing.isSubsLoaded() || billing.getProductDetailsMap().isEmpty()) {
            new Handler().postDelayed(() -> TrialPopupFragment.this.retryLoadProducts(), 5000);
            billing.startBillingConnection();
            loadingProgress.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // The trial plan is the preselected default, matching the card highlighted and the buy
            // type set below.
            selectedProduct = productTrial;

            ((TextView)rootView.findViewById(R.id.trial_card_title_2)).setText(capitalize(getString(R.string.str_buy_trial_try_for_free_2)));
            ((TextView)rootView.findViewById(R.id.trial_card_price_1)).setText(billing.getFormattedPrice(productMonth));
            ((TextView)rootView.findViewById(R.id.trial_card_price_2)).setText(getString(R.string.str_buy_trial_try_for_free_3, billing.getFormattedPrice(productTrial)));
            ((TextView)rootView.findViewById(R.id.trial_card_price_3)).setText(billing.getFormattedPrice(productThreeMonths));
            ((TextView)rootView.findViewById(R.id.premium_policy)).setText(getString(R.string.str_new_premium_pay_policy_2,
                    billing.getFormattedPrice(productTrial), billing.getFormattedPrice(productMonth), billing.getFormattedPrice(productThreeMonths), billing.getFormattedPrice(productTrial), getString(R.string.str_user_agreement_link)));

            // The note gets "3" and a per-period price, made by formatPrice from the trial price
            // divided by 1 when the weekly-trial flag is on and by 4 otherwise.
            String trialNote = context4.getString(R.string.str_trial_note_2, "3",
                    formatPrice(remoteConfigManager.isWeekTrialInsteadMonth() ? 1 : 4, billing.getCurrencyCode(productTrial), billing.getPriceMicros(productTrial)));
            ((TextView)rootView.findViewById(R.id.buy_premium_trial_note_2)).setText(trialNote);

            selectCard(rootView, R.id.trial_card_2);
            analytics.setBuyType("trial_month");

            rootView.findViewById(R.id.trial_card_1).setOnClickListener(v -> TrialPopupFragment.this.onNotTrialMonthSelected(productMonth, v));
            rootView.findViewById(R.id.trial_card_2).setOnClickListener(v -> TrialPopupFragment.this.onTrialMonthSelected(productTrial, v));
            rootView.findViewById(R.id.trial_card_3).setOnClickListener(v -> TrialPopupFragment.this.onNotTrialThreeMonthSelected(productThreeMonths, v));

            rootView.findViewById(R.id.btn_continue).setOnClickListener(v -> TrialPopupFragment.this.onBuyClicked(v));

            analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "trial_month", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
            loadingProgress.setVisibility(View.GONE);
            // Scrolling, disabled in onCreateView, is enabled only here, once prices are bound.
            scrollRoot.setScrollingEnabled(true);
        }
        catch (Exception e) {
            // If binding fails, hiding the loader and enabling scrolling are skipped. The
            // exception is reported to Crashlytics together with a log line giving the map size
            // and every loaded product id.
            e.printStackTrace();

            // Log the loaded product ids for diagnostics
            try {
                String skuDetailsListIds = "skuDetailsList.size:" + billing.getProductDetailsMap().size();
                Iterator iterator = billing.getProductDetailsMap().values().iterator();
                while (iterator.hasNext()) {
                    skuDetailsListIds += " " + ((ProductDetails)iterator.next()).getProductId();
                }
                FirebaseCrashlytics.getInstance().log(skuDetailsListIds);
            }
            catch (Exception e2) {
                FirebaseCrashlytics.getInstance().log(e2.getMessage());
            }

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Resets all three cards to the unselected background and only then gives the chosen card the
     * selected one, since the reset would otherwise overwrite it. The popular badge on card 2 uses
     * its selected style only when card 2 is chosen.
     */
    private void selectCard(View root, int cardId) {
        root.findViewById(R.id.trial_card_1).setBackgroundResource(R.drawable.trial_blue_unselected_item_bg);
        root.findViewById(R.id.trial_card_2).setBackgroundResource(R.drawable.trial_blue_unselected_item_bg);
        root.findViewById(R.id.trial_card_3).setBackgroundResource(R.drawable.trial_blue_unselected_item_bg);
        root.findViewById(R.id.trial_card_2_badge).setBackgroundResource(cardId == R.id.trial_card_2 ?
                R.drawable.popular_badge_selected_background :
                R.drawable.popular_badge_background);
        root.findViewById(cardId).setBackgroundResource(R.drawable.trial_blue_selected_item_bg);
    }

    /**
     * Plays a zoom on the continue button and an expanding fade on two layers behind it, with the
     * second layer starting 400 ms later. When that second layer ends, the whole set restarts
     * after 1000 ms as long as the fragment is still added and has a view, which gives a repeating
     * pulse. Any exception stops the pulse silently.
     */
    private void startPulseAnimation() {
        try {
            rootView.findViewById(R.id.btn_continue).startAnimation(AnimationUtils.loadAnimation(context4, R.anim.trial_btn_zoom_out_in_anim));
            rootView.findViewById(R.id.btn_continue_anim_layer_1).startAnimation(AnimationUtils.loadAnimation(context4, R.anim.trial_btn_zoom_out_alpha_anim));

            Animation a2 = AnimationUtils.loadAnimation(context4, R.anim.trial_btn_zoom_out_alpha_anim);
            a2.setStartOffset(400);
            rootView.findViewById(R.id.btn_continue_anim_layer_2).startAnimation(a2);

            a2.setAnimationListener(new EmptyAnimationListener() {
                private void restartPulse() {
                    if (!TrialPopupFragment.this.isAdded() || TrialPopupFragment.this.rootView == null) {
                        return;
                    }
                    TrialPopupFragment.this.startPulseAnimation();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    TrialPopupFragment.this.mainHandlerHolder.handler.postDelayed(() -> restartPulse(), 1000);
                }
            });
        }
        catch (Exception ignored) {}
    }

    /**
     * Divides the price in micros by one million and by divider, rounds to two decimals, and then
     * either prefixes "$" or appends the currency. For example, 12990000 micros with divider 4
     * gives 12.99 / 4 = 3.2475, rounded to 3.25, so "$" yields "$3.25" and "EUR" yields "3.25
     * EUR".
     */
    public String formatPrice(int divider, String currency, long priceMicros) {
        return (currency.equals("$") ? "$" : "") +
                Math.round((float)priceMicros / 10000.0 / 100.0 / (float) divider * 100.0) / 100.0 +
                (currency.equals("$") ? "" : " " + currency);
    }

    /**
     * Clears the selected product and the weak self-reference; any pending retry then returns
     * without touching the view.
     */
    @Override
    public void releaseResources() {
        selectedProduct = null;
        fragmentRef.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootPlace, Bundle savedInstanceState) {
        // Calls the base first, then inflates the layout without a parent and keeps it in the
        // inherited rootView.
        super.onCreateView(inflater, rootPlace, savedInstanceState);

        // Captured before any close handler can change the paywall source.
        source = analytics.getPaywallInfo();
        fragmentRef = new WeakReference(this);
        user = CurrentUser.getUser();
        rootView = inflater.inflate(R.layout.popup_premium_trial_blue, null);

        // Marks the dialog as shown and locks the drawer; onTrialNoClicked and the variant-3 close
        // reset the flag before going back.
        if (UserHomeActivity.getInstance() != null) {
            DrawerHelper.setDrawerLockEnabled(true);
            UserHomeActivity.getInstance().dialogShown = true;
        }

        scrollRoot = (LockableScrollView)rootView.findViewById(R.id.trial_scroll_root);
        // Scrolling stays locked until bindPriceViews succeeds.
        scrollRoot.setScrollingEnabled(false);

        // An empty listener on the root consumes taps so they don't fall through to views
        // underneath.
        rootView.findViewById(R.id.trial_root).setOnClickListener(v -> {});

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "trial_nottrial", "primary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the click listeners set on the main views before the base tears the view down.
        clearClickListener(R.id.trial_root);
        clearClickListener(R.id.btn_close_trial);
        clearClickListener(R.id.trial_card_1);
        clearClickListener(R.id.trial_card_2);
        clearClickListener(R.id.trial_card_3);
        clearClickListener(R.id.btn_continue);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The variant is read here, before bindPriceViews and the close handler use it.
        trialVariant = remoteConfigManager.getTrialSecondScreenMode();
        // Gives a random number from 80000 to 159999, shown in the random_count text.
        String randomGiftCount = String.valueOf(new Random().nextInt(80000) + 80000);

        // Loading these images may run out of memory; the error is reported and a collection
        // requested instead of letting it propagate.
        try {
            ((ImageView)rootView.findViewById(R.id.trial_back)).setImageResource(user.sexId == 1 ? R.drawable.super_5_opposite_blue : R.drawable.super_5_blue);
            rootView.findViewById(trialVariant != 0 && trialVariant != 2
                    ? R.id.btn_trial_yes_2 : R.id.btn_trial_yes).setBackgroundResource(R.drawable.rounded_blue_button_10);
        }
        catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            System.gc();
        }

        ((TextView)rootView.findViewById(R.id.trial_gender_desc)).setText(user.sexId == 1 ? R.string.str_buy_trial_desc_w : R.string.str_buy_trial_desc_m);
        ((TextView)rootView.findViewById(R.id.random_count)).setText(randomGiftCount);

        // Set dynamic height
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once after the first layout. It sets the container height to the real screen
            // height minus the default bottom inset minus viewUtil.toPixels for 20. It then
            // removes itself in finally, so it does not run on later layouts even when sizing
            // fails.
            public void onGlobalLayout() {
                if (TrialPopupFragment.this.rootView == null) {
                    return;
                }

                View container = TrialPopupFragment.this.rootView.findViewById(R.id.buy_trial_container);

                try {
                    container.getLayoutParams().height = (DisplayUtil.realMetrics.heightPixels - UserHomeActivity.defaultBottomInset) - TrialPopupFragment.this.viewUtil.toPixels(TrialPopupFragment.this.getActivity(), 20);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("BaseFragment", "", e);
                } finally {
                    container.requestLayout();
                    TrialPopupFragment.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Assigned before bindPriceViews, which shows the loader when products are not yet
        // available.
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        ((ViewGroup.MarginLayoutParams)rootView.findViewById(R.id.btn_close_trial).getLayoutParams()).topMargin = UserHomeActivity.defaultTopInset;
        bindPriceViews();

        // Wired whether or not prices bound, so the screen can be closed while the loader is
        // showing.
        rootView.findViewById(R.id.btn_close_trial).setOnClickListener(v -> TrialPopupFragment.this.onCloseTrialClicked(v));

        // Starts the pulse loop, which keeps rescheduling itself while the fragment stays added.
        startPulseAnimation();
    }
}
