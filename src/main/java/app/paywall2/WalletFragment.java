/*
 * Paywall that sells unit packs through the Play Billing client and shows the user's balance.
 * onCreateView loads the current user and logs the paywall; onViewCreated shows the balance, adds
 * a service caption when paymentMode is 1, and calls bindProducts. bindProducts reads four
 * ProductDetails from billingManager and retries every 5 s until all are available and the client
 * is ready. It then fills four tagged items with price, unit count and discount, selects pack 0
 * and wires the buy button to paymentManager.launchBillingFlow2. setPaymentParams sets the mode,
 * service and extras that these steps read.
 */
package app.paywall2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class WalletFragment extends HiltContextFragmentC {

    protected User user;

    protected int paymentMode = 0; // 0 - покупка монет, 1 - оплата услуги

    // Services
    @Inject
    public Context appContext;
    @Inject
    public PaymentManager paymentManager;
    @Inject
    public BillingManager billingManager;

    protected String analyticsScreen = "scr_purse";

    protected String analyticsSuffix;

    protected int layoutRes = R.layout.fragment_wallet;

    /**
     * Created in onCreateView; the delayed retries go through it and stop once it has been
     * cleared.
     */
    WeakReference fragmentReference;

    protected int selectedPackIndex;
    /**
     * Units per pack, indexed like the units_item_ tags and the titles in onBuyUnitsClick; index 1
     * (80 units) is the base pack that computeDiscount compares against.
     */
    private final int[] unitsAmounts = {400, 80, 1600, 8000};
    /**
     * Product passed to the billing flow; set together with selectedPackIndex by selectPack.
     */
    private ProductDetails selectedProduct;
    protected ArrayList extraItems;
    // If payment mode is 1 - for which service we need units
    protected PaymentService paymentService;

    public String priceHint = null;

    protected String paymentMethod = "gp";

    public WalletFragment(){
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
        this.hasOptionsMenuDisabled = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.shadowColor = -1;
        this.appearanceLightStatusBars = true;
        this.useHeaderInset = false;
        this.appearanceLightNavigationBars = true;
    }

    private void selectPack0(ProductDetails product, View view) {
        selectPack(0, product);
    }

    private void selectPack1(ProductDetails product, View view) {
        selectPack(1, product);
    }

    private void selectPack2(ProductDetails product, View view) {
        selectPack(2, product);
    }

    private void selectPack3(ProductDetails product, View view) {
        selectPack(3, product);
    }

    /**
     * packTitle stays null for an index outside 0..3. The billing flow gets paymentService only in
     * mode 1 and the wallet service otherwise.
     */
    private void onBuyUnitsClick(View view) {
        String packTitle = null;
        switch (selectedPackIndex) {
            case 0: packTitle = "400_units"; break;
            case 1: packTitle = "80_units"; break;
            case 2: packTitle = "1600_units"; break;
            case 3: packTitle = "8000_units"; break;
        }
        analytics.logPurchaseEvent(analyticsScreen, analytics.getScrType(), packTitle, null);
        analytics.logPaywallEvent("paywall_to_pay_click" , "refill", null, "primary", paymentMethod, (paymentService == null? PaymentService.PAYMENT_SERVICE_WALLET:paymentService), null);
        paymentManager.launchBillingFlow2(billingManager, selectedProduct, (paymentMode==1?paymentService:PaymentService.PAYMENT_SERVICE_WALLET));
    }

    /**
     * Index and product are updated together, then the items are repainted so only index shows as
     * selected.
     */
    private void selectPack(int index, ProductDetails product) {
        selectedProduct = product;
        selectedPackIndex = index;
        highlightSelectedItem(selectedPackIndex);
    }

    private void onBackClick(View view) {
        analytics.logPaywallEvent("paywall_to_pay_click" , "refill", null, "primary", paymentMethod, PaymentService.PAYMENT_SERVICE_WALLET, null);
        getActivity().onBackPressed();
    }

    /**
     * Runs on the main handler 5 s after a failed bind; when the weak reference is cleared the
     * retry chain ends.
     */
    private void retryBindProducts() {
        if (fragmentReference.get() != null) {
            // Пытаемся вызвать еще разок, через 5 секунд
            ((WalletFragment) fragmentReference.get()).bindProducts();
        }
    }

    protected void bindProducts() {
        // With no UserHomeActivity instance, or once the fragment is no longer added, this returns
        // without scheduling a retry, ending the chain.
        if (UserHomeActivity.getInstance() != null) {
            if (!isAdded()) {
                // Иногда фрагмент закрыли....
                return;
            }

            // Products are looked up by ids from string resources: pack 0 uses ru_android_bu_2,
            // pack 1 ru_android_bu_1, pack 2 ru_android_bu_3 and pack 3 ru_android_bu_4.
            ProductDetails product1000 = (ProductDetails) billingManager.getProductDetailsMap().get(appContext.getString(R.string.ru_android_bu_2));
            ProductDetails product100 = (ProductDetails) billingManager.getProductDetailsMap().get(appContext.getString(R.string.ru_android_bu_1));
            ProductDetails product2000 = (ProductDetails) billingManager.getProductDetailsMap().get(appContext.getString(R.string.ru_android_bu_3));
            ProductDetails product10000 = (ProductDetails) billingManager.getProductDetailsMap().get(appContext.getString(R.string.ru_android_bu_4));

            // Отключить обработку, если ошибка или не все товары получены
            if (product1000 == null || product100 == null || product2000 == null || product10000 == null
                    || billingManager.getBillingClient() == null || !billingManager.getBillingClient().isReady() || !billingManager.isSubsLoaded() || billingManager.getProductDetailsMap().isEmpty()) {
                // Retry bind later
                mainHandlerHolder.MainHandler.postDelayed(()-> {
                    retryBindProducts();
                }, 5000L);
                // Если billingClient вообще не проинициализирован!
                if (billingManager.getBillingClient() == null) {
                    // A new connection is started only when no client exists; a client that exists
                    // but is not ready is left to the 5 s retries.
                    billingManager.startBillingConnection();
                }
                return;
            }

            // Any exception while binding is reported to Crashlytics, leaving whatever items were
            // already filled in place and the buy button possibly unwired.
            try {
                selectedProduct = product1000; // Первый пак по умолчанию
                WalletFragment f = this;
                // Pack 1 is the base, so its discount is 0; the others are compared with it per
                // unit.
                bindUnitsItem(0, billingManager.getFormattedPrice(product1000), unitsAmounts[0], (view)->f.selectPack0(product1000, view), computeDiscount(product100, product1000, unitsAmounts[0]));
                bindUnitsItem(1, billingManager.getFormattedPrice(product100), unitsAmounts[1], (view)->f.selectPack1(product100, view), 0);
                bindUnitsItem(2, billingManager.getFormattedPrice(product2000), unitsAmounts[2], (view)->f.selectPack2(product2000, view), computeDiscount(product100, product2000, unitsAmounts[2]));
                bindUnitsItem(3, billingManager.getFormattedPrice(product10000), unitsAmounts[3], (view)->f.selectPack3(product10000, view), computeDiscount(product100, product10000, unitsAmounts[3]));
                // Selecting pack 0 here keeps selectedPackIndex in step with selectedProduct and
                // draws the initial highlight.
                selectPack(0, selectedProduct);
                // Buy button click
                View buyBtn = rootView.findViewById(R.id.buy_units_btn);
                buyBtn.setOnClickListener((view)->f.onBuyUnitsClick(view));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Expects all four tags units_item_0 to units_item_3 in rootView.
     */
    protected void highlightSelectedItem(int index) {
        for (int i = 0; i < 4; i++) {
            ViewGroup itemView = (ViewGroup) rootView.findViewWithTag("units_item_" + i);

            itemView.setBackgroundResource(index == i ? R.drawable.rounded_wallet_selected_item : R.drawable.rounded_wallet_unselected_item);
            itemView.invalidate();
        }
    }

    /**
     * Discount in whole percent of the big pack's per-unit price against the 80-unit pack's.
     * Example: 80 units for 80.00 (1.00 each) and 400 for 320.00 (0.80 each) give a ratio of 0.8,
     * so 100 - 80 = 20. The int cast truncates, and a pack that costs more per unit gives a
     * negative value.
     */
    public int computeDiscount(ProductDetails pack100, ProductDetails bigPack, int amount) {
        float volumeRatio = ((float) ((float) billingManager.getPriceMicros(bigPack)/1000000f) / (amount)) / ((float) ((float) billingManager.getPriceMicros(pack100)/1000000f) / 80f);
        volumeRatio = 100f - volumeRatio*100f;
        return (int) volumeRatio;
    }

    /**
     * Stores the mode, service and extras; mode and service are read in onCreateView,
     * onViewCreated and at buy time, so they take full effect when set before the view is created.
     */
    public void setPaymentParams(int paymentMode, PaymentService paymentService, ArrayList extraItems) {
        this.paymentMode = paymentMode;
        this.paymentService = paymentService;
        this.extraItems = extraItems;
    }

    /**
     * Finds the item's views by tag with the index as suffix; e.g. index 2 with amount 1600 shows
     * "1600 " plus str_wallet_units and a trailing space. The discount label is optional and is
     * written only for a positive discount, otherwise it keeps its layout text.
     */
    protected void bindUnitsItem(int index, String pricePrefix, int amount, View.OnClickListener listener, int discount) {
        ViewGroup containerView = (ViewGroup) rootView.findViewWithTag("units_item_" + index);
        TextView amountTextView = (TextView) rootView.findViewWithTag("units_item_amount_" + index);
        TextView priceTextView = (TextView) rootView.findViewWithTag("units_item_price_" + index);

        priceTextView.setText(pricePrefix);
        String amountStr = amount + " " + appContext.getString(R.string.str_wallet_units) + " ";

        amountTextView.setText(amountStr);
        containerView.setOnClickListener(listener);

        TextView discountTv = (TextView) rootView.findViewWithTag("units_item_discount_" + index);
        if (discountTv != null && discount > 0) {
            discountTv.setText("-" + discount + "%");
        }
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Lifts the buy button above the system navigation bar by its inset plus
        // viewUtil.toPixels(…, 15).
        Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.buy_units_btn).getLayoutParams();
        lp.bottomMargin = inset.bottom + viewUtil.toPixels(getActivity(), 15);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(layoutRes, null);
        // bindProducts runs in onViewCreated, after this assignment, so its retries find the
        // reference set.
        fragmentReference = new WeakReference(this);

        // For balance
        user = serverApi.getCurrentUser();

        analytics.logPaywallEvent("scr_paywall_shown", "refill", "", "primary", paymentMethod, (paymentService == null? PaymentService.PAYMENT_SERVICE_WALLET:paymentService), null);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.wallet_root).setOnClickListener((v)->{
            // тыкание на фон - не закрывает экран, но перехватывает клик
        });

        rootView.findViewById(R.id.btn_back).setOnClickListener((v)->onBackClick(v));

        analyticsScreen = "scr_purse";
        // Reset each time the view is created, replacing any earlier values.
        analyticsSuffix = "";

        analytics.logPurchaseEvent(analyticsScreen, analyticsSuffix + paymentMethod, null, null);

        String monetsCountString = String.valueOf(user.balance);
        String monetsTextTop = monetsCountString;

        ((TextView)rootView.findViewById(R.id.wallet_amount_top)).setText(monetsTextTop);

        if (paymentMode == 1) {
            // Показываем подпись в виджете
            TextView tv = rootView.findViewById(R.id.wallet_amount_desc);
            // The caption is the service name line, a newline, then priceHint if non-empty, else
            // the default price string.
            tv.setText(appContext.getString(R.string.str_units_for_service, paymentManager.getServiceName(getActivity(), paymentService)) + "\n" + ((priceHint!=null&&!priceHint.isEmpty())?priceHint:appContext.getString(R.string.str_units_for_service_price)));
            tv.setVisibility(View.VISIBLE);
        }

        // Runs last so the items and buy button it fills already exist in rootView.
        bindProducts();
    }


}
