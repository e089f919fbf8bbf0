/*
 * Shows the CloudPay premium paywall, which builds plans from the "cloudpay" entries under "elite"
 * in the cached catalog config and lets the user pick one through three tiles or a spinner, both
 * of which set selectedService. Continue swaps the plan list for the card form. Buy validates the
 * card fields, or skips them when the saved-card toggle is on, builds a cryptogram with the
 * config's terminal id and starts CloudPayTask on taskExecutor. That task reads cardCryptogram,
 * usingSavedCard and the analytics bundle from here, and reports back through paymentSucceeded and
 * the progress helpers.
 */
package app.paywall2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

import app.catalog.CatalogLoader;
import app.navigation.FragmentNavigator;
import app.offer.timer.OfferTimerViewModel;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.viewmodel2.ProfileViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.skydoves.powerspinner.PowerSpinnerView;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.quasavia.sdk.card.Card;
import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.service.paysystem.PaySystems;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

/**
 * Hilt injects navigator and context; serverApi, analytics, taskExecutor, toastPresenter,
 * mainHandlerHolder and rootView come from HiltFragmentBaseTwo.
 */
@AndroidEntryPoint
public class CloudPayPremiumFragment extends HiltFragmentBaseTwo {

    @Inject
    public FragmentNavigator navigator;


    /**
     * The plan the buy button charges; it is set by loadPlans, the three tiles and the spinner,
     * and read by onContinueClicked and onBuyClicked.
     */
    private ServiceItem selectedService;
    /**
     * The content container whose margins follow the system-bar insets; a successful loadPlans
     * makes it visible.
     */
    private View rootView4;
    private EditText cardNumberInput;
    private EditText expiryMonthInput;
    private EditText expiryYearInput;
    private EditText cvvInput;
    private EditText cardHolderInput;
    private ProfileViewModel paymentViewModel;
    private User currentUser;

    /**
     * Stays null unless the promo path in onViewCreated fills it; analytics calls here and in
     * CloudPayTask pass it along.
     */
    private Bundle analyticsBundle;
    @Inject
    public Context context;

    /**
     * Cleared by submitPayment; while it is true, a back press with an available offer starts the
     * offer timer and opens the offer screen.
     */
    private boolean checkPendingPayment = true;
    /**
     * Read by retryLoadPlans; set in onCreateView.
     */
    WeakReference fragmentRef;
    /**
     * Holds the plans that passed the loadPlans filter, in reverse config order; an index into
     * this list is also a spinner index.
     */
    private final ArrayList serviceItems = new ArrayList();

    /**
     * True while the saved-card toggle is on; submitPayment then skips the card number and date
     * checks and the cryptogram step, and CloudPayTask's retry path sets it back to false.
     */
    boolean usingSavedCard = false;
    /**
     * Built by submitPayment for a typed card and sent by CloudPayTask with the payment request;
     * on the saved-card path it keeps whatever value it already had.
     */
    String cardCryptogram = null;
    /**
     * Set by CloudPayTask on success, so isBackEnabled then posts a positive result to
     * paymentViewModel.
     */
    private boolean paymentSucceeded = false;
    private OfferTimerViewModel cloudPayViewModel;

    /**
     * Presets inherited display flags; savedAnimationRes and shadowColor start at -1, and
     * CloudPayTask overwrites both after a successful payment.
     */
    public CloudPayPremiumFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
        shadowColor = -1;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Returns the bundle itself, not a copy, so callers that put keys into it change what later
     * events send.
     */
    Bundle getAnalyticsBundle() {
        return analyticsBundle;
    }

    ProfileViewModel getPaymentViewModel() {
        return paymentViewModel;
    }

    void setPaymentSucceeded(boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
    }

    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share them. currentUser is fetched here because onViewCreated reads it for the
     * promo and saved-card checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        fragmentRef = new WeakReference(this);
        currentUser = serverApi.getCurrentUser();
        boolean needsPromoMerge = remoteConfigManager.isPromoCodeEnabled() && currentUser.isPromoCodeApplied();
        rootView = inflater.inflate(R.layout.fragment_cloud_payment_premium_green, null);

        cloudPayViewModel = new ViewModelProvider(requireActivity()).get(OfferTimerViewModel.class);
        paymentViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void resumeSession() {
        navigator.openOfferScreen();
    }

    /**
     * Always allows back. Until a payment is submitted, an available offer starts its timer and
     * the offer screen is opened 50 ms later through the main handler; after a success, true is
     * posted to paymentViewModel.
     */
    @Override
    public boolean isBackEnabled() {
        if (checkPendingPayment && cloudPayViewModel.isOfferAvailable()) {
            cloudPayViewModel.startTimer();

            mainHandlerHolder.mainHandler.postDelayed(this::resumeSession, 50);
        }

        if (paymentSucceeded) {
            paymentViewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE);
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView4 = rootView.findViewById(R.id.premium_cp_root);
        // These empty listeners make the views clickable, so taps on them stop there instead of
        // reaching views beneath.
        rootView4.setOnClickListener(v -> {
        });

        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(v -> {
        });
        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener(v -> {
        });
        View finalBilling = rootView.findViewById(R.id.close_premium);

        finalBilling.setOnClickListener(v -> onCloseClicked(v));
        // The second close button reuses the first one's handler, including its interaction guard.
        rootView.findViewById(R.id.close_premium_2).setOnClickListener(v -> finalBilling.performClick());
        // With an applied promo code, the previous paywall source is kept under add_paysource
        // before the source switches to BUY_WITH_PROMO_CODE, so the shown event carries both.
        if (remoteConfigManager.isPromoCodeEnabled() && currentUser.isPromoCodeApplied()) {

            if (analytics.getPaywallInfo() != null) {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("add_paysource", analytics.getPaywallInfo().toString());
            }
            analytics.setPaywallInfo(PaywallSource.BUY_WITH_PROMO_CODE);
        }
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108",
                PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
        // Uses the second whitespace-separated word of the string; if there is no second word, the
        // exception is ignored and the view keeps its layout text.
        try {
            ((TextView) rootView.findViewById(R.id.trial_card_price_days)).setText(getString(R.string.str_new_premium_pay_7_day_item_title).split("\\s")[1]);
        } catch (Exception ignored) {
        }

        cardNumberInput = rootView.findViewById(R.id.edit_card_number_cloud);
        expiryMonthInput = rootView.findViewById(R.id.edit_mm_cloud);
        expiryYearInput = rootView.findViewById(R.id.edit_yy_cloud);
        cvvInput = rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderInput = rootView.findViewById(R.id.edit_card_holder_cloud);
        cardNumberInput.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));

        cvvInput.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        // The month field moves focus to the year field once it holds two characters.
        expiryMonthInput.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    expiryYearInput.requestFocus();
                }
            }
        }, "expiration_date_start", analytics));
        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(v -> onPremiumAccessClicked(v));
        CheckBox cloudPayToggle = rootView.findViewById(R.id.user_prev_cc_cloud);
        CompoundButton.OnCheckedChangeListener cloudPayCheckListener = (buttonView, isChecked) -> onCloudPayToggled(buttonView, isChecked);

        // A saved card is offered only when the user has a masked card that was paid through
        // cloudpay. The listener is attached after setChecked and called once by hand, so the card
        // form starts hidden and usingSavedCard starts true.
        if (!TextUtils.isEmpty(currentUser.cardMasked) && "cloudpay".equals(currentUser.cardPaysys)) {


            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            cloudPayToggle.setChecked(true);
            ((TextView) rootView.findViewById(R.id.prev_cc_number_cloud)).setText(getString(R.string.str_wallet_user_previous_credit_card, currentUser.cardMasked));
            cloudPayCheckListener.onCheckedChanged(cloudPayToggle, true);
            usingSavedCard = true;
            cloudPayToggle.setOnCheckedChangeListener(cloudPayCheckListener);
        }
        // loadPlans may return early and retry itself until the config is available.
        loadPlans();
        if (remoteConfigManager.isPromoCodeEnabled() && currentUser.isPromoCodeApplied()) {
            TextView promoDesc = rootView.findViewById(R.id.promo_code_desc);
            if (promoDesc != null) {
                final String str = getString(R.string.str_promocode_promo_activated_desc, appPreferences.getPromoCodeName());
                promoDesc.setText(str);
            }
        }

        // Runs after the first layout pass, when heights are known, and then unregisters itself,
        // so the margin is set at most once.
        rootView4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootView == null) return;
                TextView lotDesc = rootView.findViewById(R.id.premium_selected_lot_desc);
                // unused height of the lot description goes below the advantages list
                int diff = lotDesc.getHeight() - DisplayUtil.measureTextHeight(lotDesc);
                // Example: a description 120 px tall whose text measures 80 px gives the
                // advantages block a bottom margin of 40 px; zero or negative differences leave
                // the margin untouched.
                if (diff > 0) {
                    View premiumDesc = rootView.findViewById(R.id.advantages_desc_4);
                    ((ConstraintLayout.LayoutParams) premiumDesc.getLayoutParams()).bottomMargin = diff;

                    premiumDesc.invalidate();
                    premiumDesc.requestLayout();
                }

                rootView4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }


    /**
     * The interaction flag is cleared after the first pass, so repeated taps do nothing.
     * paywall_close is logged only when the home activity exists and shows no dialog.
     */
    private void onCloseClicked(View view) {
        if (!isInteractionEnabled()) return;

        getActivity().onBackPressed();
        if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown)
            analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108",
                    PaymentService.PAYMENT_SERVICE_ELITE, null);
        setInteractionEnabled(false);
    }

    /**
     * Leaves the success screen by pressing back on the home activity, but only when this fragment
     * is on top of the stack.
     */
    private void onPremiumAccessClicked(View view) {
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("premium_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    /**
     * Checked means the saved card pays, so the card entry form is hidden.
     */
    private void onCloudPayToggled(CompoundButton buttonView, boolean isChecked) {
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked ? View.GONE : View.VISIBLE);
        usingSavedCard = isChecked;
    }

    /**
     * Tile 3 holds serviceItems index 2, so the spinner moves to index 2 to match.
     */
    private void onItem3Selected(ServiceItem item3, PowerSpinnerView premiumSpinner, View b) {
        selectedService = item3;
        analytics.setBuyType(item3.buyType);
        highlightPlan(rootView, R.id.premium_item_3, R.id.item_3_selected);
        premiumSpinner.selectItemByIndex(2);
    }

    private void onPlanSpinnerSelected(TextView lotDesc, TextView lotDesc2, int oldIndex, String oldItem, int newIndex, String newItem) {
        // newIndex is the index into serviceItems. Both description views get the same text.
        selectedService = (ServiceItem) serviceItems.get(newIndex);
        lotDesc.setText(((ServiceItem) serviceItems.get(newIndex)).desc);
        lotDesc2.setText(((ServiceItem) serviceItems.get(newIndex)).desc);
        // Unlike a tile tap, a spinner pick also logs paywall_buy_type_click.
        analytics.setBuyType(selectedService.buyType);
        analytics.logPaywallEvent("paywall_buy_type_click",
                "subscription", "nottrial", "pay_way", "108",
                PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
    }

    /**
     * Switches from plan selection to the card form and prepares the success text in advance. The
     * period name is chosen by object identity: item3 gives one week, item2 one month, and
     * anything else three months. For a plan whose cut is not 7, that name is replaced by
     * formatPeriod, so period 30 gives "30" with the days plural. Nothing is written if the home
     * activity is gone.
     */
    private void onContinueClicked(ServiceItem item3, ServiceItem item2, View v1) {
        analytics.logPaywallEvent("paywall_to_continue_click",
                "subscription", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
        rootView.findViewById(R.id.premium_cp_green_select_item_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.premium_cp_enter_card_container).setVisibility(View.VISIBLE);
        analytics.notifyLater(0, taskExecutor, serverApi);
        if (UserHomeActivity.getInstance() == null) return;
        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String buyPeriod;
        String periodStr = getString(selectedService == item3 ? R.string.str_premium_cp_one_week
                : selectedService == item2 ? R.string.str_premium_cp_one_month
                : R.string.str_premium_cp_three_months);
        buyPeriod = getString(R.string.str_premium_cp_buy_done_desc, periodStr);
        buyPeriod = selectedService.cut != 7 ? getString(R.string.str_premium_cp_buy_done_desc, formatPeriod(selectedService)) : buyPeriod;
        ((TextView) rootView.findViewById(R.id.buy_premium_done_desc)).setText(buyPeriod);
    }

    /**
     * Reports step 2, then charges whichever plan is selected at this moment.
     */
    private void onBuyClicked(View view) {
        analytics.notifyLater(2, taskExecutor, serverApi);
        submitPayment(selectedService);

    }

    /**
     * Goes through fragmentRef and does nothing once the reference is cleared; loadPlans itself
     * then checks that the fragment is still added.
     */
    private void retryLoadPlans() {
        if (fragmentRef.get() != null) {
            ((CloudPayPremiumFragment) fragmentRef.get()).loadPlans();
        }
    }

    /**
     * Tile 1 holds serviceItems index 0, matching spinner index 0.
     */
    private void onItem1Selected(ServiceItem item1, PowerSpinnerView premiumSpinner, View b) {
        selectedService = item1;
        analytics.setBuyType(item1.buyType);
        highlightPlan(rootView, R.id.premium_item_1, R.id.item_1_selected);
        premiumSpinner.selectItemByIndex(0);
    }

    /**
     * Tile 2 holds serviceItems index 1, matching spinner index 1.
     */
    private void onItem2Selected(ServiceItem item2, PowerSpinnerView premiumSpinner, View b) {
        selectedService = item2;
        analytics.setBuyType(item2.buyType);
        highlightPlan(rootView, R.id.premium_item_2, R.id.item_2_selected);
        premiumSpinner.selectItemByIndex(1);
    }

    /**
     * Example: cut 7 gives "7 " followed by the days plural for 7.
     */
    public String formatDiscountDays(ServiceItem serviceItem) {
        return serviceItem.cut + " " + getResources().getQuantityString(R.plurals.plural_days, serviceItem.cut);
    }

    /**
     * Shows whole weeks when the period divides by 7: period 14 gives "2" with the weeks plural,
     * and period 30 gives "30" with the days plural.
     */
    public String formatPeriod(ServiceItem serviceItem) {
        return (serviceItem.period % 7 == 0) ? (serviceItem.period / 7 + " " +
                getResources().getQuantityString(R.plurals.plural_weeks, (serviceItem.period / 7)))
                : (serviceItem.period + " " + getResources()
                .getQuantityString(R.plurals.plural_days, serviceItem.period));
    }

    /**
     * Divides the price by the number of days-long units in the period and truncates the result.
     * Example: period 30, days 7 and price 699 give 699 / 4.2857 = 163.1, shown as "163 ₽" for
     * "₽", "$163" for "$", and "163 " (with a trailing space) for an empty currency.
     */
    public String formatWeeklyPrice(int period, int days, String currency, long price) {
        double weeklyPrize = ((double) price) / (((double) period) / days);
        return (currency.equals("$") ? "$" : "")
                + (int) weeklyPrize
                + (!currency.equals("$") ? " " + currency : "");
    }

    /**
     * Uses integer division; callers pass period 1, which returns the whole price, so 699 with an
     * empty currency gives "699 ".
     */
    public String formatTotalPrice(int period, String currency, long price) {
        return (currency.equals("$") ? "$" : "") + price / period + (!currency.equals("$") ? " " + currency : "");
    }

    /**
     * Needs the home activity and an attached fragment, otherwise it returns without retrying.
     */
    private void loadPlans() {
        if (UserHomeActivity.getInstance() == null) return;

        if (!isAdded()) return;
        // config not loaded yet: refresh the user and try again shortly
        if (CatalogLoader.savedConfigJson == null) {
            serverApi.refreshCurrentUser();
            // The Handler binds to the calling thread's looper; the retry repeats every 500 ms
            // while the config stays null and the fragment remains added.
            new Handler().postDelayed(() -> retryLoadPlans(), 500);
            return;
        }
        try {
            TextView lotDesc = rootView.findViewById(R.id.premium_selected_lot_desc);
            TextView lotDesc2 = rootView.findViewById(R.id.premium_selected_lot_desc_2);
            // If "elite" is missing, serviceItems stays empty, so get(2) below throws into the
            // catch; progress then stays visible and rootView4 is not shown.
            JSONObject premiumCard = CatalogLoader.savedConfigJson.optJSONObject("elite");
            Gson gson = new Gson();
            if (premiumCard != null) {
                JSONArray itemCards = premiumCard.getJSONArray("cloudpay");

                // Walks the array backwards, so serviceItems holds the plans in reverse config
                // order and index 0 is the last qualifying entry.
                for (int i = itemCards.length() - 1; i >= 0; i--) {
                    String itemString = itemCards.getString(i);

                    ServiceItem serviceItem = gson.fromJson(itemString, ServiceItem.class);
                    Log.v("TEST", "servicesList:premiumItem:" + itemString + " group:" + serviceItem.group);
                    // Trial plans and group 2 are skipped; the first kept plan flagged select 1
                    // becomes the preselected plan and fills both descriptions.
                    if (serviceItem.trial != 1 && serviceItem.group != 2) {
                        serviceItems.add(serviceItem);
                        if (selectedService == null && serviceItem.select == 1) {
                            selectedService = serviceItem;
                            lotDesc.setText(selectedService.desc);
                            lotDesc2.setText(selectedService.desc);
                        }
                    }
                }
            }

            PowerSpinnerView premiumSpinner = rootView.findViewById(R.id.select_premium_item);
            premiumSpinner.setVisibility(View.VISIBLE);
            // The tiles need at least three kept plans: index 2 feeds tile 3, index 1 tile 2, and
            // index 0 tile 1.
            ServiceItem item3 = (ServiceItem) serviceItems.get(2);
            // A cut of 7 gets a fixed buy type; any other cut gets one built from the period, so
            // period 90 gives nottrial_90days. The per-week text comes from amount, and the
            // before-discount text comes from rebill with the ruble sign.
            if (item3.cut == 7) {
                item3.buyType = "nottrial_1week";
                TextView pricePerWeek = ((TextView) rootView.findViewById(R.id.price_per_week_3));
                pricePerWeek.setText(getString(R.string.str_premium_cp_price_per_week, formatWeeklyPrice(item3.period, item3.cut, "", item3.amount)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_3)).setText(formatWeeklyPrice(item3.period, item3.cut, "\u20BD", item3.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_3)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", item3.amount)));
            } else {
                item3.buyType = "nottrial_" + item3.period + "days";
                ((TextView) rootView.findViewById(R.id.period_3)).setText(formatPeriod(item3));
                TextView pricePerWeek = ((TextView) rootView.findViewById(R.id.price_per_week_3));
                pricePerWeek.setText(getString(R.string.str_premium_cp_price_per_period, formatWeeklyPrice(item3.period, item3.cut, "", item3.amount), formatDiscountDays(item3)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_3)).setText(formatWeeklyPrice(item3.period, item3.cut, "\u20BD", item3.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_3)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(item3.amount)));
            }
            ServiceItem item2 = (ServiceItem) serviceItems.get(1);
            if (item2.cut == 7) {
                item2.buyType = "nottrial_1month";
                ((TextView) rootView.findViewById(R.id.price_per_week_2)).setText(getString(R.string.str_premium_cp_price_per_week, formatWeeklyPrice(item2.period, item2.cut, "", item2.amount)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_2)).setText(formatWeeklyPrice(item2.period, item2.cut, "\u20BD", item2.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_2)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", item2.amount)));
            } else {
                item2.buyType = "nottrial_" + item2.period + "days";
                ((TextView) rootView.findViewById(R.id.period_2)).setText(formatPeriod(item2));
                TextView pricePerWeek = ((TextView) rootView.findViewById(R.id.price_per_week_2));
                pricePerWeek.setText(getString(R.string.str_premium_cp_price_per_period, formatWeeklyPrice(item2.period, item2.cut, "", item2.amount), formatDiscountDays(item2)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_2)).setText(formatWeeklyPrice(item2.period, item2.cut, "\u20BD", item2.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_2)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(item2.amount)));
            }

            ServiceItem item1 = (ServiceItem) serviceItems.get(0);
            if (item1.cut == 7) {
                item1.buyType = "nottrial_3month";
                ((TextView) rootView.findViewById(R.id.price_per_week_1)).setText(getString(R.string.str_premium_cp_price_per_week, formatWeeklyPrice(item1.period, item1.cut, "", item1.amount)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_1)).setText(formatWeeklyPrice(item1.period, item1.cut, "\u20BD", item1.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_1)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", item1.amount)));
            } else {
                item1.buyType = "nottrial_" + item1.period + "days";
                ((TextView) rootView.findViewById(R.id.period_1)).setText(formatPeriod(item1));
                TextView pricePerWeek = ((TextView) rootView.findViewById(R.id.price_per_week_1));
                pricePerWeek.setText(getString(R.string.str_premium_cp_price_per_period, formatWeeklyPrice(item1.period, item1.cut, "", item1.amount), formatDiscountDays(item1)));
                ((TextView) rootView.findViewById(R.id.before_discount_price_1)).setText(formatWeeklyPrice(item1.period, item1.cut, "\u20BD", item1.rebill));
                ((TextView) rootView.findViewById(R.id.total_price_1)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(item1.amount)));
            }

            // Without a select 1 plan, the tile 2 plan is used. In either case the highlight and
            // the spinner start on tile 2.
            if (selectedService == null) {
                selectedService = item2;
            }
            highlightPlan(rootView, R.id.premium_item_2, R.id.item_2_selected);
            analytics.setBuyType(selectedService.buyType);
            analytics.logPaywallEvent("paywall_buy_type_click",
                    "subscription", "nottrial", "pay_way", "108",
                    PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
            rootView.findViewById(R.id.premium_item_1).setOnClickListener(v -> onItem1Selected(item1, premiumSpinner, v));
            rootView.findViewById(R.id.premium_item_2).setOnClickListener(v -> onItem2Selected(item2, premiumSpinner, v));
            rootView.findViewById(R.id.premium_item_3).setOnClickListener(v -> onItem3Selected(item3, premiumSpinner, v));
            // Spinner labels follow serviceItems order, so a spinner index is also a list index.
            ArrayList lots = new ArrayList();
            for (Object item : serviceItems) {
                lots.add(((ServiceItem) item).label);
            }

            new ArrayAdapter<String>(getActivity(), R.layout.settings_text_spinner, lots).setDropDownViewResource(R.layout.view_autocompletion);
            premiumSpinner.setItems(lots);
            premiumSpinner.selectItemByIndex(1);
            premiumSpinner.setOnSpinnerItemSelectedListener((int oldIndex, String oldItem, int newIndex, String newItem) -> {
                onPlanSpinnerSelected(lotDesc, lotDesc2, oldIndex, oldItem, newIndex, newItem);
            });

            premiumSpinner.setLifecycleOwner(this);

            rootView.findViewById(R.id.btn_cp_green_continue).setOnClickListener(v -> onContinueClicked(item3, item2, v));
            rootView.findViewById(R.id.btn_buy_cp_green_premium).setOnClickListener(v -> onBuyClicked(v));

            // Progress is hidden and the content shown only after every plan view is filled.
            hideProgressAsync();

            rootView4.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Resets all three tiles to the unselected look, then marks the given tile and its check icon.
     */
    private void highlightPlan(View rootView, int weekPremiumId, int weekSelectorId) {
        rootView.findViewById(R.id.premium_item_1).setBackgroundResource(R.drawable.rounded_light_gray_bg_10);
        rootView.findViewById(R.id.premium_item_2).setBackgroundResource(R.drawable.rounded_light_gray_bg_10);
        rootView.findViewById(R.id.premium_item_3).setBackgroundResource(R.drawable.rounded_light_gray_bg_10);
        ((ImageView) rootView.findViewById(R.id.item_1_selected)).setImageResource(R.drawable.ic_premium_green_item_unselected);
        ((ImageView) rootView.findViewById(R.id.item_2_selected)).setImageResource(R.drawable.ic_premium_green_item_unselected);
        ((ImageView) rootView.findViewById(R.id.item_3_selected)).setImageResource(R.drawable.ic_premium_green_item_unselected);
        ((ImageView) rootView.findViewById(weekSelectorId)).setImageResource(R.drawable.ic_premium_green_item_selected);
        rootView.findViewById(weekPremiumId).setBackgroundResource(R.drawable.rounded_green_with_green_stroke_10_bg);
    }

    /**
     * Posting to the main handler lets CloudPayTask call this from its worker thread; the guard
     * skips the change once the fragment is detached.
     */
    public void hideProgressAsync() {
        mainHandlerHolder.mainHandler.post(() -> hideProgress());
    }

    private void hideProgress() {
        if (getActivity() != null && isAdded()) {
            rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
        }
    }

    public void showProgressAsync() {
        mainHandlerHolder.mainHandler.post(() -> showProgress());
    }

    private void showProgress() {
        if (getActivity() != null && isAdded()) {
            rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
        }
    }

    private void submitPayment(ServiceItem item) {
        if (UserHomeActivity.getInstance() == null) return;
        // From here on, back no longer detours to the offer screen.
        checkPendingPayment = false;
        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String cardNumber = cardNumberInput.getText().toString().trim();
        // The expiry is month then year joined together, so "07" and "27" give "0727".
        String expirationDate = expiryMonthInput.getText().toString().trim() + expiryYearInput.getText().toString().trim();
        String cvv = cvvInput.getText().toString().trim();
        try {
            // The card number and date are checked only for a typed card; a NumberFormatException
            // from the check counts as an invalid number.
            if (!usingSavedCard && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException nfe) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!usingSavedCard && !Card.Companion.isValidExpDate(expirationDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }
        // A typed card needs a non-empty CVV, and a CVV containing non-digits is rejected in both
        // modes.
        if ((!usingSavedCard && cvv.isEmpty()) || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }
        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
        analytics.logPaywallEvent("paywall_to_pay_click",
                "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
        // The terminal id comes from the cached config; any failure while reading it leaves it
        // empty, which stops the payment with the card-number toast and a term_id_error event.
        String merchantId = "";
        try {
            merchantId = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class).getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }
        try {
            // Only a typed card gets a new cryptogram.
            if (!usingSavedCard) {
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, expirationDate, cvv, merchantId);
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }
            final String itemTariff = item.service;

            // The keyboard is hidden now and again after 300 ms. Views stay disabled and progress
            // shown until CloudPayTask re-enables them. The toggle's state goes to the task as
            // checked.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            mainHandlerHolder.mainHandler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);
            viewUtil.setChildrenEnabled(rootView, false, false);
            showProgressAsync();
            CheckBox user_prev_cc_cloud = rootView.findViewById(R.id.user_prev_cc_cloud);
            taskExecutor.execute(new CloudPayTask(this, item, user_prev_cc_cloud.isChecked(), user_prev_cc_cloud, itemTariff));
        } catch (Exception e) {
            // Any failure while building the cryptogram or starting the task shows the card-number
            // toast.
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    /**
     * The cast assumes rootView4 sits in a FrameLayout; its top and bottom margins take the system
     * bar insets.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((FrameLayout.LayoutParams) rootView4.getLayoutParams()).topMargin = systemInsets.top;
        ((FrameLayout.LayoutParams) rootView4.getLayoutParams()).bottomMargin = systemInsets.bottom;
    }

    @Override
    public void releaseResources() {

    }
}
