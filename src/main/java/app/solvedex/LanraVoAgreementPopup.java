/*
 * Shows the geo chat agreement popup on the UserHomeActivity instance once the activity task queue
 * runs the request. State is shared through the static PopupUtils.currentPopup and popupShown
 * fields, and a non-null currentPopup blocks a new request. clearLanraVoState, passed to
 * createPopup as its callback, resets both fields and stores the agreement flag for the current
 * user's login.
 */
package app.solvedex;

import android.view.WindowManager;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.event.BackStackNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.PopupUtils;
import app.util.ActivityTaskQueue;
import app.util.MainHandlerHolder;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

public class LanraVoAgreementPopup {
    public ServerApi serverApi;
    public AnalyticsTracker analyticsTracker;
    public BillingManager billingManager;
    public MainHandlerHolder mainHandlerHolder;
    public ImageLoaderHelper imageLoader;
    public BackStackNavigator backStackNavigator;
    public PaymentManager paymentManager;
    AppPreferences appPreferences;
    public LanraVo lanraVo = null;

    private void clearLanraVoState() {
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
        // Needs appPreferences and serverApi injected and a current user present, since that
        // user's login keys the stored flag.
        appPreferences.setAnonymousChatAgreement(true, serverApi.getCurrentUser().login);
    }
    private void showAgreementPopup() {
        AppPopupWindow popup = PopupUtils
            .createPopup(UserHomeActivity.getInstance(), R.id.geo_chat_agreement_root, R.layout.popup_geo_chat_agreement, this::clearLanraVoState);
        PopupUtils.currentPopup = popup;
        // The listener reads the static currentPopup, set just above, rather than the local popup,
        // and only changes the soft input mode.
        popup.setReadyListener(() -> PopupUtils.currentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
        popup.addBinding(R.id.btn_geo_chat_rules_agree, v -> popup.dismiss());
        popup.show();
    }
    public void showAgreementIfNeeded(ActivityTaskQueue activityTaskQueue) {
        // Returns without queuing anything when a popup is already recorded as current.
        if (PopupUtils.currentPopup != null) return;
        activityTaskQueue.runWhenActive(this::showAgreementPopup);
    }
}
