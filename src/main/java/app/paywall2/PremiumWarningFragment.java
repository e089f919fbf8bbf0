/*
 * Blocking screen that sends the user to a web page and then exits. On creation it sets
 * FLAG_SECURE on the activity window and fetches an auth key on taskExecutor; when that call
 * returns, the main handler enables both warning buttons. The open button formats a URL from a
 * string resource with the key and language, appends bot_login if set, opens it with ACTION_VIEW,
 * and 300 ms later clears FLAG_SECURE and backs out. Back navigation is reported as disabled.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.base.fragment.BaseFragment;

import ru.zendavex.app.R;

public class PremiumWarningFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; a non-empty value is appended to the URL as
     * bot_login, and onDestroyView resets it to null.
     */
    public static String botLogin = null;
    /**
     * Stays empty until fetchAuthKey returns; it is written on an executor thread and read on the
     * main thread when the link is opened.
     */
    private String authKey = ""; // мы его будем получать в отдельном потоке! и пересылать обратно UI потоку, чтоб небыло лагов

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    public PremiumWarningFragment() {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = -1;
    }

    private void fetchAuthKeyAsync() {
        PremiumWarningFragment ctx = this;
        taskExecutor.execute(()-> {
            ctx.fetchAuthKey();
        });
    }

    private void enableWarningButtons() {
        // The posted call may run after the fragment was detached or its view released, so it does
        // nothing then.
        if (getActivity() == null || !isAdded() || rootView == null) {
            return;
        }
        Button btn = (Button) rootView.findViewById(R.id.premium_warning_btn);
        if (btn != null) {
            btn.setEnabled(true);
            btn.setAlpha(1f);
        }
        btn = (Button) rootView.findViewById(R.id.premium_warning_cancel_btn);
        if (btn != null) {
            btn.setEnabled(true);
            btn.setAlpha(1f);
        }
    }

    private void fetchAuthKey() {
        // The buttons are enabled only if this call returns normally, whatever key it produced; if
        // it throws, the post below never runs.
        authKey = serverApi.fetchKeyAuth().extras.optString("key");
        // Делаем кнопки доступными
        PremiumWarningFragment ctx = this;
        mainHandlerHolder.MainHandler.post(()-> {
            ctx.enableWarningButtons();
        });
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_premium_warning_v3, null);
        // In this class the flag is cleared only by closeWindowAndExit, so it stays on the
        // activity window if the screen is left another way.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        fetchAuthKeyAsync();

        analytics.logEvent("scr_app_to_web_block");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        botLogin = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindOpenButton(R.string.WARNING_URL_2);

        setInteractionEnabled(false);

        PremiumWarningFragment ctx = this;
        mainHandlerHolder.MainHandler.postDelayed(()-> {
            ctx.closeWarning();
        }, 200);
    }

    /**
     * Закрыть обработку событий
     */
    private void closeWarning() {
        setInteractionEnabled(false);
    }

    /**
     * Снять защиту экрана и закрыть окно.
     */
    private void closeWindowAndExit() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getActivity().onBackPressed();
        }
    }

    /**
     * Открыть ссылку в браузере
     * @param resId
     */
    private void openWebLink(int resId, View v) {
        if (isInteractionEnabled()) {
            try {
                // Formats the resource with two arguments, authKey then the language; example:
                // with botLogin "abc" the result gains "&bot_login=abc".
                String url = getString(resId, authKey, appPreferences.getLanguage());
                if (!TextUtils.isEmpty(botLogin)) {
                    url += "&bot_login=" + botLogin;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                // В браузере попросту не открылось...
            }
            // A failed launch is ignored and the flow continues as if the page had opened.
            closeWarning();
        }

        // Logging and the delayed exit below run on every click, even when interaction is disabled
        // and no link was opened.
        analytics.logEvent("app_to_web_block_click");

        PremiumWarningFragment ctx = this;
        mainHandlerHolder.MainHandler.postDelayed(()-> {
            ctx.closeWindowAndExit();
        }, 300);
    }

    /**
     * Открыть наш сайт с помощью кнопки
     * @param linkResId
     */
    protected void bindOpenButton(int linkResId) {
        PremiumWarningFragment context = this;
        View btn = rootView.findViewById(R.id.premium_warning_btn);
        btn.setOnClickListener((v)-> {
            context.openWebLink(linkResId, v);
        });
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_warning_btn).getLayoutParams();
        // Margins are the system bar insets plus fixed offsets from viewUtil.toPixels; e.g. a 48
        // px bottom inset with toPixels returning 30 gives a 78 px bottom margin.
        lp.bottomMargin = inset.bottom + viewUtil.toPixels(getActivity(), 15);
        lp = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.premium_warning_container).getLayoutParams();
        lp.topMargin = inset.top + viewUtil.toPixels(getActivity(), 80);

    }
}
