/*
 * Shows a three-plan subscription screen whose prices come from the billing manager's product
 * details map. onViewCreated sizes the plan cards from the screen's shorter side, wires the close
 * button, logs a shown event and calls bindProducts. bindProducts either fills prices, discount
 * tags, policy text and click handlers and then reveals the frame, or, while any product or the
 * billing client is not ready, restarts the billing connection and schedules another attempt five
 * seconds later through the weak self reference. The selectedProduct field is shared: the plan
 * card handlers write it and the pay button hands it to the payment manager's billing flow.
 */
package app.paywall2;

import app.util.AppHandlers;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.binding.PremiumBinding;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import app.push.DisplayUtil;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class PaywallFragment extends HiltFragmentBaseThree<PremiumBinding> {
    /**
     * Assigned by PaywallFragmentMembersInjector.injectPaymentLauncher, as are billingManager and
     * appContext by their own setters.
     */
    PaymentManager paymentLauncher;
    BillingManager billingManager;
    public Context appContext;
    /**
     * Lets the delayed retry in bindProducts reach this fragment without holding it strongly; it
     * is set in onCreateView, so it is null before that.
     */
    WeakReference fragmentRef;

    /**
     * Product passed to launchBillingFlow2 on pay; bindProducts sets it to the month-keyed product
     * and each card click replaces it, so it is null until prices are bound.
     */
    private ProductDetails selectedProduct;

    {
        // Instance initializer, so these base-class settings are in place before any lifecycle
        // callback runs.
        useHeaderInset = false;

        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = -14737374;
        shadowColor = Color.WHITE;

        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = true;
    }

    /**
     * Runs later from a task posted by postHideProgress, so the null check skips the change when
     * no binding exists at that point.
     */
    private void hideProgress() {
        if (binding != null) {
            binding.progressOverlay.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * The interaction gate, closed right after the first accepted tap, stops repeated taps from
     * pressing back twice or logging twice.
     */
    private void onCloseClick(View view) {
        if (isInteractionEnabled()) {
            getActivity().onBackPressed();
            // The close event is logged only when the home activity instance exists and has not
            // set suppressPaywallCloseEvent.
            if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().suppressPaywallCloseEvent) {
                analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
            }
            setInteractionEnabled(false);
        }
    }

    /**
     * Each of the three select methods stores its card's product for the pay button, records the
     * buy type later read by onPayClick's analytics, and moves the highlight to its card.
     */
    private void selectWeekPlan(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("nottrial_1week");
        highlightSelectedPlan(binding.trialCard1);
    }

    private void selectMonthPlan(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("nottrial_1month");
        highlightSelectedPlan(binding.trialCard2);
    }

    private void selectThreeMonthPlan(ProductDetails productDetails, View v) {
        selectedProduct = productDetails;
        analytics.setBuyType("nottrial_3month");
        highlightSelectedPlan(binding.trialCard3);
    }

    /**
     * Only wired after bindProducts succeeds, so selectedProduct is already set; both events are
     * logged before the billing flow starts, using whatever buy type the last selection stored.
     */
    private void onPayClick(View view) {
        analytics.logPurchaseEvent(analytics.getPaywallEventName(0), analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "primary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
        paymentLauncher.launchBillingFlow2(billingManager, selectedProduct, PaymentService.PAYMENT_SERVICE_ELITE);
    }

    private void bindProducts() {
        PaywallFragment fragment = this;
        // No retry is scheduled on this path, so the five-second polling from the else branch
        // stops once the fragment is detached or the home activity is gone.
        if (UserHomeActivity.getInstance() == null || !isAdded()) {
            return;
        }

        // _3MonthsProductDetails is looked up under the premium_account_for_month key and
        // _6MonthsProductDetails under premium_account_for_three_months; these pairings decide
        // which price lands on which card.
        ProductDetails _3MonthsProductDetails = billingManager.getProductDetailsMap().get(appContext.getString(R.string.premium_account_for_month));

        ProductDetails _6MonthsProductDetails = billingManager.getProductDetailsMap().get(appContext.getString(R.string.premium_account_for_three_months));
        ProductDetails mainProductDetails = billingManager.getProductDetailsMap().get(appContext.getString(R.string.premium_account_for_week));
        // The trial product key depends on remote config and is used only as a price in the policy
        // text.
        ProductDetails legacyProductDetails = (ProductDetails) billingManager.getProductDetailsMap().get(remoteConfigManager.isWeekTrialInsteadMonth() ? appContext.getString(R.string.one_week_premium_access_with_7_days_trial) : appContext.getString(R.string.one_month_premium_access_with_7_days_trial_1299));

        // All four products, a ready client, loaded subscriptions and a non-empty map are
        // required; if any one fails, nothing is bound and the else branch retries.
        if (_3MonthsProductDetails != null && _6MonthsProductDetails != null && mainProductDetails != null && legacyProductDetails != null && billingManager.getBillingClient() != null && billingManager.getBillingClient().isReady() && billingManager.isSubsLoaded() && !billingManager.getProductDetailsMap().isEmpty()) {
            try {
                // The default selection matches the card 2 highlight and the nottrial_1month buy
                // type set below, so paying without a tap buys the month-keyed product.
                selectedProduct = _3MonthsProductDetails;

                binding.trialCardPrice1.setText(billingManager.getFormattedPrice(mainProductDetails));
                binding.trialCardPrice2.setText(billingManager.getFormattedPrice(_3MonthsProductDetails));
                binding.trialCardPrice3.setText(billingManager.getFormattedPrice(_6MonthsProductDetails));

                // Card 2 is compared against four base-plan periods and card 3 against twelve; see
                // discountPercent for the arithmetic.
                binding.trialCardDiscountTag2.setText(fragment.discountPercent(mainProductDetails, _3MonthsProductDetails, 4));
                binding.trialCardDiscountTag3.setText(fragment.discountPercent(mainProductDetails, _6MonthsProductDetails, 12));

                highlightSelectedPlan(binding.trialCard2);

                analytics.setBuyType("nottrial_1month");

                // Each lambda captures the product looked up in this call, so a later successful
                // bind installs handlers with fresh products.
                binding.trialCard1.setOnClickListener((view) -> fragment.selectWeekPlan(mainProductDetails, view));
                binding.trialCard2.setOnClickListener((view) -> fragment.selectMonthPlan(_3MonthsProductDetails, view));
                binding.trialCard3.setOnClickListener((view) -> fragment.selectThreeMonthPlan(_6MonthsProductDetails, view));

                binding.btnContinue.setOnClickListener((view) -> fragment.onPayClick(view));

                // The format arguments follow the card order, then the trial price, then the
                // agreement link string.
                binding.premiumPolicy.setText(getString(R.string.str_new_premium_pay_policy,
                        billingManager.getFormattedPrice(mainProductDetails),
                        billingManager.getFormattedPrice(_3MonthsProductDetails),
                        billingManager.getFormattedPrice(_6MonthsProductDetails),
                        billingManager.getFormattedPrice(legacyProductDetails),
                        getString(R.string.str_user_agreement_link)));

                // The progress overlay is hidden through a posted task, after the current
                // main-thread work finishes.
                postHideProgress();

                binding.premiumFrame.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            PaywallFragment finalFragment = fragment;
            // Each failed attempt schedules the next, giving a retry every 5000 ms until the
            // products load or the early return at the top applies.
            AppHandlers.mainHandler.postDelayed(() -> finalFragment.retryLoadPrices(), 5000);
            billingManager.startBillingConnection();
        }
    }

    /**
     * All three cards are reset to the grey background and black text first, so only the selected
     * card keeps the orange-stroke background; text color is the same on every card.
     */
    private void highlightSelectedPlan(View selected) {
        binding.trialCard1.setBackgroundResource(R.drawable.round_grey);
        binding.trialCard2.setBackgroundResource(R.drawable.round_grey);
        binding.trialCard3.setBackgroundResource(R.drawable.round_grey);

        setTextColorRecursive(binding.trialCard1, Color.BLACK);
        setTextColorRecursive(binding.trialCard2, Color.BLACK);
        setTextColorRecursive(binding.trialCard3, Color.BLACK);

        selected.setBackgroundResource(R.drawable.round_white_with_orange_stroke);
    }

    /**
     * Descends only through the first child at each level: card → layout → TextView colors that
     * TextView, while sibling views are left alone. A first-child TextView that has a tag ends the
     * descent without being colored.
     */
    private void setTextColorRecursive(View cardView, int color) {
        if (cardView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) cardView;
            if (group.getChildCount() > 0) {
                View firstChild = group.getChildAt(0);
                if (firstChild instanceof TextView && firstChild.getTag() == null) {
                    ((TextView) firstChild).setTextColor(color);
                } else if (firstChild instanceof ViewGroup) {
                    setTextColorRecursive(firstChild, color);
                }
            }
        }
    }

    /**
     * Does nothing if the weak reference has been cleared, which ends the retry chain.
     */
    private void retryLoadPrices() {
        if (((PaywallFragment) fragmentRef.get()) != null) {
            ((PaywallFragment) fragmentRef.get()).bindProducts();
        }
    }

    /**
     * Posting to the main handler lets callers on any thread request the hide, and the hide runs
     * after the current main-thread work.
     */
    public void postHideProgress() {
        PaywallFragment fragment = this;
        AppHandlers.mainHandler.post(() -> fragment.hideProgress());
    }

    @Override
    public PremiumBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to the parent, so the fragment host attaches the returned
        // root.
        return PremiumBinding.inflate(inflater, parent, false);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call prepares rootView, a base-class field, which is returned below.
        super.onCreateView(inflater, container, savedInstanceState);

        fragmentRef = new WeakReference(PaywallFragment.this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One-shot listener: on the first layout pass it fixes premiumContainer's height to the
        // display height minus the stored bottom and top insets, 45 units converted by toPixels,
        // and the action bar height.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    ViewGroup.LayoutParams params = binding.premiumContainer.getLayoutParams();
                    int maxHeight = DisplayUtil.realMetrics.heightPixels - UserHomeActivity.defaultBottomInset - UserHomeActivity.defaultTopInset - viewUtil.toPixels(getActivity(), 45) - (int) getResources().getDimension(R.dimen.actionbar_height);
                    params.height = maxHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (binding != null) {
                        binding.premiumContainer.requestLayout();
                        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Empty listeners make the frame and progress overlay clickable, so taps on them are
        // consumed instead of reaching views underneath.
        binding.premiumFrame.setOnClickListener((view2) -> {
        });

        binding.progressOverlay.progressView.setOnClickListener((view2) -> {
        });

        PaywallFragment fragment = PaywallFragment.this;

        binding.closePremium.setOnClickListener((view2) -> fragment.onCloseClick(view2));

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);

        // Using the shorter display side keeps the three cards fitting in either orientation.
        int screenWidth = DisplayUtil.realMetrics.widthPixels < DisplayUtil.realMetrics.heightPixels ? DisplayUtil.realMetrics.widthPixels : DisplayUtil.realMetrics.heightPixels;
        int paddings = DisplayUtil.dpToPx(22) * 2;
        int trialCardMargins = DisplayUtil.dpToPx(5) * 2;

        // Example at a density where dpToPx(1) is 3 and a 1080 px short side: paddings 132,
        // margins 30, card width (1080−132−30)/3 = 306. The side cards then get width 306−30 = 276
        // and height 419, and the middle card gets width 336 and height 470, so it stands out.
        int calculatedCardWidth = (screenWidth - paddings - trialCardMargins) / 3;
        int kf = (int) (1.37f * calculatedCardWidth);

        binding.trialCard1.getLayoutParams().height = kf;
        binding.trialCard1.getLayoutParams().width = (calculatedCardWidth - DisplayUtil.dpToPx(10));

        binding.trialCard2.getLayoutParams().height = (int) (1.4f * (DisplayUtil.dpToPx(5) * 2 + calculatedCardWidth));
        binding.trialCard2.getLayoutParams().width = DisplayUtil.dpToPx(5) * 2 + calculatedCardWidth;

        binding.trialCard3.getLayoutParams().height = kf;
        binding.trialCard3.getLayoutParams().width = (calculatedCardWidth - DisplayUtil.dpToPx(10));

        try {
            // Takes the second whitespace-separated word of the title; if the string has fewer
            // words, the exception is swallowed and the label keeps its layout text.
            String daysStr = getString(R.string.str_new_premium_pay_7_day_item_title).split("\\s")[1];
            binding.trialCardPriceDays.setText(daysStr);
        } catch (Exception ignored) {
        }

        // Called last so the cards are sized and the close button is wired before prices are bound
        // or a retry is scheduled.
        bindProducts();
    }

    // Discount of the longer plan's per-period price against the base plan's price
    public String discountPercent(ProductDetails productDetails, ProductDetails productDetails1, long periods) {
        // Example: base 1,000,000 micros and a longer plan of 3,000,000 micros over 4 periods give
        // 750,000 per period, which is 75% of the base, so the result is "-25%".
        return "-" + (int) (100.0f - billingManager.getPriceMicros(productDetails1) / periods * 100.0f / billingManager.getPriceMicros(productDetails)) + "%";
    }

}
