/*
 * Shows a premium subscription paywall with three plans and takes a card payment for the chosen
 * one. onViewCreated wires the listeners and calls loadServices. loadServices parses the plans
 * from the cached catalog config, retrying every 500 ms until that config exists, then fills three
 * plan cards and a spinner and selects the middle plan. The first tap on the continue button swaps
 * plan selection for card entry, and the next tap runs submitCardPayment, which validates input,
 * builds a card cryptogram and requests the charge on taskExecutor, with an optional 3DS dialog.
 * Results come back as success or failure handlers posted to the main handler, and selectedItem,
 * cardSaved, cardCryptogram and paymentIdle are shared between the UI callbacks and that
 * background work.
 */
package app.paywall;

import static app.payment.PaymentService.PAYMENT_SERVICE_ELITE;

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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.fragment.ViewBindingFragment;
import app.binding.PremiumWithReviewsBinding;
import app.catalog.CatalogLoader;
import app.navigation.FragmentNavigator;
import app.offer.timer.OfferTimerViewModel;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.api2.OperationResult;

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

import timber.log.Timber;

@AndroidEntryPoint
public class PremiumPaywallFragment extends ViewBindingFragment<PremiumWithReviewsBinding> {

    /**
     * Used here only to open the premium payment screen from the back handler when an offer is
     * available.
     */
    public FragmentNavigator fragmentNavigator;
    /**
     * Weak handle to this fragment, set in onCreateView, through which the delayed catalog retry
     * reaches loadServices; the retry does nothing once the referent is cleared.
     */
    WeakReference fragmentRef;
    /**
     * Plans left after filtering; positions 0, 1 and 2 back both the three plan cards and the same
     * spinner positions, so their order must stay aligned.
     */
    private final ArrayList<ServiceItem> services = new ArrayList<>();
    /**
     * True while the saved-card switch is on; submitCardPayment then skips the number and expiry
     * checks and builds no new cryptogram.
     */
    boolean cardSaved = false;
    /**
     * Sent with the payment request; written only when a newly typed card is submitted.
     */
    String cardCryptogram = null;
    /**
     * Set false when a charge starts and set back to true only by onPaymentFailed; while false,
     * isBackEnabled does not restart the offer timer.
     */
    private boolean paymentIdle = true;
    /**
     * Plan charged by submitCardPayment and shown on the buy button; loadServices sets it to the
     * second plan by default.
     */
    private ServiceItem selectedItem;
    private Bundle analyticsBundle;
    private int selectedBgRes = R.drawable.blue_circle;
    private User currentUser;
    /**
     * Activity-scoped, so the offer timer state outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    private OfferTimerViewModel viewModel;

    {
        // Base-class display settings set in an instance initializer so they hold before any
        // lifecycle callback; onPaymentSuccess later overwrites savedAnimationRes and shadowColor
        // and reapplies the status bar appearance.
        this.useHeaderInset = false;
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
        this.hasOptionsMenuDisabled = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0xFFFFFF;
        this.shadowColor = 0;
        this.appearanceLightStatusBars = false;
        this.appearanceLightNavigationBars = false;
    }

    /**
     * The binding null check matters because this runs from posted callbacks that can execute well
     * after the call that posted them.
     */
    private void hideProgress() {
        if (binding != null) {
            binding.processProgressBinding.progressView.setVisibility(View.GONE);
        }
    }

    private void showPremiumPayment() {
        fragmentNavigator.showPremiumPayment();
    }

    /**
     * isInteractionEnabled gates the handler, and interaction is disabled afterwards, so repeated
     * taps during the back navigation do nothing more; the close event is logged only when the
     * home activity exists and reports no dialog shown.
     */
    private void onCloseClick(View v) {
        if (isInteractionEnabled()) {
            getActivity().onBackPressed();
            if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown) {
                analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108", PAYMENT_SERVICE_ELITE, null);
            }

            setInteractionEnabled(false);
        }
    }

    /**
     * Closes the screen from the success overlay, but only when this fragment is on top of the
     * stack; otherwise the tap is ignored.
     */
    private void onPremiumAccessClick(View v) {
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("premium_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    /**
     * Checked means paying with the saved card: the entry fields are hidden and cardSaved is set.
     * Unchecked brings the fields back for a new card.
     */
    private void onCardToggle(CompoundButton buttonView, boolean isChecked) {
        binding.enterCardDataBinding.cardInputContainer.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
        cardSaved = isChecked;
    }

    /**
     * newIndex indexes services directly because the spinner items are built from services in the
     * same order; the new plan's description and buy type replace the previous ones.
     */
    private void onBuyTypeSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
        selectedItem = services.get(newIndex);
        binding.premiumSelectedLotDesc.setText(services.get(newIndex).desc);
        analytics.setBuyType(selectedItem.buyType);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);
    }

    /**
     * Two-step button: while the plan list is visible, a tap removes the reviews fragment,
     * switches to the card form with adjust-pan input and relabels the button; any later tap
     * submits the payment for selectedItem.
     */
    private void onPayClick(View v) {
        if (binding.selectItemContainer.getVisibility() == View.VISIBLE) {
            // show card view
            removePromoFragment();
            analytics.logPaywallEvent("paywall_to_continue_click", "subscription", "nottrial", "enter_card_data", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);
            // Returns before the views switch when the home activity is gone, because its window
            // is needed to set the input mode.
            if (UserHomeActivity.getInstance() == null) {
                return;
            }
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            binding.selectItemContainer.setVisibility(View.GONE);
            binding.ccContainer.setVisibility(View.VISIBLE);
            analytics.notifyLater(0, taskExecutor, serverApi);
            ((TextView) v).setText(R.string.str_need_star_status_yes);
            // The success overlay text is fixed now from the plan chosen at this moment, e.g.
            // label "1" followed by the one-week description.
            binding.buyPremiumDoneDesc.setText(getString(R.string.str_premium_cp_buy_done_desc, getPeriodLabel(selectedItem) + " " + getPeriodDescription(selectedItem, true)));
            return;
        }
        analytics.notifyLater(2, taskExecutor, serverApi);
        submitCardPayment(selectedItem);
    }

    private void reloadServices() {
        // Retry target posted by loadServices while the catalog config is still missing.
        if (fragmentRef.get() != null) {
            ((PremiumPaywallFragment) fragmentRef.get()).loadServices();
        }
    }

    /**
     * selectedItem must be assigned before selectPlanView, which reads it to relabel the buy
     * button; the spinner is then moved to index 0 so both controls show the same plan.
     */
    private void selectFirstItem(ServiceItem item, View v) {
        selectedItem = item;
        analytics.setBuyType(selectedItem.buyType);
        selectPlanView(binding.premiumItem1);
        binding.enterCardDataBinding.planSpinner.selectItemByIndex(0);
    }

    /**
     * Same order as the first card: assign, highlight, then move the spinner to index 1.
     */
    private void selectSecondItem(ServiceItem item, View v) {
        selectedItem = item;
        analytics.setBuyType(selectedItem.buyType);
        selectPlanView(binding.premiumItem2);
        binding.enterCardDataBinding.planSpinner.selectItemByIndex(1);
    }

    /**
     * Same order as the first card, with spinner index 2.
     */
    private void selectThirdItem(ServiceItem item, View v) {
        selectedItem = item;
        analytics.setBuyType(selectedItem.buyType);
        selectPlanView(binding.premiumItem3);
        binding.enterCardDataBinding.planSpinner.selectItemByIndex(2);
    }

    private void showProgress() {
        if (binding != null) {
            binding.processProgressBinding.progressView.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressAsync() {
        // Posts to the main handler so callers off the main thread can request the view change.
        mainHandlerHolder.MainHandler.post(this::showProgress);
    }

    private void showPromoFragment() {
        // Tagged with the class's canonical name so removePromoFragment can find it;
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state is
        // saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.pemium_promo_with_reviews_container, new PremiumReviewsFragment(), PremiumReviewsFragment.class.getCanonicalName());
        transaction.commitAllowingStateLoss();
    }

    private void loadServices() {
        // Without the home activity or an attached fragment this returns with nothing loaded and
        // schedules no retry.
        if (UserHomeActivity.getInstance() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        JSONObject servicesObj = CatalogLoader.savedConfigJson;
        // services json is not loaded yet: refresh it and try again later
        if (servicesObj == null) {
            serverApi.queueFetchPaymentServices();
            // The fetch is only queued; the retry re-enters through the weak reference and repeats
            // every 500 ms until the config is cached.
            new Handler().postDelayed(this::reloadServices, 500);
            return;
        }
        try {
            JSONObject fields = servicesObj.optJSONObject("elite");
            Gson gson = new Gson();
            // Cleared first so a repeated load does not append duplicate plans.
            services.clear();
            if (fields != null) {
                // getJSONArray throws when the key is missing, and the catch below records it; a
                // missing "elite" object instead leaves services empty.
                JSONArray list = fields.getJSONArray("cloudpay");
                for (int i = 0; i < list.length(); i++) {
                    String item = list.getString(i);
                    ServiceItem serviceItem = gson.fromJson(item, ServiceItem.class);
                    Log.v("TEST", "servicesList:premiumItem:" + item + " group:" + serviceItem.group);
                    // Trial plans and group 2 are dropped, e.g. an entry with trial=1 or group=2
                    // never reaches the cards whatever its price.
                    if (serviceItem.trial != 1 && serviceItem.group != 2) {
                        services.add(serviceItem);
                    }
                }
            }

            binding.enterCardDataBinding.planSpinner.setVisibility(View.VISIBLE);

            // The cards need at least three remaining plans; with fewer, get throws, the catch
            // records it and the root is never made visible.
            ServiceItem item = services.get(0);
            // Buy type for analytics: with cut 7 the slot fixes the suffix (1week, 1month or
            // 3month for slots 0 to 2); otherwise it comes from the period, e.g. period 30 gives
            // "nottrial_30days".
            item.buyType = (item.cut == 7) ? ("nottrial_" + "1week") : ("nottrial_" + item.period + "days");
            binding.period01.setText(getPeriodLabel(item));
            binding.period1.setText(getPeriodText(item));
            binding.totalPrice1.setText(item.amount + " ₽");

            ServiceItem item1 = services.get(1);
            item1.buyType = (item1.cut == 7) ? ("nottrial_" + "1month") : ("nottrial_" + item1.period + "days");
            binding.period02.setText(getPeriodLabel(item1));
            binding.period2.setText(getPeriodText(item1));
            binding.totalPrice2.setText(item1.amount + " ₽");
            // Only the second and third cards show a discount, computed against each plan's rebill
            // price.
            binding.discount2.setText(getString(R.string.str_premium_ios_style_discount, calculateDiscount(item1)) + "%");

            ServiceItem item2 = services.get(2);
            item2.buyType = (item2.cut == 7) ? ("nottrial_" + "3month") : ("nottrial_" + item2.period + "days");
            binding.period03.setText(getPeriodLabel(item2));
            binding.period3.setText(getPeriodText(item2));
            binding.totalPrice3.setText(item2.amount + " ₽");
            binding.discount3.setText(getString(R.string.str_premium_ios_style_discount, calculateDiscount(item2)) + "%");

            // default selected
            selectedItem = services.get(1);

            // selectedItem is set before selectPlanView so the buy button is labelled with the
            // default middle plan.
            binding.premiumSelectedLotDesc.setText(selectedItem.desc);
            selectPlanView(binding.premiumItem2);

            analytics.setBuyType(selectedItem.buyType);
            analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);

            // The listeners capture these parsed objects, so each card keeps charging the same
            // item until the next load replaces the listeners.
            binding.premiumItem1.setOnClickListener(v -> selectFirstItem(item, v));
            binding.premiumItem2.setOnClickListener(v -> selectSecondItem(item1, v));
            binding.premiumItem3.setOnClickListener(v -> selectThirdItem(item2, v));

            ArrayList spinnerPlanList = new ArrayList<>();

            for (ServiceItem service : services) {
                spinnerPlanList.add(service.label);
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(binding.premiumSelectedLotDesc.getContext(), R.layout.settings_text_spinner, spinnerPlanList);
            dataAdapter.setDropDownViewResource(R.layout.view_autocompletion);
            binding.enterCardDataBinding.planSpinner.setItems(spinnerPlanList);
            // default show medium plan
            binding.enterCardDataBinding.planSpinner.selectItemByIndex(1);

            binding.enterCardDataBinding.planSpinner.setOnSpinnerItemSelectedListener(this::onBuyTypeSelected);
            binding.enterCardDataBinding.planSpinner.setLifecycleOwner(this);
            binding.continueButton.setOnClickListener(this::onPayClick);
            // The root becomes visible only after every plan view is filled; any exception above
            // skips this step.
            hideProgressAsync();
            binding.root.setVisibility(View.VISIBLE);


        } catch (Exception ex) {
            // Parse and index errors end here, which leaves the screen hidden.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void removePromoFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment paywallPromoWithReviews = fragmentManager.findFragmentByTag(PremiumReviewsFragment.class.getCanonicalName());
        if (paywallPromoWithReviews != null) {
            fragmentManager.beginTransaction()
                    .remove(paywallPromoWithReviews)
                    .commitAllowingStateLoss();
        }
    }

    private void updateBuyButton(ServiceItem item) {
        // The first format argument joins label and description with a space, e.g. "3" plus the
        // three-month plural; the second is the price as text.
        binding.continueButton.setText(getString(R.string.str_premium_with_reviews_buy_btn, getPeriodLabel(item) + " " + getPeriodDescription(item, true), String.valueOf(item.amount)));
    }

    private void selectPlanView(View view) {
        // All three cards are reset before one is highlighted, so exactly one stays highlighted;
        // the button is then relabelled from selectedItem, not from the view passed in.
        binding.premiumItem1.setBackgroundResource(R.drawable.rounded_white_bg_10);
        binding.premiumItem2.setBackgroundResource(R.drawable.rounded_white_bg_10);
        binding.premiumItem3.setBackgroundResource(R.drawable.rounded_white_bg_10);
        view.setBackgroundResource(R.drawable.rounded_white_bg_with_blue_stroke_10);
        updateBuyButton(selectedItem);
    }

    private void submitCardPayment(ServiceItem item) {
        // Validates the form, resolves the merchant terminal id from the catalog config, then
        // charges the item off the main thread; each early return leaves the form enabled and
        // shows an error toast.
        if (UserHomeActivity.getInstance() == null) {
            return;
        }
        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String cardNumber = binding.enterCardDataBinding.cardNumberInput.getText().toString().trim();
        String expMonth = binding.enterCardDataBinding.expiryMonthInput.getText().toString().trim();
        String expYear = binding.enterCardDataBinding.expiryYearInput.getText().toString().trim();
        // Month and year are joined with no separator, e.g. "07" and "27" become "0727", and that
        // string is what both isValidExpDate and the cryptogram receive.
        String expDate = expMonth + expYear;
        String cvv = binding.enterCardDataBinding.cvvInput.getText().toString().trim();

        try {
            if (!cardSaved && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException during number validation is treated as an invalid number.
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!cardSaved && !Card.Companion.isValidExpDate(expDate)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        // With a saved card an empty CVV passes, since isDigitsOnly returns true for an empty
        // string; a non-empty CVV must be all digits in either case.
        if ((!cardSaved && cvv.isEmpty())
                || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "pay_method", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);

        // Stays empty if the config path is absent or parsing throws; the check below turns that
        // into an error toast and a term_id_error event.
        String merchantId = "";
        try {
            Gson gson = new Gson();
            merchantId = gson.fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class)
                    .getPaysystem()
                    .getCloudpay()
                    .getTermid();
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
            // A cryptogram is built only for a newly entered card; with the saved card the request
            // carries whatever the field already holds.
            if (!cardSaved) {
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, expDate, cvv, merchantId);
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }
            String service = item.service;
            // The keyboard is hidden now and again after 300 ms.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            mainHandlerHolder.MainHandler.postDelayed(() -> KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0), 300);
            // The form is disabled and progress shown before the request starts; the success,
            // failure and 3DS paths below each re-enable it.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showPaymentProgress();
            // Read on the main thread so the background task uses this copy instead of touching
            // the switch.
            boolean saveCard = binding.enterCardDataBinding.saveCardSwitch.isChecked();
            paymentIdle = false;
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Wrapped as Runnables so every branch, including the 3DS callbacks, can post
                    // the same handlers to the main handler.
                    Runnable successAction = () -> onPaymentSuccess(item);
                    Runnable failureAction = () -> onPaymentFailed(saveCard, item);

                    OperationResult result = serverApi.requestCardPayment(String.valueOf(item.amount), "cloudpay", service, cardCryptogram, "", saveCard);
                    if (result.success) {
                        // Only a new-card charge can lead to 3DS; a successful saved-card charge
                        // goes straight to success.
                        if (!saveCard) {
                            String acsUrl = result.extras.optString("AcsUrl", "");
                            String acsTransactionId = result.extras.optString("TransactionId", "");
                            String paRequest = result.extras.optString("PaReq", "");
                            String paysystem = result.extras.optString("Paysys", "");
                            // The 3DS dialog is used only when the URL, transaction id and PaReq
                            // are all non-empty.
                            if (!acsUrl.isEmpty() && !acsTransactionId.isEmpty() && !paRequest.isEmpty()) {
                                // The listener is stored on the home activity, which receives the
                                // dialog result; it captures result, item and both handlers.
                                UserHomeActivity.getInstance().threeDsListener = new ThreeDsDialogFragment.ThreeDSDialogListener() {
                                    @Override
                                    public void onAuthorizationCompleted(String md, String paRes) {
                                        // md is passed on as the transaction id, and the
                                        // confirmation runs on taskExecutor because it is a
                                        // blocking server call.
                                        taskExecutor.execute(() -> retryAuthorization(md, paRes, paysystem, successAction, failureAction));
                                    }

                                    @Override
                                    public void onAuthorizationFailed(String html) {
                                        Bundle bundle = new Bundle();
                                        // When analyticsBundle exists, the error keys are written
                                        // into it, so later events sending it also carry them;
                                        // otherwise a fresh bundle is used.
                                        if (analyticsBundle != null) {
                                            bundle = analyticsBundle;
                                        }
                                        // This code is taken from the original payment result, not
                                        // from the 3DS step.
                                        bundle.putString("lp_error", String.valueOf(result.code));
                                        bundle.putString("description_error", String.valueOf(html));
                                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PAYMENT_SERVICE_ELITE, bundle);
                                        mainHandlerHolder.MainHandler.post(failureAction);
                                    }

                                    private void retryAuthorization(String transactionId, String paRes, String paysystem, Runnable successAction, Runnable failureAction) {
                                        // Sends the 3DS outcome together with the payment system
                                        // name from the first response; on failure the server
                                        // message is shown with HTML stripped before failureAction
                                        // is posted.
                                        OperationResult operationResult = serverApi.submit3dsResult(transactionId, paRes, paysystem);
                                        if (operationResult.success) {
                                            mainHandlerHolder.MainHandler.post(successAction);
                                            return;
                                        }
                                        toastPresenter.showTextWithDuration(Html.fromHtml(operationResult.message.toString()).toString(), Toast.LENGTH_LONG);
                                        Bundle bundle = new Bundle();
                                        if (analyticsBundle != null) {
                                            bundle = analyticsBundle;
                                        }
                                        bundle.putString("lp_error", String.valueOf(operationResult.code));
                                        bundle.putString("description_error", String.valueOf(operationResult.message));
                                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PAYMENT_SERVICE_ELITE, bundle);
                                        mainHandlerHolder.MainHandler.post(failureAction);
                                    }
                                };
                                // The form is re-enabled and progress hidden before the dialog
                                // opens, because the dialog now drives the flow.
                                viewUtil.setChildrenEnabled(rootView, true, false);
                                hideProgressAsync();
                                // If the fragment has detached meanwhile, no dialog opens and
                                // neither handler is posted.
                                if (isAdded() && UserHomeActivity.getInstance() != null) {
                                    try {
                                        analytics.notifyLater(10, taskExecutor, serverApi);
                                        ThreeDsDialogFragment
                                                .Companion
                                                .newInstance(acsUrl, paRequest, acsTransactionId)
                                                .show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                                    } catch (Exception ex) {
                                        FirebaseCrashlytics.getInstance().recordException(ex);
                                        mainHandlerHolder.MainHandler.post(failureAction);
                                    }
                                }
                            } else {
                                // assume success if tds transaction params are not received for some reason
                                mainHandlerHolder.MainHandler.post(successAction);
                            }
                        } else {
                            mainHandlerHolder.MainHandler.post(successAction);
                        }
                    } else {
                        // On a declined request the same shared-bundle rule applies, and the
                        // server message is shown with its HTML stripped.
                        Bundle bundle = new Bundle();
                        if (analyticsBundle != null) {
                            bundle = analyticsBundle;
                        }
                        bundle.putString("lp_error", String.valueOf(result.code));
                        bundle.putString("description_error", String.valueOf(result.message));
                        analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PAYMENT_SERVICE_ELITE, bundle);
                        toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
                        mainHandlerHolder.MainHandler.post(failureAction);
                    }
                }

                // Runs on the main thread: shows the success overlay, switches the status bar
                // values and marks the cached current user as premium in memory; paymentIdle is
                // left false.
                private void onPaymentSuccess(ServiceItem item) {
                    String showText = binding.enterCardDataBinding.cardInputContainer.getContext().getString(R.string.str_credit_card_payment_success, String.valueOf(item.amount), "RUB");
                    toastPresenter.showText(showText);
                    analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
                    analytics.logPaywallEvent("subscribe_success", "subscription", "nottrial", "pay_method", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);
                    analytics.sendTrackerEvent("subscribe_success");
                    viewUtil.setChildrenEnabled(rootView, true, false);
                    hideProgressAsync();
                    if (binding != null) {
                        binding.buyPremiumDoneContainer.setVisibility(View.VISIBLE);
                    }
                    analytics.logEvent("scr_premium_access");
                    savedAnimationRes = 0x66000000;
                    shadowColor = 0x66000000;
                    applyStatusBarAppearance();
                    serverApi.getCurrentUser().isStar = true;
                }

                private void onPaymentFailed(boolean saveCard, ServiceItem item) {
                    // paymentIdle is reset first; if the saved card was used, the switch is turned
                    // off and the entry fields shown, so the next attempt needs a new card.
                    paymentIdle = true;
                    try {
                        viewUtil.setChildrenEnabled(rootView, true, false);
                        hideProgressAsync();
                        if (saveCard) {
                            binding.enterCardDataBinding.saveCardSwitch.setChecked(false);
                            binding.enterCardDataBinding.cardInputContainer.setVisibility(View.VISIBLE);
                            cardSaved = false;
                        }
                        analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), analyticsBundle);
                    } catch (Exception ex) {
                        Log.e("TEST", "", ex);
                    }
                    // The failure toast follows 3000 ms later, after any server-message toast from
                    // the background task.
                    mainHandlerHolder.MainHandler.postDelayed(() -> onPaymentError(item), 3000);
                }

                private void onPaymentError(ServiceItem item) {
                    toastPresenter.showText(context.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(item.amount), "RUB"));
                }
            });
        } catch (Exception ex) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    public String calculateDiscount(ServiceItem item) {
        // Percent saved against the rebill price, rounded: amount 699 and rebill 999 give 69.97,
        // which rounds to 70, so the result is "30".
        return String.valueOf(100 - Math.round((float) item.amount / item.rebill * 100));
    }

    public String getPeriodLabel(ServiceItem item) {
        // With cut 7 the label is 1 for periods under 90 and 3 otherwise (7 and 30 give "1", 90
        // gives "3"); without it, the raw period is used.
        if (item.cut == 7) {
            return String.valueOf(item.period < 90 ? 1 : 3);
        }
        return String.valueOf(item.period);
    }

    public String getPeriodText(ServiceItem item) {
        return getPeriodDescription(item, false);
    }

    public String getPeriodDescription(
            ServiceItem item,
            boolean needDescWithWeek
    ) {
        // With cut 7 and period 7, needDescWithWeek picks the one-week string; otherwise the week
        // plural is used for 7/7 = 1. Any other cut-7 period uses the month plural for 1 when it
        // is 30 and for 3 otherwise, and without cut 7 the day plural follows the period.
        if (item.cut == 7) {
            if (item.period == 7) {
                if (needDescWithWeek) {
                    return getString(R.string.str_premium_buy_1_week);
                } else {
                    return getResources().getQuantityString(R.plurals.plural_weeks, item.period / 7);
                }
            }
            return getResources().getQuantityString(R.plurals.plural_month, item.period == 30 ? 1 : 3);
        }
        return getResources().getQuantityString(R.plurals.plural_days, item.period);
    }

    public void hideProgressAsync() {
        // Posts so the background payment task can hide progress.
        mainHandlerHolder.MainHandler.post(this::hideProgress);
    }

    @Override
    public PremiumWithReviewsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PremiumWithReviewsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Moves the close button below the status bar (top inset plus 12 dp) and the plan
        // description above the navigation bar (bottom inset plus 10 dp).
        Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams lpClose = (ConstraintLayout.LayoutParams) binding.closePremiumButton.getLayoutParams();
        ConstraintLayout.LayoutParams lpDesc = (ConstraintLayout.LayoutParams) binding.premiumSelectedLotDesc.getLayoutParams();
        lpClose.topMargin = sysBars.top + DisplayUtil.dpToPx(12.0F);
        lpDesc.bottomMargin = sysBars.bottom + DisplayUtil.dpToPx(10);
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
        // Back is always allowed; when no payment is running and an offer is available, the timer
        // restarts and the premium payment screen opens 50 ms later.
        if (paymentIdle) {
            if (viewModel.isOfferAvailable()) {
                // restart the offer timer
                viewModel.startTimer();
                mainHandlerHolder.MainHandler.postDelayed(this::showPremiumPayment, 50);
            }
        }
        return true;
    }

    public void showPaymentProgress() {
        // Posts showProgressAsync, which posts again, so the progress view appears two main-loop
        // turns later.
        mainHandlerHolder.MainHandler.post(this::showProgressAsync);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set here so that reloadServices has a referent before loadServices can schedule it in
        // onViewCreated.
        fragmentRef = new WeakReference(this);
        currentUser = serverApi.getCurrentUser();
        viewModel = new ViewModelProvider(this.requireActivity()).get(OfferTimerViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty listeners make these views clickable, so taps on them don't reach the views
        // underneath.
        binding.root.setOnClickListener(v -> {
        });
        binding.processProgressBinding.progressView.setOnClickListener(v -> {
        });
        binding.buyPremiumDoneContainer.setOnClickListener(v -> {
        });
        binding.closePremiumButton.setOnClickListener(this::onCloseClick);
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108", PAYMENT_SERVICE_ELITE, analyticsBundle);
        binding.enterCardDataBinding.cardNumberInput.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        binding.enterCardDataBinding.cvvInput.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        // Once two month characters are typed, focus moves to the year field.
        binding.enterCardDataBinding.expiryMonthInput.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    binding.enterCardDataBinding.expiryYearInput.requestFocus();
                }
            }
        }, "expiration_date_start", analytics));
        binding.buyPremiumDoneButton.setOnClickListener(this::onPremiumAccessClick);
        CompoundButton.OnCheckedChangeListener saveCardListener = this::onCardToggle;
        // The saved-card block appears only when the user has a masked card from this same payment
        // system.
        if (!TextUtils.isEmpty(currentUser.cardMasked) && "cloudpay".equals(currentUser.cardPaysys)) {
            binding.enterCardDataBinding.savedCardContainer.setVisibility(View.VISIBLE);
            binding.enterCardDataBinding.saveCardSwitch.setChecked(true);
            binding.enterCardDataBinding.savedCardText.setText(getString(R.string.str_wallet_user_previous_credit_card, currentUser.cardMasked));
            // The switch was checked before any listener existed, so the toggle handler is called
            // by hand to hide the entry fields; the listener is registered only when a saved card
            // exists.
            saveCardListener.onCheckedChanged(binding.enterCardDataBinding.saveCardSwitch, true);
            cardSaved = true;
            binding.enterCardDataBinding.saveCardSwitch.setOnCheckedChangeListener(saveCardListener);
        }
        // Plans load before the promo fragment is added; if the config is not cached yet, loading
        // continues through the delayed retry.
        loadServices();
        showPromoFragment();
    }
}
