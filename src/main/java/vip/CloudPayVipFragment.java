/*
 * Runs the VIP paywall purchase. onViewCreated wires the views and the saved-card checkbox.
 * loadVipStatus waits for the cached catalog config, reads the price list from it and arms the buy
 * button. onBuyClick first reveals the card form and then calls submitCardPayment, which validates
 * the fields and hands the charge to processRalraRio on taskExecutor. The server result, or later
 * the ThreeDsListener stored on the home activity, ends in onPaymentSucceeded or
 * onCloudPayFinished, both posted to the main handler. cardFromSaved and cardCryptogram are
 * written on the main thread and read by the background task.
 */
package vip;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.catalog.CatalogLoader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import app.payment.PaymentService;
import app.api2.OperationResult;

import app.util.DelegatingTextWatcher;

import app.push.KeyboardUtils;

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
 * Paywall screen that buys the VIP item through QuasaVia. It pays either with a newly typed
 * card, sent as a cryptogram, or with the user's saved card, and opens the 3-D Secure dialog when
 * the server asks for it.
 */
@AndroidEntryPoint
public class CloudPayVipFragment extends HiltFragmentBase {

    /**
     * Logged each time the view is created, with the same fixed paywall arguments used by the
     * other paywall events here.
     */
    private static final String EVENT_PAYWALL_SHOWN = "scr_paywall_shown";
    /**
     * Only refreshVipView reads this reference, so a pending 500 ms retry does nothing once the
     * fragment has been collected.
     */
    WeakReference selfRef;
    /**
     * The item the buy button charges. loadVipStatus first sets it to the first parsed entry, then
     * resets it to element 0 of serviceItems with buyType "1month".
     */
    private ServiceItem serviceItem;
    /**
     * Entries are only ever appended, so a repeated loadVipStatus adds the same prices again,
     * while element 0 stays the first one parsed.
     */
    private final ArrayList serviceItems = new ArrayList<>();
    /**
     * Read in onCreateView so onViewCreated can check the saved card fields; onPaymentSucceeded
     * sets isVip on this object.
     */
    private User user;

    private EditText cardNumberInput;
    private EditText expMonthInput;
    private EditText expYearInput;
    private EditText cvvInput;
    private EditText cardHolderInput;


    /**
     * True while the saved-card checkbox is checked. It skips the number and date checks, the
     * empty-CVV check and the cryptogram.
     */
    boolean cardFromSaved = false;
    /**
     * Built only for a newly typed card. With a saved card it keeps its previous value, which is
     * null before the first new-card attempt, and that value is still sent.
     */
    String cardCryptogram = null;

    /**
     * Sets base-class display flags before attach. onPaymentSucceeded later overwrites
     * savedAnimationRes and shadowColor and reapplies the status bar appearance.
     */
    public CloudPayVipFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
        shadowColor = Color.WHITE;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // The system bar insets become margins on vip_status_root. The cast needs that view's
        // parent to be a FrameLayout, or it throws ClassCastException.
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((FrameLayout.LayoutParams) this.getView().findViewById(R.id.vip_status_root).getLayoutParams()).topMargin = systemInsets.top;
        ((FrameLayout.LayoutParams) this.getView().findViewById(R.id.vip_status_root).getLayoutParams()).bottomMargin = systemInsets.bottom;

    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();


    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The weak reference and user are refreshed on every view creation, before onViewCreated
        // reads user.cardMasked.
        selfRef = new WeakReference<>(this);
        user = serverApi.getCurrentUser();

        rootView = inflater.inflate(R.layout.fragment_buy_vip_status_cloud, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These empty listeners make each view consume taps, so touches on the overlay, progress
        // or done layers don't reach the views underneath.
        rootView.findViewById(R.id.vip_status_root).setOnClickListener(v -> {
        });
        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(v -> {
        });
        rootView.findViewById(R.id.buy_vip_status_done_container).setOnClickListener(v -> {
        });

        rootView.findViewById(R.id.btn_buy_vip_status_later).setOnClickListener(this::onPayLaterClick);

        rootView.findViewById(R.id.buy_vip_status_done_btn).setOnClickListener(this::onDoneClick);
        analytics.logPaywallEvent(EVENT_PAYWALL_SHOWN, "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);

        cardNumberInput = rootView.findViewById(R.id.edit_card_number_cloud);
        expMonthInput = rootView.findViewById(R.id.edit_mm_cloud);
        expYearInput = rootView.findViewById(R.id.edit_yy_cloud);
        cvvInput = rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderInput = rootView.findViewById(R.id.edit_card_holder_cloud);
        // Each watcher is given an analytics key; the month watcher also wraps an inner watcher
        // that moves focus.
        cardNumberInput.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvInput.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        expMonthInput.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "0" then "7" in the month field gives length 2 and sends
                // focus to the year field.
                if (s.length() == 2) {
                    expYearInput.requestFocus();
                }
            }
        }, "expiration_date_start", analytics
        ));

        CompoundButton.OnCheckedChangeListener listener;
        CheckBox userPrevCcCloud = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);
        listener = (buttonView, isChecked) -> onSavedCardToggled(buttonView, isChecked);
        // The saved card is offered only when the user has a masked card stored under the same
        // pay-system key that processRalraRio sends. Otherwise the checkbox gets no listener.
        if (!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            userPrevCcCloud.setChecked(true);
            ((TextView) rootView.findViewById(R.id.prev_cc_number_cloud)).setText(getString(R.string.str_wallet_user_previous_credit_card, user.cardMasked));
            // setChecked ran before any listener was attached, so the listener is called by hand
            // to hide the card form. It is attached only afterwards, so setup doesn't fire it
            // twice.
            listener.onCheckedChanged(userPrevCcCloud, true);
            cardFromSaved = true;
            userPrevCcCloud.setOnCheckedChangeListener(listener);
        }

        loadVipStatus();

    }

    private void onSavedCardToggled(CompoundButton buttonView, boolean isChecked) {

        // Checking the box hides the typed-card form; unchecking it brings the form back and makes
        // submitCardPayment validate the typed fields.
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked ? View.GONE : View.VISIBLE);
        cardFromSaved = isChecked;

    }

    private void refreshVipView() {
        // This is the delayed retry path of loadVipStatus; it runs nothing once the weak reference
        // is cleared.
        if (selfRef.get() != null) {
            ((CloudPayVipFragment) selfRef.get()).loadVipStatus();
        }
    }

    private void onDoneClick(View view) {
        // The done button only navigates back when the home activity exists and this fragment is
        // on top of the stack.
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("vip_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }


    private void showProgress() {
        // Both progress helpers run from posted runnables that may arrive after detach, so the
        // view is touched only while the fragment is attached.
        if (getActivity() != null && isAdded()) {
            rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {

        if (getActivity() != null && isAdded()) {
            rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
        }

    }

    private void onPayLaterClick(View view) {
        // Interaction is turned off after the first accepted tap, so repeated taps don't log or go
        // back twice.
        if (isInteractionEnabled()) {
            analytics.logPaywallEvent("paywall_try_pay_cancel", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
            getActivity().onBackPressed();
            setInteractionEnabled(false);
        }
    }


    private void onBuyClick(View view) {
        // This is a two-step button. While the item selector is visible, a tap only switches to
        // the card form and returns; a later tap submits the payment.
        if (rootView.findViewById(R.id.select_item_container).getVisibility() == View.VISIBLE) {
            analytics.logPaywallEvent("paywall_to_continue_click", "vip", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
            if (UserHomeActivity.getInstance() == null) {
                return;
            }
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            rootView.findViewById(R.id.select_item_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.cc_container).setVisibility(View.VISIBLE);
            analytics.notifyLater(0, taskExecutor, serverApi);
            return;
        }

        analytics.notifyLater(2, taskExecutor, serverApi);

        submitCardPayment(serviceItem);
    }

    private void loadVipStatus() {
        // Without the home activity or an attached fragment, nothing is loaded and no retry is
        // scheduled.
        if (UserHomeActivity.getInstance() == null || !isAdded())
            return;

        // Until the catalog config is cached, the user is refreshed and the check repeats every
        // 500 ms. new Handler() binds to the calling thread's looper, which is the main thread
        // when called from onViewCreated.
        if (CatalogLoader.savedConfigJson == null) {

            serverApi.refreshCurrentUser();
            new Handler().postDelayed(this::refreshVipView, 500);
            return;
        }


        try {
            TextView priceDesc = (TextView) rootView.findViewById(R.id.vip_lot_desc);

            JSONObject categories = CatalogLoader.savedConfigJson.optJSONObject("vip");
            Gson gson = new Gson();
            if (categories != null) {
                JSONArray priceArr;
                // getJSONArray throws if the key is missing. The catch then records the error, and
                // the price, buy click and root visibility are never set.
                priceArr = categories.getJSONArray("cloudpay");
                for (int i = 0; i < priceArr.length(); i++) {
                    String premiumItem = priceArr.getString(i);
                    Log.v("TEST", "servicesList:premiumItem:" + premiumItem);
                    ServiceItem servItem = gson.fromJson(premiumItem, ServiceItem.class);
                    serviceItems.add(servItem);

                    // Only the first parsed entry sets the description text, because serviceItem
                    // is null just for that pass.
                    if (serviceItem == null) {
                        serviceItem = servItem;
                        priceDesc.setText(servItem.desc);
                    }
                }
            }
            // An empty list makes get(0) throw, which lands in the same catch and leaves the
            // screen unarmed.
            serviceItem = (ServiceItem) serviceItems.get(0);
            serviceItem.buyType = "1month";
            analytics.setBuyType("1month");
            analytics.logPaywallEvent("paywall_buy_type_click", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
            ((TextView) rootView.findViewById(R.id.vip_price)).setText(getString(R.string.str_vip_status_price, serviceItem.amount + "р."));
            rootView.findViewById(R.id.btn_buy_vip_status).setOnClickListener(this::onBuyClick);
            hideProgressAsync();
            rootView.findViewById(R.id.vip_status_root).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Checks run in a fixed order: card number, expiry, CVV, then the terminal id. The first
     * failure shows a toast and stops, and with a saved card only the digits-only CVV test
     * applies. The charge itself runs on taskExecutor.
     */
    private void submitCardPayment(ServiceItem serviceItem) {
        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String cardNumber = cardNumberInput.getText().toString().trim();
        // Month and year are joined without a separator, so "07" and "27" become "0727" for the
        // date check and the cryptogram.
        String expDate = expMonthInput.getText().toString().trim() + expYearInput.getText().toString().trim();
        String cvv = cvvInput.getText().toString().trim();


        try {
            // A NumberFormatException from the number check is reported the same way as an invalid
            // number.
            if (!cardFromSaved && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException nfe) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }
        if (!cardFromSaved && !Card.Companion.isValidExpDate(expDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        if ((!cardFromSaved && cvv.isEmpty()) || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }


        analytics.logPurchaseEvent("scr_vip", analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("paywall_to_pay_click", "vip", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, null);


        String merchantId = "";
        try {
            // The terminal id is read from the cached config by path. Any failure, including a
            // null config or a missing node, is recorded and leaves merchantId empty.
            merchantId = new com.google.gson.Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class).getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }


        // An empty terminal id stops the payment with the invalid-card-number toast and a
        // term_id_error event.
        if (TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }


        try {
            if (!cardFromSaved) {
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, expDate, cvv, merchantId);


                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }

            String servId = serviceItem.service;
            // The keyboard is hidden now and again 300 ms later.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            mainHandlerHolder.mainHandler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);

            // Input stays disabled and progress stays shown until onPaymentSucceeded,
            // onCloudPayFinished or the 3-D Secure branch turns them back.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showProgressAsync();


            CheckBox userPrevCcCloud = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);
            // The checkbox state is read on the main thread and passed in, so the background task
            // doesn't depend on later UI changes.
            boolean bCheckedVal = userPrevCcCloud.isChecked();

            final ServiceItem service = serviceItem;
            taskExecutor.execute(() -> processRalraRio(service, bCheckedVal, userPrevCcCloud, servId));
        } catch (Exception ex) {
            // Any exception from building the cryptogram or starting the task is reported as an
            // invalid card number.
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }
    }


    private void onPaymentFailed(ServiceItem serviceItem) {
        // The amount is shown with the fixed currency text "RUB".
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_failed, String.valueOf(serviceItem.amount), "RUB"));
    }
    /**
     * Runs on taskExecutor. A saved-card success, or a new-card success without all three of
     * AcsUrl, TransactionId and PaReq, goes straight to onSuccess. A new-card success with all
     * three opens the 3-D Secure dialog. A failure logs the code and message, shows the message
     * and posts onFailure.
     */
    private void processRalraRio(ServiceItem serviceItem, boolean bCheckedVal, CheckBox userPrevCcCloud, String servId) {

        // Both callbacks are built once here, so the direct path and ThreeDsListener finish the
        // payment the same way.
        Runnable onSuccess = () -> onPaymentSucceeded(serviceItem);
        Runnable onFailure = () -> onCloudPayFinished(bCheckedVal, userPrevCcCloud, serviceItem);
        OperationResult paymentResult = serverApi.requestCardPayment(
                String.valueOf(serviceItem.amount),
                "cloudpay",
                servId, cardCryptogram, "", bCheckedVal);
        if (paymentResult.success) {
            if (!bCheckedVal) {
                String AcsUrl = paymentResult.extras.optString("AcsUrl", "");
                String TrId = paymentResult.extras.optString("TransactionId", "");
                String PaReq = paymentResult.extras.optString("PaReq", "");
                String paysys = paymentResult.extras.optString("Paysys", "");

                // the bank asks for a 3-D Secure confirmation
                if (!AcsUrl.isEmpty() && !TrId.isEmpty() && !PaReq.isEmpty()) {
                    UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                    // The listener is stored on the home activity before the dialog opens. Input
                    // is re-enabled and progress hidden here, because the dialog takes over the
                    // wait.
                    if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsListener(this, paysys, onSuccess, onFailure, paymentResult);
                    viewUtil.setChildrenEnabled(rootView, true, false);
                    hideProgressAsync();
                    if (isAdded() && UserHomeActivity.getInstance() != null) {
                        try {
                            analytics.notifyLater(10, taskExecutor, serverApi);
                            ThreeDsDialogFragment.Companion.newInstance(AcsUrl, PaReq, TrId).show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                        } catch (Exception exc) {
                            // If the dialog can't be shown, the attempt is ended through the
                            // normal failure path.
                            mainHandlerHolder.mainHandler.post(onFailure);
                        }
                    }
                    return;

                } else {
                    mainHandlerHolder.mainHandler.post(onSuccess);
                }
                return;
            } else {
                mainHandlerHolder.mainHandler.post(onSuccess);
            }

            return;
        }

        Bundle errBundle = new Bundle();
        errBundle.putString("lp_error", String.valueOf(paymentResult.code));
        errBundle.putString("description_error", String.valueOf(paymentResult.message));
        analytics.logPaywallEvent("paywall_try_pay_error", "vip", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, errBundle);
        // The server message may hold HTML; it is turned into plain text for the toast.
        toastPresenter.showTextWithDuration(Html.fromHtml(paymentResult.message.toString()).toString(), Toast.LENGTH_LONG);
        mainHandlerHolder.mainHandler.post(onFailure);

    }

    /**
     * Ends a failed attempt. If the saved card was used, unchecking it brings back the card form
     * and clears cardFromSaved, so the next try needs typed card data. The failure toast follows 3
     * s later.
     */
    private void onCloudPayFinished(boolean bCheckedVal, CheckBox userPrevCcCloud, ServiceItem serviceItem) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            hideProgressAsync();
            if (bCheckedVal) {
                userPrevCcCloud.setChecked(false);
                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                cardFromSaved = false;
            }
            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), null);
        } catch (Exception ex) {
            Log.e("TEST", "", ex);
        }

        mainHandlerHolder.mainHandler.postDelayed(() -> onPaymentFailed(serviceItem), 3000L);
    }

    private void onPaymentSucceeded(ServiceItem serviceItem) {
        // Shows the success toast, logs the purchase events, reveals the done overlay and marks
        // the local user object as VIP.
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_success, String.valueOf(serviceItem.amount), "RUB"));

        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), null);
        analytics.logPaywallEvent("subscribe_success", "vip", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
        analytics.sendTrackerEvent("subscribe_success");
        viewUtil.setChildrenEnabled(rootView, true, false);

        hideProgressAsync();
        View view = rootView;
        if (view != null) {
            view.findViewById(R.id.buy_vip_status_done_container).setVisibility(View.VISIBLE);
        }
        analytics.logEvent("scr_vip_access");
        // Both fields get the same value and the status bar appearance is reapplied to match.
        savedAnimationRes = 0x66000000;
        shadowColor = 0x66000000;
        this.applyStatusBarAppearance();
        user.isVip = true;
    }

    public void hideProgressAsync() {
        // Both helpers post to the main handler, so the background payment code and the 3-D Secure
        // callbacks can call them.
        mainHandlerHolder.mainHandler.post(this::hideProgress);
    }

    public void showProgressAsync() {
        mainHandlerHolder.mainHandler.post(this::showProgress);
    }
}
