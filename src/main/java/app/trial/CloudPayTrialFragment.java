/*
 * Shows a paywall with three paid subscription plans and a fallback trial offer, collects card
 * details and charges the chosen plan. onCreateView inflates the layout and captures the user and
 * paywall source. onViewCreated then sizes the plan cards, loads the plans from the cached catalog
 * JSON (retrying while it is absent) and wires the close button and card form. Tapping a card sets
 * selectedItem and the analytics buy type, continue reveals the card form, and pay validates the
 * input, builds a cryptogram and runs sendPayment on taskExecutor. That call either posts the
 * success or error runnable to the main handler or opens a 3-D Secure dialog whose
 * ThreeDsAuthListener finishes the payment. Closing the paywall first offers trialItem, and
 * accepting it reuses the continue path with trialItem selected; selectedItem, cardSaved and
 * cardCryptogram are the state these steps share.
 */
package app.trial;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.event.DrawerHelper;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.viewmodel2.ProfileViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.service.paysystem.PaySystems;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

/**
 * Hilt injects appContext; analytics, serverApi, toastPresenter, mainHandlerHolder, taskExecutor
 * and rootView are not declared here and come from the base class.
 */
@AndroidEntryPoint
public class CloudPayTrialFragment extends CloudPayTrialFragmentHiltBase {
    
    @Inject
    public Context appContext;
    
    /**
     * Raw weak reference to this fragment itself, set in onCreateView; the delayed retry in
     * loadTrialPlans goes through it, and clearing it in releaseResources makes pending retries do
     * nothing.
     */
    WeakReference activityRef;
    /**
     * The three plan slots start as empty ServiceItems and are replaced by catalog entries chosen
     * by period; a slot the catalog does not fill keeps its empty item, and that item still
     * supplies the card's price and label.
     */
    ServiceItem weekItem = new ServiceItem();
    ServiceItem monthItem = new ServiceItem();
    ServiceItem threeMonthItem = new ServiceItem();
    /**
     * The plan that gets charged: monthItem after loading, one of the three slots after a card
     * tap, or trialItem after the trial offer is accepted.
     */
    private ServiceItem selectedItem;
    /**
     * Catalog entry with trial == 1, or null when there is none; in that case the close button
     * leaves the paywall without offering the trial.
     */
    private ServiceItem trialItem;
    /**
     * Captured in onCreateView before showTrialAfterRefusal can switch the server's paywall
     * source, so onCloseWarningClick can restore it.
     */
    private PaywallSource paywallSource;
    /**
     * Set only by onPaymentSuccess; isBackEnabled then posts a positive result to the view model.
     */
    private boolean paymentSucceeded = false;
    
    private ProfileViewModel viewModel;

    private EditText cardNumberEdit;
    private EditText monthEdit;
    private EditText yearEdit;
    private EditText cvvEdit;
    private EditText holderEdit;
    
    /**
     * Mirrors the saved-card checkbox; when true, card number and date validation and cryptogram
     * building are skipped.
     */
    boolean cardSaved = false;
    /**
     * Built from the typed card details in submitCardPayment; with a saved card it keeps whatever
     * value it already had, null if none was built, and that value is still passed to
     * requestCardPayment.
     */
    String cardCryptogram = null;
    /**
     * Captured once in onCreateView; its sexId decides which plan groups are kept, the background
     * image and the description text.
     */
    private User user;

    {
        // Instance initializer runs after the base constructor, so these base-class flags are
        // overridden before any lifecycle callback runs.
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;

        hasOptionsMenuDisabled = true;
        useCustomPadding = true;

        savedAnimationRes = 0;

        // Nearly transparent black (alpha 0x01). It later becomes white when progress hides,
        // 0x9F000000 while progress shows and 0x66000000 after success, and each change is pushed
        // by applyStatusBarAppearance.
        shadowColor = 0x01000000;
        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;

    }

    private void hideProgressBar() {
        // The call arrives through a posted runnable, so the fragment may already be detached when
        // it runs.
        if (getActivity() == null || !isAdded())
            return;
        
        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
        shadowColor = Color.WHITE;
        applyStatusBarAppearance();
    }

    private void hideCardForm(View view) {
        rootView.findViewById(R.id.cloudpay_payment_form_container).setVisibility(View.GONE);
    }

    /**
     * Retry target for loadTrialPlans; once releaseResources clears the reference, get() returns
     * null and the retry chain stops.
     */
    private void reloadItems() {
        if (activityRef.get() != null)
            ((CloudPayTrialFragment) activityRef.get()).loadTrialPlans();
    }

    // ======= OnClick Handlers =======

    private void onTrialCard1Click(View view) {
        // selectedItem must be assigned before highlightCard, which reads selectedItem.notify for
        // the note text.
        selectedItem = weekItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightCard(rootView, R.id.cloudpay_trial_card_1);
    }
    
    private void onTrialCard2Click(View view) {
        selectedItem = monthItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightCard(rootView, R.id.cloudpay_trial_card_2);
    }

    private void onTrialCard3Click(View view) {
        selectedItem = threeMonthItem;
        analytics.setBuyType(selectedItem.buyType);
        highlightCard(rootView, R.id.cloudpay_trial_card_3);
    }

    /**
     * Reveals the card form for the current selectedItem and prepares the text for the success
     * screen ahead of time.
     */
    private void onPayTrialClick(View view) {
        analytics.logPurchaseEvent(analytics.getPaywallEventName(0), analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "trial_nottrial", "primary", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);

        rootView.findViewById(R.id.cloudpay_payment_form_container).setVisibility(View.VISIBLE);
        analytics.notifyLater(0, taskExecutor, serverApi);
        ((TextView) rootView.findViewById(R.id.cloudpay_payment_form_desc)).setText(selectedItem.label);
        ((TextView) rootView.findViewById(R.id.cloupay_trial_selected_lot_desc)).setText(selectedItem.notify);

        // The period string is picked by object identity; any item other than the three slots,
        // such as trialItem, falls through to the generic trial-done string.
        String doneDesc = getString(R.string.str_premium_cp_buy_done_desc,
                getString(selectedItem == weekItem ? R.string.str_premium_cp_one_week :
                        selectedItem == monthItem ? R.string.str_premium_cp_one_month :
                                selectedItem == threeMonthItem ? R.string.str_premium_cp_three_months :
                                        R.string.str_buy_cloudpay_trial_buy_done));

        if (selectedItem.cut != 7) {
            doneDesc = getString(R.string.str_premium_cp_buy_done_desc, formatPeriod(selectedItem));
        }

        ((TextView) rootView.findViewById(R.id.buy_premium_done_desc)).setText(doneDesc);
    }

    /**
     * Charges whatever selectedItem is when pay is tapped, including trialItem set by the trial
     * offer.
     */
    private void onPayCardClick(View view) {
        analytics.notifyLater(2, taskExecutor, serverApi);
        submitCardPayment(selectedItem);
    }

    private void onSavedCardToggled(CompoundButton button, boolean checked) {
        // Checking the saved card hides the new-card entry fields; unchecking shows them again.
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(checked ? View.GONE : View.VISIBLE);
        cardSaved = checked;
    }

    private void onDoneClick(View view) {
        UserHomeActivity.getInstance().dialogShown = false;
        // Leaves the paywall by a back press only when this fragment is the top of the stack,
        // logging premium_access_ok.
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("premium_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    // ======= Trial Dialog (showTrialAfterRefusal) Handlers =======

    private void onTrialYesClick(View view) {
        analytics.setRefusedPaywall(true);
        // The buy type is fixed to trial_week here instead of being taken from trialItem.buyType.
        analytics.setBuyType("trial_week");
        selectedItem = trialItem;
        // The simulated click runs onPayTrialClick, so the card form opens with trialItem
        // selected; the trial item is not one of the three slots, so the success text uses the
        // generic trial string.
        rootView.findViewById(R.id.btn_continue).performClick();
    }

    private void onTrialNoClick(View view) {
        if (UserHomeActivity.getInstance() == null)
            return;
        // The refused flag is raised before these log calls and lowered again afterwards, then the
        // paywall is closed by a back press.
        analytics.setRefusedPaywall(true);
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal_buy_cancel" : "trial_after_refusal_buy_cancel", null, null, null);
        analytics.logPaywallEvent("paywall_close", "subscription", "trial_nottrial", "secondary", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
        analytics.setRefusedPaywall(false);
        UserHomeActivity.getInstance().dialogShown = false;
        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Hides only the trial overlay, leaving the plan paywall usable. It also undoes the phase-2
     * paywall source set in showTrialAfterRefusal by restoring the captured source, except for the
     * quick-message and bot sources.
     */
    private void onCloseWarningClick(View view, View paymentRefused) {
        analytics.setRefusedPaywall(true);
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal_close" : "trial_after_refusal_close", null, null, null);
        analytics.setRefusedPaywall(false);
        paymentRefused.setVisibility(View.GONE);
        if (paywallSource != PaywallSource.PREMIUM_AFTER_ANSWER_TO_QUICK_MESSAGE && paywallSource != PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT)
            serverApi.setPaywallSource(paywallSource);
    }

    /**
     * Close-button handler. With no trial item or with the promo disabled it leaves the paywall at
     * once; otherwise it fills and shows the trial overlay on top of the plans.
     */
    private void showTrialAfterRefusal(View view) {
        if (trialItem == null || !remoteConfigManager.isPromoAvailable()) {
            if (UserHomeActivity.getInstance() == null)
                return;
            analytics.logPaywallEvent("paywall_close", "subscription", "trial_nottrial", "primary", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
            UserHomeActivity.getInstance().dialogShown = false;
            UserHomeActivity.getInstance().onBackPressed();
            return;
        }
        ((TextView) rootView.findViewById(R.id.buy_cloudpay_note)).setText(trialItem.notify);
        ((TextView) rootView.findViewById(R.id.trial_period_title)).setText(getString(R.string.str_buy_cloudpay_trial_dialog_trial_period_title, String.valueOf(trialItem.amount)));
        analytics.setRefusedPaywall(true);
        analytics.logPurchaseEvent(LPApplication.initDone ? "reg_trial_after_refusal" : "trial_after_refusal", null, null, null);
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "trial_nottrial", "secondary", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
        // The server source switches to a phase-2 value only after registration or when the
        // paywall was opened as TRIAL_PROMO; initDone picks the after-registration variant.
        if (LPApplication.initDone || analytics.getPaywallInfo() == PaywallSource.TRIAL_PROMO)
            serverApi.setPaywallSource(LPApplication.initDone ? PaywallSource.TRIAL_PROMO_AFTER_REGISTRATION_PHASE_2 : PaywallSource.TRIAL_PROMO_PHASE_2);
        analytics.logPurchaseEvent(LPApplication.initDone ? "scr_reg_trial_after_refusal" : "scr_trial_after_refusal", null, null, null);

        View paymentRefused = rootView.findViewById(R.id.payment_refused_container);
        paymentRefused.setVisibility(View.VISIBLE);
        // An empty listener makes the overlay consume taps so they do not reach the plan cards
        // underneath.
        paymentRefused.setOnClickListener(v -> {});

        TextView btnTrialYes = rootView.findViewById(R.id.btn_cloudpay_trial_yes);
        btnTrialYes.setText(trialItem.label);
        // Listeners are set again on every showing; setOnClickListener replaces the previous one
        // rather than adding another.
        btnTrialYes.setOnClickListener(view1 -> onTrialYesClick(view1));
        rootView.findViewById(R.id.btn_cloudpay_trial_no).setOnClickListener(v -> onTrialNoClick(v));
        rootView.findViewById(R.id.btn_close_cloudpay_trial_warn).setOnClickListener(v -> onCloseWarningClick(v, paymentRefused));
    }  // showTrialAfterRefusal (btn_close_cloudpay_trial)

    // ======= end OnClick Handlers =========

    private void showProgressBar() {
        if (getActivity() == null || !isAdded())
            return;
        
        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
        // Darkens the status bar shade to match the dimming progress overlay.
        shadowColor = 0x9F000000;
        applyStatusBarAppearance();
    }

    /**
     * Runs on the main thread through the handler. It shows the charged amount in RUB, logs
     * success, restores the UI and shows the done screen.
     */
    private void onPaymentSuccess(final ServiceItem service) {
        toastPresenter.showText(appContext.getResources().getString(R.string.str_credit_card_payment_success,
                String.valueOf(service.amount), "RUB"));
        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("subscribe_success", "subscription", "trial_nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
        analytics.sendTrackerEvent("subscribe_success");
        // Re-enables the views that submitCardPayment disabled before sending.
        viewUtil.setChildrenEnabled(rootView, true, false);
        // Hiding is posted, so it runs after this runnable finishes.
        hideProgressLater();
        if (rootView != null) {
            rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);
        }
        analytics.logEvent("scr_premium_access");
        savedAnimationRes = 0x66000000;
        shadowColor = 0x66000000;
        applyStatusBarAppearance();
        // Marks the cached current user as a star locally, without a fresh fetch.
        serverApi.getCurrentUser().isStar = true;
        paymentSucceeded = true;
    }

    private void onPaymentFailure(final ServiceItem service) {
        toastPresenter.showText(appContext.getResources().getString(R.string.str_credit_card_payment_failed,
                String.valueOf(service.amount), "RUB"));
    }

    /**
     * Restores the UI after a failed charge. If the saved card was used, it unchecks it, shows the
     * entry fields and clears cardSaved so the next attempt validates and encrypts newly typed
     * details.
     */
    private void onPaymentError(boolean hasPreviousCard, CheckBox previousCardCheckBox, ServiceItem service) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            hideProgressLater();
            if (hasPreviousCard) {
                previousCardCheckBox.setChecked(false);
                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                cardSaved = false;
            }
            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), null);
        } catch (Exception e) {
            Log.e("TEST", "", e);
        }
        
        // The failure is posted to the activity-scoped view model, the same channel isBackEnabled
        // uses for success.
        viewModel.postResult(false, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL);

        // The failure toast appears 3000 ms later, after the progress overlay has been hidden.
        mainHandlerHolder.mainHandler.postDelayed(() -> onPaymentFailure(service), 3000L);
    }

    /**
     * Runs on taskExecutor and makes a blocking request. A failed request logs an error, shows a
     * toast and posts onError. A saved-card success posts onSuccess. A new-card success that
     * carries AcsUrl, TransactionId and PaReq starts 3-D Secure; if any of the three is missing,
     * onSuccess is posted instead.
     */
    private void sendPayment(final ServiceItem service, boolean hasPreviousCard, CheckBox previousCardCheckBox, String paysys) {
        final Runnable onSuccess = () -> onPaymentSuccess(service);
        final Runnable onError = () -> onPaymentError(hasPreviousCard, previousCardCheckBox, service);

        // The amount is sent as the decimal string of service.amount, together with the cryptogram
        // and the saved-card flag.
        OperationResult result = serverApi.requestCardPayment(String.valueOf(service.amount), "cloudpay", paysys, cardCryptogram, "", hasPreviousCard);
        if (result.success) {
            if (!hasPreviousCard) {
                final String acs = result.extras.optString("AcsUrl", "");
                final String transactionId = result.extras.optString("TransactionId", "");
                final String paRequest = result.extras.optString("PaReq", "");
                final String paySystem = result.extras.optString("Paysys", "");
                // For example, a response with AcsUrl and TransactionId but an empty PaReq counts
                // as needing no 3-D Secure and goes straight to onSuccess.
                if (!acs.isEmpty() && !transactionId.isEmpty() && !paRequest.isEmpty()) {
                    UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                    // The listener is stored on the activity so the dialog's callbacks reach it;
                    // it carries the Paysys value from this response and the same success and
                    // error runnables.
                    if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsAuthListener(this, paySystem, onSuccess, onError, result);
                    viewUtil.setChildrenEnabled(rootView, true, false);
                    // If the fragment is no longer added or the activity is gone, the dialog is
                    // not shown.
                    if (isAdded() && UserHomeActivity.getInstance() != null) {
                        try {
                            analytics.notifyLater(10, taskExecutor, serverApi);
                            ThreeDsDialogFragment threeDsDialogFragment = ThreeDsDialogFragment.Companion.newInstance(acs, paRequest, transactionId);
                            threeDsDialogFragment.show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                        } catch (Exception e) {
                            // Failing to open the 3-D Secure dialog is treated like a declined
                            // payment.
                            mainHandlerHolder.mainHandler.post(onError);
                        }
                    }
                } else {
                    mainHandlerHolder.mainHandler.post(onSuccess);
                }
            } else {
                mainHandlerHolder.mainHandler.post(onSuccess);
            }
        } else {
            Bundle params = new Bundle();
            params.putString("lp_error", String.valueOf(result.code));
            params.putString("description_error", String.valueOf(result.message));
            analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "trial_nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, params);
            // The server message may contain HTML; Html.fromHtml renders it, and toString keeps
            // only the plain text for the toast.
            toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
            mainHandlerHolder.mainHandler.post(onError);
        }
    }

    /**
     * Needs a live activity and an attached fragment. Without the cached catalog JSON it queues a
     * fetch and tries again every 500 ms until the JSON appears.
     */
    private void loadTrialPlans() {
        if (UserHomeActivity.getInstance() == null || !isAdded())
            return;
        if (CatalogLoader.savedConfigJson == null) {
            serverApi.queueFetchPaymentServices();
            // new Handler() binds to the calling thread's looper; the first call comes from
            // onViewCreated, on the main thread.
            new Handler().postDelayed(this::reloadItems, 500);
            return;
        }
        try {
            TextView selectedLotDesc = rootView.findViewById(R.id.premium_selected_lot_desc);
            // Without an elite object, no entries are parsed and the three slots keep their empty
            // items.
            JSONObject eliteObject = CatalogLoader.savedConfigJson.optJSONObject("elite");
            Gson gson = new Gson();
            if (eliteObject != null) {
                // A missing cloudpay array throws, and the catch below records it before any card
                // text or listener is set.
                JSONArray billingArray = eliteObject.getJSONArray("cloudpay");
                for (int i = 0; i < billingArray.length(); i++) {
                    String jsonItem = billingArray.getString(i);
                    Log.v("TEST", "premiumItem:" + jsonItem);
                    // Each entry is read back as a JSON string and then mapped onto ServiceItem by
                    // Gson.
                    ServiceItem serviceItem = gson.fromJson(jsonItem, ServiceItem.class);
                    // Every trial entry overwrites the previous one, so the last one in the array
                    // wins.
                    if (serviceItem.trial == 1) {
                        trialItem = serviceItem;
                    } else {
                        // For sexId 2 or 1, the regular group 1 items are skipped while that sex's
                        // offer is active, and the offer's group 2 items while it is not. Any
                        // other sexId keeps both groups.
                        if (user.sexId == 2 && (remoteConfigManager.isOfferForWomenEnabled() && serviceItem.group == 1
                                || !remoteConfigManager.isOfferForWomenEnabled() && serviceItem.group == 2)
                                || user.sexId == 1 && (remoteConfigManager.isOfferForMenEnabled() && serviceItem.group == 1
                                || !remoteConfigManager.isOfferForMenEnabled() && serviceItem.group == 2))
                            continue;

                        // Entries go by period into 7 or less, 8 to 30 and 31 to 90; longer
                        // periods are dropped, and a later entry replaces an earlier one in the
                        // same slot. A cut of 7 gives a fixed buy type; otherwise the period is
                        // used, so period 14 gives nottrial_14days.
                        if (serviceItem.period <= 7) {
                            weekItem = serviceItem;
                            weekItem.buyType = weekItem.cut == 7 ? "nottrial_1week" : "nottrial_" + weekItem.period + "days";
                        } else if ((serviceItem.period <= 30)) {
                            monthItem = serviceItem;
                            monthItem.buyType = monthItem.cut == 7 ? "nottrial_1month" : "nottrial_" + monthItem.period + "days";
                        } else if ((serviceItem.period <= 90)) {
                            threeMonthItem = serviceItem;
                            threeMonthItem.buyType = threeMonthItem.cut == 7 ? "nottrial_3month" : "nottrial_" + threeMonthItem.period + "days";
                        }
                    }
                }
            }
            
            // The month plan is the default selection, matching the highlight of card 2 below.
            selectedItem = monthItem;
            
            // When cut is not 7 the card shows formatPeriod's pair, for example 14 as 2 weeks and
            // 10 as 10 days; with cut 7 the layout's own text stays.
            if (weekItem.cut != 7) {
                Pair period = formatPeriod(weekItem);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_amount_1)).setText((CharSequence) period.first);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_1)).setText((CharSequence) period.second);
            }
            if (monthItem.cut != 7) {
                Pair period = formatPeriod(monthItem);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_amount_2)).setText((CharSequence) period.first);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_2)).setText((CharSequence) period.second);
            }
            if (threeMonthItem.cut != 7) {
                Pair period = formatPeriod(threeMonthItem);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_amount_3)).setText((CharSequence) period.first);
                ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_period_3)).setText((CharSequence) period.second);
            }
            
            ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_price_1)).setText(weekItem.amount + " ₽");
            ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_price_2)).setText(monthItem.amount + " ₽");
            ((TextView) rootView.findViewById(R.id.cloudpay_trial_card_price_3)).setText(threeMonthItem.amount + " ₽");

            ((TextView) rootView.findViewById(R.id.buy_premium_trial_desc)).setText("");

            // highlightCard is called after selectedItem is set because it reads
            // selectedItem.notify.
            highlightCard(rootView, R.id.cloudpay_trial_card_2);
            analytics.setBuyType(selectedItem.buyType);

            rootView.findViewById(R.id.cloudpay_trial_card_1).setOnClickListener(v -> onTrialCard1Click(v));
            rootView.findViewById(R.id.cloudpay_trial_card_2).setOnClickListener(v -> onTrialCard2Click(v));
            rootView.findViewById(R.id.cloudpay_trial_card_3).setOnClickListener(v -> onTrialCard3Click(v));

            // Continue and pay are bound only here, so they stay inert until the plans have
            // loaded.
            rootView.findViewById(R.id.btn_continue).setOnClickListener(v -> onPayTrialClick(v));
            rootView.findViewById(R.id.btn_pay_card).setOnClickListener(v -> onPayCardClick(v));

        } catch(Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * First resets all three cards to a transparent background with white text, then paints the
     * chosen card white with dark text. The popular badge shows only on card 2 and hides without
     * freeing its space.
     */
    private void highlightCard(View rootView, int cardId) {
        ((CardView)rootView.findViewById(R.id.cloudpay_trial_card_1)).setCardBackgroundColor(0); // Color.TRANSPARENT
        ((CardView)rootView.findViewById(R.id.cloudpay_trial_card_2)).setCardBackgroundColor(0);
        ((CardView)rootView.findViewById(R.id.cloudpay_trial_card_3)).setCardBackgroundColor(0);
        setTextColorRecursive(rootView.findViewById(R.id.cloudpay_trial_card_container), Color.WHITE);

        ((CardView)rootView.findViewById(cardId)).setCardBackgroundColor(Color.WHITE);
        setTextColorRecursive(rootView.findViewById(cardId), 0xFF383838);

        rootView.findViewById(R.id.trial_popular_badge).setVisibility(cardId == R.id.cloudpay_trial_card_2 ? View.VISIBLE : View.INVISIBLE);
        TextView text = rootView.findViewById(R.id.buy_premium_trial_note);
        text.setText(selectedItem.notify);
    }

    /**
     * Recolors every TextView below the given view that has no tag, descending through nested
     * groups; tagged TextViews keep their own color, and the view passed in is not recolored
     * itself.
     */
    private void setTextColorRecursive(View view, int color) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                View innerView = viewGroup.getChildAt(j);
                if (innerView instanceof TextView && innerView.getTag() == null) {
                    ((TextView) innerView).setTextColor(color);
                } else if (innerView instanceof ViewGroup) {
                    setTextColorRecursive(innerView, color);
                }
            }
        }
    }


    /**
     * Binds the card fields, adds analytics watchers and month-to-year focus movement, binds the
     * done button and offers a previously used card when one exists.
     */
    private void initCardForm() {
        cardNumberEdit = (EditText) rootView.findViewById(R.id.edit_card_number_cloud);
        monthEdit = (EditText) rootView.findViewById(R.id.edit_mm_cloud);
        yearEdit = (EditText) rootView.findViewById(R.id.edit_yy_cloud);
        cvvEdit = (EditText) rootView.findViewById(R.id.edit_cvv_cloud);
        holderEdit = rootView.findViewById(R.id.edit_card_holder_cloud);

        cardNumberEdit.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvEdit.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));

        // move focus to the year field once the month is complete
        monthEdit.addTextChangedListener(new DelegatingTextWatcher(
                new DelegatingTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Focus moves on to the year field only when the month holds exactly two
                        // characters, for example 07.
                        if (s.length() == 2) {
                            yearEdit.requestFocus();
                        }
                    }
                }
                , "expiration_date_start", analytics));

        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(view -> onDoneClick(view));

        // Fetched again here into a local that hides the user field.
        User user = serverApi.getCurrentUser();
        CheckBox userPrevCCCheckBox = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);

        CompoundButton.OnCheckedChangeListener listener = (compoundButton, b) -> onSavedCardToggled(compoundButton, b);

        // The saved card is offered only when a masked number exists and the stored pay system is
        // cloudpay. The checkbox is checked before its listener is attached, so the listener is
        // called once by hand to hide the entry fields.
        if (!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            userPrevCCCheckBox.setChecked(true);

            TextView cardNumberLbl = (TextView) rootView.findViewById(R.id.prev_cc_number_cloud);
            cardNumberLbl.setText(appContext.getString(R.string.str_wallet_user_previous_credit_card, user.cardMasked));
            listener.onCheckedChanged(userPrevCCCheckBox, true);
            cardSaved = true;
            userPrevCCCheckBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Uses the shorter screen side, so landscape sizes by height. Padding is 2×15dp + 2×5dp; each
     * card is a third of the rest, plus 20dp in height, and card 2 is 10dp wider. If dpToPx(1) is
     * 3 px, a 1080 px side gives padding 120, target 320, cards of 320×380 and a middle card of
     * 350×380.
     */
    private void sizeTrialCards() {
        int screenWidth = DisplayUtil.realMetrics.widthPixels;
        int screenHeight = DisplayUtil.realMetrics.heightPixels;

        if (screenWidth >= screenHeight) {
            screenWidth = screenHeight;
        }

        int padding = (DisplayUtil.dpToPx(15) * 2) + (DisplayUtil.dpToPx(5) * 2);
        int targetHeight = (screenWidth - padding) / 3;

        rootView.findViewById(R.id.cloudpay_trial_card_1).getLayoutParams().height = targetHeight + DisplayUtil.dpToPx(20);
        rootView.findViewById(R.id.cloudpay_trial_card_1).getLayoutParams().width = targetHeight;

        rootView.findViewById(R.id.cloudpay_trial_card_2).getLayoutParams().height = targetHeight + DisplayUtil.dpToPx(20);
        rootView.findViewById(R.id.cloudpay_trial_card_2).getLayoutParams().width = targetHeight + (DisplayUtil.dpToPx(5) * 2);

        rootView.findViewById(R.id.cloudpay_trial_card_3).getLayoutParams().height = targetHeight + DisplayUtil.dpToPx(20);
        rootView.findViewById(R.id.cloudpay_trial_card_3).getLayoutParams().width = targetHeight;
    }

    /**
     * The close button opens the trial offer through showTrialAfterRefusal rather than leaving
     * immediately.
     */
    private void initCloseButton() { // close button
        rootView.findViewById(R.id.btn_close_cloudpay_trial).setOnClickListener(v -> showTrialAfterRefusal(v));
    }

    /**
     * Validation runs in this order: number, expiry, CVV, then merchant id, and each failure stops
     * with a toast. A saved card skips the number and date checks.
     */
    private void submitCardPayment(ServiceItem service) {
        if (UserHomeActivity.getInstance() == null)
            return;

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String cardNumber = cardNumberEdit.getText().toString().trim();
        // Month and year are joined, so 07 and 27 become 0727.
        String cardDate = monthEdit.getText().toString().trim() + yearEdit.getText().toString().trim();
        String cvv = cvvEdit.getText().toString().trim();
        
        try {
            // A NumberFormatException from the number check is reported the same way as an invalid
            // number.
            if (!cardSaved && !ru.quasavia.sdk.card.Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException e) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!cardSaved && !ru.quasavia.sdk.card.Card.Companion.isValidExpDate(cardDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        // An empty CVV passes with a saved card because isDigitsOnly of an empty string is true;
        // any non-digit is rejected even with a saved card, so 12a fails.
        if ((!cardSaved && cvv.isEmpty()) || !android.text.TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "trial_nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);

        String merchantId = "";

        try {
            // The terminal id is read from the cached catalog through PaySystems; any failure
            // leaves the empty string, which is rejected below.
            merchantId = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class).getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }

        try {
            if (!cardSaved) {
                // A cryptogram is built only for newly typed details; a saved card reuses the
                // existing field value.
                cardCryptogram = ru.quasavia.sdk.card.Card.Companion.cardCryptogram(cardNumber, cardDate, cvv, merchantId);
                Log.v("TEST", "card type:" + ru.quasavia.sdk.card.Card.Companion.getType(cardNumber));
            }

            String paysys = service.service;

            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            // The keyboard is hidden again after 300 ms in case it is still showing.
            mainHandlerHolder.mainHandler.postDelayed(() -> {
                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            }, 300L);

            // Views are disabled and progress is shown before the background send;
            // onPaymentSuccess and onPaymentError undo both.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showProgressLater();
            CheckBox previousCardCheckBox = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);
            // The checkbox state is read on the main thread now and passed to the background task
            // with the checkbox itself.
            boolean hasPreviousCard = previousCardCheckBox.isChecked();

            taskExecutor.execute(() -> sendPayment(service, hasPreviousCard, previousCardCheckBox, paysys));
        } catch (Exception ex) {
            // A failure while building the cryptogram or starting the send is shown as an invalid
            // card number.
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * Returns the count and a plural unit: whole weeks when the period divides by 7, for example
     * 21 gives 3 weeks, otherwise days, for example 10 gives 10 days; period 0 gives 0 weeks.
     */
    public Pair formatPeriod(ServiceItem service) {
        String period;
        if (service.period % 7 == 0) {
            period = String.valueOf(service.period / 7);
            return new Pair(period, getResources().getQuantityString(R.plurals.plural_weeks, service.period / 7));
        } else {
            period = String.valueOf(service.period);
            return new Pair(period, getResources().getQuantityString(R.plurals.plural_days, service.period));
        }
    }

    public void hideProgressLater() {
        // Posting lets callers on any thread, such as the payment success path, hide the overlay.
        mainHandlerHolder.mainHandler.post(() -> hideProgressBar());
    }

    @Override
    public void releaseResources() {
        selectedItem = null;
        // Clearing the weak reference ends any pending loadTrialPlans retry chain.
        activityRef.clear();
    }

    @Override
    public boolean isBackEnabled() {
        // Back is always allowed; after a successful charge it also posts a positive result for
        // observers of the view model.
        if (paymentSucceeded)
            viewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.v("TEST", "appContext:"+appContext);

        // Captured before any overlay can change the server's paywall source.
        paywallSource = analytics.getPaywallInfo();
        activityRef = new WeakReference(this);
        user = serverApi.getCurrentUser();
        rootView = inflater.inflate(R.layout.fragment_cloudpay_card_trial, null);
        // Scoped to the activity, so the results posted here reach observers that outlive this
        // fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

        if (UserHomeActivity.getInstance() != null) {
            DrawerHelper.setDrawerLockEnabled(true);
            // The drawer is locked and the activity is marked as showing a dialog; the close paths
            // reset dialogShown.
            UserHomeActivity.getInstance().dialogShown = true;
        }

        // Empty listeners make the root, the progress overlay and the done screen consume taps so
        // they do not pass to views beneath.
        rootView.findViewById(R.id.cloudpay_trial_root).setOnClickListener(v -> {});
        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(v -> {});
        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener(v -> {});

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "trial_nottrial", "primary", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);

        return rootView;
    }  // onCreateView

    @Override
    public void onDestroyView() {
        // Listeners are removed before super.onDestroyView runs.
        clearClickListener(R.id.cloudpay_trial_root);
        clearClickListener(R.id.btn_close_cloudpay_trial);
        clearClickListener(R.id.payment_refused_container);

        clearClickListener(R.id.btn_cloudpay_trial_yes);
        clearClickListener(R.id.btn_cloudpay_trial_no);
        clearClickListener(R.id.btn_close_cloudpay_trial_warn);

        clearClickListener(R.id.cloudpay_trial_card_1);
        clearClickListener(R.id.cloudpay_trial_card_2);
        clearClickListener(R.id.cloudpay_trial_card_3);
        clearClickListener(R.id.btn_continue);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // nextInt(80000) gives 0 to 79999, so the displayed count falls between 80000 and 159999.
        String randomCount = String.valueOf(new Random().nextInt(80000) + 80000);

        try {
            ImageView trial_back = (ImageView) rootView.findViewById(R.id.trial_back);
            // Shifts the background image up by the status bar height so it extends under the bar.
            trial_back.setTranslationY(systemBarHelper.getStatusBarHeight(getActivity()) * -1.0f);
            trial_back.setImageResource(user.sexId == 1 ? 2131232089 : 2131232090);
        } catch (OutOfMemoryError ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            System.gc();
        }

        ((TextView) rootView.findViewById(R.id.trial_gender_desc)).setText(user.sexId == 1 ? R.string.str_buy_trial_desc_w : R.string.str_buy_trial_desc_m);
        ((TextView) rootView.findViewById(R.id.random_count)).setText(randomCount);
        // Sizing runs before the plans load, and the card form is set up last.
        sizeTrialCards();
        loadTrialPlans();
        rootView.findViewById(R.id.btn_close_cloudpay_payment_from).setOnClickListener(v -> hideCardForm(v));
        initCloseButton();
        initCardForm();
    } // onViewCreated

    public void showProgressLater() {
        // Posted for the same reason as hideProgressLater.
        mainHandlerHolder.mainHandler.post(() -> showProgressBar());
    }

}  // CloudPayTrialFragment
