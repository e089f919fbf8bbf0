/*
 * Runs a subscription paywall: it reads tariff lots from the cached catalog config, shows three of
 * them as tappable cards and in a spinner, then collects card data and charges the chosen lot.
 * onCreateView captures the user and two activity-scoped view models and inflates the layout.
 * onViewCreated wires the inputs and the saved-card checkbox, builds the lots and adds a promo
 * child fragment. The continue button works in two steps: the first click swaps the lot list for
 * the card form, the second calls pay. pay validates the input, then runs the request on
 * taskExecutor, optionally through a 3-D Secure dialog, and posts its success or cleanup callbacks
 * back to mainHandlerHolder.handler. selectedItem, useSavedCard, cryptogram, canShowPaywall and
 * needsPaymentCancel carry state between these steps and into isBackEnabled.
 */
package app.ralrario.premium;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.offer.timer.OfferTimerViewModel;
import app.navigation.FragmentNavigator;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.util.EmptyAnimationListener;
import app.viewmodel2.ProfileViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.quasavia.sdk.card.Card;
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;
import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.service.paysystem.PaySystems;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

/**
 * The Hilt annotation lets the inherited collaborators used below, such as serverApi, analytics,
 * taskExecutor, toastPresenter and mainHandlerHolder, be injected before the lifecycle callbacks
 * read them.
 */
@AndroidEntryPoint
public class RalraRioPremiumFragment extends HiltFragmentBase {

    /**
     * Raw weak reference to this fragment, set in onCreateView; refreshPaywall reloads the lots
     * through it and does nothing once the referent has been cleared.
     */
    WeakReference selfRef;

    /**
     * Read by the payment success and failure callbacks to resolve their toast strings, so it has
     * to hold a context by the time a payment finishes.
     */
    public Context appContext;

    /**
     * Captured from serverApi in onCreateView; onViewCreated reads its masked card and pay system
     * to decide whether to offer the saved card.
     */
    private User user;

    /**
     * Extra parameters for the paywall analytics events, possibly null; when it is not null, the
     * error paths write lp_error and description_error into this same bundle, so later events sent
     * with it carry those keys.
     */
    private Bundle analyticsBundle;

    private EditText cardNumberInput;
    private EditText expiryMonthInput;
    private EditText expiryYearInput;
    private EditText cvvInput;
    private EditText cardHolderInput;
    private Button continueButton;
    private CardView continueButtonBack;
    /**
     * Filled from the config by loadPremiumItems and then replaced with exactly three items in
     * card order, so spinner position i and card i+1 point at the same entry.
     */
    private final ArrayList<ServiceItem> serviceItems = new ArrayList<>();
    /**
     * The lot that pay charges; set to the middle card's item by loadPremiumItems and changed by
     * card clicks and spinner selection.
     */
    private ServiceItem selectedItem;
    /**
     * Activity-scoped offer-timer model; isBackEnabled asks it whether an offer is available and
     * starts its timer.
     */
    private OfferTimerViewModel paywallViewModel;
    /**
     * Activity-scoped model that receives postResult(false, …) after a failed payment and
     * postResult(true, …) from isBackEnabled after a successful one.
     */
    private ProfileViewModel paymentViewModel;
    /**
     * Cleared as soon as pay starts (before validation), which stops isBackEnabled from starting
     * the offer timer for the rest of this fragment's life.
     */
    private boolean canShowPaywall = true;

    /**
     * True while the saved card is checked; pay then skips the card number and expiry checks and
     * does not rebuild the cryptogram.
     */
    boolean useSavedCard = false;
    /**
     * Built in pay from the typed card data and the terminal id, then sent with the payment
     * request; left as it is when the saved card is used.
     */
    String cryptogram = null;

    /**
     * Drawable the pulsing background shows on its next run; every animation end flips it between
     * the blue and the white circle.
     */
    private int backgroundRes = R.drawable.blue_circle;

    /**
     * Set only by a successful payment; afterwards every isBackEnabled call posts a positive
     * result to paymentViewModel.
     */
    private boolean needsPaymentCancel = false;

    /**
     * Configures the inherited display flags before any view exists; onPaySuccess later overwrites
     * savedAnimationRes and shadowColor and reapplies the bar appearance.
     */
    public RalraRioPremiumFragment() {
        this.useHeaderInset = false;
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
        this.hasOptionsMenuDisabled = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 16777215;
        this.shadowColor = 0;
        this.appearanceLightStatusBars = false;
        this.appearanceLightNavigationBars = false;
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Pushes the close button below the system bars' top inset and lifts the lot description above
     * the bottom inset plus 10 dp; for a top inset of 24 px the close button's top margin becomes
     * 24. getView() must be non-null, so this only runs while the view exists.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams clParam = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.close_premium).getLayoutParams();
        clParam.topMargin = statusInsets.top;
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_selected_lot_desc).getLayoutParams()).bottomMargin = statusInsets.bottom + DisplayUtil.dpToPx(10);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // rootView, used throughout, was inflated and stored in onCreateView.
        super.onViewCreated(view,savedInstanceState);

        // These empty listeners make the root and both overlays clickable, so taps on them are
        // consumed instead of reaching views underneath, for example while the payment progress is
        // shown.
        rootView.findViewById(R.id.premium_cp_root).setOnClickListener((v) -> {});

        rootView.findViewById(R.id.payment_process_progress).setOnClickListener((v) -> {});

        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener((v) -> {});

        rootView.findViewById(R.id.close_premium).setOnClickListener(this::onCloseClick);

        // Logged once each time the view is created, with the current analyticsBundle.
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

        // Takes the second whitespace-separated word of the trial string, so "A B C" gives "B"; a
        // string with a single word throws ArrayIndexOutOfBoundsException, which is swallowed and
        // leaves the layout's own text.
        try {
            String[] trialCardPrices = getString(R.string.str_new_premium_pay_7_day_item_title).split("\\s");
            ((TextView)rootView.findViewById(R.id.trial_card_price_days)).setText(trialCardPrices[1]);
        } catch (Exception ignored) {}

        // The five card-form fields; pay reads the number, month, year and CVV fields directly
        // when it submits.
        cardNumberInput = (rootView.findViewById(R.id.edit_card_number_cloud));
        expiryMonthInput = (rootView.findViewById(R.id.edit_mm_cloud));
        expiryYearInput = (rootView.findViewById(R.id.edit_yy_cloud));
        cvvInput = (rootView.findViewById(R.id.edit_cvv_cloud));
        cardHolderInput = (rootView.findViewById(R.id.edit_card_holder_cloud));

        // Each watcher is created with an event name and the analytics object, one per field that
        // has an entry event.
        DelegatingTextWatcher textWatcherCardNumber = new DelegatingTextWatcher("card_number_start", analytics);
        cardNumberInput.addTextChangedListener(textWatcherCardNumber);

        DelegatingTextWatcher textWatcherCVV = new DelegatingTextWatcher("card_cvv_start", analytics);
        cvvInput.addTextChangedListener(textWatcherCVV);

        // The inner watcher moves focus to the year field whenever the month text is exactly two
        // characters long, including after deleting back down to two.
        DelegatingTextWatcher textExpWatcher = new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    expiryYearInput.requestFocus();
                }
            }
        }, "expiration_date_start", analytics);
        expiryMonthInput.addTextChangedListener(textExpWatcher);

        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(this::onPremiumAccessClick);

        // The checkbox and its listener exist in every case, but the listener is attached only
        // inside the saved-card branch below.
        CheckBox checkBox = rootView.findViewById(R.id.user_prev_cc_cloud);

        CompoundButton.OnCheckedChangeListener changeListener= (buttonView, isChecked) -> onCloudPayToggled(buttonView, isChecked);

        // The saved card is offered only when a masked number exists and it was stored by
        // cloudpay; otherwise useSavedCard stays false and the card form keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(user.cardMasked)
                && "cloudpay".equals(user.cardPaysys)) {

            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);

            // Checking the box before the listener is attached fires nothing, so the next step
            // calls the listener by hand to hide the card form and set useSavedCard.
            checkBox.setChecked(true);

            ((TextView) rootView.findViewById(R.id.prev_cc_number_cloud)).setText(getString(R.string.str_wallet_user_previous_credit_card, user.cardMasked));

            changeListener.onCheckedChanged(checkBox, true);

            useSavedCard = true;

            // Attached last so that only later user toggles go through onCloudPayToggled.
            checkBox.setOnCheckedChangeListener(changeListener);
        }

        // May return early and retry itself every 500 ms until the payment config has arrived.
        loadPremiumItems();

        // Added under its canonical class name as tag; resetContinueButton finds and removes it by
        // that same tag.
        showPromoFragment();
    }

    /**
     * A checked box hides the manual card form and makes pay use the saved card; unchecking shows
     * the form again and requires typed card data.
     */
    private void onCloudPayToggled(CompoundButton buttonView, boolean isChecked) {

        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked ? View.GONE : View.VISIBLE);

        useSavedCard = isChecked;
    }

    /**
     * newIndex is the newly selected position. It indexes serviceItems because that list is in
     * spinner order.
     */
    private void onServiceSelected(
            TextView descTextView,
            int oldIndex,
            String oldItem,
            int newIndex,
            String newItem) {

        // Only the description and analytics follow the spinner; the card highlight and the badge
        // are left unchanged.
        selectedItem = serviceItems.get(newIndex);

        descTextView.setText(serviceItems.get(newIndex).desc);

        // The buy type is set before logging so the click event carries the newly chosen lot.
        analytics.setBuyType(selectedItem.buyType);

        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
    }

    /**
     * Builds the listener that keeps the continue button pulsing: each run shows the hollow view
     * with backgroundRes and, at its end, hides it, flips backgroundRes and the button's
     * background, then starts a fresh animation with a fresh listener. Starting from blue_circle,
     * the first end sets white_circle and the blue button background, the second end sets
     * blue_circle and the white background, and so on.
     */
    private Animation.AnimationListener buildAnimationListener(View btnContinueMeHollow) {
        Animation.AnimationListener listener = new EmptyAnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The drawable is applied at start so each run shows the colour chosen at the end
                // of the previous one.
                btnContinueMeHollow.setBackgroundResource(backgroundRes);
                btnContinueMeHollow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the chain once the fragment is detached, before any resource or animation
                // is loaded for a run that would never be seen.
                if (!isAdded()) {
                    return;
                }

                btnContinueMeHollow.setVisibility(View.INVISIBLE);

                if (backgroundRes == R.drawable.blue_circle) {

                    backgroundRes = R.drawable.white_circle;

                    continueButton.setBackgroundResource(R.drawable.rounded_blue_button_10);

                } else {
                    backgroundRes = R.drawable.blue_circle;

                    continueButton.setBackgroundResource(R.drawable.rounded_white_button_10);
                }

                // A new Animation is loaded every round so each run gets its own listener.
                Animation anim = AnimationUtils.loadAnimation(serverApi.context, R.anim.button_back_zoom_out_anim);

                anim.setAnimationListener(buildAnimationListener(btnContinueMeHollow));

                btnContinueMeHollow.startAnimation(anim);
            }
        };

        return listener;
    }

    /**
     * Target of the delayed retry in loadPremiumItems.
     */
    private void refreshPaywall() {
        if (selfRef.get() != null) ((RalraRioPremiumFragment) selfRef.get()).loadPremiumItems();
    }

    /**
     * Percentage saved relative to the rebill price, rounded to a whole number; for amount 300 and
     * rebill 1000 the ratio 0.3 becomes 30, and 100 - 30 gives "70".
     */
    public String formatDiscount(ServiceItem item) {
        float discount = 100 - Math.round((item.amount / (float) item.rebill) * 100);
        return String.valueOf((int) discount);
    }

    /**
     * Periods divisible by 7 are shown in weeks: period 14 gives "2" plus the weeks plural, period
     * 30 gives "30" plus the days plural.
     */
    public String formatPeriod(ServiceItem item) {
        if (item.period % 7 == 0) {
            return (item.period / 7) + " " + getResources().getQuantityString(R.plurals.plural_weeks, item.period / 7);
        } else {
            return item.period + " " + getResources().getQuantityString(R.plurals.plural_days, item.period);
        }
    }

    /**
     * Each select method sets the lot and its analytics buy type, highlights its card and moves
     * the spinner to the matching index; the weekly badge is shown only while the second card is
     * selected.
     */
    private void selectWeeklyItem(ServiceItem weeklyItem, PowerSpinnerView spinner, View badge, View card) {
        selectedItem = weeklyItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightItem(rootView, R.id.premium_item_1, R.id.period_1, R.id.total_price_1);
        spinner.selectItemByIndex(0);
        badge.setVisibility(View.INVISIBLE);
    }

    private void selectMonthlyItem(ServiceItem monthlyItem, PowerSpinnerView spinner, View badge, View card) {
        selectedItem = monthlyItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightItem(rootView, R.id.premium_item_2, R.id.period_2, R.id.total_price_2);
        spinner.selectItemByIndex(1);
        badge.setVisibility(View.VISIBLE);
    }

    private void selectQuarterlyItem(ServiceItem quarterlyItem, PowerSpinnerView spinner, View badge, View card) {
        selectedItem = quarterlyItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightItem(rootView, R.id.premium_item_3, R.id.period_3, R.id.total_price_3);
        spinner.selectItemByIndex(2);
        badge.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the three lots from CatalogLoader.savedConfigJson, fills the cards and spinner, picks
     * the middle card and wires every click handler; it also starts the continue-button pulse.
     */
    private void loadPremiumItems() {
        // Without the activity instance or while detached the method stops and does not schedule a
        // retry.
        if (UserHomeActivity.getInstance() == null || !isAdded()) {
            return;
        }

        // config not loaded yet: request it and retry later
        if (CatalogLoader.savedConfigJson == null) {
            serverApi.queueFetchPaymentServices();
            new Handler().postDelayed(() -> refreshPaywall(), 500);
            return;
        }

        try {
            TextView tvSelectedDesc = rootView.findViewById(R.id.premium_selected_lot_desc);
            // Without an "elite" object no items are parsed, and serviceItems.get(1) below throws
            // into the catch, which leaves the paywall root and the progress as they were.
            JSONObject premiumObject = CatalogLoader.savedConfigJson.optJSONObject("elite");
            ServiceItem premiumItem_1;
            ServiceItem premiumItem_2;
            ServiceItem premiumItem_3;

            Gson gson = new Gson();

            if (premiumObject != null) {
                // getJSONArray throws JSONException when the "cloudpay" key is absent; the catch
                // at the end handles it.
                JSONArray cloudPayArray = premiumObject.getJSONArray("cloudpay");

                for (int j1 = 0; j1 < cloudPayArray.length(); j1++) {

                    String premiumItem = cloudPayArray.getString(j1);

                    // Every array entry is a JSON string, parsed by Gson into a ServiceItem.
                    ServiceItem parsedItem = gson.fromJson(premiumItem, ServiceItem.class);

                    Log.v("TEST", "servicesList:premiumItem:" + premiumItem + " group:" + parsedItem.group);

                    // Trial lots and group-2 lots are skipped; at least three lots must remain, or
                    // the index reads below throw.
                    if (parsedItem.trial != 1
                            && parsedItem.group != 2) {
                        serviceItems.add(parsedItem);
                    }
                }
            }

            PowerSpinnerView spinner = rootView.findViewById(R.id.select_premium_item);

            spinner.setVisibility(View.VISIBLE);

            // Cards use the parsed lots out of order: card 1 shows parsed index 1, card 2 index 0,
            // card 3 index 2, and any lots after the third are dropped by the rebuild below.
            premiumItem_1 = serviceItems.get(1);
            // A lot with cut 7 gets a fixed tag; otherwise the tag is built from the period, for
            // example period 30 and cut 3 give "nottrial_30days". Cards 2 and 3 follow the same
            // rule.
            premiumItem_1.buyType = premiumItem_1.cut == 7 ? "nottrial_1month" : "nottrial_" + premiumItem_1.period + "days";
            ((TextView) rootView.findViewById(R.id.period_1)).setText(getString(R.string.str_premium_ios_style_discount, formatDiscount(premiumItem_1)) + "%\n" + formatPeriod(premiumItem_1));
            ((TextView) rootView.findViewById(R.id.total_price_1)).setText(premiumItem_1.amount + " ₽");

            // The middle card has no discount line; its non-breaking-space second line gives it
            // two lines like the other cards.
            premiumItem_2 = serviceItems.get(0);
            premiumItem_2.buyType = premiumItem_2.cut == 7 ? "nottrial_1week" : "nottrial_" + premiumItem_2.period + "days";
            ((TextView) rootView.findViewById(R.id.period_2)).setText(formatPeriod(premiumItem_2) + "\n" + "\u00a0");
            ((TextView) rootView.findViewById(R.id.total_price_2)).setText(premiumItem_2.amount + " ₽");


            premiumItem_3 = serviceItems.get(2);
            premiumItem_3.buyType = premiumItem_3.cut == 7 ? "nottrial_3month" : "nottrial_" + premiumItem_3.period + "days";
            ((TextView) rootView.findViewById(R.id.period_3)).setText(getString(R.string.str_premium_ios_style_discount, formatDiscount(premiumItem_3)) + "%\n" + formatPeriod(premiumItem_3));
            ((TextView) rootView.findViewById(R.id.total_price_3)).setText(premiumItem_3.amount + " ₽");

            // Rebuilt in card order so onServiceSelected can index it with the spinner position.
            serviceItems.clear();

            serviceItems.add(premiumItem_1);
            serviceItems.add(premiumItem_2);
            serviceItems.add(premiumItem_3);


            // The middle card is the default; the spinner is set to the same index 1 further down.
            selectedItem = premiumItem_2;

            tvSelectedDesc.setText(premiumItem_2.desc);

            highlightItem(rootView, R.id.premium_item_2, R.id.period_2, R.id.total_price_2);

            analytics.setBuyType(selectedItem.buyType);

            analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

            // Only the three card handlers change this badge; its first visibility comes from the
            // layout.
            View weeklyBadge = rootView.findViewById(R.id.weekly_badge);

            rootView.findViewById(R.id.premium_item_1).setOnClickListener((v) -> {
                selectWeeklyItem(premiumItem_1, spinner, weeklyBadge, v);
            });

            rootView.findViewById(R.id.premium_item_2).setOnClickListener((v) -> {
                selectMonthlyItem(premiumItem_2, spinner, weeklyBadge, v);
            });

            rootView.findViewById(R.id.premium_item_3).setOnClickListener((v) -> {
                selectQuarterlyItem(premiumItem_3, spinner, weeklyBadge, v);
            });

            // Spinner labels are taken in the same order as serviceItems.
            final ArrayList<String> itemNames = new ArrayList<>();

            for (ServiceItem si : serviceItems) {
                itemNames.add(si.label);
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.settings_text_spinner, itemNames);

            adapter.setDropDownViewResource(R.layout.view_autocompletion);

            spinner.setItems(itemNames);

            // The initial index is set before the listener is attached, so the default selection
            // does not log a second buy-type click.
            spinner.selectItemByIndex(1);

            spinner.setOnSpinnerItemSelectedListener(
                    (OnSpinnerItemSelectedListener<String>) (oldIndex, oldItem, newIndex, newItem) -> onServiceSelected(tvSelectedDesc, oldIndex, oldItem, newIndex, newItem));

            // Ties the spinner's popup to this fragment's lifecycle.
            spinner.setLifecycleOwner(this);

            continueButton = rootView.findViewById(R.id.btn_continue);

            continueButtonBack = rootView.findViewById(R.id.btn_continue_back);

            // onContinueClick receives card 2's lot as its first argument and card 1's as its
            // second, and picks the confirmation label by comparing selectedItem with them.
            continueButton.setOnClickListener((v) -> {
                onContinueClick(premiumItem_2, premiumItem_1, v);
            });

            // Posted to the main handler, so the loading progress clears after the lots are on
            // screen.
            hideProgressAsync();

            rootView.findViewById(R.id.premium_cp_root).setVisibility(View.VISIBLE);

            // The pulse starts after one second and only if the fragment is still attached by
            // then.
            View btnContinueMeHollow = rootView.findViewById(R.id.btn_continue_anim_back);

            final Animation anim = AnimationUtils.loadAnimation(serverApi.context, R.anim.button_back_zoom_out_anim);
            anim.setAnimationListener(buildAnimationListener(btnContinueMeHollow));

            mainHandlerHolder.handler.postDelayed(() -> startAnimationIfAdded(btnContinueMeHollow, anim), 1000);

        } catch (Exception ex) {
            ex.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void startAnimationIfAdded(View btnContinueMeHollow, Animation anim) {
        if (isAdded()) {
            btnContinueMeHollow.startAnimation(anim);
        }
    }

    /**
     * Works once: it triggers back and then disables interaction, so repeated taps neither go back
     * twice nor log the close again. The close event is skipped while the activity reports a
     * dialog on screen and is sent with no bundle.
     */
    private void onCloseClick(View btnClose) {
        if (isInteractionEnabled()) {

            getActivity().onBackPressed();

            if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown) {
                analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
            }

            setInteractionEnabled(false);
        }
    }

    /**
     * Only acts while this fragment is on top of the stack, and leaves through the activity's back
     * handling.
     */
    private void onPremiumAccessClick(View btnPremiumAccess) {
        if (UserHomeActivity.getInstance() == null || !isTopOfStack()) {
            return;
        }

        analytics.logEvent("premium_access_ok");

        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Resets all three cards and their texts to the unselected look first, so exactly one card
     * ends up highlighted whatever was selected before.
     */
    private void highlightItem(View root, int itemId, int period, int priceId) {

        root.findViewById(R.id.premium_item_1).setBackgroundResource(R.drawable.rounded_transparent_gray_bg_10);
        root.findViewById(R.id.premium_item_2).setBackgroundResource(R.drawable.rounded_transparent_gray_bg_10);
        root.findViewById(R.id.premium_item_3).setBackgroundResource(R.drawable.rounded_transparent_gray_bg_10);

        root.findViewById(itemId).setBackgroundResource(R.drawable.rounded_white_bg_10);

        ((TextView) root.findViewById(R.id.period_1)).setTextColor(Color.WHITE);
        ((TextView) root.findViewById(R.id.period_2)).setTextColor(Color.WHITE);
        ((TextView) root.findViewById(R.id.period_3)).setTextColor(Color.WHITE);
        ((TextView) root.findViewById(R.id.total_price_1)).setTextColor(Color.WHITE);
        ((TextView) root.findViewById(R.id.total_price_2)).setTextColor(Color.WHITE);
        ((TextView) root.findViewById(R.id.total_price_3)).setTextColor(Color.WHITE);

        ((TextView) root.findViewById(period)).setTextColor(0xFF384047);
        ((TextView) root.findViewById(priceId)).setTextColor(0xFF838383);
    }

    /**
     * Two-step handler: with the lot list visible it switches to the card form and prepares the
     * confirmation text; once the list is hidden it logs and calls pay with selectedItem.
     */
    private void onContinueClick(
            ServiceItem weeklyItem,
            ServiceItem monthlyItem,
            View btnContinue) {
        View selectPremiumItem = rootView.findViewById(R.id.select_item_container);

        // The continue button's back view is hidden on every click, in both steps.
        continueButtonBack.setVisibility(View.GONE);

        // first click switches from the lot selection to the card form, the next one pays
        if (selectPremiumItem.getVisibility() == View.VISIBLE) {
            resetContinueButton();

            analytics.logPaywallEvent("paywall_to_continue_click", "subscription", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

            // The promo removal and button restyle above have already been applied when this
            // returns.
            if (UserHomeActivity.getInstance() == null) return;

            // Pan mode keeps the window from being resized when the keyboard opens over the card
            // form.
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            rootView.findViewById(R.id.select_item_container).setVisibility(View.GONE);

            rootView.findViewById(R.id.payment_container).setVisibility(View.VISIBLE);

            analytics.notifyLater(0, taskExecutor, serverApi);

            ((TextView) btnContinue).setText(R.string.str_need_star_status_yes);


            // Labels default to three months and are chosen by identity: with the wiring in
            // loadPremiumItems, card 2's lot gets one week and card 1's gets one month. Any lot
            // whose cut is not 7 replaces this with formatPeriod, so a 45-day lot reads "45" plus
            // the days plural.
            int periodLabel = R.string.str_premium_cp_three_months;

            if (selectedItem == weeklyItem) {
                periodLabel = R.string.str_premium_cp_one_week;
            } else if (selectedItem == monthlyItem) {
                periodLabel = R.string.str_premium_cp_one_month;
            }

            String description = getString(R.string.str_premium_cp_buy_done_desc, getString(periodLabel));

            if (selectedItem.cut != 7) {
                description = getString(R.string.str_premium_cp_buy_done_desc, formatPeriod(selectedItem));
            }

            ((TextView) rootView.findViewById(R.id.buy_premium_done_desc)).setText(description);
        } else {
            analytics.notifyLater(2, taskExecutor, serverApi);

            pay(selectedItem);
        }
    }

    /**
     * Removes the promo child fragment by its tag and restyles the button, description and close
     * icon for the card form; commitAllowingStateLoss avoids an exception if the state has already
     * been saved.
     */
    private void resetContinueButton() {
        final FragmentManager fm = getChildFragmentManager();

        Fragment promoFragment = fm.findFragmentByTag(PremiumPromoFragment.class.getCanonicalName());

        if (promoFragment != null) {
            fm.beginTransaction().remove(promoFragment).commitAllowingStateLoss();
        }

        continueButton.setBackgroundResource(R.drawable.rounded_blue_button_10);

        continueButton.setTextColor(Color.WHITE);

        ((TextView) rootView.findViewById(R.id.premium_selected_lot_desc)).setTextColor(0xFF838383);

        ((ImageView) rootView.findViewById(R.id.close_premium)).setImageResource(R.drawable.ic_close_grey);
    }

    /**
     * Posts to the main handler so the payment worker can call it from its own thread.
     */
    public void hideProgressAsync() {
        mainHandlerHolder.handler.post(this::hideProgress);
    }

    /**
     * replace puts a single promo fragment in the container even if this runs again.
     */
    private void showPromoFragment() {
        final FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ios_style_pemium_promo_container, new PremiumPromoFragment(), PremiumPromoFragment.class.getCanonicalName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Validates the form, reads the terminal id from the config, builds the cryptogram, disables
     * the screen and sends the request on taskExecutor. The outcome reaches the main thread as
     * onSuccess or onCleanup, either directly or after the 3-D Secure dialog.
     */
    private void pay(ServiceItem item) {

        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        // Cleared before any validation, so even a rejected form stops isBackEnabled from starting
        // the offer timer.
        canShowPaywall = false;

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String cardNumber = cardNumberInput.getText().toString().trim();
        // Month text and year text are joined with no separator before Card.isValidExpDate checks
        // them.
        String expDate = expiryMonthInput.getText().toString().trim() + expiryYearInput.getText().toString().trim();
        String cvvCode = cvvInput.getText().toString().trim();

        try {
            if (!useSavedCard && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException nfe) {

            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!useSavedCard && !Card.Companion.isValidExpDate(expDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        if (!useSavedCard && cvvCode.isEmpty() || !TextUtils.isDigitsOnly(cvvCode)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), analyticsBundle);

        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

        // Any exception while reading the terminal id, for example a null config or missing nodes,
        // is recorded and leaves the id empty. The empty-id check below then shows the
        // invalid-number message and logs term_id_error.
        String term_id = "";


        Object[] logArgs = new Object[1];

        try {
            PaySystems paySystems = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class);
            term_id = paySystems.getPaysystem().getCloudpay().getTermid();

            logArgs[0] = term_id;

            Timber.tag("TEST").v("merchantId:%s", logArgs);
        } catch (Exception ex) {

            FirebaseCrashlytics.getInstance().recordException(ex);

            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(term_id)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }

        try {

            // With the saved card no cryptogram is built, and the field keeps whatever value it
            // already had.
            if (!useSavedCard) {
                this.cryptogram = Card.Companion.cardCryptogram(cardNumber, expDate, cvvCode, term_id);
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }

            String item_id = item.service;

            // The keyboard is hidden now and again 300 ms later.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);

            mainHandlerHolder.handler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);

            // The screen stays disabled until the success callback, the cleanup callback or the
            // step that shows the 3-D Secure dialog enables it again.
            viewUtil.setChildrenEnabled(rootView, false, false);

            showProgressAsync();

            CheckBox checkBox = rootView.findViewById(R.id.user_prev_cc_cloud);
            // The checkbox state is read once here and captured for the worker; a toggle made
            // after submitting does not change this request.
            boolean use_prev_card = checkBox.isChecked();

            // The worker only runs run(); the helper methods below are reached through Runnables
            // posted to the main handler, so they touch views on the main thread.
            taskExecutor.execute(new Runnable() {

                // Shows the success toast, logs the purchase, shows the done overlay and darkens
                // the bars. It then marks the current user as a star and sets needsPaymentCancel
                // for isBackEnabled.
                void onPaySuccess(ServiceItem item) {
                    toastPresenter.showText(
                            appContext.getResources().getString(R.string.str_credit_card_payment_success,
                                    String.valueOf(item.amount),
                                    "RUB"));

                    analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);

                    analytics.logPaywallEvent("subscribe_success", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

                    analytics.sendTrackerEvent("subscribe_success");

                    viewUtil.setChildrenEnabled(rootView, true, false);

                    hideProgressAsync();

                    if (rootView != null) rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);

                    analytics.logEvent("scr_premium_access");

                    savedAnimationRes = 0x66000000;
                    shadowColor = 0x66000000;
                    applyStatusBarAppearance();

                    serverApi.getCurrentUser().isStar = true;

                    needsPaymentCancel = true;
                }

                // Shows the failure toast with the lot amount; onPayCleanup schedules it 3 s after
                // restoring the screen.
                void onPayError(ServiceItem item) {
                    toastPresenter.showText(
                            appContext.getResources().getString(R.string.str_credit_card_payment_failed,
                                    String.valueOf(item.amount),
                                    "RUB"));
                }

                // Restores the screen after a failed or aborted payment. When the saved card was
                // used, it unchecks it, shows the card form and clears the field, so the next
                // attempt needs typed card data. The useSavedCard parameter shadows that field,
                // which is why the field is qualified with RalraRioPremiumFragment.this.
                void onPayCleanup(boolean useSavedCard, CheckBox checkBox, ServiceItem item) {
                    try {

                        viewUtil.setChildrenEnabled(rootView, true, false);

                        hideProgressAsync();

                        if (useSavedCard) {
                            checkBox.setChecked(false);

                            rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);

                            RalraRioPremiumFragment.this.useSavedCard = false;
                        }

                        // Exceptions inside this block are only logged, so the view-model result
                        // and the delayed error toast below still happen.
                        analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);

                    } catch (Exception ex) {

                        Log.e("TEST", "", ex);
                    }

                    paymentViewModel.postResult(false, PaymentService.PAYMENT_SERVICE_ELITE);

                    mainHandlerHolder.handler.postDelayed(
                            () -> onPayError(item),
                            3000);
                }

                @Override
                public void run() {

                    // Both callbacks are created once and shared by the direct result paths and by
                    // the 3-D Secure listener.
                    Runnable onSuccess = () -> onPaySuccess(item);
                    Runnable onCleanup = () -> onPayCleanup(use_prev_card, checkBox, item);


                    // buyService returns postResult, and every view change after it is either
                    // posted to mainHandlerHolder.handler or done inside the posted callbacks.
                    OperationResult postResult = serverApi.requestCardPayment(String.valueOf(item.amount), "cloudpay", item_id, cryptogram, "", use_prev_card);

                    // A successful response with the saved card counts as paid; with a new card it
                    // may still need 3-D Secure confirmation.
                    if (postResult.success) {
                        if (!use_prev_card) { //user entered new payment info
                            // Missing extras default to empty strings, and an empty value sends
                            // the flow down the direct-success branch.
                            final String acsUrl = postResult.extras.optString("AcsUrl", "");

                            final String tranId = postResult.extras.optString("TransactionId", "");

                            final String pareq = postResult.extras.optString("PaReq", "");

                            final String paysystem = postResult.extras.optString("Paysys", "");

                            // 3-D Secure confirmation is required
                            if (!acsUrl.isEmpty() && !tranId.isEmpty() && !pareq.isEmpty()) {

                                UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                                // The listener is stored on the activity; when the activity is
                                // null there is no listener, and the check below also keeps the
                                // dialog from being shown.
                                if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsDialogFragment.ThreeDSDialogListener() {

                                    @Override
                                    public void onAuthorizationCompleted(String md, final String paRes) {

                                        // Runs the confirmation call on taskExecutor so the 3-D
                                        // Secure callback never waits on the network itself.
                                        taskExecutor.execute(() -> {
                                            handleAuthorization(md, paRes, paysystem, onSuccess, onCleanup);
                                        });
                                    }

                                    private void handleAuthorization(String md, String paRes, String paysystem, Runnable onSuccess, Runnable onCleanup) {

                                        OperationResult response = serverApi.submit3dsResult(md, paRes, paysystem);

                                        if (response.success) {

                                            mainHandlerHolder.handler.post(onSuccess);

                                        } else {

                                            // Html.fromHtml strips the markup from the server
                                            // message before it is shown.
                                            toastPresenter.showTextWithDuration(Html.fromHtml(response.message.toString()).toString(), Toast.LENGTH_LONG);

                                            Bundle bundle = analyticsBundle != null ? analyticsBundle : new Bundle();

                                            bundle.putString("lp_error", String.valueOf(response.code));

                                            bundle.putString("description_error", String.valueOf(response.message));

                                            analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);

                                            mainHandlerHolder.handler.post(onCleanup);
                                        }
                                    }

                                    @Override
                                    public void onAuthorizationFailed(String html) {

                                        // A dialog-side failure reports the code of the first
                                        // payment response, with the dialog's HTML as the
                                        // description.
                                        Bundle bundle = analyticsBundle != null ? analyticsBundle : new Bundle();

                                        bundle.putString("lp_error", String.valueOf(postResult.code));

                                        bundle.putString("description_error", String.valueOf(html));

                                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);

                                        mainHandlerHolder.handler.post(onCleanup);
                                    }
                                };

                                // Re-enables the screen before the dialog opens; if the fragment
                                // is detached or the activity is gone, nothing more happens and
                                // neither callback runs.
                                mainHandlerHolder.handler.post(() -> {
                                viewUtil.setChildrenEnabled(rootView, true, false);

                                hideProgressAsync();

                                if (isAdded() && UserHomeActivity.getInstance() != null) {

                                    try {

                                        analytics.notifyLater(10, taskExecutor, serverApi);

                                        ThreeDsDialogFragment fragment = ThreeDsDialogFragment.Companion.newInstance(acsUrl, pareq, tranId);

                                        fragment.show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                                    } catch (Exception ex) {

                                        Log.e("TEST", "", ex);

                                        // A failure to show the dialog falls back to the same
                                        // cleanup as a declined payment.
                                        onCleanup.run();
                                    }
                                }
                                });

                            } else {

                                // Without all three 3-D Secure fields the payment is treated as
                                // already confirmed.
                                mainHandlerHolder.handler.post(onSuccess);
                            }

                        } else {
                            mainHandlerHolder.handler.post(onSuccess);
                        }

                    } else {

                        // A declined request logs the error codes, shows the server message and
                        // then restores the screen through onCleanup.
                        Bundle bundle = analyticsBundle != null ? analyticsBundle : new Bundle();

                        bundle.putString("lp_error", String.valueOf(postResult.code));

                        bundle.putString("description_error", String.valueOf(postResult.message));

                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);

                        toastPresenter.showTextWithDuration(Html.fromHtml(postResult.message.toString()).toString(), Toast.LENGTH_LONG);

                        mainHandlerHolder.handler.post(onCleanup);
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception while building the cryptogram or starting the worker is shown as an
            // invalid card number.
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * Posts to the main handler so it can be called off the main thread.
     */
    public void showProgressAsync() {
        mainHandlerHolder.handler.post(this::showProgress);
    }

    /**
     * Both progress methods do nothing once the fragment is detached, because they may run from
     * posted callbacks after the view is gone.
     */
    private void showProgress() {

        if (getActivity() == null || !isAdded()) {
            return;
        }

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
    }

    private void hideProgress() {

        if (getActivity() == null || !isAdded()) {
            return;
        }

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    /**
     * Back is always allowed. If no payment was attempted and an offer is available, the offer
     * timer starts and fragmentNavigator shows the offer 50 ms later, so fragmentNavigator must be
     * set by then.
     */
    @Override
    public boolean isBackEnabled() {

        // The offer is considered only while no payment has been attempted; each back query after
        // that point skips it.
        if (canShowPaywall && paywallViewModel.isOfferAvailable()) {
            paywallViewModel.startTimer();

            mainHandlerHolder.handler.postDelayed(
                    () -> showOffer(),
                    50);
        }

        // After a successful payment every back query posts a positive result for the elite
        // service.
        if (needsPaymentCancel) {
            paymentViewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE);
        }

        return true;
    }

    public FragmentNavigator fragmentNavigator;

    /**
     * Captures the user and both view models before inflating, because onViewCreated reads the
     * user right away. The layout is inflated with a null parent, so the root's XML layout params
     * are not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Read by refreshPaywall for the delayed retries.
        selfRef = new WeakReference(this);

        this.user = serverApi.getCurrentUser();

        // Activity scope makes both view models shared with other fragments of the same activity.
        this.paywallViewModel = new ViewModelProvider(requireActivity()).get(OfferTimerViewModel.class);

        this.paymentViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

        int view = R.layout.fragment_cloud_payment_premium_ios_style;

        rootView = inflater.inflate(view, null);

        return rootView;
    }

    private void showOffer() {
        this.fragmentNavigator.showOffer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
