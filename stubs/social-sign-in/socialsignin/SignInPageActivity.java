/*
 * Stand-in for the sign-in screens of Google's sign-in (the account chooser that the Credential Manager shows, see
 * ShadowCredentialManager) and of Yandex's sign-in (which LoginMainActivity starts for a result): a WebView with the
 * backend stand-in's sign-in page of that network, /oauth/gg or /oauth/ya at the app's own base URL
 * (LPApplication.baseUrl). When the page sends the browser back with its answer (#access_token=...&user_id=...), the
 * token and id that the page gave are handed on; a page that signed nobody in, or the back key, hands on nothing.
 * Google's answer goes to the ResultReceiver in the extra "answer"; Yandex's is this activity's result, with the
 * extras "token" and "user_id". declare() enters the page in Robolectric's package manager for the Yandex sign-in's
 * action, as the sign-in app's manifest would, so that the app's intent resolves to it.
 */
package socialsignin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.shadows.ShadowPackageManager;

import ru.zendavex.app.LPApplication;

public class SignInPageActivity extends Activity {
    static final String ANSWER = "answer";

    /** Declares this page for the action "ru.zendavex.app.action.YANDEX_SIGN_IN" (category DEFAULT), as a manifest does. */
    public static void declare(Context context) {
        ComponentName page = new ComponentName(context, SignInPageActivity.class);
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter("ru.zendavex.app.action.YANDEX_SIGN_IN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(page, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        setContentView(page);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                int hash = url.indexOf('#');
                if (hash < 0) {
                    return false;
                }
                Uri answer = Uri.parse("?" + url.substring(hash + 1));
                answer(answer.getQueryParameter("access_token"), answer.getQueryParameter("user_id"));
                return true;
            }
        });
        page.loadUrl(LPApplication.baseUrl + "oauth/" + (getIntent().hasExtra(ANSWER) ? "gg" : "ya"));
    }

    @Override
    public void onBackPressed() {
        answer(null, null);
    }

    private void answer(String token, String userId) {
        Bundle result = new Bundle();
        result.putString("token", token);
        result.putString("user_id", userId);
        int code = token == null || token.isEmpty() ? RESULT_CANCELED : RESULT_OK;
        ResultReceiver google = getIntent().getParcelableExtra(ANSWER);
        if (google != null) {
            google.send(code, result);
        } else {
            setResult(code, new Intent().putExtras(result));
        }
        finish();
    }
}
