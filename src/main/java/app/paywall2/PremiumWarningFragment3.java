/*
 * Screen that blocks screenshots with FLAG_SECURE; its main button opens an external web link and
 * its cancel button goes back. onCreateView inflates the layout, logs the screen event, sets the
 * flag and starts fetchConfig. fetchConfig reads the key extra from serverApi on taskExecutor,
 * stores it in webParam and posts enableWarningButtons to the main handler. The link is formatted
 * from a string resource with webParam and the analytics tracking key, and botLogin is appended to
 * it when set.
 */
package app.paywall2;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONObject;

import app.base.fragment.BaseFragment;
import ru.zendavex.app.R;

/** Warning screen that opens a web link built from the loaded key. */
public class PremiumWarningFragment3 extends BaseFragment {
    /**
     * Written by loadConfigKey on the executor thread and read on the main thread when the link is
     * built; it holds an empty string until the fetch completes.
     */
    private String webParam = "";
    /**
     * Static, so a value set from elsewhere applies to every instance; it is appended only when
     * non-empty and is cleared in onDestroyView.
     */
    public static String botLogin;

    public PremiumWarningFragment3() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
    }

    /**
     * Clears FLAG_SECURE before going back so the window is not left with screenshots blocked;
     * does nothing if the fragment is already detached.
     */
    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(FLAG_SECURE);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void releaseResources() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the container does not supply layout params for the root
        // view.
        rootView = inflater.inflate(R.layout.fragment_premium_warning_v2, null);
        analytics.logEvent("scr_app_to_web_common");
        getActivity().getWindow().setFlags(FLAG_SECURE, FLAG_SECURE);
        fetchConfig();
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

        setupButtonClick(R.string.WARNING_URL_2);

        rootView.findViewById(R.id.premium_warning_cancel_btn).setOnClickListener(this::onCancelClick);

        setInteractionEnabled(false);

        mainHandlerHolder.handler.postDelayed(this::dismissWarning, 200);
    }

    private void dismissWarning() {
        setInteractionEnabled(false);
    }

    /**
     * Attaches the click listener that opens the web link.
     *
     * @param urlResId string resource of the link format
     */
    protected void setupButtonClick(int urlResId) {
        View warningBtn = rootView.findViewById(R.id.premium_warning_btn);
        warningBtn.setOnClickListener(click -> onWebLinkClick(urlResId, click));
    }

    private void onCancelClick(View view) {
        getActivity().getWindow().clearFlags(FLAG_SECURE);
        getActivity().onBackPressed();
        analytics.logEvent("app_to_web_common_hide");
    }

    private void onWebLinkClick(int webLinkId, View view) {
        if (isInteractionEnabled()) {
            // Any failure while formatting, parsing or starting the viewer, such as no app
            // handling the link, is swallowed; interaction is disabled afterwards regardless, so
            // the link opens at most once.
            try {
                String webLink = getString(webLinkId, webParam, analytics.getTrackingKey());
                if (!TextUtils.isEmpty(botLogin)) {
                    webLink += "&bot_login=" + botLogin;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
                startActivity(intent);

            } catch (Exception ignore) {}
            setInteractionEnabled(false);
        }
        // The click is logged and the screen closes after 300 ms even when interaction was
        // disabled and no link was opened.
        analytics.logEvent("app_to_web_common_click");
        mainHandlerHolder.handler.postDelayed(this::closeActivity, 300);
    }

    private void fetchConfig() {
        // The server call runs off the main thread, so results reach the views only through the
        // main handler.
        taskExecutor.execute(this::loadConfigKey);
    }

    private void loadConfigKey() {
        JSONObject config = serverApi.fetchKeyAuth().extras;
        webParam = config.optString("key");
        // Views are not touched here because this runs on the executor thread.
        mainHandlerHolder.handler.post(this::enableWarningButtons);
    }

    private void enableWarningButtons() {
        // The fetch can finish after the screen is closed, so buttons are changed only while the
        // fragment is added and has a view.
        if (getActivity() == null || !isAdded() || rootView == null) {
            // Модальная форма еще не отображена или уже закрыта,
            // не нужно происходить дальше
            return;
        }

        Button btn = rootView.findViewById(R.id.premium_warning_btn);
        if (btn != null) {
            btn.setEnabled(true);
            btn.setAlpha(1);
        }

        btn = rootView.findViewById(R.id.premium_warning_cancel_btn);
        if (btn != null) {
            btn.setEnabled(true);
            btn.setAlpha(1);
        }
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {

        // Each margin is a system bar inset plus a fixed viewUtil.toPixels amount; for example, a
        // 48 px bottom inset with toPixels returning 45 gives the cancel button a 93 px bottom
        // margin.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams cancelBtnLayoutParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_warning_cancel_btn).getLayoutParams();
        cancelBtnLayoutParams.bottomMargin = systemBars.bottom + viewUtil.toPixels(getActivity(), 15);

        ConstraintLayout.LayoutParams warningContainerLayoutParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_warning_container).getLayoutParams();
        warningContainerLayoutParams.topMargin = systemBars.top + viewUtil.toPixels(getActivity(), 50);
    }
}
