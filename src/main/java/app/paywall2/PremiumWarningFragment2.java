/*
 * Shows a warning screen that sends the user to a web paywall in the browser, marking the host
 * window secure while it is open. onCreateView starts a background key fetch on taskExecutor, and
 * its result enables both buttons on the main handler. The paywall button formats
 * R.string.WARNING_URL with that key and the preference params, appends botLogin when set, opens
 * it, and 300 ms later clears the secure flag and goes back. The cancel button clears the flag and
 * goes back at once.
 */
package app.paywall2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class PremiumWarningFragment2 extends HiltPremiumFragmentBase {

    public static final String TAG = "r5";

    /**
     * Empty until backgroundDataLoading stores the fetched key. It is written on the executor
     * thread and read on the main thread.
     */
    private String promoKey = "";
    /**
     * Static, so it is shared by all instances and outlives this fragment. onDestroyView resets it
     * to null.
     */
    public static String botLogin;

    public PremiumWarningFragment2() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
    }

    @Override
    public void releaseResources() {
        // ignore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_premium_warning, null);
        // FLAG_SECURE applies to the whole activity window, and closeActivity and onHideClick
        // clear it before going back.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        loadKeyAsync();
        analytics.logEvent("scr_app_to_web_paywall");
        analytics.logPaywallEvent("scr_paywall_shown", analytics.getScrType(), analytics.getSubscrType(), "to_web", analytics.getPaySystem(), analytics.getService(), null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        botLogin = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWarningButton(R.string.WARNING_URL);
        rootView.findViewById(R.id.premium_warning_cancel_btn).setOnClickListener(this::onHideClick);
        setInteractionEnabled(false);
        mainHandlerHolder.handler.postDelayed(this::dismissPaywall, 200);
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_warning_cancel_btn).getLayoutParams()).bottomMargin = insets.bottom + viewUtil.toPixels(getActivity(), 15);
    }

    private void closeActivity() {
        // Runs 300 ms after a paywall tap, when the fragment may already be detached.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getActivity().onBackPressed();
        }
    }

    private void dismissPaywall() {
        setInteractionEnabled(false);
    }

    private void onHideClick(View view) {
        analytics.logEvent("app_to_web_block_chats_hide_click");
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getActivity().onBackPressed();
        analytics.logPaywallEvent("paywall_close", analytics.getScrType(), analytics.getSubscrType(), "to_web", analytics.getPaySystem(), analytics.getService(), null);
    }

    protected void setupWarningButton(final int urlRes) {
        rootView.findViewById(R.id.premium_warning_btn).setOnClickListener(view -> openWebPaywall(urlRes, view));
    }

    /**
     * Only the URL opening is gated by the interaction flag. The click log and the delayed close
     * always run.
     */
    private void openWebPaywall(final int urlRes, View view) {
        if (isInteractionEnabled()) {
            analytics.logEvent("app_to_web_block_chats_paywall_click");
            try {
                // If the formatted URL ends in ?p=1 and botLogin is u7, the result ends in
                // ?p=1&bot_login=u7. A null or empty botLogin adds nothing.
                String paywallUrl = getString(urlRes, promoKey, appPreferences.getParams());
                if (!TextUtils.isEmpty(botLogin)) {
                    paywallUrl = paywallUrl + "&bot_login=" + botLogin;
                }
                // Any exception, such as no app able to view the URL, is swallowed, and the flow
                // continues.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paywallUrl)));
            } catch (Exception ignored) {
            }
            setInteractionEnabled(false);
        }
        analytics.logPaywallEvent("paywall_to_pay_click", analytics.getScrType(), analytics.getSubscrType(), "to_web", analytics.getPaySystem(), analytics.getService(), null);
        mainHandlerHolder.handler.postDelayed(this::closeActivity, 300);
    }

    // *** Key support ***

    private void loadKeyAsync() {
        taskExecutor.execute(this::backgroundDataLoading);
    }

    private void backgroundDataLoading() {
        // Runs off the main thread, so the button update is posted to the main handler.
        promoKey = serverApi.fetchKeyAuth().extras.optString("key");
        mainHandlerHolder.handler.post(this::enableWarningButtons);
    }

    private void enableWarningButtons() {
        // The fetch can finish after the fragment left its activity, and such late callbacks stop
        // here.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (rootView != null) {
            final Button warningButton = rootView.findViewById(R.id.premium_warning_btn);
            if (warningButton != null) {
                warningButton.setEnabled(true);
                warningButton.setAlpha(1f);
            }
            final Button cancelButton = rootView.findViewById(R.id.premium_warning_cancel_btn);
            if (cancelButton != null) {
                cancelButton.setEnabled(true);
                cancelButton.setAlpha(1f);
            }
        }
    }

}
