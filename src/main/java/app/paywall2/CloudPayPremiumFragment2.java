/*
 * Sells premium through a two-step card screen. buildPremiumItems reads the "cloudpay" entries
 * under "elite" in CatalogLoader.savedConfigJson, fills three price tiles and a spinner, and wires
 * the continue button. The first press of that button swaps the plan picker for the card form. The
 * second press calls submitCardPayment, which validates the fields, builds a cryptogram and hands
 * processPayment to taskExecutor. processPayment either posts a success or failure runnable to
 * mainHandler, or stores a ThreeDsAuthListener on UserHomeActivity and shows a 3-D Secure dialog.
 * selectedItem, useSavedCard, cardCryptogram and paymentExtras carry state between these steps,
 * and paymentSucceeded is later read by isBackEnabled.
 */
package app.paywall2;

import android.content.Context;
import android.os.Bundle;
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

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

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
 * Card-payment paywall for premium. It is a two-step screen: first a plan is picked from three
 * slots, then the card is entered. The purchase itself runs through taskExecutor.execute, and every UI
 * result is posted back through mainHandlerHolder.mainHandler.
 */
@AndroidEntryPoint
public class CloudPayPremiumFragment2 extends HiltFragmentBaseOne {

    /**
     * Starts true and is set to false as soon as submitCardPayment passes its activity check, even
     * if validation then fails; after that isBackEnabled no longer starts the offer timer or
     * reloads the paywall.
     */
    private boolean canRefresh = true;
    /**
     * Plan to be bought. buildPremiumItems sets it to the first item with select == 1, or to the
     * second item if none has it. Tile clicks and the spinner then change it, and onContinueClick
     * and submitCardPayment read it.
     */
    private ServiceItem selectedItem;
    /**
     * Kept in config order after filtering, and the spinner labels are built in the same order, so
     * a spinner index is also an index into this list.
     */
    private final ArrayList<ServiceItem> serviceItems = new ArrayList<>();
    /**
     * Set in onCreateView and read by reloadItemsFromWeakRef for the delayed retry in
     * buildPremiumItems.
     */
    WeakReference fragmentRef;
    private User currentUser;
    private EditText cardNumberField;
    private EditText expiryMonthField;
    private EditText expiryYearField;
    /**
     * Stays null unless the promo-code branch of onViewCreated creates it. Every analytics call
     * passes it, and the error paths add lp_error and description_error keys to this same Bundle
     * when it is non-null.
     */
    private Bundle paymentExtras;
    private EditText cvvField;
    private EditText cardHolderField;
    public Context context;
    public FragmentNavigator navigator;
    private ProfileViewModel paywallViewModel;
    /**
     * When true, the card form is hidden and submitCardPayment skips the number and date checks
     * and the cryptogram step.
     */
    boolean useSavedCard = false;
    /**
     * Built by submitCardPayment only for a new card. It is sent with every request, so a
     * saved-card request carries whatever was built last, or null.
     */
    String cardCryptogram = null;
    private OfferTimerViewModel promoCodeViewModel;
    /**
     * Set only by onPaymentSuccess; isBackEnabled then posts a true result to paywallViewModel.
     */
    private boolean paymentSucceeded = false;

    /**
     * Sets flags and colours held by HiltFragmentBaseOne. savedAnimationRes and shadowColor start
     * at -1 and are overwritten in onPaymentSuccess.
     */
    public CloudPayPremiumFragment2() {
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
     * Lets ThreeDsAuthListener read paymentExtras; the result may be null.
     */
    static Bundle getPaymentExtras(CloudPayPremiumFragment2 fragment) {
        return fragment.paymentExtras;
    }

    /**
     * Runs from a posted runnable, so the fragment may already be detached by then; the guards
     * turn that case into a no-op.
     */
    private void hideProgress() {

        if (getActivity() == null)
            return;

        if (!isAdded())
            return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.GONE);
    }

    private void reloadPaywall() {
        navigator.showPremiumPayment();
    }

    /**
     * When interaction is disabled, the tap is ignored. Otherwise the close is logged only while
     * UserHomeActivity exists and its dialogShown is false, and interaction is then disabled so a
     * second tap does nothing.
     */
    private void onCloseClick(View view) {

        if (!isInteractionEnabled()) {
            return;
        }

        getActivity().onBackPressed();
        if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().dialogShown) {
            analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, null);
        }

        setInteractionEnabled(false);
    }

    private void onPremiumAccessClick(View view) {
        // Acts only when this fragment is on top of the stack, so a tap that reaches a covered
        // fragment is ignored.
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("premium_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    /**
     * Checked hides the new-card form; unchecked shows it again for manual entry.
     */
    private void onSavedCardToggled(final CompoundButton button, boolean newValue) {
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(newValue ? View.GONE : View.VISIBLE);
        useSavedCard = newValue;
    }

    private void onBuyTypeSelected(TextView tv, int oldIndex, String oldItem, int newIndex, String newItem) {
        // Safe to index because the spinner items come from serviceItems in the same order.
        this.selectedItem = this.serviceItems.get(newIndex);
        tv.setText(this.serviceItems.get(newIndex).desc);

        analytics.setBuyType(selectedItem.buyType);
        analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);
    }

    /**
     * Two-stage handler. While the plan picker is visible, it switches to the card form and
     * prepares the success text. Once the card form is shown, it pays.
     */
    private void onContinueClick(ServiceItem firstItem, ServiceItem secondItem, View view1) {
        if (rootView.findViewById(R.id.select_item_container).getVisibility() == View.VISIBLE) {
            analytics.logPaywallEvent("paywall_to_continue_click", "subscription", "nottrial", "enter_card_data", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);

            if (UserHomeActivity.getInstance() == null)
                return;

            UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            rootView.findViewById(R.id.select_item_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.cc_container).setVisibility(View.VISIBLE);

            // notifyLater is passed stage 0 here, 2 on the pay press and 10 before the 3-D Secure
            // dialog.
            analytics.notifyLater(0, taskExecutor, serverApi);

            ((TextView) view1).setText(R.string.str_need_star_status_yes);

            String cutText;

            // Compares by reference against the items captured when buildPremiumItems wired this
            // button.
            if (selectedItem == firstItem) {
                cutText = getString(R.string.str_premium_cp_one_week);
            } else if (selectedItem == secondItem) {
                cutText = getString(R.string.str_premium_cp_one_month);
            } else {
                cutText = getString(R.string.str_premium_cp_three_months);
            }

            String boughtDesc = getString(R.string.str_premium_cp_buy_done_desc, cutText);

            // For any cut other than 7, the formatPeriod label replaces the fixed text; for
            // example, period 30 gives "30 " followed by the plural_days string for 30.
            if (selectedItem.cut != 7) {
                boughtDesc = getString(R.string.str_premium_cp_buy_done_desc, formatPeriod(selectedItem));
            }

            ((TextView) rootView.findViewById(R.id.buy_premium_done_desc)).setText(boughtDesc);
        } else {
            // Second press: the card form is already showing, so the purchase starts.
            analytics.notifyLater(2, taskExecutor, serverApi);
            submitCardPayment(selectedItem);
        }
    }

    //region helpers
    private void reloadItemsFromWeakRef() {
        // If the reference has been cleared, the retry is dropped and the retry loop stops.
        if (((CloudPayPremiumFragment2) this.fragmentRef.get()) != null)
            ((CloudPayPremiumFragment2) this.fragmentRef.get()).buildPremiumItems();
    }

    /**
     * Tile click: selects the item, highlights its tile and moves the spinner to the matching
     * index 0, 1 or 2 (the same for the next two methods).
     */
    private void selectFirstItem(ServiceItem item, PowerSpinnerView spinner, View view1) {
        this.selectedItem = item;

        analytics.setBuyType(selectedItem.buyType);

        highlightItem(rootView, R.id.premium_item_1);
        spinner.selectItemByIndex(0);
    }

    private void selectSecondItem(ServiceItem item, PowerSpinnerView spinner, View view2) {
        this.selectedItem = item;

        analytics.setBuyType(selectedItem.buyType);

        highlightItem(rootView, R.id.premium_item_2);
        spinner.selectItemByIndex(1);
    }

    private void selectThirdItem(ServiceItem item, PowerSpinnerView spinner, View view3) {
        this.selectedItem = item;

        analytics.setBuyType(selectedItem.buyType);

        highlightItem(rootView, R.id.premium_item_3);
        spinner.selectItemByIndex(2);
    }

    private void showProgress() {
        if (getActivity() == null)
            return;

        if (!isAdded())
            return;

        rootView.findViewById(R.id.payment_process_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread through mainHandler. It shows the amount with a fixed "RUB" label,
     * logs the purchase, re-enables the form and shows the done panel.
     */
    private void onPaymentSuccess(ServiceItem adtoPlusItem) {
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_success, String.valueOf(adtoPlusItem.amount), "RUB"));
        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), paymentExtras);
        analytics.logPaywallEvent("subscribe_success", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);
        analytics.sendTrackerEvent("subscribe_success");

        viewUtil.setChildrenEnabled(rootView, true, false);

        hideProgressAsync();

        if (rootView != null) {
            rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);
        }

        analytics.logEvent("scr_premium_access");
        savedAnimationRes = 0x66000000;
        shadowColor = 0x66000000;
        applyStatusBarAppearance();
        // Marks the object returned by getCurrentUser as premium without refetching it.
        serverApi.getCurrentUser().isStar = true;

        // Read by isBackEnabled when the screen is left.
        paymentSucceeded = true;
    }

    /**
     * Shown three seconds after finishPaymentAttempt.
     */
    private void onPaymentFailed(ServiceItem adtoPlusItem) {
        toastPresenter.showText(context.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(adtoPlusItem.amount), "RUB"));
    }

    /**
     * Main-thread failure path shared by the direct and 3-D Secure flows. If a saved card was
     * requested, it unchecks the box and reopens the card form so the next attempt uses the
     * entered card.
     */
    private void finishPaymentAttempt(boolean savedAvailable, final CheckBox savedCheckbox, ServiceItem adtoPlusItem) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            hideProgressAsync();

            if (savedAvailable) {
                savedCheckbox.setChecked(false);
                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                useSavedCard = false;
            }

            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), paymentExtras);
        } catch (Exception ex) {
            // Exceptions from the UI steps are only logged, so the failure result and the delayed
            // toast below are still posted.
            Log.e("TEST", "", ex);
        }

        // Posts the failure to the activity-scoped ProfileViewModel that other screens observe.
        this.paywallViewModel.postResult(false, PaymentService.PAYMENT_SERVICE_ELITE);

        mainHandlerHolder.mainHandler.postDelayed(() -> onPaymentFailed(adtoPlusItem), 3000L);
    }

    /**
     * Runs from taskExecutor.execute (see submitCardPayment), so every UI effect is posted through
     * mainHandler. A saved-card purchase, or a reply without the full 3-D Secure data, counts as
     * success right away.
     */
    private void processPayment(ServiceItem item,
                                boolean savedRequested,
                                CheckBox savedCheckbox,
                                String description) {

        // Both runnables are built once, so the direct path and ThreeDsAuthListener post the same
        // callbacks.
        Runnable showSuccess = () -> onPaymentSuccess(item);
        Runnable showFailure = () -> finishPaymentAttempt(savedRequested, savedCheckbox, item);

        // Blocking server call; it runs on the executor thread. The amount is sent as a string
        // with the fixed "cloudpay" type and the item's service text as description.
        OperationResult result = this.serverApi.requestCardPayment(String.valueOf(item.amount), "cloudpay", description, this.cardCryptogram, "", savedRequested);

        if (result.success) {

            if (!savedRequested) {
                JSONObject extras = result.extras;
                // Missing keys default to "", which sends the reply into the immediate-success
                // branch below.
                String acsUrl = extras.optString("AcsUrl", "");
                String transactionId = extras.optString("TransactionId", "");
                String paRequest = extras.optString("PaReq", "");

                String paySystem = extras.optString("Paysys", "");
                Log.v("TEST", "paySys:" + paySystem);

                if (!acsUrl.isEmpty() && !transactionId.isEmpty() && !paRequest.isEmpty()) {

                    UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                    // The activity holds the listener so that the dialog's callbacks reach it. If
                    // the activity is gone, nothing is stored and the check below returns before
                    // the dialog is shown.
                    if (homeActivity != null) homeActivity.threeDsListener = new ThreeDsAuthListener(
                            this,
                            paySystem,
                            showSuccess,
                            showFailure,
                            result
                    );

                    // The form is re-enabled and progress hidden before the dialog, because the
                    // dialog itself now owns the flow.
                    viewUtil.setChildrenEnabled(this.rootView, true, false);
                    hideProgressAsync();

                    // Returns without posting success or failure; progress is already hidden and
                    // the form re-enabled.
                    if (!isAdded() || UserHomeActivity.getInstance() == null) {
                        // UI не готов / уже не активен
                        return;
                    }

                    try {

                        analytics.notifyLater(10, taskExecutor, serverApi);

                        ThreeDsDialogFragment.Companion companion = ThreeDsDialogFragment.Companion;
                        ThreeDsDialogFragment dialog = companion.newInstance(acsUrl, paRequest, transactionId);
                        FragmentManager fm = UserHomeActivity.getInstance().getSupportFragmentManager();

                        dialog.show(fm, "3DS");
                    } catch (Exception e) {
                        // If creating or showing the dialog throws, the attempt is treated as
                        // failed.
                        mainHandlerHolder.mainHandler.post(showFailure);
                    }
                } else {
                    mainHandlerHolder.mainHandler.post(showSuccess);
                }
            } else {
                mainHandlerHolder.mainHandler.post(showSuccess);
            }
        } else {

            // When paymentExtras exists, the error keys are written into it, so later events that
            // pass paymentExtras carry them too.
            Bundle bundle = this.paymentExtras == null ? new Bundle() : this.paymentExtras;
            bundle.putString("lp_error", String.valueOf(result.code));
            bundle.putString("description_error", String.valueOf(result.message));

            analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, bundle);

            // The server message may contain HTML, which is flattened to plain text for the toast.
            toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), 1);
            mainHandlerHolder.mainHandler.post(showFailure);

        }
    }

    /**
     * Fills the tiles and the spinner from the cached config. Without a config, it queues a fetch
     * and retries every 500 ms until the config appears or the fragment reference clears. It needs
     * at least three items after filtering; with fewer, get throws, the exception is recorded to
     * Crashlytics, and the step that makes premium_cp_root visible is skipped.
     */
    private void buildPremiumItems() {
        if (UserHomeActivity.getInstance() == null || !isAdded()) {
            return;
        }

        if (CatalogLoader.savedConfigJson == null) {
            this.serverApi.queueFetchPaymentServices();
            // This Handler uses the current thread's looper; onViewCreated calls this method on
            // the main thread.
            new android.os.Handler().postDelayed(() -> reloadItemsFromWeakRef(), 500);
        } else {
            try {
                TextView tvSelectedLotDesc = rootView.findViewById(R.id.premium_selected_lot_desc);

                // Without an "elite" object, no items are added and serviceItems.get(0) below
                // throws.
                JSONObject servicesJson = CatalogLoader.savedConfigJson.optJSONObject("elite");
                Gson gson = new Gson();

                if (servicesJson != null) {
                    JSONArray premiumItemsJson = servicesJson.getJSONArray("cloudpay");

                    for (int i = 0; i < premiumItemsJson.length(); i++) {
                        String premiumItemJsonSource = premiumItemsJson.getString(i);
                        ServiceItem potentialPremiumItem = gson.fromJson(premiumItemJsonSource, ServiceItem.class);

                        Log.v("TEST", "servicesList:premiumItem:" + premiumItemJsonSource + " group:" + potentialPremiumItem.group);

                        // Trial items and group 2 items are left out of the list.
                        if (potentialPremiumItem.trial != 1 && potentialPremiumItem.group != 2) {
                            this.serviceItems.add(potentialPremiumItem);

                            // Only the first item with select == 1 becomes the default; later ones
                            // are listed but not selected.
                            if (this.selectedItem == null) {
                                if (potentialPremiumItem.select == 1) {
                                    this.selectedItem = potentialPremiumItem;
                                    tvSelectedLotDesc.setText(potentialPremiumItem.desc);
                                }
                            }
                        }
                    }
                }

                PowerSpinnerView spinner = rootView.findViewById(R.id.select_premium_item);
                spinner.setVisibility(View.VISIBLE);

                ServiceItem firstItem = this.serviceItems.get(0);

                // Each tile has two layouts. cut == 7 gets a fixed buyType ("nottrial_1week",
                // "nottrial_1month", "nottrial_3month" for slots 1–3) and a per-week price. Any
                // other cut gets "nottrial_<period>days", e.g. "nottrial_30days", plus a period
                // label.
                if (firstItem.cut == 7) {
                    firstItem.buyType = "nottrial_1week";
                    // For example, period 30, cut 7 and amount 300 give 300 / (30 / 7.0) = 70,
                    // shown as "70 ".
                    String originalPricePerWeek = formatPricePerDay(firstItem.period, firstItem.cut, "", firstItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(firstItem.period, firstItem.cut, "₽", firstItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_1)).setText(getString(R.string.str_premium_cp_price_per_week, originalPricePerWeek));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_1)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_1)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", firstItem.amount)));

                } else {
                    firstItem.buyType = "nottrial_" + firstItem.period + "days";
                    ((TextView) rootView.findViewById(R.id.period_1)).setText(formatPeriod(firstItem));
                    // The per-cut price is labelled with formatDaysLabel, e.g. cut 3 gives "3 "
                    // plus plural_days.
                    String originalPricePerDay = formatPricePerDay(firstItem.period, firstItem.cut, "", firstItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(firstItem.period, firstItem.cut, "₽", firstItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_1)).setText(getString(R.string.str_premium_cp_price_per_period, originalPricePerDay, formatDaysLabel(firstItem)));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_1)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_1)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(firstItem.amount)));
                }

                ServiceItem secondItem = this.serviceItems.get(1);

                if (secondItem.cut == 7) {
                    secondItem.buyType = "nottrial_1month";
                    String originalPricePerWeek = formatPricePerDay(secondItem.period, secondItem.cut, "", secondItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(secondItem.period, secondItem.cut, "₽", secondItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_2)).setText(getString(R.string.str_premium_cp_price_per_week, originalPricePerWeek));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_2)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_2)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", secondItem.amount)));

                } else {
                    secondItem.buyType = "nottrial_" + secondItem.period + "days";
                    ((TextView) rootView.findViewById(R.id.period_2)).setText(formatPeriod(secondItem));
                    String originalPricePerDay = formatPricePerDay(secondItem.period, secondItem.cut, "", secondItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(secondItem.period, secondItem.cut, "₽", secondItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_2)).setText(getString(R.string.str_premium_cp_price_per_period, originalPricePerDay, formatDaysLabel(secondItem)));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_2)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_2)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(secondItem.amount)));
                }

                ServiceItem thirdItem = this.serviceItems.get(2);
                if (thirdItem.cut == 7) {
                    thirdItem.buyType = "nottrial_3month";
                    String originalPricePerWeek = formatPricePerDay(thirdItem.period, thirdItem.cut, "", thirdItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(thirdItem.period, thirdItem.cut, "₽", thirdItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_3)).setText(getString(R.string.str_premium_cp_price_per_week, originalPricePerWeek));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_3)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_3)).setText(getString(R.string.str_premium_cp_price_total, formatTotalPrice(1, "", thirdItem.amount)));

                } else {
                    thirdItem.buyType = "nottrial_" + thirdItem.period + "days";
                    ((TextView) rootView.findViewById(R.id.period_3)).setText(formatPeriod(thirdItem));
                    String originalPricePerDay = formatPricePerDay(thirdItem.period, thirdItem.cut, "", thirdItem.amount);
                    String totalWithoutDiscount = formatPricePerDay(thirdItem.period, thirdItem.cut, "₽", thirdItem.rebill);

                    ((TextView) rootView.findViewById(R.id.price_per_week_3)).setText(getString(R.string.str_premium_cp_price_per_period, originalPricePerDay, formatDaysLabel(thirdItem)));
                    ((TextView) rootView.findViewById(R.id.before_discount_price_3)).setText(totalWithoutDiscount);
                    ((TextView) rootView.findViewById(R.id.total_price_3)).setText(getString(R.string.str_premium_cp_price_total, String.valueOf(thirdItem.amount)));
                }

                // Default when no item has select == 1.
                if (this.selectedItem == null) {
                    this.selectedItem = secondItem;
                }

                highlightItem(rootView, R.id.premium_item_2);
                analytics.setBuyType(selectedItem.buyType);
                analytics.logPaywallEvent("paywall_buy_type_click", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);
                rootView.findViewById(R.id.premium_item_1).setOnClickListener(firstView -> selectFirstItem(firstItem, spinner, firstView));
                rootView.findViewById(R.id.premium_item_2).setOnClickListener(secondView -> selectSecondItem(secondItem, spinner, secondView));
                rootView.findViewById(R.id.premium_item_3).setOnClickListener(thridView -> selectThirdItem(thirdItem, spinner, thridView));

                ArrayList<String> items = new ArrayList();
                // Labels are added in serviceItems order so that spinner index and list index
                // match.
                for (ServiceItem serviceItem : this.serviceItems) {
                    items.add(serviceItem.label);
                }

                ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.settings_text_spinner, items);
                adapter.setDropDownViewResource(R.layout.view_autocompletion);
                spinner.setItems(items);
                spinner.selectItemByIndex(1);

                spinner.setOnSpinnerItemSelectedListener((int oldIndex, String oldItem, int newIndex, String newItem) -> onBuyTypeSelected(tvSelectedLotDesc, oldIndex, oldItem, newIndex, newItem));

                spinner.setLifecycleOwner(this);

                // The continue handler keeps firstItem and secondItem so onContinueClick can
                // choose the success text by identity.
                rootView.findViewById(R.id.btn_continue).setOnClickListener(view1 -> onContinueClick(firstItem, secondItem, view1));

                // Progress is hidden and the root is shown only after every tile is filled.
                hideProgressAsync();

                rootView.findViewById(R.id.premium_cp_root).setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                // Any parse or index error ends here, and the screen stays as it was before the
                // call.
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Resets all three tiles to the plain background, then marks only the given id.
     */
    private void highlightItem(View rootView, int id) {
        rootView.findViewById(R.id.premium_item_1).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);
        rootView.findViewById(R.id.premium_item_2).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);
        rootView.findViewById(R.id.premium_item_3).setBackgroundResource(R.drawable.rounded_white_with_gray_stroke_bg);
        rootView.findViewById(id).setBackgroundResource(R.drawable.rounded_transparent_with_blue_stroke);
    }

    /**
     * Checks the card fields, reads the terminal id from the config, builds the cryptogram, and
     * then hands the purchase to taskExecutor.
     */
    private void submitCardPayment(ServiceItem item) {
        if (UserHomeActivity.getInstance() == null)
            return;

        // Set before validation, so even a rejected form stops the back-press reload.
        this.canRefresh = false;
        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String cardNumber = this.cardNumberField.getText().toString().trim();
        // Month and year are joined as typed, e.g. "12" and "30" give "1230".
        String expiry = expiryMonthField.getText().toString().trim() + expiryYearField.getText().toString().trim();
        String cvv = this.cvvField.getText().toString().trim();

        try {
            if (!useSavedCard && !Card.Companion.isValidNumber(cardNumber)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                return;
            }
        } catch (NumberFormatException ex) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }

        if (!useSavedCard && !Card.Companion.isValidExpDate(expiry)) {
            toastPresenter.showResource(R.string.e_invalid_date);
            return;
        }

        // With useSavedCard an empty CVV passes, but non-digit text is rejected in either mode.
        if ((!useSavedCard && cvv.isEmpty()) || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPurchaseEvent("scr_premium", analytics.getScrType(), analytics.getBuyType(), paymentExtras);
        analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);

        String termid = "";

        try {
            // Parses the whole config to reach paysystem.cloudpay.termid. A missing level throws
            // and leaves termid empty, which the next check rejects with the card-number toast and
            // a term_id_error event.
            termid = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class).getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", termid);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(termid)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }

        try {
            if (!useSavedCard) {
                String cryptogram = Card.Companion.cardCryptogram(cardNumber, expiry, cvv, termid);
                this.cardCryptogram = cryptogram;
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }

            String desc = item.service;

            // The keyboard is hidden now and once more after 300 ms.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            mainHandlerHolder.mainHandler.postDelayed(() -> {
                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            }, 300L);

            // The form stays disabled with progress shown until a success, failure or 3-D Secure
            // path re-enables it.
            viewUtil.setChildrenEnabled(rootView, false, false);
            showProgressAsync();

            final CheckBox tvUsePrevCC = rootView.findViewById(R.id.user_prev_cc_cloud);

            // Read on the main thread before the task starts; processPayment uses this checkbox
            // value, not useSavedCard.
            boolean savedRequested = tvUsePrevCC.isChecked();

            this.taskExecutor.execute(() -> processPayment(item, savedRequested, tvUsePrevCC, desc));

        } catch (Exception ex) {
            // A failure while building the cryptogram is reported as an invalid card number.
            toastPresenter.showResource(R.string.e_invalid_card_number);
        }
    }

    /**
     * For example, cut 7 gives "7 " followed by the plural_days string for 7.
     */
    public String formatDaysLabel(ServiceItem item) {
        return item.cut + " " + getResources().getQuantityString(R.plurals.plural_days, item.cut);
    }

    /**
     * Whole weeks are preferred: period 14 gives "2 " plus plural_weeks, and period 30 gives "30 "
     * plus plural_days.
     */
    public String formatPeriod(ServiceItem item) {
        if ((item.period % 7) == 0) {
            return (item.period / 7) + " " + getResources().getQuantityString(R.plurals.plural_weeks, (item.period / 7));
        } else {
            return item.period + " " + getResources().getQuantityString(R.plurals.plural_days, item.period);
        }
    }

    /**
     * Divides amount by period/cut in double precision and truncates to int. "$" is put in front;
     * any other currency follows a space, so "" leaves a trailing space. For example, 600 with
     * period 30, cut 7 and "₽" gives 600 / 4.2857 = 140, shown as "140 ₽". Cut 0 yields 0, and
     * period 0 yields Integer.MAX_VALUE.
     */
    public String formatPricePerDay(int period, int cut, String currency, long amount) {
        return (currency.equals("$") ? "$" : "") + (int) ((double) amount / ((double) period / cut)) + (!currency.equals("$") ? (" " + currency) : "");
    }

    /**
     * Integer division. Every call here passes period 1, so the result is the amount itself.
     */
    public String formatTotalPrice(int period, String currency, long amount) {
        return (currency.equals("$") ? "$" : "") + (amount / period) + (!currency.equals("$") ? (" " + currency) : "");
    }

    /**
     * Posts to mainHandler so that background callers in processPayment can use it.
     */
    public void hideProgressAsync() {
        mainHandlerHolder.mainHandler.post(this::hideProgress);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Both margins are set on the same layout params object. An inset of 0 or less falls back
        // to UserHomeActivity's default values.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getView().findViewById(R.id.premium_cp_root).getLayoutParams();
        layoutParams.topMargin = systemBars.top <= 0 ? UserHomeActivity.defaultTopInset : systemBars.top;

        FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) this.getView().findViewById(R.id.premium_cp_root).getLayoutParams();
        layoutParamsBottom.bottomMargin = systemBars.bottom <= 0 ? UserHomeActivity.defaultBottomInset : systemBars.bottom;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    /**
     * Always allows back. Before any submit, an available offer starts its timer and reopens the
     * paywall 50 ms later. After a successful payment, the success result is posted.
     */
    @Override
    public boolean isBackEnabled() {

        if (canRefresh && promoCodeViewModel.isOfferAvailable()) {
            promoCodeViewModel.startTimer();
            mainHandlerHolder.mainHandler.postDelayed(() -> reloadPaywall(), 50);
        }

        if (this.paymentSucceeded) {
            this.paywallViewModel.postResult(true, PaymentService.PAYMENT_SERVICE_ELITE);
        }

        return true;
    }

    public void showProgressAsync() {
        mainHandlerHolder.mainHandler.post(this::showProgress);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.fragmentRef = new WeakReference(this);

        this.currentUser = this.serverApi.getCurrentUser();

        // The promo-code layout is used only when promo codes are enabled and the user has applied
        // one. Otherwise, paywall version 0 picks the base layout and any other version picks
        // ver2.
        if (remoteConfigManager.getPaywallVersion() == 0) {
            rootView = inflater.inflate(!remoteConfigManager.isPromoCodeEnabled() || !currentUser.isPromoCodeApplied() ? R.layout.fragment_cloud_payment_premium : R.layout.fragment_cloud_payment_premium_promo_code, null);
        } else {
            rootView = inflater.inflate(!remoteConfigManager.isPromoCodeEnabled() || !currentUser.isPromoCodeApplied() ? R.layout.fragment_cloud_payment_premium_ver2 : R.layout.fragment_cloud_payment_premium_promo_code, null);
        }

        // Both ViewModels are scoped to the activity, so their state is shared with other screens.
        promoCodeViewModel = new ViewModelProvider(requireActivity()).get(OfferTimerViewModel.class);
        paywallViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These empty listeners consume taps so that they don't reach views underneath the
        // overlays.
        rootView.findViewById(R.id.premium_cp_root).setOnClickListener(view1 -> {

        });

        rootView.findViewById(R.id.payment_process_progress).setOnClickListener(view1 -> {

        });

        rootView.findViewById(R.id.buy_premium_done_container).setOnClickListener(view1 -> {

        });

        rootView.findViewById(R.id.close_premium).setOnClickListener(v -> onCloseClick(v));

        // On the promo path, the previous paywall source is kept under "add_paysource" before it
        // is replaced with BUY_WITH_PROMO_CODE.
        if (remoteConfigManager.isPromoCodeEnabled() && currentUser.isPromoCodeApplied()) {
            if (analytics.getPaywallInfo() != null) {
                paymentExtras = new Bundle();
                paymentExtras.putString("add_paysource", analytics.getPaywallInfo().toString());
            }

            analytics.setPaywallInfo(PaywallSource.BUY_WITH_PROMO_CODE);
        }

        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);

        // Takes the second whitespace-separated word of the string. The view may be absent or the
        // text may have one word, and either failure is ignored.
        try {
            ((TextView) rootView.findViewById(R.id.trial_card_price_days)).setText(getString(R.string.str_new_premium_pay_7_day_item_title).split("\\s")[1]);
        } catch (Exception ignored) {
        }

        this.cardNumberField = (EditText) rootView.findViewById(R.id.edit_card_number_cloud);
        this.expiryMonthField = (EditText) rootView.findViewById(R.id.edit_mm_cloud);
        this.expiryYearField = (EditText) rootView.findViewById(R.id.edit_yy_cloud);
        this.cvvField = (EditText) rootView.findViewById(R.id.edit_cvv_cloud);
        this.cardHolderField = (EditText) rootView.findViewById(R.id.edit_card_holder_cloud);

        cardNumberField.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvField.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));
        // Moves focus to the year field once the month field holds two characters.
        expiryMonthField.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    expiryYearField.requestFocus();
                }
            }
        }, "expiration_date_start", analytics));

        rootView.findViewById(R.id.buy_premium_done_btn).setOnClickListener(v -> onPremiumAccessClick(v));

        final CheckBox userPrevCCCloud = (CheckBox) rootView.findViewById(R.id.user_prev_cc_cloud);

        final CompoundButton.OnCheckedChangeListener savedCardListener = (button, isChecked) -> onSavedCardToggled(button, isChecked);

        // The saved-card row appears only for a non-empty masked card whose paysys is "cloudpay".
        if (!TextUtils.isEmpty(currentUser.cardMasked) && "cloudpay".equals(currentUser.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            userPrevCCCloud.setChecked(true);
            ((TextView) rootView.findViewById(R.id.prev_cc_number_cloud)).setText(getString(R.string.str_wallet_user_previous_credit_card, currentUser.cardMasked));
            // Called by hand so the card form is already hidden before the listener is attached.
            savedCardListener.onCheckedChanged(userPrevCCCloud, true);
            this.useSavedCard = true;

            // The listener is attached only when a QuasaVia card is saved. Without one the
            // checkbox has no effect on the form.
            userPrevCCCloud.setOnCheckedChangeListener(savedCardListener);
        }

        // Runs after the card fields are bound; it may defer itself until the config arrives.
        buildPremiumItems();

        if (remoteConfigManager.isPromoCodeEnabled() && currentUser.isPromoCodeApplied()) {
            TextView tvPromoCode = rootView.findViewById(R.id.promo_code_desc);

            // The view may be missing from the chosen layout, hence the null check.
            if (tvPromoCode != null)
                tvPromoCode.setText(getString(R.string.str_promocode_promo_activated_desc, appPreferences.getPromoCode()));
        }


    }

    //endregion
}
