/*
 * Sets up a card form and four unit packages, then runs a payment in stages: the first buy tap
 * reveals the card form and price, and the second validates the input and submits. Package data
 * comes from the purse.cloudpay array of the cached config, and binding is retried every 500 ms
 * while that config is missing. The server request runs on taskExecutor. Its outcome is posted
 * back to the main handler as onPaymentSuccess or onPaymentFinished, either directly or after a
 * 3-D Secure dialog whose result ThreeDsListener handles. useSavedCard, cardCryptogram,
 * selectedService and selectedPackIndex carry state between these steps.
 */
package app.paywall2;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.quasavia.sdk.card.Card;
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;
import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.service.paysystem.PaySystems;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

/**
 * Paywall screen that buys unit packages by card through QuasaVia. It pays either with a card
 * typed into the form, which is sent as a cryptogram, or with the saved card the user already has
 * on file.
 */
@AndroidEntryPoint
public class CloudPayFragment extends HiltFragmentBase {

    /**
     * Holds a pending callback from whoever opened the paywall; success calls its onSuccess,
     * failure its onFailure, and it is cleared after either.
     */
    PaymentManager paymentCallback;

    public Context appContext;

    /**
     * Items are appended on each bindProducts pass and never cleared, so indexes 0 to 3 refer to
     * the earliest parsed items.
     */
    private final ArrayList serviceItems = new ArrayList();

    BillingManager paySystemHelper;
    private ServiceItem selectedService;

    private CheckBox savedCardCheckBox;
    /**
     * When true, submitPayment skips the card number and expiry checks and does not build a new
     * cryptogram.
     */
    boolean useSavedCard = false;
    /**
     * Built in submitPayment and read by startRalraRio on the worker thread; the saved-card path
     * does not rebuild it, so it keeps any earlier value, null at first.
     */
    String cardCryptogram = null;

    private EditText cardNumberField;
    private EditText expMonthField;
    private EditText expYearField;
    private EditText cvvField;
    private EditText cardHolderField;

    public CloudPayFragment() {
        hasOptionsMenuDisabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Both are set before super.onCreateView runs; paymentMethod "108" is later reported as
        // the paysys value in analytics.
        layoutRes = R.layout.fragment_wallet_cloud;
        paymentMethod = "108";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty listener makes the progress overlay consume taps, so views under it cannot be
        // pressed while a payment runs.
        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(v -> {
        });

        cardNumberField = rootView.findViewById(R.id.edit_card_number_cloud);
        expMonthField = rootView.findViewById(R.id.edit_mm_cloud);
        expYearField = rootView.findViewById(R.id.edit_yy_cloud);
        cvvField = rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderField = rootView.findViewById(R.id.edit_card_holder_cloud);

        // Each watcher reports its event name to analytics; the expiry-month watcher also wraps an
        // inner watcher that moves focus.
        cardNumberField.addTextChangedListener(
                new DelegatingTextWatcher("card_number_start", analytics));
        cvvField.addTextChangedListener(
                new DelegatingTextWatcher("card_cvv_start", analytics));
        expMonthField.addTextChangedListener(
                new DelegatingTextWatcher(new DelegatingTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Once two month digits are typed, for example "07", focus jumps to the
                        // year field.
                        if (editable.length() == 2) {
                            expYearField.requestFocus();
                        }
                    }
                }, "expiration_date_start", analytics));

        savedCardCheckBox = rootView.findViewById(R.id.user_prev_cc_cloud);
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                (buttonView, isChecked) -> onSavedCardToggled(buttonView, isChecked);

        // The saved-card row appears only for a masked card stored under the "cloudpay" paysys;
        // otherwise the checkbox never gets a listener and useSavedCard stays false.
        if (!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            // setChecked runs before any listener is attached, so no callback fires; the listener
            // is called by hand to hide the card form, and only then attached for later toggles.
            savedCardCheckBox.setChecked(true);
            ((TextView) rootView.findViewById(R.id.prev_cc_number_cloud)).setText(
                    appContext.getString(
                            R.string.str_wallet_user_previous_credit_card, user.cardMasked));
            onCheckedChangeListener.onCheckedChanged(savedCardCheckBox, true);
            useSavedCard = true;
            savedCardCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Checked hides the manual card form and switches to the saved card; unchecked shows the form
     * again.
     */
    private void onSavedCardToggled(final CompoundButton compoundButton, boolean isChecked) {
        rootView.findViewById(
                        R.id.cloud_pay_container)
                .setVisibility(
                        isChecked ? View.GONE : View.VISIBLE
                );
        useSavedCard = isChecked;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        // Each bottom margin is raised by the system bar inset so the overlay, buy button and
        // price label stay above the navigation bar; the button and price get 16 more, converted
        // to pixels.
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.payment_process_progress).getLayoutParams()).bottomMargin = systemBarInsets.bottom;
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.buy_units_btn).getLayoutParams()).bottomMargin = systemBarInsets.bottom + viewUtil.toPixels(getActivity(), 16);
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.unit_price).getLayoutParams()).bottomMargin = systemBarInsets.bottom + viewUtil.toPixels(getActivity(), 16);
    }

    @Override
    protected void bindProducts() {
        // Returns early when the home activity is gone or the fragment is detached, which also
        // ends the retry loop below.
        if (UserHomeActivity.getInstance() == null || !isAdded()) return;

        // проверим, был ли успешный запрос config
        if (CatalogLoader.savedConfigJson == null) {
            // Requests the payment services and checks again in 500 ms through retryBindProducts;
            // this repeats until the config is cached or the fragment is gone.
            serverApi.queueFetchPaymentServices();

            // The no-argument Handler binds to the current thread's looper, so the retry runs on
            // the thread that called bindProducts.
            new Handler().postDelayed(this::retryBindProducts, 500);
            return;
        }

        try {
            JSONObject pacaysystem = CatalogLoader.savedConfigJson.optJSONObject("purse");
            Gson gson = new Gson();

            if (pacaysystem != null) {
                // Each array entry is read as a string and parsed by Gson into a ServiceItem; a
                // missing "cloudpay" key throws JSONException and lands in the catch below.
                JSONArray jSbillingmanager = pacaysystem.getJSONArray("cloudpay");

                for (int i = 0; i < jSbillingmanager.length(); i++) {
                    ServiceItem item = gson.fromJson(jSbillingmanager.getString(i), ServiceItem.class);
                    serviceItems.add(item);
                }
            }

            // Screen slot 0 shows serviceItems[1] and slot 1 shows serviceItems[0], while slots 2
            // and 3 keep their order; fewer than four items throws IndexOutOfBoundsException, the
            // catch records it, and the buy button never gets its listener.
            final ServiceItem unitPackage400 = (ServiceItem) serviceItems.get(1);
            final ServiceItem unitPackage80 = (ServiceItem) serviceItems.get(0);
            final ServiceItem unitPackage1000 = (ServiceItem) serviceItems.get(2);
            final ServiceItem unitPackage2000 = (ServiceItem) serviceItems.get(3);

            selectedService = unitPackage400;

            String label0 = selectedService.label;
            // The shown amount includes the bonus, for example amount 400 with bonus 100 shows
            // 500.
            int amount0 = selectedService.amount + selectedService.bonus;

            bindUnitsItem(0, label0, amount0, (v) -> onFirstPackageClick(unitPackage400, v), 0);

            String label = unitPackage80.label;
            int amount = unitPackage80.amount + unitPackage80.bonus;
            bindUnitsItem(1, label, amount, (v) -> onSecondPackageClick(unitPackage80, v), 0);

            String label2 = unitPackage1000.label;
            int amount2 = unitPackage1000.amount + unitPackage1000.bonus;

            bindUnitsItem(2, label2, amount2, (v) -> onThirdPackageClick(unitPackage1000, v), 0);

            String label3 = unitPackage2000.label;
            int amount3 = unitPackage2000.amount + unitPackage2000.bonus;

            bindUnitsItem(3, label3, amount3, (v) -> onFourthPackageClick(unitPackage2000, v), 0);

            // Slot 0 starts selected, matching the selectedService set above.
            selectPackage(0, selectedService);

            rootView.findViewById(R.id.buy_units_btn).setOnClickListener(v -> onBuyUnitsClick(v));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onBuyUnitsClick(View view) {
        // Maps the selected slot to the analytics buy type; an index outside 0 to 3 leaves it
        // null.
        String buyType = null;

        switch (selectedPackIndex) {
            case 0:
                buyType = "400_units";
                break;
            case 1:
                buyType = "80_units";
                break;
            case 2:
                buyType = "1600_units";
                break;
            case 3:
                buyType = "8000_units";
                break;
        }

        analytics.logPurchaseEvent(analyticsScreen, analytics.getScrType(), buyType, null);

        View ccContainer = rootView.findViewById(R.id.cc_container);

        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens.
        UserHomeActivity.getInstance().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );

        // The first tap only reveals the card form and the package description; the payment is
        // submitted on the next tap, when the form is already visible.
        if (ccContainer.getVisibility() == View.GONE) {
            rootView.findViewById(R.id.cc_container).setVisibility(View.VISIBLE);
            analytics.notifyLater(0, taskExecutor, serverApi);
            TextView unitPrice1 = rootView.findViewById(R.id.unit_price);
            unitPrice1.setVisibility(View.VISIBLE);
            unitPrice1.setText(selectedService.desc);

            // The button's offset needs the label's measured height, so it is applied in a layout
            // callback after the label becomes visible.
            unitPrice1.addOnLayoutChangeListener(new BottomAlignListener(this, view, unitPrice1));
        } else {
            analytics.notifyLater(2, taskExecutor, serverApi);
            submitPayment(selectedService);
        }
    }

    /**
     * Failure path, posted to the main handler: restores the UI, resets the saved-card choice so a
     * new card can be typed, logs the failure and fails the caller's pending callback.
     */
    private void onPaymentFinished(boolean useToken, final ServiceItem item) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            hidePaymentProgressLater();

            // useSavedCard is cleared directly here as well, independent of whether the checkbox
            // listener is attached.
            if (useToken) {
                savedCardCheckBox.setChecked(false);

                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                useSavedCard = false;
            }

            String paywallEventName = analytics.getPaywallEventName(2);
            String paywallScreenName = analytics.getScrType();
            String product = analytics.getBuyType();
            analytics.logPurchaseEvent(paywallEventName, paywallScreenName, product, null);

            if (paymentCallback.getPendingCallback() != null) {
                paymentCallback.getPendingCallback().onFailure();
                paymentCallback.clearCallback();
            }
        } catch (Exception e) {
            Timber.tag("TEST").e(e, "");
        }

        // Scheduled outside the try, so the failure toast still shows 3 s later even if the steps
        // above threw.
        mainHandlerHolder.handler.postDelayed(() -> onPaymentFailure(item), 3000);
    }

    private void onPaymentFailure(final ServiceItem item) {
        toastPresenter.showText(appContext.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(item.amount), "RUB"));
    }

    /**
     * Shows the overlay and sets the status bar shade to 0x9F000000, black at alpha 159 of 255;
     * skipped once the fragment is detached.
     */
    private void showPaymentProgress() {
        if (getActivity() == null || !isAdded()) return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
        shadowColor = 0x9F000000;
        applyStatusBarAppearance();
    }

    /**
     * Posts to the main handler, so it can be called from the payment worker thread;
     * hidePaymentProgressLater works the same way.
     */
    public void showPaymentProgressLater() {
        mainHandlerHolder.handler.post(this::showPaymentProgress);
    }

    private void onPaymentProcessEnded() {
        if (getActivity() == null || !isAdded()) return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
        shadowColor = Color.WHITE;
        applyStatusBarAppearance();
    }

    public void hidePaymentProgressLater() {
        mainHandlerHolder.handler.post(this::onPaymentProcessEnded);
    }

    /**
     * Success path: toast, analytics, UI restore, then it leaves the paywall if it is on top and
     * notifies the caller's pending callback 300 ms later.
     */
    private void onPaymentSuccess(final ServiceItem item) {
        toastPresenter.showText(appContext.getResources().getString(R.string.str_credit_card_payment_success, String.valueOf(item.amount), "RUB"));

        String paywallEventName = analytics.getPaywallEventName(1);
        String paywallScreenName = analytics.getScrType();
        String product = analytics.getBuyType();
        analytics.logPurchaseEvent(paywallEventName, paywallScreenName, product, null);

        Bundle bundle = new Bundle();
        // "points" carries the package amount without the bonus.
        bundle.putInt("points", selectedService.amount);
        if (analytics.getPaywallInfo() != null) {
            bundle.putString("paysource", analytics.getPaywallInfo().toString());
        }
        bundle.putString("paysys", paymentMethod);
        if (analytics.getService() != null) {
            bundle.putString("service", analytics.getService().toString());
        }
        analytics.logEventAll("refill_success", bundle);

        analytics.sendTrackerEvent("purchase_success");

        viewUtil.setChildrenEnabled(rootView, true, false);
        hidePaymentProgressLater();

        // The back press closes the paywall only when it is the top fragment; the soft-input mode
        // is reset afterwards.
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            UserHomeActivity.getInstance().onBackPressed();
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        }

        // Runs 300 ms after the back press above, so the caller is notified after the paywall has
        // been closed.
        mainHandlerHolder.handler.postDelayed(this::notifyPaymentSuccess, 300);
    }

    private void notifyPaymentSuccess() {
        if (paymentCallback.getPendingCallback() != null) {
            paymentCallback.getPendingCallback().onSuccess();
            paymentCallback.clearCallback();
        }
    }

    private void onFirstPackageClick(final ServiceItem item, View view) {
        selectPackage(0, item);
    }

    private void onSecondPackageClick(final ServiceItem item, View view) {
        selectPackage(1, item);
    }

    private void onThirdPackageClick(final ServiceItem item, View view) {
        selectPackage(2, item);
    }

    private void onFourthPackageClick(final ServiceItem item, View view) {
        selectPackage(3, item);
    }

    /**
     * All four package click handlers end here; the index drives both the highlight and the
     * analytics buy type in onBuyUnitsClick.
     */
    private void selectPackage(final int index, final ServiceItem item) {
        selectedService = item;
        selectedPackIndex = index;
        highlightSelectedItem(index);
    }

    /**
     * Retry target posted by bindProducts; it does nothing once fragmentReference no longer holds
     * a fragment.
     */
    private void retryBindProducts() {
        if (fragmentReference.get() != null) {
            ((WalletFragment) fragmentReference.get()).bindProducts();
        }
    }

    /**
     * Runs from the buy tap: validates the form, reads the terminal id from config, builds the
     * cryptogram for a typed card, then locks the UI and hands the request to taskExecutor.
     */
    private void submitPayment(final ServiceItem service) {
        if (UserHomeActivity.getInstance() == null) return;

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );

        final String cardNumberValue = cardNumberField.getText().toString().trim();
        // Month and year are joined without a separator, for example "12" and "30" give "1230",
        // the form passed to isValidExpDate and cardCryptogram.
        final String cardExpirationDateValue = expMonthField.getText().toString().trim() + expYearField.getText().toString().trim();
        final String cardCvvValue = cvvField.getText().toString().trim();

        try {
            if (!useSavedCard && !Card.Companion.isValidNumber(cardNumberValue)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException from the number check gets the same invalid-number toast.
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        boolean isValidExpDate = true;
        if (!useSavedCard && !Card.Companion.isValidExpDate(cardExpirationDateValue)) {
            isValidExpDate = false;
        }

        if (!isValidExpDate) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        if (!useSavedCard && cardCvvValue.isEmpty() || !TextUtils.isDigitsOnly(cardCvvValue)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPaywallEvent("paywall_to_pay_click", "refill", null, "enter_card_data",
                paymentMethod, paymentService == null ? PaymentService.PAYMENT_SERVICE_WALLET : paymentService, null);

        String merchantId = "";
        try {
            // The terminal id comes from the cached config parsed as PaySystems; any exception on
            // that path leaves merchantId empty and is reported to Crashlytics.
            merchantId = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class).getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // An empty terminal id stops the payment with the invalid-number toast and logs
        // term_id_error.
        if (TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }

        try {
            if (!useSavedCard) {
                cardCryptogram = Card.Companion.cardCryptogram(
                        cardNumberValue,
                        cardExpirationDateValue,
                        cardCvvValue,
                        merchantId
                );

                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumberValue));
            }

            final String paramService = service.service;

            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            // The keyboard is hidden now and again 300 ms later.
            mainHandlerHolder.handler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);
            // The form stays disabled under the overlay until a result path re-enables it.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showPaymentProgressLater();

            // useToken is read from the checkbox, not from useSavedCard, and captured before the
            // work moves to the executor thread.
            final boolean useToken = savedCardCheckBox.isChecked();

            taskExecutor.execute(() -> startRalraRio(service, useToken, paramService));
        } catch (Exception e) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * Runs on taskExecutor and blocks on the server call; outcomes reach the UI by posting
     * onSuccessCallback or onFailureCallback to the main handler.
     */
    private void startRalraRio(final ServiceItem item, final boolean useToken, final String paymentService) {
        Runnable onSuccessCallback =
                () -> {
                    onPaymentSuccess(item);
                };

        Runnable onFailureCallback =
                () -> {
                    onPaymentFinished(useToken, item);
                };

        // Sends the amount without the bonus, the "cloudpay" paysys, the service code and the
        // cryptogram; useToken selects the saved-card payment.
        OperationResult paymentResult = serverApi.requestCardPayment(String.valueOf(item.amount), "cloudpay", paymentService, cardCryptogram, "", useToken);

        if (paymentResult.success) {
            final String acqBankUrl, transactionId, pared, paySys;

            // A typed card may need 3-D Secure: AcsUrl, TransactionId and PaReq come back in
            // extras, and if any of them is empty the payment counts as done with no check.
            if (!useToken) {
                acqBankUrl = paymentResult.extras.optString("AcsUrl", "");
                transactionId = paymentResult.extras.optString("TransactionId", "");
                pared = paymentResult.extras.optString("PaReq", "");
                paySys = paymentResult.extras.optString("Paysys", "");

                if (acqBankUrl.isEmpty() || transactionId.isEmpty() || pared.isEmpty()) {
                    mainHandlerHolder.handler.post(onSuccessCallback);
                    return;
                }

                // Stored on the activity before the dialog is shown; ThreeDsListener later posts
                // one of the two callbacks.
                UserHomeActivity.getInstance().threeDsListener =
                        new ThreeDsListener(this, paySys, onSuccessCallback, onFailureCallback, paymentResult);

                // The UI is unlocked and the overlay hidden while the 3-D Secure dialog is up.
                viewUtil.setChildrenEnabled(rootView, true, false);
                hidePaymentProgressLater();

                if (isAdded() && UserHomeActivity.getInstance() != null) {
                    try {
                        analytics.notifyLater(10, taskExecutor, serverApi);
                        ThreeDsDialogFragment
                                .Companion
                                .newInstance(acqBankUrl, pared, transactionId)
                                .show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                    } catch (Exception e) {
                        // If the dialog cannot be shown, the payment is handled as failed.
                        mainHandlerHolder.handler.post(onFailureCallback);
                    }
                }
            } else {
                // The saved-card path has no 3-D Secure step and succeeds at once.
                mainHandlerHolder.handler.post(onSuccessCallback);
            }
        } else {
            final Bundle paymentErrorEventParams = new Bundle();
            paymentErrorEventParams.putString("lp_error", paymentResult.code + "");
            paymentErrorEventParams.putString("description_error", paymentResult.message + "");
            analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method",
                    "108", PaymentService.PAYMENT_SERVICE_WALLET, paymentErrorEventParams);

            // The server message may contain HTML, and Html.fromHtml reduces it to plain text for
            // the toast.
            toastPresenter.showTextWithDuration(Html.fromHtml(paymentResult.message.toString()).toString(), Toast.LENGTH_LONG);
            mainHandlerHolder.handler.post(onFailureCallback);
        }
    }

}
