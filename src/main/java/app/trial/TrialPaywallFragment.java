/*
 * Shows the trial paywall popup: a three-page promo slider above a continue button, with the trial
 * price loaded from the billing client. onCreateView inflates the layout and marks the home
 * activity's dialog as shown. onViewCreated adds TrialPromoPagerFragment as a child, whose page
 * callbacks update lastPageReached, and then starts loading prices. loadProductDetails retries
 * every 5 seconds until billing is ready and products are loaded, then fills the price texts and
 * wires the continue button. Continue taps first advance the slider, then switch to the trial
 * screen on the last page, then launch the purchase; the close button logs the event and backs
 * out.
 */
package app.trial;

import app.util.AppHandlers;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.ProductDetails;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.event.DrawerHelper;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

/*
 * Окно покупки пробной версии тарифа Элит через Google Play
 * */

@AndroidEntryPoint
public class TrialPaywallFragment extends TrialFragmentHiltBase implements PageSelectionListener {
    /**
     * Filled by injection during onAttach, before any view callbacks run; appContext is used here
     * to load the animations.
     */
    @Inject public Context appContext;
    @Inject
    public AppUtils appUtils;
    @Inject
    public BillingManager billingManager;
    @Inject
    public PaymentManager purchaseManager;


    /**
     * Child slider added in onViewCreated; it stays null if the home activity instance was absent
     * at that point.
     */
    private TrialPromoPagerFragment pagerFragment;
    /**
     * True only while the slider shows its last page; set by onPromoPageSelected.
     */
    private boolean lastPageReached;
    /**
     * Set once the continue button has switched to the trial screen; from then on taps go to the
     * purchase step.
     */
    private boolean trialStarted;
    /**
     * Set to this fragment in onCreateView; refreshPrices reaches loadProductDetails through it.
     */
    WeakReference fragmentRef;

    /**
     * Sets inherited BaseFragment display fields in the constructor, so they hold before the
     * fragment is attached.
     */
    public TrialPaywallFragment() {
        useHeaderInset = false;

        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0x01000000;

        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;
    }

    /**
     * Plays the switch to the trial screen: the promo container scales down while the trial promo
     * container fades out after a 100 ms offset. Each becomes INVISIBLE when its animation ends,
     * so it stops drawing but keeps its layout space.
     */
    private void startTrialAnimations() { // если перейдена последняя страница
        final View vipPromoContainer = rootView.findViewById(R.id.vip_promo_container);
        final View trialPromoContainer = rootView.findViewById(R.id.trial_promo_container);

        Animation scaleDownOutAnimBasic = AnimationUtils.loadAnimation(appContext, R.anim.scale_down);
        scaleDownOutAnimBasic.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                vipPromoContainer.setVisibility(View.INVISIBLE);  //уменьшить экран покупки тарифа
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        vipPromoContainer.startAnimation(scaleDownOutAnimBasic);

        Animation fadeOutAnim = AnimationUtils.loadAnimation(appContext, R.anim.fadeout);
        fadeOutAnim.setStartOffset(100); //начало анимации

        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                trialPromoContainer.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        trialPromoContainer.startAnimation(fadeOutAnim); // закрыть экран
    }


    /**
     * Does nothing without a home activity instance; otherwise it logs the close event, clears
     * dialogShown and lets the activity's back handling remove the popup.
     */
    private void onClosePaywall(View view) {
        // закрыть попап окно с покупкой тарифа при нажатии на кнопку крестик.
        if (UserHomeActivity.getInstance() == null) return;
        analytics.logPaywallEvent("paywall_close","subscription","trial_nottrial","primary","gp", PaymentService.PAYMENT_SERVICE_ELITE,null);
        UserHomeActivity.getInstance().dialogShown = false;
        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Runs from the 5 second retry posted by loadProductDetails; if the referenced fragment has
     * been collected, the retry chain stops here.
     */
    private void refreshPrices() {
        if (fragmentRef.get() != null) ((TrialPaywallFragment)fragmentRef.get()).loadProductDetails();
    }

    /**
     * Three-stage tap handler. Before the last slide it only advances the slider. On the last
     * slide the first tap switches to the trial screen. After that, each tap logs analytics and
     * launches the billing flow for purchaseDetails, then disables interaction so further taps are
     * ignored while it stays off.
     */
    private void onContinueClicked(ProductDetails purchaseDetails , View view) {
        //если экран пробной подписки ещё не открыт
        if (!trialStarted) {
            if (lastPageReached) { // запустить анимацию, показать кнопки и переключить UserHomeActivity
                trialStarted = true;
                startTrialAnimations();
                rootView.findViewById(R.id.btn_close_trial).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.trial_note_string).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.trial_price_string).setVisibility(View.VISIBLE);

                // Within this branch lastPageReached is true, so the button always gets
                // str_buy_trial_btn.
                Button btnContinue = rootView.findViewById(R.id.btn_continue);
                //Переключить текст кнопки
                btnContinue.setText(lastPageReached ? R.string.str_buy_trial_btn
                        : R.string.str_buy_vip_trial_show_next_page);
                // Clears the dialogShown flag that onCreateView set on the home activity.
                if (UserHomeActivity.getInstance() != null) UserHomeActivity.getInstance().dialogShown = false;
                return;
            } else {
                pagerFragment.goToNextPage();
                return;
            }
        }
        // если экран пролистан и все предыдущие условия соблюдены, запустить сервис покупки
        if (isInteractionEnabled()) {
            analytics.logPurchaseEvent(analytics.getPaywallEventName(0),analytics.getScrType(),analytics.getBuyType(), null);
            analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "trial_nottrial", "primary", "gp", PaymentService.PAYMENT_SERVICE_ELITE, null);
            purchaseManager.launchBillingFlow2(billingManager, purchaseDetails , PaymentService.PAYMENT_SERVICE_ELITE);
            // Disabled right after the launch, so a quick second tap cannot open a second billing
            // flow.
            setInteractionEnabled(false);
        }
    }

    /**
     * Fills the trial price texts and wires the continue button once billing data is available. It
     * returns at once when the activity instance, attachment or root view is missing, which also
     * ends any retry chain. Otherwise it retries every 5 seconds until the client is ready,
     * subscriptions are loaded and the product map is non-empty.
     */
    private void loadProductDetails() {
        //если клиент получения подробной информации о товаре не готов
        if (UserHomeActivity.getInstance() == null || !isAdded() || rootView == null) return;
        if (billingManager.getBillingClient() == null || !billingManager.getBillingClient().isReady() || !billingManager.isSubsLoaded()) {
            TrialPaywallFragment self = this;
            // Posted on the main handler. If no billing client exists yet, a connection is also
            // started, and the next retry checks again.
            AppHandlers.MainHandler.postDelayed(() -> self.refreshPrices(),5000); //повторить попытку получения всех деталей через 5 сек
            if (billingManager.getBillingClient() == null) {
                billingManager.startBillingConnection(); //или запустить подключение
            }
            return;
        }

        //если карта данных пуста
        Map<String,ProductDetails> productDetailsMap = billingManager.getProductDetailsMap();
        if (productDetailsMap.isEmpty()) {
            TrialPaywallFragment self = this;
            AppHandlers.MainHandler.postDelayed(() -> self.refreshPrices(),5000); //повторить попытку получения всех деталей через 5 сек
            return;
        }

        //получение данных по пробной версии в зависимости от периода
        ProductDetails purchaseDetails = new HashMap<>(productDetailsMap).get(getString(remoteConfigManager.isWeekTrialInsteadMonth() ? R.string.one_week_premium_access_with_7_days_trial : R.string.one_month_premium_access_with_7_days_trial_1299));
        // The product id depends on the remote config week or month switch; when that product is
        // missing, the popup is closed through the home activity instead of showing a price.
        if (purchaseDetails == null && UserHomeActivity.getInstance() != null) {
            // попап окно выключить
            UserHomeActivity.getInstance().dialogShown = false;
            UserHomeActivity.getInstance().onBackPressed();
            return;
        }

        ((TextView)rootView.findViewById(R.id.trial_price_string)).setText(getString(R.string.str_buy_vip_trial_price, appUtils.getCurrencySymbol(billingManager.getCurrencyCode(purchaseDetails)),formatPrice(4, appUtils.getCurrencySymbol(billingManager.getCurrencyCode(purchaseDetails)), billingManager.getPriceMicros(purchaseDetails))));
        ((TextView)rootView.findViewById(R.id.trial_note_string)).setText(getString(R.string.str_buy_vip_trial_price_note, formatPrice(4, appUtils.getCurrencySymbol(billingManager.getCurrencyCode(purchaseDetails)), billingManager.getPriceMicros(purchaseDetails))));
        // The continue listener is set only here, after the prices show, and captures this
        // purchaseDetails; each successful reload replaces it.
        rootView.findViewById(R.id.btn_continue).setOnClickListener((v)->this.onContinueClicked(purchaseDetails, v));
    }

    @Override
    public void onPromoPageSelected(int pageIndex, int pageCount) {
        // Example with 3 pages: index 2 sets the flag, and moving back to index 1 clears it.
        this.lastPageReached = pageIndex == pageCount - 1;
    }

    @Override
    public void releaseResources() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Created before inflation, so retries posted later can find this fragment.
        fragmentRef = new WeakReference<>(this);
        // Inflated with no parent, so layout attributes on the root element are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.popup_premium_trial_3, null); //вызов макет экрана покупки тарифа

        if (UserHomeActivity.getInstance() != null) {
            // Marks a dialog as shown on the home activity and locks the drawer while the paywall
            // is open; the close and trial-switch paths clear dialogShown.
            UserHomeActivity.getInstance().dialogShown = true; //включить попап окно
            DrawerHelper.setDrawerLockEnabled(true);
        }

        //прослушиватель кликов на фоне, просто поглощает все клики, чтобы однокомпонентные клики не проходили до более глубоких уровней
        rootView.findViewById(R.id.trial_root).setOnClickListener((v)->{});

        // Logs the shown event each time the view is created.
        analytics.logPaywallEvent("scr_paywall_shown","subscription","trial","primary","gp", PaymentService.PAYMENT_SERVICE_ELITE,null);

        return rootView;
    }


    //настройка кнопок и их работа
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the home activity instance, none of the slider, prices or close button are set
        // up.
        if (UserHomeActivity.getInstance() == null) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pagerFragment = new TrialPromoPagerFragment();
        // The callback is set before the commit, so the slider can report page changes to
        // onPromoPageSelected; commitAllowingStateLoss commits even after state was saved instead
        // of throwing.
        pagerFragment.setPageCallback(this);
        ft.add(R.id.vip_promo_container, pagerFragment, TrialPromoPagerFragment.class.getCanonicalName());
        ft.commitAllowingStateLoss();

        View vipPromoContainer = rootView.findViewById(R.id.vip_promo_container);
        Animation scaleUpAnim = AnimationUtils.loadAnimation(appContext, R.anim.scale_up);
        vipPromoContainer.startAnimation(scaleUpAnim);

        // Loads prices after the slider is queued; the continue button has no listener until this
        // succeeds.
        loadProductDetails();

        TrialPaywallFragment self = this;
        rootView.findViewById(R.id.btn_close_trial).setOnClickListener((view1) -> self.onClosePaywall(view1));
    }


    /**
     * Turns micros into a per-part price. micros / 10000 / 100 gives the price, which is divided
     * by daysInMonth and rounded to two decimals; a dollar sign goes in front, any other symbol
     * goes after a space. Example: 12990000 micros with 4 and "$" gives 12.99 / 4 = 3.2475,
     * rounded to 3.25, so "$3.25". Whole results keep one decimal, such as "1.0 €".
     */
    public String formatPrice(int daysInMonth, String currencySymbol, long priceMicros) {
        return (currencySymbol.equals("$") ? "$" : "") + Math.round((float)priceMicros / 10000.0 / 100.0 / (float)daysInMonth * 100.0) / 100.0 + (!currencySymbol.equals("$") ? " "+currencySymbol : "");
    }
}
