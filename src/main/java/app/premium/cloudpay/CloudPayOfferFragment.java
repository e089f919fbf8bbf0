/*
 * Shows a timed premium discount offer, then a card form, and charges the first eligible catalog
 * item through the server. onCreateView loads the user and the activity-scoped timer and profile
 * view models. onViewCreated wires the views, starts the timer and calls loadOffers, which reads
 * the saved catalog config (retrying every 500 ms until it exists) and fills in the prices.
 * Tapping the discount button swaps the offer for the card form, and Continue runs submitCard,
 * which validates input, builds a card cryptogram and hands processPayment to the task executor.
 * processPayment either finishes at once or opens a 3-D Secure dialog whose ThreeDsAuthListener
 * posts the same success or failure runnables back to the main handler.
 */
package app.premium.cloudpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import app.catalog.CatalogLoader;
import app.offer.timer.OfferTimerViewModel;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.util.AppUtils;
import app.util.DelegatingTextWatcher;
import app.viewmodel2.ProfileViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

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
import ru.zendavex.viewmodels.Event;

import timber.log.Timber;

/**
 * Full-screen discounted premium offer that turns into a card form and pays through QuasaVia,
 * with a 3-D Secure step for a new card. The offer comes from the catalog "elite" "cloudpay" list,
 * and outcomes are reported through ProfileViewModel and the tracker.
 */
@AndroidEntryPoint
public class CloudPayOfferFragment extends BaseFragment {
    /**
     * Activity-scoped, so the countdown survives this fragment's view; it feeds showCounter and,
     * when it emits false, can close the offer screen.
     */
    private OfferTimerViewModel offerViewModel;
    /**
     * Catalog items left after loadOffers drops trial and group entries; only the first one is
     * offered and charged.
     */
    private final ArrayList<ServiceItem> serviceItems = new ArrayList<>();
    /**
     * Told the payment outcome: false from onPaymentError, true from isBackEnabled once a payment
     * has succeeded.
     */
    private ProfileViewModel paymentViewModel;
    private User user;

    /**
     * Set to the first entry of serviceItems in loadOffers; the Continue button gets its listener
     * only after this is assigned.
     */
    private ServiceItem selectedItem;

    /**
     * Mirrors the saved-card checkbox; while true, submitCard skips the card-number and expiry
     * checks and builds no new cryptogram.
     */
    boolean usePreviousCard = false;
    /**
     * Built from the typed card in submitCard and sent by processPayment; when the saved card is
     * used it keeps whatever value it had, null if none was built.
     */
    String cardCryptogram = null;

    private EditText cardNumberField;
    private EditText expiryMonthField;
    private EditText expiryYearField;
    private EditText cvvField;
    private EditText cardHolderField;

    private boolean inputEnabled = true;
    /**
     * Set at the end of onPaymentSuccess; isBackEnabled posts a success result only once this is
     * true.
     */
    private boolean paymentSucceeded = false;
    public Context context;

    /**
     * Shared analytics extras. The error paths here and in ThreeDsAuthListener write lp_error and
     * description_error into this same object, because it is never null, so those keys stay on
     * every later event that passes it.
     */
    private Bundle extraBundle = new Bundle();

    WeakReference weakSelf;

    /**
     * Presets BaseFragment display flags before any view exists; onPaymentSuccess later changes
     * two of them and reapplies the status bar appearance.
     */
    public CloudPayOfferFragment() {
        this.useHeaderInset = false;
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
        this.hasOptionsMenuDisabled = true;
        this.useCustomPadding = true;

        this.savedAnimationRes = 0x00FFFFFF;
        this.shadowColor = 0;
        this.appearanceLightStatusBars = false;
        this.appearanceLightNavigationBars = false;
    }

    /**
     * Package-private so ThreeDsAuthListener can log 3-D Secure errors with the same extras as
     * this screen.
     */
    Bundle getExtraBundle() {
        return extraBundle;
    }

    /**
     * Can run from a posted runnable after the fragment has been detached, so it returns instead
     * of touching the view.
     */
    private void hideProgress() {
        if (getActivity() == null || !isAdded()) return;
        View progressView = rootView.findViewById(R.id.payment_process_progress);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Goes back first, then logs the close only while the home activity exists and shows no
     * dialog; disabling interaction afterwards makes repeated taps return at the first check.
     */
    private void onCloseClick(View v) {
        if (!isInteractionEnabled()) return;
        getActivity().onBackPressed();
        if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown) {
            analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, extraBundle);
        }
        setInteractionEnabled(false);
    }

    /**
     * Button on the success screen; it acts only while this fragment is on top of the stack.
     */
    private void onPremiumAccessClick(View v) {
        if (UserHomeActivity.getInstance() == null || !isTopOfStack()) return;
        analytics.logEvent("premium_access_ok");
        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Checked hides the card-entry container and sets usePreviousCard; unchecked shows the
     * container again.
     */
    private void onPreviousCardToggled(CompoundButton buttonView, boolean isChecked) {
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked ? View.GONE : View.VISIBLE);
        usePreviousCard = isChecked;
    }

    /**
     * Target of the 500 ms retry in loadOffers; it stops if the weak reference has been cleared.
     */
    private void retryLoadOffers() {
        if (weakSelf.get() == null) return;
        ((CloudPayOfferFragment) weakSelf.get()).loadOffers();
    }

    private void goBack() {
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    /**
     * Swaps the offer for the card form. Because premium_offer_container is now gone, a later
     * timer-expiry event no longer closes the screen (see observeViewModel).
     */
    private void onGetDiscountClick(View view) {
        if (UserHomeActivity.getInstance() == null) return;
        rootView.findViewById(R.id.premium_offer_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.select_premium_item).setVisibility(View.GONE);
        rootView.findViewById(R.id.cc_container).setVisibility(View.VISIBLE);

        analytics.notifyLater(0, this.taskExecutor, serverApi);

        // The close button stops responding once the card form is shown.
        rootView.findViewById(R.id.close_premium).setOnClickListener(null);

        analytics.logPaywallEvent("paywall_to_continue_click", "subscription", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_ELITE, extraBundle);

        // Pan mode keeps the form in place and scrolls it above the keyboard instead of resizing
        // the window.
        UserHomeActivity.getInstance().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ((TextView) view).setText(R.string.str_need_star_status_yes);

        TextView donePayDesc = rootView.findViewById(R.id.buy_premium_done_desc);
        // Prepares the success-screen text now, so it is ready if the payment completes.
        donePayDesc.setText(getString(R.string.str_premium_cp_buy_done_desc, getString(R.string.str_premium_cp_one_month)));
    }

    private void onContinueClick(View view) {
        // Notifies analytics, then validates and submits the card for the item chosen in
        // loadOffers.
        analytics.notifyLater(2, this.taskExecutor, serverApi);
        submitCard(selectedItem);
    }

    private void showProgress() {
        if (getActivity() == null || !isAdded()) return;
        View progressView = rootView.findViewById(R.id.payment_process_progress);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the task executor via postCheckPaymentStatus so the user refresh stays off the main
     * thread.
     */
    private void checkPaymentStatus() {
        serverApi.refreshCurrentUser();
    }

    private void postCheckPaymentStatus() {
        taskExecutor.execute(this::checkPaymentStatus);
    }

    /**
     * Runs on the main handler from processPayment or ThreeDsAuthListener; it re-enables the
     * views, hides the progress and shows the success screen over the form.
     */
    private void onPaymentSuccess(ServiceItem sItem) {
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_success, String.valueOf(sItem.amount), "RUB"));

        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), extraBundle);
        analytics.logPaywallEvent("subscribe_success", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, extraBundle);
        analytics.sendTrackerEvent("subscribe_success");

        viewUtil.setChildrenEnabled(rootView, true, false);
        postHideProgress();

        if (rootView != null)
            rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);
        analytics.logEvent("scr_premium_access");

        // Both fields change before applyStatusBarAppearance so the bars are redrawn with the new
        // values.
        this.savedAnimationRes = 0x66000000;
        this.shadowColor = 0x66000000;
        applyStatusBarAppearance();

        // Reloads the current user one second later, on the task executor, so the new premium
        // state can be fetched.
        mainHandlerHolder.mainHandler.postDelayed(this::postCheckPaymentStatus, 1000);

        // The visibility observer would go back only while the offer container is visible, which
        // is no longer the case here, so the success screen stays.
        offerViewModel.setVisible(false);

        paymentSucceeded = true;
    }

    /**
     * Toast with the item's amount in RUB, delayed by onPaymentError.
     */
    private void onPaymentFailed(ServiceItem sItem) {
        toastPresenter.showText(context.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(sItem.amount), "RUB"));
    }

    /**
     * Runs on the main thread. UI reset and analytics sit in a try so a failure there still lets
     * postResult and the delayed toast run. If the saved card was used, it unchecks the box and
     * reopens the card form so a new card can be typed.
     */
    private void onPaymentError(boolean usePrevious, CheckBox usePrevCard, ServiceItem sItem) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            postHideProgress();
            if (usePrevious) {
                usePrevCard.setChecked(false);
                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                usePreviousCard = false;
            }
            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), extraBundle);
        } catch (Exception e) {
            Log.e("TEST", "", e);
        }

        paymentViewModel.postResult(false, PaymentService.PAYMENT_SERVICE_ELITE);

        // The failure toast waits 3 seconds, after the server's error toast from processPayment.
        mainHandlerHolder.mainHandler.postDelayed(() -> {
            onPaymentFailed(sItem);
        }, 3000);
    }

    /**
     * Runs on the task executor, so requestCardPayment may block. Outcomes: a failed request logs,
     * toasts and posts the error runnable; a saved-card payment posts success at once; a new card
     * posts success unless the response holds AcsUrl, TransactionId and PaReq, in which case a 3-D
     * Secure dialog is opened.
     */
    private void processPayment(ServiceItem sItem, boolean usePrevious, CheckBox usePrevCard, String service) {
        Runnable sc = () -> onPaymentSuccess(sItem);
        Runnable fl = () -> onPaymentError(usePrevious, usePrevCard, sItem);

        OperationResult r = serverApi.requestCardPayment(String.valueOf(sItem.amount), "cloudpay", service, cardCryptogram, "", usePrevious);

        if (!r.success) {
            // extraBundle is never null here, so the error keys are written into the shared bundle
            // itself.
            Bundle errBundle = extraBundle != null ? extraBundle : new Bundle();
            errBundle.putString("lp_error", String.valueOf(r.code));
            errBundle.putString("description_error", String.valueOf(r.message));
            analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, errBundle);

            // The server message may hold HTML; it is converted to plain text before the toast.
            toastPresenter.showTextWithDuration(Html.fromHtml(r.message.toString()).toString(), Toast.LENGTH_LONG);
            mainHandlerHolder.mainHandler.post(fl);
            return;
        }

        if (!usePrevious) {
            String acsUrl = r.extras.optString("AcsUrl", "");
            String transactionId = r.extras.optString("TransactionId", "");
            String paReq = r.extras.optString("PaReq", "");
            String paysys = r.extras.optString("Paysys", "");

            // All three fields are needed for the dialog; for example a response with AcsUrl and
            // TransactionId but an empty PaReq is treated as already paid and posts success.
            if (acsUrl.isEmpty() || transactionId.isEmpty() || paReq.isEmpty()) {
                mainHandlerHolder.mainHandler.post(sc);
                return;
            }

            UserHomeActivity homeActivity = UserHomeActivity.getInstance();
            // The listener is kept on the home activity, and the dialog reports its result to it
            // there; it is only stored when that activity exists.
            if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsAuthListener(this, paysys, sc, fl, r);

            // Re-enables the views and hides the progress before the dialog, so the form is usable
            // again after the dialog closes.
            viewUtil.setChildrenEnabled(rootView, true, false);
            postHideProgress();

            // If the fragment is detached or the activity is gone, the method returns without a
            // dialog and without posting either runnable.
            if (!isAdded() || UserHomeActivity.getInstance() == null) return;

            try {
                analytics.notifyLater(10, this.taskExecutor, serverApi);

                ThreeDsDialogFragment fragment = ThreeDsDialogFragment.Companion.newInstance(acsUrl, paReq, transactionId);

                fragment.show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                // A failure to create or show the dialog is recorded and handled like a failed
                // payment.
                mainHandlerHolder.mainHandler.post(fl);
            }
        } else {
            mainHandlerHolder.mainHandler.post(sc);
        }
    }

    /**
     * Builds the offer from CatalogLoader.savedConfigJson; any exception while parsing or filling
     * the views is recorded and the screen is closed.
     */
    private void loadOffers() {
        if (UserHomeActivity.getInstance() == null || !isAdded()) {
            return;
        }

        JSONObject config = CatalogLoader.savedConfigJson;
        // Config not loaded yet: queues a fetch and tries again in 500 ms through retryLoadOffers.
        if (config == null) {
            serverApi.queueFetchPaymentServices();
            mainHandlerHolder.mainHandler.postDelayed(this::retryLoadOffers, 500);
            return;
        }

        try {
            JSONObject premiumJson = config.optJSONObject("elite");
            Gson gson = new Gson();
            int maxPrice = 0;
            if (premiumJson != null) {
                // getJSONArray throws when "cloudpay" is missing, which ends in the catch and
                // closes the screen.
                JSONArray cloudpayJson = premiumJson.getJSONArray("cloudpay");
                for (int i = 0; i < cloudpayJson.length(); i++) {
                    String premiumItem = cloudpayJson.getString(i);
                    Timber.tag("TEST").v("servicesList:premiumItem:%s", premiumItem);
                    ServiceItem item = gson.fromJson(premiumItem, ServiceItem.class);

                    // Trial and group items are not sold here; a 30-day one only supplies the
                    // regular price, and if several match, the last one's amount wins. For
                    // example, entries of 299 (plain), 990 (group, period 30) leave maxPrice 990
                    // and one sellable item.
                    if (item.trial == 1 || item.group == 1) {
                        if (item.period == 30) {
                            maxPrice = item.amount;
                        }
                        continue;
                    }

                    serviceItems.add(item);
                }

            }
            // Nothing to sell: the screen closes after 50 ms.
            if (serviceItems.isEmpty()) {
                Timber.tag("TEST").v("serviceItemsList:" + serviceItems.size() + " getActivity():" + getActivity());
                mainHandlerHolder.mainHandler.postDelayed(this::goBack, 50);
                return;
            }

            selectedItem = this.serviceItems.get(0);

            final TextView premiumSelectedLotDesc = rootView.findViewById(R.id.premium_selected_lot_desc);
            final TextView premiumSelectedLotDesc2 = rootView.findViewById(R.id.premium_selected_lot_desc_2);
            premiumSelectedLotDesc.setText(selectedItem.desc);
            premiumSelectedLotDesc2.setText(selectedItem.desc);

            final TextView premiumTitle = rootView.findViewById(R.id.premium_title);
            premiumTitle.setText(getString(R.string.str_premium_cp_offer_title, AppUtils.capitalize(user.name)));
            final TextView premiumOfferTitle = rootView.findViewById(R.id.premium_offer_title);
            premiumOfferTitle.setText(getString(R.string.str_premium_cp_offer_title, AppUtils.capitalize(user.name)));

            // sexId 2 shows the item amount and a regular price of maxPrice, or rebill when no
            // 30-day item set it; other users see a weekly price from calculatePrice.
            if (user.sexId == 2) {
                ((TextView) rootView.findViewById(R.id.offer_discount_price)).setText(getString(R.string.str_premium_cp_offer_price, selectedItem.amount));
                ((TextView) rootView.findViewById(R.id.offer_regular_price)).setText(getString(R.string.str_premium_cp_regular_price, maxPrice != 0 ? maxPrice : selectedItem.rebill));
            } else {
                ((TextView) rootView.findViewById(R.id.offer_discount_price)).setText(
                        getString(R.string.str_premium_cp_offer_price, calculatePrice(selectedItem.period, selectedItem.cut, selectedItem.amount)) + "/" + getString(R.string.str_premium_cp_week));
                ((TextView) rootView.findViewById(R.id.offer_regular_price)).setText(getString(R.string.str_premium_cp_regular_price, 750) + "/" + getString(R.string.str_premium_cp_week));

            }

            // Both buttons get their listeners only here, after selectedItem is known.
            rootView.findViewById(R.id.get_discount_btn).setOnClickListener(this::onGetDiscountClick);

            analytics.setBuyType(selectedItem.buyType);

            rootView.findViewById(R.id.btn_continue).setOnClickListener(this::onContinueClick);

            // The root view appears only once prices are filled in.
            postHideProgress();
            rootView.findViewById(R.id.premium_cp_root).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            mainHandlerHolder.mainHandler.post(this::goBack);
        }
    }

    /**
     * Needs at least three characters, or charAt throws; characters 0, 1 and 2 go into the three
     * counter views in that order.
     */
    private void showCounter(String val) {
        final TextView counterMinute1 = rootView.findViewById(R.id.counter_minute_1);
        final TextView counterSecond0 = rootView.findViewById(R.id.counter_second_0);
        final TextView counterSecond1 = rootView.findViewById(R.id.counter_second_1);
        counterMinute1.setText(String.valueOf(val.charAt(0)));
        counterSecond0.setText(String.valueOf(val.charAt(1)));
        counterSecond1.setText(String.valueOf(val.charAt(2)));
    }

    private void submitCard(ServiceItem sItem) {
        // Nothing is submitted without the home activity, which it needs for the window, keyboard
        // and dialog.
        if (UserHomeActivity.getInstance() == null) return;
        UserHomeActivity.getInstance().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.inputEnabled = false;

        final String cardNumber = cardNumberField.getText().toString().trim();
        // Month and year text are joined with no separator before the expiry check and the
        // cryptogram.
        final String expiry = expiryMonthField.getText().toString().trim() + expiryYearField.getText().toString().trim();
        final String cvv = cvvField.getText().toString().trim();
        try {
            // isValidNumber can throw NumberFormatException on non-numeric text; that is reported
            // as an invalid number like a failed check.
            if (!usePreviousCard && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return; // Toast here
            }
        } catch (NumberFormatException nfe) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return; // Toast here
        }
        if (!usePreviousCard && !Card.Companion.isValidExpDate(expiry)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return; // Toast here
        }
        // With a saved card an empty CVV passes, but any non-digit character is rejected in both
        // modes.
        if ((!usePreviousCard && cvv.isEmpty()) || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return; // Toast here
        }
        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), extraBundle);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, extraBundle);

        String merchantId = "";
        try {
            // The merchant id is the cloudpay termid in the saved config; any parse error leaves
            // it empty, which stops the payment below.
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
            // Only a typed card gets a new cryptogram; the saved card is charged by the server
            // without one.
            if (!usePreviousCard) {
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, expiry, cvv, merchantId);
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }
            final String service = sItem.service;

            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            // Hides the keyboard now and again after 300 ms.
            mainHandlerHolder.mainHandler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);

            viewUtil.setChildrenEnabled(rootView, false, false);
            postShowProgress();

            CheckBox usePrevCard = rootView.findViewById(R.id.user_prev_cc_cloud);
            // Read from the checkbox on the main thread and captured before the background task
            // starts.
            final boolean usePrevious = usePrevCard.isChecked();
            taskExecutor.execute(() -> {
                processPayment(sItem, usePrevious, usePrevCard, service);
            });
        } catch (Exception e) {
            // Any error while building the cryptogram or starting the payment shows the
            // invalid-number toast.
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * Both observers use getContentIfNotHandled, so each event is acted on once per observer, and
     * they stop with the view lifecycle.
     */
    private void observeViewModel() {
        offerViewModel.visibility.observe(getViewLifecycleOwner(), new Observer<Event<Boolean>>() {
            private void goBackIfNeeded() {
                if (getActivity() != null && isTopOfStack()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onChanged(Event<Boolean> booleanEvent) {
                Boolean visible = booleanEvent.getContentIfNotHandled(this);
                if (visible != null && rootView != null) {
                    // Acts only while the offer is still shown. When resumed it goes back at once;
                    // otherwise it retries once after 200 ms, and only if this fragment is still
                    // on top.
                    if (!visible && rootView.findViewById(R.id.premium_offer_container).getVisibility() == View.VISIBLE) {
                        if (isResumed()) {
                            getActivity().onBackPressed();
                        } else {
                            mainHandlerHolder.mainHandler.postDelayed(() -> goBackIfNeeded(), 200);
                        }
                    }

                }
            }
        });
        offerViewModel.remainingText.observe(getViewLifecycleOwner(), new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> booleanEvent) {
                // Each new countdown string is pushed straight into the three counter views.
                String counterString = booleanEvent.getContentIfNotHandled(this);
                if (counterString != null) {
                    CloudPayOfferFragment.this.showCounter(counterString);

                }
            }
        });

    }

    // Amount scaled by cut / period, rounded
    public long calculatePrice(int period, int cut, long amount) {
        // For example period 30, cut 7, amount 990: 30 / 7 ≈ 4.2857 and 990 / 4.2857 = 231. A cut
        // of 0 makes priceRaw infinite and the result 0.
        double priceRaw = ((double) period / (double) cut);
        double displayPrice = (double) amount / priceRaw;

        return Math.round(displayPrice);
    }

    /**
     * Posts to the main handler so it can be called from the payment thread.
     */
    public void postHideProgress() {
        mainHandlerHolder.mainHandler.post(this::hideProgress);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {

        // The title and close button move below the status bar, the two descriptions sit above the
        // navigation bar, and the offer title gets another 56 dp.
        final Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams premiumTitleParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_title).getLayoutParams();
        premiumTitleParams.topMargin = systemInsets.top;

        ConstraintLayout.LayoutParams selectedLotDescParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_selected_lot_desc).getLayoutParams();
        selectedLotDescParams.bottomMargin = systemInsets.bottom;

        ConstraintLayout.LayoutParams selectedLotDesc2Params = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_selected_lot_desc_2).getLayoutParams();
        selectedLotDesc2Params.bottomMargin = systemInsets.bottom;

        ConstraintLayout.LayoutParams closeButonParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.close_premium).getLayoutParams();
        closeButonParams.topMargin = systemInsets.top;

        ConstraintLayout.LayoutParams premiumOfferTitleParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_offer_title).getLayoutParams();
        premiumOfferTitleParams.topMargin = systemInsets.top + DisplayUtil.dpToPx(56);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isBackEnabled() {
        // Each back press after a successful payment posts the success result again; back is never
        // blocked.
        if (paymentSucceeded) {
            paymentViewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE);
        }
        return true;
    }

    /**
     * Posts to the main handler so it can be called from any thread.
     */
    public void postShowProgress() {
        mainHandlerHolder.mainHandler.post(this::showProgress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Also used in onViewCreated and loadOffers, where user.sexId and user.name are read.
        weakSelf = new WeakReference(this);
        user = serverApi.getCurrentUser();
        // Inflated without a parent; rootView is what every later lookup in this class uses.
        rootView = inflater.inflate(R.layout.fragment_cloud_payment_premium_with_offer, null);
        // Both view models come from the activity, so their state is shared with other screens of
        // the same activity.
        offerViewModel = new ViewModelProvider(requireActivity()).get(OfferTimerViewModel.class);
        paymentViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        // The paywall source is set only the first time the offer is shown, chosen by sexId, and
        // the flag is then saved.
        if (!appPreferences.isOfferShown()) {
            serverApi.setPaywallSource(user.sexId == 2 ? PaywallSource.PREMIUM_WOMEN_OFFER : PaywallSource.PREMIUM_MEN_OFFER);
            appPreferences.markOfferShown();
        }
        // Every event that passes extraBundle carries type "offer".
        extraBundle.putString("type", "offer");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before the timer starts below, so its first emissions reach
        // showCounter.
        observeViewModel();
        // Empty click listeners consume taps so they do not reach views behind these layers.
        rootView.findViewById(R.id.premium_cp_root).setOnClickListener(v -> {
        }); //Disable background overlap

        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(v -> {
        }); //Disable tap

        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener(v -> {
        }); //Disable tap

        final ImageView premiumOfferAvatarImageView = rootView.findViewById(R.id.premium_offer_avatar);
        final RequestBuilder<Drawable> avatarRequest = Glide.with(this).load(user.getBigAvatar());
        avatarRequest
                .placeholder(user.sexId == 2 ? R.drawable.ic_cloud_offer_woman_avatar_stub : R.drawable.ic_cloud_offer_man_avatar_stub)
                .into(premiumOfferAvatarImageView);

        final TextView premiumOfferBadgePercent = rootView.findViewById(R.id.premium_offer_badge_percent);
        // The badge is a fixed text per sexId, independent of the catalog prices.
        premiumOfferBadgePercent.setText(new StringBuilder().append("-").append(user.sexId == 2 ? "60" : "66").append("%").toString());

        rootView.findViewById(R.id.close_premium).setOnClickListener(this::onCloseClick);

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, extraBundle);

        offerViewModel.startTimer();

        cardNumberField = rootView.findViewById(R.id.edit_card_number_cloud);
        expiryMonthField = rootView.findViewById(R.id.edit_mm_cloud);
        expiryYearField = rootView.findViewById(R.id.edit_yy_cloud);
        cvvField = rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderField = rootView.findViewById(R.id.edit_card_holder_cloud);

        cardNumberField.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvField.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        // The inner watcher moves focus to the year field once the month reaches two characters;
        // the outer one logs that typing started.
        expiryMonthField.addTextChangedListener(
                new DelegatingTextWatcher(new DelegatingTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() == 2) expiryYearField.requestFocus();
                    }
                }, "expiration_date_start", analytics)
        );

        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(this::onPremiumAccessClick);
        CheckBox usePrevCard = rootView.findViewById(R.id.user_prev_cc_cloud);
        CompoundButton.OnCheckedChangeListener usePreviousListener = (buttonView, isChecked) -> {
            onPreviousCardToggled(buttonView, isChecked);
        };
        // The saved-card row appears only for a masked card whose pay system is "cloudpay";
        // otherwise the box stays unchecked with no listener. The listener is attached after
        // setChecked and called by hand, so the initial check is applied once.
        if (!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            usePrevCard.setChecked(true);
            final TextView prevCreditCardNumber = rootView.findViewById(R.id.prev_cc_number_cloud);
            prevCreditCardNumber.setText(getString(R.string.str_wallet_user_previous_credit_card, user.cardMasked));
            usePreviousListener.onCheckedChanged(usePrevCard, true);
            usePreviousCard = true;
            usePrevCard.setOnCheckedChangeListener(usePreviousListener);
        }
        // Runs last, since it fills the views found above.
        loadOffers();
    }

}
