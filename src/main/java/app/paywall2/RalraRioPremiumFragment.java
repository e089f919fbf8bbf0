/*
 * Sells a premium plan by card payment on one screen that has two phases: plan choice, then card
 * entry. loadServiceItems builds the plan tiles and spinner from the cached catalog JSON, polling
 * every 500 ms until that JSON exists. Tiles and spinner both write selectedItem. The continue
 * button first swaps the chooser for the card form, then calls payWithCard. payWithCard validates
 * input and sends the charge on taskExecutor, handles an optional 3-D Secure step through a dialog
 * and a listener stored on the home activity, and posts success or failure back to the main
 * handler.
 */
package app.paywall2;

import analytics.PaywallSource;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.navigation.FragmentNavigator;
import app.offer.timer.OfferTimerViewModel;
import app.payment.PaymentService;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.viewmodel2.ProfileViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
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
 * Premium paywall paid by card through the QuasaVia SDK. The user first picks a plan, then
 * enters or reuses a card on the same screen.
 */
@AndroidEntryPoint
public class RalraRioPremiumFragment extends HiltBaseFragment {
    /**
     * Current user, read in onCreateView. Its masked card and paysys decide whether the saved-card
     * option appears, and its promo flag changes the analytics source.
     */
    private User user;
    /**
     * Activity-scoped ProfileViewModel. postResult(false, ...) is sent when a charge request
     * starts, and postResult(true, ...) is sent from isBackEnabled once a payment has succeeded.
     */
    private ProfileViewModel paymentViewModel;
    /**
     * Used to resolve resource strings for the saved-card label and the payment toasts, so it must
     * be set before onViewCreated finds a saved card and before any payment result arrives.
     */
    public Context appContext;
    /**
     * Read only by releaseSubscriptionController, which opens the premium payment screen after
     * back is pressed while an offer is available.
     */
    public FragmentNavigator navigator;
    /**
     * Plan that payWithCard charges. It is set from the catalog default (select == 1), from tile
     * clicks or spinner picks, and falls back to the second listed plan.
     */
    private ServiceItem selectedItem;
    /**
     * Weak reference to this fragment, set in onCreateView; the delayed retries in retryLoadItems
     * go through it to reach loadServiceItems.
     */
    WeakReference selfReference;

    /**
     * Card entry fields, bound in onViewCreated; payWithCard reads and trims each value when
     * paying.
     */
    private EditText cardNumberInput;
    private EditText expMonthInput;
    private EditText expYearInput;
    private EditText cvvInput;
    private EditText cardHolderInput;
    /**
     * Null unless the promo path in onViewCreated creates it. The error paths put lp_error and
     * description_error into this same bundle when it exists, so later events sent with it carry
     * those keys too.
     */
    private Bundle analyticsBundle;
    /**
     * Stays true until payWithCard gets past its activity check. While true, isBackEnabled may
     * start the offer timer and redirect.
     */
    private boolean backEnabled = true;
    /**
     * Non-trial plans outside group 2, kept in catalog order. The first three feed the tiles and
     * every label feeds the spinner, so a spinner index is also an index into this list. Fewer
     * than three entries make the get calls in loadServiceItems throw into its catch.
     */
    private final ArrayList<ServiceItem> serviceItems = new ArrayList<>();
    /**
     * Activity-scoped OfferTimerViewModel, used by isBackEnabled to check for an offer and start
     * its timer.
     */
    private OfferTimerViewModel paywallViewModel;

    /**
     * Mirrors the saved-card checkbox. While true, payWithCard skips card number and expiry
     * validation and does not rebuild cardCryptogram.
     */
    boolean usePrevCard = false;
    String cardCryptogram = null;
    /**
     * Set by showSuccess, so the next call to isBackEnabled reports the purchase through
     * paymentViewModel.
     */
    private boolean paymentSucceeded = false;

    /**
     * Only presets flags inherited from HiltBaseFragment before any view exists. savedAnimationRes
     * and shadowColor start at -1, and showSuccess overwrites both later.
     */
    public RalraRioPremiumFragment() {
        super();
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
     * Applies the system bar insets as top and bottom margins of premium_cp_root. The cast
     * requires that view's parent to be a FrameLayout, or it throws ClassCastException.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((FrameLayout.LayoutParams)getView().findViewById(R.id.premium_cp_root).getLayoutParams()).topMargin=systemBars.top;
        ((FrameLayout.LayoutParams)getView().findViewById(R.id.premium_cp_root).getLayoutParams()).bottomMargin=systemBars.bottom;
    }

    @Override
    public void releaseResources() {

    }

    /**
     * The spinner's new index reads serviceItems directly, because the spinner labels were built
     * from that list in the same order. Each pick also logs a buy-type click event with the plan's
     * buyType.
     */
    private void onPlanSpinnerSelected(TextView priceLabel, int position, String selectedText, int newIndex, String newText) {
        selectedItem = serviceItems.get(newIndex);
        priceLabel.setText(serviceItems.get(newIndex).desc);

        analytics.setBuyType(selectedItem.buyType);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);
    }

    /**
     * Tile 1 handler: sets the plan, updates the analytics buy type, highlights the tile and moves
     * the spinner to index 0. The handlers for tiles 2 and 3 do the same with indexes 1 and 2.
     */
    private void onItem1Clicked(ServiceItem item1, PowerSpinnerView select, View x) {
        selectedItem = item1;
        analytics.setBuyType(selectedItem.buyType);
        highlightPlan(rootView, R.id.premium_item_1);
        select.selectItemByIndex(0);
    }

    private void onItem2Clicked(ServiceItem item2, PowerSpinnerView select, View x) {
        selectedItem = item2;
        analytics.setBuyType(selectedItem.buyType);
        highlightPlan(rootView, R.id.premium_item_2);
        select.selectItemByIndex(1);
    }

    private void onItem3Clicked(ServiceItem item3, PowerSpinnerView select, View x) {
        selectedItem = item3;
        analytics.setBuyType(selectedItem.buyType);
        highlightPlan(rootView, R.id.premium_item_3);
        select.selectItemByIndex(2);
    }

    /**
     * Resets all three tiles to the gray background first, then paints the chosen one blue. This
     * order guarantees exactly one highlighted tile whichever id is passed.
     */
    private void highlightPlan(View rootView, int item) {
        rootView.findViewById(R.id.premium_item_1).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);;
        rootView.findViewById(R.id.premium_item_2).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);;
        rootView.findViewById(R.id.premium_item_3).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);;
        rootView.findViewById(item).setBackgroundResource(R.drawable.rounded_blue_stroke_bg_10);;
    }

    /**
     * Returns at once when the home activity is gone or the fragment is detached, which also stops
     * the retry loop below.
     */
    private void loadServiceItems() {
        if(UserHomeActivity.getInstance()==null || !isAdded()) {
            return;
        }

        // config not loaded yet: request it and retry later
        if(CatalogLoader.savedConfigJson == null) {
            // Asks the server for the payment catalog and retries after 500 ms. The cycle repeats
            // until savedConfigJson is set or the guard above returns.
            serverApi.queueFetchPaymentServices();
            new Handler().postDelayed(this::retryLoadItems, 500);
            return;
        }

        try {
            final TextView priceLabel = (TextView) rootView.findViewById(R.id.premium_selected_lot_desc);
            // If "elite" is missing, serviceItems stays empty and serviceItems.get(0) below
            // throws; the catch at the end then leaves the screen as laid out.
            JSONObject elite = CatalogLoader.savedConfigJson.optJSONObject("elite");
            final Gson gson = new Gson();
            ServiceItem item1 = null;
            ServiceItem item2 = null;
            if(elite != null) {

                // Each array entry is read as a string and parsed by Gson into a ServiceItem. A
                // missing "cloudpay" array throws JSONException, which the outer catch handles.
                final JSONArray goldList = elite.getJSONArray("cloudpay");

                for (int i = 0; i < goldList.length(); i++) {
                    String json = goldList.getString(i);

                    ServiceItem item = gson.fromJson(json, ServiceItem.class);
                    Log.v("TEST", "servicesList:item.group:" + item.group);
                    // Trial plans are skipped and plans in group 2 are left out. The first kept
                    // plan with select == 1 becomes the default, and its desc fills the price
                    // label, unless a plan was already chosen.
                    if(item.trial == 1 ) {
                        continue;
                    }

                    if(item.group != 2) {
                        serviceItems.add(item);
                        if(selectedItem == null && item.select == 1) {
                            selectedItem = item;
                            priceLabel.setText(selectedItem.desc);
                        }
                    }
                }
            }

            final PowerSpinnerView select = (PowerSpinnerView) rootView.findViewById(R.id.select_premium_item);
            select.setVisibility(View.VISIBLE);

            // buyType is derived per tile: cut 7 gives "nottrial_1week" here, while for example
            // cut 0 with period 30 gives "nottrial_30days". Each tile shows formatPeriod, then
            // rebill and amount with a ruble sign.
            item1 = serviceItems.get(0);
            item1.buyType = item1.cut==7 ? "nottrial_1week" :  "nottrial_" + item1.period + "days";
            ((TextView)rootView.findViewById(R.id.period_1)).setText(formatPeriod(item1));
            ((TextView)rootView.findViewById(R.id.before_discount_price_1)).setText(item1.rebill+" \u20BD");
            ((TextView)rootView.findViewById(R.id.total_price_1)).setText(item1.amount+" \u20BD");

            item2 = serviceItems.get(1);
            item2.buyType = item2.cut==7 ? "nottrial_1month" :  "nottrial_" + item2.period + "days";
            ((TextView)rootView.findViewById(R.id.period_2)).setText(formatPeriod(item2));
            ((TextView)rootView.findViewById(R.id.before_discount_price_2)).setText(item2.rebill+" \u20BD");
            ((TextView)rootView.findViewById(R.id.total_price_2)).setText(item2.amount+" \u20BD");

            ServiceItem item3 = serviceItems.get(2);
            item3.buyType = item3.cut==7 ? "nottrial_3month" :  "nottrial_" + item3.period + "days";
            ((TextView)rootView.findViewById(R.id.period_3)).setText(formatPeriod(item3));
            ((TextView)rootView.findViewById(R.id.before_discount_price_3)).setText(item3.rebill+" \u20BD");
            ((TextView)rootView.findViewById(R.id.total_price_3)).setText(item3.amount+" \u20BD");


            final ServiceItem item1f = item1;
            final ServiceItem item2f = item2;
            final ServiceItem item3f = item3;
            // With no catalog default, the second tile's plan is used.
            if(selectedItem == null)
                selectedItem = item2;

            // Marks the second tile here; spinner index 1 is selected further down.
            highlightPlan(rootView, R.id.premium_item_2);

            // Logs the buy type of the starting selection once, before any user input.
            analytics.setBuyType(selectedItem.buyType);
            analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

            rootView.findViewById(R.id.premium_item_1).setOnClickListener(v->onItem1Clicked(item1f, select, v));
            rootView.findViewById(R.id.premium_item_2).setOnClickListener(v->onItem2Clicked(item2f, select, v));;
            rootView.findViewById(R.id.premium_item_3).setOnClickListener(v->onItem3Clicked(item3f, select, v));;

            // Labels are added in serviceItems order. That order is what lets
            // onPlanSpinnerSelected use newIndex as a list index.
            ArrayList<String> items = new ArrayList<String>();
            for(ServiceItem item: serviceItems) {
                items.add(item.label);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.settings_text_spinner, items);
            adapter.setDropDownViewResource(R.layout.view_autocompletion);

            select.setItems(items);
            select.selectItemByIndex(1);
            // The listener passes the old index and text along as position and selectedText, which
            // onPlanSpinnerSelected ignores. Only newIndex matters.
            select.setOnSpinnerItemSelectedListener((int oldIndex, String oldItem, int newIndex, String newItem)-> onPlanSpinnerSelected(priceLabel, oldIndex, oldItem, newIndex, newItem));

            // Ties the spinner's popup to this fragment's lifecycle.
            select.setLifecycleOwner(this);

            rootView.findViewById(R.id.btn_continue).setOnClickListener(v-> {
                onContinueClicked(item1f, item2f, v);
            });

            // Reached only when every step above succeeded. Any exception skips hiding the
            // progress and revealing premium_cp_root.
            hideProgressAsync();
            rootView.findViewById(R.id.premium_cp_root).setVisibility(View.VISIBLE);
        } catch(Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The button has two phases. While the plan chooser is visible, a press swaps it for the card
     * form and relabels the button; after that, every press starts a payment for selectedItem.
     */
    private void onContinueClicked(ServiceItem item1f, ServiceItem item2f, View v) {
        if(rootView.findViewById(R.id.select_item_container).getVisibility() == View.VISIBLE) {
            analytics.logPaywallEvent("paywall_to_continue_click", "subscription", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

            if(UserHomeActivity.getInstance() == null)
                return;

            // Pan mode lets the keyboard shift the window instead of resizing it over the card
            // fields.
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            rootView.findViewById(R.id.select_item_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.cc_container).setVisibility(View.VISIBLE);
            analytics.notifyLater(0, taskExecutor, serverApi);

            ((TextView)v).setText(R.string.str_need_star_status_yes);
            // The done text is picked by which tile object is selected (item1f week, item2f month,
            // otherwise three months). For cut != 7 it is replaced with formatPeriod; for example,
            // period 14 gives the text for 2 weeks.
            String payDesc = getString(R.string.str_premium_cp_buy_done_desc, getString(
                    selectedItem == item1f ? R.string.str_premium_cp_one_week :
                        (selectedItem == item2f ? R.string.str_premium_cp_one_month : R.string.str_premium_cp_three_months)));
            if(selectedItem.cut != 7) {
                payDesc = getString(R.string.str_premium_cp_buy_done_desc,
                    formatPeriod(selectedItem));
            }
            ((TextView)rootView.findViewById(R.id.buy_premium_done_desc)).setText(payDesc);
        } else {
            analytics.notifyLater(2, taskExecutor, serverApi);
            payWithCard(selectedItem);
        }
    }

    /**
     * Checks run in this order: activity present, card number, expiry, CVV, merchant id. Each
     * failure shows a toast and returns with backEnabled already false.
     */
    private void payWithCard(ServiceItem item) {
        if(UserHomeActivity.getInstance()==null)
            return;

        backEnabled = false;

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String cardNumber = cardNumberInput.getText().toString().trim();
        String expMonth = expMonthInput.getText().toString().trim();
        String expYear = expYearInput.getText().toString().trim();
        // Month and year are joined with no separator. The same joined string goes to the expiry
        // check and to the cryptogram.
        String expDate = expMonth + expYear;
        String cvv = cvvInput.getText().toString().trim();
        try {
            // A NumberFormatException from the number check is treated the same as an invalid
            // number.
            if (!usePrevCard && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException nfe) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!usePrevCard && !Card.Companion.isValidExpDate(expDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        if (!usePrevCard && cvv.isEmpty() || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

        Gson gson = new Gson();

        // The merchant id is the cloudpay termid from the paysystem section of the cached config.
        // If parsing fails, merchantId stays empty, so the check below logs term_id_error and
        // stops.
        PaySystems paySystems = null;
        String merchantId = "";
        try {
            paySystems = gson.fromJson(CatalogLoader.savedConfigJson.toString(), ru.zendavex.data.service.paysystem.PaySystems.class);
            merchantId = paySystems.getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }

        try {
            if(!usePrevCard) {
                // For a new card, the cryptogram is built from number, expiry, CVV and merchant id
                // and kept in the field. For a saved card, the field keeps whatever value it
                // already holds.
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, expMonth + expYear, cvv, merchantId);
                Log.v("TEST", "card type:"+Card.Companion.getType(cardNumber));
            }

            final String amount = String.valueOf(item.amount);
            final String description = item.service;

            // The keyboard is hidden now and once more after 300 ms.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);

            mainHandlerHolder.mainHandler.postDelayed(()-> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);

            // The form is disabled and the progress shown until showSuccess, restoreUi or the 3-D
            // Secure branch re-enables it.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showProgressAsync();

            CheckBox userPrevCard = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);
            // Read here, before the request is handed to taskExecutor. The runnable later posts every
            // UI change to mainHandlerHolder.mainHandler instead of touching views directly.
            final boolean cardSaved = userPrevCard.isChecked();

            // Runs the blocking charge request on taskExecutor. Every outcome ends with either the
            // showSuccess or the showFailure runnable posted to the main handler.
            taskExecutor.execute(new Runnable() {
                // Runs on the main handler. It logs purchase and subscription events, re-enables
                // the form, shows the done container, marks the current user as star and sets
                // paymentSucceeded for isBackEnabled.
                private void showSuccess(ServiceItem item) {
                    toastPresenter.showText(appContext.getResources().getString(
                            R.string.str_credit_card_payment_success,
                            String.valueOf(item.amount), "RUB"));
                    analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
                    analytics.logPaywallEvent("subscribe_success", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

                    RalraRioPremiumFragment.this.analytics.sendTrackerEvent("subscribe_success");

                    viewUtil.setChildrenEnabled(rootView, true, false);
                    RalraRioPremiumFragment.this.hideProgressAsync();

                    if(rootView!=null) {
                        rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);
                    }

                    analytics.logEvent("scr_premium_access");
                    // Both fields are changed before applyStatusBarAppearance is called.
                    savedAnimationRes = 0x66000000;
                    shadowColor = 0x66000000;
                    applyStatusBarAppearance();
                    serverApi.getCurrentUser().isStar = true;

                    paymentSucceeded = true;
                }

                // Toast with the plan amount and the RUB code; restoreUi calls it after its 3000
                // ms delay.
                private void showFailure(ServiceItem item) {
                    toastPresenter.showText(
                            appContext.getResources().getString(
                                    R.string.str_credit_card_payment_failed,
                                    String.valueOf(item.amount),
                                    "RUB"
                            ));
                }

                // Re-enables the form and hides the progress. If a saved card was used, it
                // unchecks the box, shows the card form and clears usePrevCard, so the next try
                // needs card details. Errors are only logged, so the failure toast is still
                // scheduled 3000 ms later.
                private void restoreUi(boolean cardSaved, CheckBox userPrevCard, ServiceItem item) {
                    try {
                        viewUtil.setChildrenEnabled(rootView, true, false);
                        hideProgressAsync();
                        if(cardSaved) {
                            userPrevCard.setChecked(false);
                            rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                            usePrevCard = false;
                        }
                        analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
                    } catch (Exception e) {
                        Log.e("TEST", "", e);
                    }
                    RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.postDelayed(()-> {
                        showFailure(item);
                    }, 3000);
                }

                @Override
                public void run() {
                    // The showFailure runnable wraps restoreUi, not the inner showFailure, so
                    // every failure path also restores the UI.
                    Runnable showSuccess = ()-> showSuccess(item);
                    Runnable showFailure = ()-> restoreUi(cardSaved, userPrevCard, item);
                    // Reports a pending, not yet successful, purchase before the request goes out.
                    paymentViewModel.postResult(false, PaymentService.PAYMENT_SERVICE_ELITE);
                    // Blocks this executor thread. The empty argument sits between the cryptogram
                    // and the saved-card flag.
                    OperationResult result = serverApi.requestCardPayment(amount, "cloudpay", description, cardCryptogram, "", cardSaved);
                    // A successful saved-card charge is final. A new card may still need the 3-D
                    // Secure step, which depends on the returned extras.
                    if(result.success) {
                        if (!cardSaved) {
                            String acsUrl = result.extras.optString("AcsUrl", "");
                            String transactionId = result.extras.optString("TransactionId", "");
                            String paReq = result.extras.optString("PaReq", "");
                            String paysys = result.extras.optString("Paysys", "");

                            // no 3-D Secure data: the payment is already complete
                            if (acsUrl.isEmpty() || transactionId.isEmpty() || paReq.isEmpty()) {
                                RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showSuccess);
                                return;
                            }

                            // The listener is stored on the home activity so the dialog can report
                            // back. If the activity is gone, no listener is set and the dialog is
                            // not shown.
                            UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                            if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsDialogFragment.ThreeDSDialogListener() {
                                // Runs on taskExecutor, called from onAuthorizationCompleted. It
                                // sends the transaction id, PaRes and paysys to the server, and
                                // either result is posted as a runnable.
                                private void confirmAuthorization(String transactionId, String paRes, String paysys, Runnable showSuccess, Runnable showFailure) {
                                    OperationResult result = serverApi.submit3dsResult(transactionId, paRes, paysys);
                                    if (result.success) {
                                        RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showSuccess);
                                    } else {
                                        toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
                                        // Adds the server's code and message to the analytics
                                        // bundle before logging the error event.
                                        Bundle bundle = analyticsBundle != null? analyticsBundle : new Bundle();
                                        bundle.putString("lp_error", String.valueOf(result.code));
                                        bundle.putString("description_error", String.valueOf(result.message));
                                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);
                                        RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showFailure);
                                    }
                                }

                                @Override
                                public void onAuthorizationCompleted(String transactionId, String paRes) {
                                    // confirmThreeDs returns its result directly, so it is run
                                    // through taskExecutor. Only the resulting success or failure
                                    // runnable goes to the main handler.
                                    RalraRioPremiumFragment.this.taskExecutor.execute(()-> confirmAuthorization(transactionId, paRes, paysys, showSuccess, showFailure));
                                }

                                @Override
                                public void onAuthorizationFailed(String s) {
                                    Bundle bundle = analyticsBundle != null? analyticsBundle : new Bundle();
                                    bundle.putString("lp_error", String.valueOf(result.code));
                                    bundle.putString("description_error", String.valueOf(s));
                                    analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);
                                    RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showFailure);
                                }
                            };

                            // The form is re-enabled before the dialog opens, because the charge
                            // now waits on the user's 3-D Secure step.
                            viewUtil.setChildrenEnabled(rootView, true, false);
                            RalraRioPremiumFragment.this.hideProgressAsync();

                            // The dialog is shown only while the fragment is still attached. If
                            // show() throws, the failure is posted.
                            if(isAdded() && UserHomeActivity.getInstance() != null) {
                                try {
                                    analytics.notifyLater(10, taskExecutor, serverApi);
                                    ThreeDsDialogFragment x = ThreeDsDialogFragment.Companion.newInstance(
                                            acsUrl,
                                            paReq,
                                            transactionId
                                    );
                                    x.show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                                } catch(Exception eeee) {
                                    RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showFailure);
                                }
                            }
                        } else {


                            RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showSuccess);
                        }
                    } else {
                        // The first request failed: logs its code and message, shows the message
                        // with HTML stripped, then restores the UI.
                        Bundle bundle = analyticsBundle != null ? analyticsBundle : new Bundle();
                        bundle.putString("lp_error", String.valueOf(result.code));
                        bundle.putString("description_error", String.valueOf(result.message));
                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);
                        toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
                        RalraRioPremiumFragment.this.mainHandlerHolder.mainHandler.post(showFailure);
                    }
                }
            });
        } catch (Exception e) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * Posts to the main handler so background callbacks can call it. hideProgress then skips the
     * change once the fragment is detached.
     */
    public void hideProgressAsync() {
        mainHandlerHolder.mainHandler.post(()->hideProgress());
    }

    private void hideProgress() {
        if(getActivity() == null || !isAdded())
            return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
    }

    public void showProgressAsync() {
        mainHandlerHolder.mainHandler.post(()->showProgress());
    }

    /**
     * The same attachment guard as hideProgress, so a late post cannot touch a detached view.
     */
    private void showProgress() {
        if(getActivity() == null || !isAdded())
            return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Called by the delayed retry in loadServiceItems. It goes through selfReference, so the retry
     * does nothing once the fragment has been collected.
     */
    private void retryLoadItems() {
        RalraRioPremiumFragment fr = (RalraRioPremiumFragment) selfReference.get();
        if(fr!=null) {
            fr.loadServiceItems();
        }
    }

    private void releaseSubscriptionController() {
        navigator.showPremiumPayment();
    }

    /**
     * Ignored while interaction is disabled. It goes back, logs paywall_close only when the home
     * activity shows no dialog, then disables interaction so repeated taps do nothing.
     */
    private void onCloseClicked(View v) {
        if(!isInteractionEnabled())
            return;

        getActivity().onBackPressed();

        if(UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown) {
            analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
        }

        setInteractionEnabled(false);

    }

    /**
     * Acts only when this fragment is on top of the stack, then logs and goes back.
     */
    private void onDoneClicked(View v) {
        if(UserHomeActivity.getInstance() == null || !isTopOfStack())
            return;

        analytics.logEvent("premium_access_ok");

        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Always returns true, so back is never blocked. Before a payment attempt, an available offer
     * starts its timer and the premium payment screen opens 50 ms later. After a success, the
     * purchase is reported.
     */
    @Override
    public boolean isBackEnabled() {

        if(backEnabled && paywallViewModel.isOfferAvailable()) {
            paywallViewModel.startTimer();
            mainHandlerHolder.mainHandler.postDelayed(()->releaseSubscriptionController(), 50);
        }
        if(paymentSucceeded)
            paymentViewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE);
        return true;
    }

    /**
     * selfReference and the view models are set before inflation. Both view models are
     * activity-scoped, so other screens in the same activity share them. The layout is inflated
     * with no parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        selfReference = new WeakReference(this);
        user = serverApi.getCurrentUser();

         paywallViewModel = new ViewModelProvider(requireActivity()).get(OfferTimerViewModel.class);
        paymentViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

        return rootView = inflater.inflate(R.layout.fragment_cloud_payment_premium_fs_style, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Empty listeners make these layers consume taps, so touches do not reach views
        // underneath.
        rootView.findViewById(R.id.premium_cp_root).setOnClickListener(x->{});
        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(x->{});
        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener(x->{});
        rootView.findViewById(R.id.close_premium).setOnClickListener(this::onCloseClicked);

        // On the promo path, the previous paywall source is saved as add_paysource in a new
        // analyticsBundle before the source is switched to BUY_WITH_PROMO_CODE.
        boolean coldStartPromo = (remoteConfigManager.isPromoCodeEnabled()) && user.isPromoCodeApplied();

        if (coldStartPromo) {
            if(analytics.getPaywallInfo() != null) {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("add_paysource", analytics.getPaywallInfo().toString());
            }
            analytics.setPaywallInfo(PaywallSource.BUY_WITH_PROMO_CODE);
        }

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, analyticsBundle);

        // Shows the second whitespace-separated word of the title string. A shorter string throws,
        // and the empty catch leaves the view unchanged.
        try {
            ((TextView) rootView.findViewById(R.id.trial_card_price_days)).setText(
                    getString(R.string.str_new_premium_pay_7_day_item_title).split("\\s")[1]);
        } catch (Exception e) { }

        cardNumberInput = (EditText)rootView.findViewById(R.id.edit_card_number_cloud);
        expMonthInput = (EditText)rootView.findViewById(R.id.edit_mm_cloud);
        expYearInput = (EditText)rootView.findViewById(R.id.edit_yy_cloud);
        cvvInput = (EditText)rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderInput = (EditText)rootView.findViewById(R.id.edit_card_holder_cloud);

        // Each watcher reports its start event. The month watcher also moves focus to the year
        // field once two characters are typed.
        cardNumberInput.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvInput.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        expMonthInput.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 2)
                    expYearInput.requestFocus();
            }
        }, "expiration_date_start", analytics));

        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(this::onDoneClicked);

        CheckBox usePrevCheckBox = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);
        CompoundButton.OnCheckedChangeListener checkChangeListener = (v, ch) -> onPrevCardToggled(v, ch);

        // The saved-card option appears only for a non-empty masked card paid through cloudpay.
        // The listener is called by hand to hide the card form, and it is attached after
        // setChecked(true), so that call does not trigger it.
        if(!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            usePrevCheckBox.setChecked(true);
                ((TextView)rootView.findViewById(R.id.prev_cc_number_cloud)).setText(
                        appContext.getString(R.string.str_wallet_user_previous_credit_card,
                                user.cardMasked));
            checkChangeListener.onCheckedChanged(usePrevCheckBox, true);
            usePrevCard = true;

            usePrevCheckBox.setOnCheckedChangeListener(checkChangeListener);
        }


        // Runs after the saved-card setup, so usePrevCard is final before any plan or payment
        // handler can fire.
        loadServiceItems();

        if ((remoteConfigManager.isPromoCodeEnabled()) && user.isPromoCodeApplied()) {
            TextView promoDescTextView = (TextView) rootView.findViewById(R.id.promo_code_desc);
            if (promoDescTextView != null) {
                promoDescTextView.setText(getString(R.string.str_promocode_promo_activated_desc, appPreferences.getPromoCode()));
            }
        }
    }

    /**
     * Checked means use the saved card: the new-card form is hidden and usePrevCard set;
     * unchecking shows the form again.
     */
    private void onPrevCardToggled(CompoundButton buttonView, boolean isChecked) {
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked == false ? View.VISIBLE : View.GONE);
        usePrevCard = isChecked;
    }

    /**
     * A period divisible by 7 is shown in weeks: 14 gives "2 " plus the weeks plural for 2, and 30
     * gives "30 " plus the days plural for 30. Period 0 takes the weeks branch with count 0.
     */
    public String formatPeriod(ServiceItem item) {
            if((item.period % 7) == 0) {
                int weekCount = item.period / 7;
                return weekCount+" " + getResources().getQuantityString(R.plurals.plural_weeks, item.period / 7);
            }

            return item.period+" " + getResources().getQuantityString(R.plurals.plural_days, item.period);
    }
}
