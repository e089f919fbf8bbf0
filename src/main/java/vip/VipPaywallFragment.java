/*
 * Runs a VIP paywall screen: it reads the VIP offers from the cached catalog config, selects the
 * first one, and on a buy tap sends a card payment request on a background executor. While the
 * config is not loaded yet, loadServices queues a fetch and calls itself again after 500 ms
 * through refreshServices, which holds the fragment only through a weak reference. startPayment
 * reads a merchant terminal id from the same config, disables the views and shows the progress
 * overlay, then hands the work to processRalraRio. That method posts onPaymentSucceeded or
 * onPaymentError to the main thread, and both re-enable the views and hide the progress; success
 * also marks the cached user as VIP.
 */
package vip;

import app.util.AppHandlers;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.api2.OperationResult;
import app.binding.VipStatusBinding;
import app.catalog.CatalogLoader;
import app.payment.PaymentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.service.paysystem.PaySystems;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

@AndroidEntryPoint
public class VipPaywallFragment extends HiltFragmentBaseWithOrigin {

    /**
     * Offers parsed from the "cloudpay" array of the config's "vip" object; cleared at the start
     * of each load, so a repeated load does not add duplicates.
     */
    private final ArrayList serviceItems = new ArrayList<>();
    /**
     * Offer that onBuyClick pays for; loadServices always sets it to the first parsed offer.
     */
    private ServiceItem selectedItem;
    /**
     * Fetched in onCreateView; onPaymentSucceeded sets its isVip flag.
     */
    private User user;


    /**
     * Set in onCreateView; the delayed retry in refreshServices reaches the fragment through it.
     */
    WeakReference fragmentRef;
    /**
     * Base bundle for every analytics event here; the error path copies it before adding error
     * fields, so the shared bundle keeps only from_section.
     */
    Bundle analyticsParams = new Bundle();

    public VipPaywallFragment() {
        super();
        useHeaderInset = false;

        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;

        hasOptionsMenuDisabled = true;
        useCustomPadding = true;

        // Both start at -1; onPaymentSucceeded replaces them before it calls
        // applyStatusBarAppearance again.
        savedAnimationRes = -1;
        shadowColor = -1;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    @Override
    public VipStatusBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return VipStatusBinding.inflate(inflater, container, false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Insets can arrive before the view exists; there is nothing to adjust then.
        if (rootView == null)
            return;
        VipStatusBinding localBinding = (VipStatusBinding) binding;

        // Top margin is the status bar inset plus 8 dp in pixels, e.g. a 24 px inset with 8 dp =
        // 16 px gives 40 px; the description's bottom margin takes the bottom inset.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) localBinding.closeButton.getLayoutParams();
        layoutParams.topMargin = systemBars.top + viewUtil.toPixels(getActivity(), 8);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) localBinding.vipLotDesc.getLayoutParams();
        layoutParams1.bottomMargin = systemBars.bottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        fragmentRef = new WeakReference(this);
        user = serverApi.getCurrentUser();
        // Every paywall event on this screen carries this from_section id.
        analyticsParams.putInt("from_section", analytics.getPaywallInfo().getId());
        return binding.getRoot();
    }


    @Override
    public void releaseResources() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VipStatusBinding localBinding = (VipStatusBinding) binding;
        // Блокируем нажатия на корень и оверлеи
        localBinding.root.setOnClickListener(v -> {
        });
        // Taps on the overlay are consumed, so the views beneath it can't be clicked while a
        // payment runs.
        localBinding.progressBinding.progressView.setOnClickListener(v -> {
        });
        localBinding.buyVipStatusDoneButton.setOnClickListener(v -> {
        });

        localBinding.closeButton.setOnClickListener(this::onCancelClick);
        localBinding.buyVipStatusDoneButton.setOnClickListener(this::onAccessClick);
        analytics.logPaywallEvent("scr_paywall_shown", "vip", "nottrial", "pay_way", "108",
                PaymentService.PAYMENT_SERVICE_VIP, analyticsParams);
        loadServices();
    }

    private void onCancelClick(View v) {
        // Interaction is turned off after the first tap, so further taps during back navigation
        // log no second cancel event.
        if (isInteractionEnabled()) {
            analytics.logPaywallEvent("paywall_try_pay_cancel", "vip", "nottrial", "pay_way", "108",
                    PaymentService.PAYMENT_SERVICE_VIP, analyticsParams);
            getActivity().onBackPressed();
            setInteractionEnabled(false);
        }
    }

    private void onAccessClick(View v) {
        // Acts only while the home activity exists and this fragment is on top of the stack.
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            analytics.logEvent("vip_access_ok");
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    private void refreshServices() {
        // Does nothing once the fragment has been collected.
        if (fragmentRef.get() != null) {
            ((VipPaywallFragment) fragmentRef.get()).loadServices();
        }
    }

    private void onBuyClick(View v) {
        // The buy listener is attached only after loadServices has parsed the offers, so
        // selectedItem is already set here.
        analytics.notifyLater(2, taskExecutor, serverApi);
        startPayment(selectedItem);

    }

    private void showProgressOnUi() {
        // Progress changes are posted and may run after the fragment detaches; these checks make
        // them do nothing then.
        if (getActivity() != null && isAdded()) {
            VipStatusBinding localBinding = (VipStatusBinding) binding;
            if (localBinding != null) {
                localBinding.progressBinding.progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideProgressOnUi() {
        if (getActivity() != null && isAdded()) {
            VipStatusBinding localBinding = (VipStatusBinding) binding;
            if (localBinding != null) {
                localBinding.progressBinding.progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posting to the main handler lets the background payment task call this.
     */
    public void showProgressAsync() {
        AppHandlers.mainHandler.post(this::showProgressOnUi);
    }

    public void hideProgressAsync() {
        AppHandlers.mainHandler.post(this::hideProgressOnUi);
    }

    private void processRalraRio(ServiceItem item) {
        // Runs on taskExecutor; the blocking request happens here and the outcome is handed back
        // to the main thread.
        Runnable onPaymentSuccess = () -> onPaymentSucceeded(item);
        Runnable onPaymentFailed = () -> onPaymentError(item);
        String amount = String.valueOf(item.amount);
        // The amount is sent as its string form through payment system "cloudpay", with the
        // offer's service id.
        OperationResult response = serverApi.requestCardPayment(amount, "cloudpay", item.service, null, "", true);
        String checkoutUrl = response.extras.optString("checkout_url");

        // Success needs both a success flag and no checkout_url; a checkout URL always takes the
        // error branch, even when success is true, with description "Card is absent", otherwise
        // the description is the server message.
        if (response.success && TextUtils.isEmpty(checkoutUrl)) {
            AppHandlers.mainHandler.post(onPaymentSuccess);
        } else {
            Bundle bundle = new Bundle(analyticsParams);
            bundle.putString("lp_error", String.valueOf(response.code));
            String errorText =
                    !TextUtils.isEmpty(checkoutUrl) ? "Card is absent" : String.valueOf(response.message);
            bundle.putString("description_error", errorText);

            analytics.logPaywallEvent("paywall_try_pay_error", "vip",
                    "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, bundle);
            // The server message is shown with its HTML markup stripped by Html.fromHtml, only
            // when no checkout URL came back.
            if (TextUtils.isEmpty(checkoutUrl)) {
                toastPresenter.showTextWithDuration(Html.fromHtml(response.message.toString()).toString(), Toast.LENGTH_LONG);
            }
            AppHandlers.mainHandler.post(onPaymentFailed);
        }
    }

    private void onPaymentSucceeded(ServiceItem item) {
        // The offer amount is formatted into the success string with currency "RUB".
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_success, String.valueOf(item.amount), "RUB"));
        analytics.logPurchaseEvent(analytics.getPaywallEventName(1), analytics.getScrType(), analytics.getBuyType(), analyticsParams);
        analytics.logPaywallEvent("subscribe_success", "vip", "nottrial", "pay_method",
                "108", PaymentService.PAYMENT_SERVICE_VIP, analyticsParams);
        analytics.sendTrackerEvent("subscribe_success");
        // Reverses the disabling done in startPayment.
        viewUtil.setChildrenEnabled(rootView, true, false);
        hideProgressAsync();
        VipStatusBinding localBinding = (VipStatusBinding) binding;
        if (localBinding != null) {
            localBinding.buyVipStatusDoneContainer.setVisibility(View.VISIBLE);

        }
        analytics.logEvent("scr_vip_status_on");
        savedAnimationRes = 0x66000000;
        shadowColor = 0x66000000;
        applyStatusBarAppearance();
        // Only the cached user object changes; no server call is made here.
        user.isVip = true;
    }

    /**
     * Reached only from onPaymentError, 500 ms after cleanup.
     */
    private void onPaymentFailed(ServiceItem item) {
        toastPresenter.showText(context.getString(R.string.str_credit_card_payment_failed, String.valueOf(item.amount), "RUB"));
    }

    private void onPaymentError(ServiceItem item) {
        // Cleanup and analytics are wrapped so an exception there still lets the failure toast be
        // scheduled.
        try {
            viewUtil.setChildrenEnabled(rootView, true, false);
            hideProgressAsync();
            analytics.logPurchaseEvent(analytics.getPaywallEventName(2), analytics.getScrType(), analytics.getBuyType(), analyticsParams);
        } catch (Exception e) {
            Log.e("TEST", "", e);
        }
        AppHandlers.mainHandler.postDelayed(() -> onPaymentFailed(item), 500);

    }

    private void loadServices() {
        if (UserHomeActivity.getInstance() != null && isAdded()) {
            // Without config, a fetch is queued and the load retried in 500 ms; the cycle repeats
            // until config arrives, the fragment detaches or the home activity is gone.
            if (CatalogLoader.savedConfigJson == null) {
                serverApi.queueFetchPaymentServices();
                // new Handler() uses the calling thread's looper, the main thread when called from
                // onViewCreated.
                new Handler().postDelayed(this::refreshServices, 500);
                return;
            }
            try {
                JSONObject jsonObject = CatalogLoader.savedConfigJson.optJSONObject("vip");
                Gson gson = new Gson();
                this.serviceItems.clear();
                // Clearing the selection ensures the first parsed offer sets the description text.
                selectedItem = null;
                if (jsonObject != null) {
                    // getJSONArray throws when "cloudpay" is absent; the catch below handles it.
                    JSONArray cloudpayItems = jsonObject.getJSONArray("cloudpay");
                    for(int itemIndex = 0; itemIndex < cloudpayItems.length(); ++itemIndex) {
                        // Each entry is read as a JSON string and parsed by Gson into a
                        // ServiceItem.
                        String paymentServiceItem = cloudpayItems.getString(itemIndex);
                        Log.v("TEST", "servicesList:premiumItem:" + paymentServiceItem);
                        ServiceItem serviceItem = gson.fromJson(paymentServiceItem, ServiceItem.class);
                        this.serviceItems.add(serviceItem);
                        if (selectedItem == null) {
                            selectedItem = serviceItem;
                            ((VipStatusBinding) binding).vipLotDesc.setText(serviceItem.desc);
                        }
                    }
                }
                // With no "vip" object or an empty array, get(0) throws; the catch then leaves the
                // buy button without a listener.
                selectedItem = (ServiceItem) serviceItems.get(0);
                // The buy type is fixed to "1month" on both the offer and the analytics state.
                selectedItem.buyType ="1month";
                analytics.setBuyType("1month");
                analytics.logPaywallEvent("paywall_buy_type_click", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, analyticsParams);

                ((VipStatusBinding) binding).buyVipStatusButton.setOnClickListener(this::onBuyClick);
                // Progress is hidden and the root shown only after offers are parsed.
                hideProgressAsync();
                ((VipStatusBinding) binding).root.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any parsing error is printed and reported to Crashlytics.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void startPayment(ServiceItem item) {
        if (UserHomeActivity.getInstance() != null) {
            analytics.logPurchaseEvent("scr_vip", analytics.getScrType(), analytics.getBuyType(), analyticsParams);
            analytics.logPaywallEvent("paywall_to_pay_click", "vip", "nottrial", "pay_method",
                    "108", PaymentService.PAYMENT_SERVICE_VIP, analyticsParams);

            // Stays empty when reading the config throws, e.g. null config or a missing nested
            // object.
            String merchantId = "";

            try {
                // The whole config is serialized again and parsed by Gson; the id is read from
                // paysystem, then cloudpay, then termid.
                PaySystems paySystems = new Gson().fromJson(CatalogLoader.savedConfigJson.toString(), PaySystems.class);
                merchantId = paySystems.getPaysystem().getCloudpay().getTermid();
                Timber.tag("TEST").v("merchantId:%s", merchantId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Without a terminal id no payment starts; a toast is shown and term_id_error is
            // logged.
            if (TextUtils.isEmpty(merchantId)) {
                toastPresenter.showResource(R.string.e_invalid_card_number);
                analytics.logEvent("term_id_error");
            } else {
                try {
                    // Views are disabled and progress shown before the hand-off;
                    // onPaymentSucceeded and onPaymentError undo both.
                    viewUtil.setChildrenEnabled(rootView, false, false);
                    showProgressAsync();
                    taskExecutor.execute(() -> processRalraRio(item));

                } catch (Exception e) {
                    // If the executor throws, only this toast is shown; the disabled views and
                    // posted progress are left as they are.
                    toastPresenter.showResource(R.string.e_invalid_card_number);

                }
            }

        }
    }
}
