/*
 * Builds one row per package listed under "vipchat"."cloudpay" in CatalogLoader.savedConfigJson,
 * retrying every 500 ms until that config exists. The buy button works in two phases: the first
 * click reveals the card form and the price, and the second validates the card input and reads the
 * terminal id from the same config. It then hands the purchase to taskRunner. The background
 * result is posted back to the main handler, where success or error updates the UI and resolves
 * the pending callback in paymentCallbackHolder. selectedItem, useSavedCard, cardCryptogram and
 * the static lastTransactionId are shared between the UI-thread steps and the background purchase.
 */
package app.paywall2;

import app.util.AppHandlers;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.qualifiers.ApplicationContext;

import app.util.DelegatingTextWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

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
 * Paywall for vip-chat packages paid by card through QuasaVia. It lists the packages from the
 * saved config and takes a new card or the stored one. It sends the purchase off the main thread
 * and, when the server answers with 3-D Secure data, shows the 3-D Secure dialog.
 */
@AndroidEntryPoint
public class VipChatCloudFragment extends InjectableFragment {

    @Inject public TaskExecutor taskRunner;
    @Inject public ServerApi paymentRepository;
    @Inject public PaymentManager paymentCallbackHolder;
    @Inject public BillingManager billingManager;
    @Inject @ApplicationContext
    public Context appContext;


    /**
     * Sent with every purchase request and reset to null in onDestroyView, so a reopened screen
     * starts without an earlier transaction id.
     */
    public static String lastTransactionId = null;

    protected String screenName = "scr_buy_vip_chat";
    /**
     * Reported as the pay system in every paywall event and in the refill_success bundle.
     */
    protected String paySystem = "108";

    @Override public void releaseResources() {}

    /**
     * Parsed packages in row order; its size bounds the highlight loop, so a row index only takes
     * part in highlighting once its item has been appended here.
     */
    private final ArrayList<ServiceItem> serviceItems = new ArrayList<>();

    /**
     * When true, submitPayment skips the card-number and expiry checks and the cryptogram, and a
     * blank CVV passes.
     */
    boolean useSavedCard = false;
    /**
     * Built on the UI thread in submitPayment for a new card and read later by processRalraRio on
     * the background thread; a saved-card payment leaves it untouched.
     */
    String cardCryptogram = null;

    protected User user;
    protected ArrayList<ServiceItem> serviceItemList = new ArrayList<>();

    @Inject AnalyticsTracker analytics;
    /**
     * Read by reloadServices so that the delayed retry does nothing once the reference is cleared.
     */
    WeakReference fragmentRef;

    /**
     * Null until a row is chosen or preselected; onBuyClicked returns early on null, while
     * onDoneClicked and onPaymentSuccess read its item count directly.
     */
    private ServiceItem selectedItem;
    private ViewGroup itemsContainer;

    private EditText cardNumberEdit;
    private EditText expMonthEdit;
    private EditText expYearEdit;
    private EditText cvvEdit;
    private EditText cardHolderEdit;

    // Display options of the base fragment
    public VipChatCloudFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = -1;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
        // Setting shadowColor to -1 gives it the same opaque white (0xFFFFFFFF) that
        // hideProgressAndReset restores later.
        fadeInAnimation = R.anim.slide_down;
    }

    public void setServiceItemList(ArrayList serviceItemList) {
        // Keeps the caller's list object itself rather than a copy.
        this.serviceItemList = serviceItemList;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);

        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // getView() must already exist here; each bottom margin is raised by the system-bar inset,
        // the buy button by an extra 16 and the price label by an extra 20 converted through
        // viewUtil.toPixels.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.payment_process_progress).getLayoutParams();
        params.bottomMargin = systemBars.bottom;

        params = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.buy_vip_chat_btn).getLayoutParams();
        params.bottomMargin = systemBars.bottom + viewUtil.toPixels(getActivity(), 16);

        params = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.vip_chat_price).getLayoutParams();
        params.bottomMargin = systemBars.bottom + viewUtil.toPixels(getActivity(), 20);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The user is read here because onViewCreated needs user.cardMasked and user.cardPaysys to
        // decide whether to offer the stored card.
        rootView = inflater.inflate(R.layout.fragment_buy_vip_chat_cloud, null);
        fragmentRef = new WeakReference<VipChatCloudFragment>(this);
        user  = paymentRepository.getCurrentUser();
        // Clears any buy type left over from an earlier screen; selecting a row sets it again.
        analytics.setBuyType(null);
        analytics.logPaywallEvent("scr_paywall_shown",
                "vipchat",
                "108",
                "primary",
                paySystem,
                PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                null);
                


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lastTransactionId = null;
    }

    private void onItemClicked(int index, ServiceItem serviceItem, View view) {
        selectItem(index, serviceItem);
    }

    private void selectItem(int  index, ServiceItem serviceItem) {
        analytics.setBuyType(serviceItem.buyType);
        selectedItem = serviceItem;
        highlightSelected(index);
    }

    protected void highlightSelected(int selectedIndex) {
        for (int i = 0; i < serviceItems.size(); i++) {
            // Rows are found by the "units_item_" + index tag that addServiceView puts on each row
            // container; a tag with no view yet is skipped.
            ViewGroup itemContainer = rootView.findViewWithTag("units_item_" + i);
            if (itemContainer != null) {
                if (selectedIndex == i) {
                    itemContainer.setBackgroundResource(R.drawable.rounded_wallet_selected_item);

                } else {
                    itemContainer.setBackgroundResource(R.drawable.rounded_wallet_unselected_item);
                }
                itemContainer.invalidate();
            }
        }
    }


    private void onBuyClicked(View view) {

        if (selectedItem == null) {
            return;
        }

        // Package item 10 gives the purchase label "10_units". The success title is filled in now,
        // before the done container can become visible.
        String bt = selectedItem.item + "_units";
        String title = getString(R.string.str_messages_vip_buy_success_title, String.valueOf(selectedItem.item));

        TextView titleTv = rootView.findViewById(R.id.buy_vip_chat_done_title);
        titleTv.setText(title);

        analytics.logPurchaseEvent(screenName, analytics.getScrType(), bt,null);


        View payContainer = rootView.findViewById(R.id.card_payment_group);

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);



        // First click reveals the card form, the second one pays
        if (payContainer.getVisibility() == View.GONE) {
            // First phase: the card group is still GONE, so it is revealed and the package list is
            // hidden, while this click does not pay yet.
            payContainer.setVisibility(View.VISIBLE);
            analytics.notifyLater(0, taskRunner, paymentRepository);

            rootView.findViewById(R.id.vip_chat_items_container).setVisibility(View.INVISIBLE);

            TextView priceContainer = rootView.findViewById(R.id.vip_chat_price);

            float translationValue = -DisplayUtil.dpToPx(32);
            view.setTranslationY(translationValue);

            String priceStr = getResources().getQuantityString(R.plurals.plural_vip_chat, selectedItem.item);
             // For item 5 and amount 490 this builds "5 <plural form> - 490 ₽", which is then
             // wrapped by str_units_for_service.
             priceStr = selectedItem.item + " " + priceStr + " - " + selectedItem.amount + " ₽";
            priceStr = getString(R.string.str_units_for_service, priceStr);

            priceContainer.setText(priceStr);

        } else {

            analytics.notifyLater(2, taskRunner, paymentRepository);

            // Second phase: the form is already visible, so this click validates and pays for the
            // current selection.
            submitPayment(selectedItem);
        }
    }


    private void onSavedCardToggled(CompoundButton buttonView, boolean isChecked) {
        // A checked box hides the new-card input group, because the stored card is used instead.
        rootView.findViewById(R.id.cloud_pay_container).setVisibility(isChecked? View.GONE: View.VISIBLE);
        useSavedCard = isChecked;
    }

    private void onCloseClicked(View view) {
        analytics.logPaywallEvent("paywall_close",
                "vipchat",
                null,
                "primary",
                paySystem,
                PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                null);
                


        getActivity().onBackPressed();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemsContainer = rootView.findViewById(R.id.vip_chat_items_list);
        rootView.findViewById(R.id.vip_chat_items_list_scroll_container).getLayoutParams().height = DisplayUtil.dpToPx(280.0F);

        // The empty listeners here and on the done container and the progress view make these
        // views consume taps, so touches do not reach whatever lies behind them.
        rootView.findViewById(R.id.buy_vip_chat_root).setOnClickListener(v -> {

        });

        rootView.findViewById(R.id.buy_vip_chat_done_container).setOnClickListener(v -> {});

        rootView.findViewById(R.id.btn_back).setOnClickListener(this::onCloseClicked);

        analytics.logPurchaseEvent(screenName, paySystem, null,null);
                

        // itemsContainer must be assigned before this call, because loadServices clears it and
        // adds rows to it.
        loadServices();


        rootView.findViewById(R.id.payment_process_progress).setOnClickListener((v) -> {
        });



        cardNumberEdit = rootView.findViewById(R.id.edit_card_number_cloud);
        expMonthEdit = rootView.findViewById(R.id.edit_mm_cloud);
        expYearEdit = rootView.findViewById(R.id.edit_yy_cloud);
        cvvEdit = rootView.findViewById(R.id.edit_cvv_cloud);
        cardHolderEdit = rootView.findViewById(R.id.edit_card_holder_cloud);


        cardNumberEdit.addTextChangedListener(new DelegatingTextWatcher("card_number_start", analytics));
        cvvEdit.addTextChangedListener(new DelegatingTextWatcher("card_cvv_start", analytics));

        // Jump to the year field once the month is complete
        expMonthEdit.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves on exactly two characters; the month field itself sets no upper
                // limit on length.
                if (s.length() == 2) {
                    expYearEdit.requestFocus();
                }
            }
        }, "expiration_date_start", analytics));


        savedCardCheckBox = rootView.findViewById(R.id.user_prev_cc_cloud);




        CompoundButton.OnCheckedChangeListener saveCardCheckListener = (buttonView, isChecked) -> {
            onSavedCardToggled(buttonView, isChecked);
        };

        // The stored card is offered only when a masked number exists and it was saved for the
        // "cloudpay" system.
        if (!TextUtils.isEmpty(user.cardMasked) && "cloudpay".equals(user.cardPaysys)) {
            rootView.findViewById(R.id.user_prev_container_cloud).setVisibility(View.VISIBLE);
            savedCardCheckBox.setChecked(true);
            TextView prevCcNumber = rootView.findViewById(R.id.prev_cc_number_cloud);
            String masked = appContext.getString(R.string.str_wallet_user_previous_credit_card, user.cardMasked);
            prevCcNumber.setText(masked);
            // setChecked above ran before any listener was attached, so the handler is invoked by
            // hand to hide the new-card form and set useSavedCard.
            saveCardCheckListener.onCheckedChanged(savedCardCheckBox, true);

            useSavedCard = true;
            // The listener is attached only in this branch, so without a stored card toggling the
            // box changes nothing here.
            savedCardCheckBox.setOnCheckedChangeListener(saveCardCheckListener);
        }

        rootView.findViewById(R.id.buy_vip_chat_done_btn).setOnClickListener((v) -> {
            onDoneClicked(v);
        });
    }

    private CheckBox savedCardCheckBox;


    private void onDoneClicked(View view) {

        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
            // Restores the resize input mode that onBuyClicked and submitPayment switched to pan.
            // selectedItem must be non-null when this runs.
            UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(selectedItem.item));
            analytics.logEventAll("vip_chat_able_ok", bundle);


        }
    }


    protected void loadServices() {

        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        JSONObject object = CatalogLoader.savedConfigJson;

        // Config not loaded yet: request it and retry later
        if (object == null) {

            paymentRepository.queueFetchPaymentServices();
            AppHandlers.MainHandler.postDelayed(this::reloadServices, 500);

            return;
        }

        try {
            JSONObject servicesSection = object.optJSONObject("vipchat");

            Gson gson = new Gson();

            if (servicesSection != null) {

                // The old rows are removed before the rebuild; each array element is a JSON string
                // that Gson turns into a ServiceItem.
                itemsContainer.removeAllViews();

                JSONArray servicesList = servicesSection.getJSONArray("cloudpay");
                Log.v("TEST", "servicesList:" + servicesSection);
                for (int i = 0; i < servicesList.length(); i++) {
                    String item = servicesList.getString(i);
                    Log.v("TEST", "servicesList:premiumItem:" + item);
                    ServiceItem premiumItem = gson.fromJson(item, ServiceItem.class);
                    addServiceView(i, premiumItem);
                    serviceItems.add(premiumItem);

                }
            }

            // The buy listener is attached only when parsing finished without an exception; a
            // missing "cloudpay" array throws into the catch, leaving the button without a
            // handler.
            rootView.findViewById(R.id.buy_vip_chat_btn).setOnClickListener((v) -> {
                onBuyClicked(v);
            });


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void reloadServices() {
        if (fragmentRef.get() != null) {
            ((VipChatCloudFragment) fragmentRef.get()).loadServices();
        }
    }

    protected void addServiceView(int index, ServiceItem serviceItem) {


        View.OnClickListener buyClickListener = (v) -> {
            onItemClicked(index, serviceItem, v);
        };

        final LayoutInflater internalInflater = LayoutInflater.from(getContext());

        View view =  internalInflater.inflate(R.layout.view_row_buy_vip_chat_item, null, false);

        View containerView = view.findViewById(R.id.units_item_container);

        TextView countsTv = view.findViewById(R.id.units_item_amount);
        TextView pricePerMessageTv = view.findViewById(R.id.units_item_price_per_chat);
        TextView priceTv = view.findViewById(R.id.units_item_price);

        String price = serviceItem.amount  + " ₽";
        priceTv.setText(price);


        // Russian uses the plural resource for the count, and every other language uses a
        // formatted single string.
        final String locale = getResources().getConfiguration().getLocales().get(0).getLanguage();

        if ("ru".equals(locale)) {
            String countText = getResources().getQuantityString(R.plurals.plural_vip_chat, serviceItem.item);
            countText = serviceItem.item + " " + countText;
            countsTv.setText(countText);
        } else {
            String countText = getString(R.string.str_messages_vip_buy_item_chat_number, String.valueOf(serviceItem.item));
            countsTv.setText(countText);
        }

        // Amount 490 over item 5 shows 98 per message; an item count of zero can make this line
        // throw, and loadServices catches that.
        String pricePerMessageText = getString(R.string.str_messages_vip_buy_item_chat_price_per_message, String.valueOf(Math.round(serviceItem.amount/serviceItem.item)));
        pricePerMessageTv.setText(pricePerMessageText);

        view.setOnClickListener(buyClickListener);

        containerView.setTag("units_item_" + index);
        // This row's background is set directly because highlightSelected cannot reach it yet: the
        // row is not yet attached and not yet counted in serviceItems.
        containerView.setBackgroundResource(serviceItem.select == 1 ? R.drawable.rounded_wallet_selected_item : R.drawable.rounded_wallet_unselected_item);

        if (serviceItem.select == 1) {
            selectedItem = serviceItem;
            // highlightSelected then turns earlier rows unselected, so when several items are
            // marked select == 1 the last one wins.
            selectItem(index, serviceItem);
        }

        itemsContainer.addView(view);
    }

    private void submitPayment(ServiceItem serviceItem) {

        if (UserHomeActivity.getInstance() == null) return;

        UserHomeActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String cardNumber = cardNumberEdit.getText().toString().trim();
        String mm = expMonthEdit.getText().toString().trim();
        String yy = expYearEdit.getText().toString().trim();
        // Month "07" and year "27" give "0727", the form passed to the expiry check and the
        // cryptogram.
        String exp = mm + yy;
        String cvv = cvvEdit.getText().toString().trim();


        boolean isValidCard = false;
        try {
            // A saved card skips the number check; isValidNumber throwing NumberFormatException is
            // reported the same way as an invalid number.
            isValidCard = useSavedCard || Card.Companion.isValidNumber(cardNumber);
        } catch (NumberFormatException ex) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }
        if (!isValidCard) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }
        if (!useSavedCard) {
            if (!TextUtils.isDigitsOnly(exp) || !Card.Companion.isValidExpDate(exp)) {
                toastPresenter.showResource(R.string.e_invalid_date);
                return;
            }
        }
        // An empty CVV fails only for a new card, while any non-digit fails in both cases; with a
        // saved card a blank CVV passes the digits-only test.
        if ((!useSavedCard && cvv.isEmpty()) || !TextUtils.isDigitsOnly(cvv)) {
            toastPresenter.showResource(R.string.e_invalid_cvv);
            return;
        }

        analytics.logPaywallEvent("paywall_to_pay_click",
                "vipchat",
                null,
                "enter_card_data",
                paySystem,
                PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                null);
                


        JSONObject object = CatalogLoader.savedConfigJson;
        String merchantId = "";
        try {
            Gson gson = new Gson();
            // The terminal id is taken from paysystem.cloudpay.termid in the saved config. A null
            // config or a missing node lands in the catch, leaving merchantId empty.
            PaySystems paySystems = gson.fromJson(object.toString(), PaySystems.class);
            merchantId = paySystems.getPaysystem().getCloudpay().getTermid();
            Timber.tag("TEST").v("merchantId:%s", merchantId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Without a terminal id no cryptogram can be built, so the attempt stops here under the
        // invalid-card message and is logged as term_id_error.
        if (TextUtils.isEmpty(merchantId)) {
            toastPresenter.showResource(R.string.e_invalid_card_number);
            analytics.logEvent("term_id_error");
            return;
        }



        try {

            if (!useSavedCard) {
                cardCryptogram = Card.Companion.cardCryptogram(cardNumber, exp, cvv, merchantId);
                Log.v("TEST", "card type:" + Card.Companion.getType(cardNumber));
            }

            String service = serviceItem.service;

            // The keyboard is hidden now and hidden again 300 ms later.
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            AppHandlers.MainHandler.postDelayed( () -> {
                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            }  , 300);


            // Inputs are disabled before the request starts; each success or error path re-enables
            // them.
            viewUtil.setChildrenEnabled(rootView, false, false);

            // The checkbox state is read here on the UI thread and passed as a value, because the
            // background task must not read views.
            boolean lUseSavedCard = savedCardCheckBox.isChecked();

            showProgressAsync();

            taskRunner.execute(() -> {

                processRalraRio(serviceItem, lUseSavedCard, service);
            });

        } catch (Exception e) {
            // A failure here, for example while building the cryptogram, is reported as an invalid
            // card number and no request is sent.
            toastPresenter.showResource(R.string.e_invalid_card_number);
            return;
        }


    }

    // Runs on a background thread
    private void processRalraRio(ServiceItem lServiceItem,
                                                           boolean lUseSavedCard,
                                                           String service) {


        Runnable onSuccess = () -> {
            onPaymentSuccess(lServiceItem);
        };
        Runnable onError = () ->{
            onPaymentError(lUseSavedCard, lServiceItem);
        };
        // Called on the taskRunner thread; the success and error runnables are posted to the main
        // handler rather than run directly, and the 3-D Secure branch calls onError inside a
        // runnable it posts there.
        OperationResult result = paymentRepository.sendPurchase(String.valueOf(lServiceItem.amount), "cloudpay",
                service, cardCryptogram, "", lUseSavedCard, lastTransactionId);
        if (result.success) {
            if (!lUseSavedCard) {
                String acsUrl = result.extras.optString("AcsUrl", "");
                String transactionId = result.extras.optString("TransactionId", "");
                String paReq = result.extras.optString("PaReq", "");
                String paysys = result.extras.optString("Paysys", "");

                // 3-D Secure is required
                if (!acsUrl.isEmpty() && !transactionId.isEmpty() && !paReq.isEmpty()) {

                    ThreeDsListener threeDsListener = new ThreeDsListener(this, paysys, onSuccess, onError, result);
                    AppHandlers.MainHandler.post(() -> {
                        // The listener is stored on the activity before the dialog opens, and it
                        // carries the success and error runnables for the 3-D Secure outcome.
                        UserHomeActivity.getInstance().threeDsListener = threeDsListener;
                        viewUtil.setChildrenEnabled(rootView, true, false);
                        runOnMainThread();
                        try  {
                            analytics.notifyLater(10, taskRunner, paymentRepository);
                            ThreeDsDialogFragment.Companion.newInstance(acsUrl, paReq, transactionId).show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                        } catch (Exception ex) {
                            // If the dialog cannot be shown, the purchase takes the error path.
                            onError.run();
                        }
                    });

                } else {
                    AppHandlers.MainHandler.post(onSuccess);
                }
            } else {
                // A saved-card purchase never goes through 3-D Secure here: server success means
                // success.
                AppHandlers.MainHandler.post(onSuccess);
            }
        } else {
            Bundle errParams = new Bundle();
            errParams.putString("lp_error", String.valueOf(result.code));
            errParams.putString("description_error", String.valueOf(result.message));
            analytics.logPaywallEvent("paywall_try_pay_error",
                    "vipchat",
                    null,
                    "enter_card_data",
                    paySystem,
                    PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                    errParams);
                    
            // The server message may contain HTML; Html.fromHtml reduces it to plain text before
            // it is shown.
            toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
            AppHandlers.MainHandler.post(onError);
        }
    }

    private void showProgressAsync() {
        AppHandlers.MainHandler.post(() -> {
            showProgress();
        });
    }

    private void showProgress() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        View progressView = rootView.findViewById(R.id.payment_process_progress);
        progressView.setVisibility(View.VISIBLE);
        // The status-bar shadow is darkened while the progress overlay is visible.
        shadowColor = 0x9F000000;
        applyStatusBarAppearance();
    }
    private void runOnMainThread() {
        // Despite the name, this always posts hideProgressAndReset to the main handler rather than
        // running it directly.
        AppHandlers.MainHandler.post(() -> {
            hideProgressAndReset();
        });
    }
    private void hideProgressAndReset() {

        if (getActivity() == null || !isAdded()) {
            return;
        }
        View progressView = rootView.findViewById(R.id.payment_process_progress);
        progressView.setVisibility(View.GONE);
        // Sets the shadow back to the constructor's opaque white.
        shadowColor = 0xFFFFFFFF;

        applyStatusBarAppearance();
    }

    /**
     * Runs on the main thread after a purchase that needed no 3-D Secure or was completed through
     * it.
     */
    private void onPaymentSuccess(ServiceItem lServiceItem) {

        String message = appContext.getResources().getString(R.string.str_credit_card_payment_success, String.valueOf(lServiceItem.amount), "RUB");
        toastPresenter.showText(message);

        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), null);

        Bundle bundle = new Bundle();
        bundle.putInt("points", selectedItem.item);
        if (analytics.getPaywallInfo() != null) {
            bundle.putString("paysource",analytics.getPaywallInfo().toString());
        }
        bundle.putString("paysys", paySystem);
        if (analytics.getService() != null) {
            bundle.putString("service", analytics.getService().toString());
        }
        analytics.logEventAll("refill_success", bundle);

        analytics.sendTrackerEvent("purchase_success");

        viewUtil.setChildrenEnabled(rootView, true, false);
        runOnMainThread();
        if (rootView != null) {
            rootView.findViewById(R.id.buy_vip_chat_main_container).setVisibility(View.VISIBLE);
            // The done container becomes visible, showing the title that onBuyClicked set.
            rootView.findViewById(R.id.buy_vip_chat_done_container).setVisibility(View.VISIBLE);
        }

        // The pending callback is notified 300 ms after the done screen appears.
        AppHandlers.MainHandler.postDelayed(VipChatCloudFragment.this::notifyPaymentSuccess, 300);


    }

    private void notifyPaymentSuccess() {
        if (paymentCallbackHolder.getPendingCallback() != null) {

            paymentCallbackHolder.getPendingCallback().onSuccess();
            // The callback is cleared after it runs, so a later success or failure finds nothing
            // left to notify.
            paymentCallbackHolder.clearCallback();

        }
    }

    private void onPaymentError(boolean lUseSavedCard, ServiceItem lServiceItem) {
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            runOnMainThread();
            if (lUseSavedCard) {
                // A failed stored-card attempt unchecks the box and reopens the new-card form, so
                // the next try needs card details.
                savedCardCheckBox.setChecked(false);
                rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                useSavedCard = false;
            }
            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), null);

            if (paymentCallbackHolder.getPendingCallback() != null) {
                paymentCallbackHolder.getPendingCallback().onFailure();
                paymentCallbackHolder.clearCallback();
            }
        } catch (Exception ex) {
            Log.e("TEST", "", ex);
        }
        // The failure toast appears 3 seconds after the UI has been reset.
        AppHandlers.MainHandler.postDelayed( () -> onPaymentFailed(lServiceItem), 3000);

    }

    private void onPaymentFailed(ServiceItem lServiceItem) {

        String message = appContext.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(lServiceItem.amount), "RUB");
        toastPresenter.showText(message);
    }
}
