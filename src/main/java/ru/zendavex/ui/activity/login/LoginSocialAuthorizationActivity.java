/*
 * Signs a user in through one of six social networks, indexed 0 to 5 across the parallel static
 * arrays, then sends them to the home screen, a registration step or back to the login screen. On
 * the default path the launching intent supplies a network token, and authWithToken exchanges it
 * for a server session on a background executor, storing that session as the ext_session cookie.
 * With the usewebauth extra set, a WebView instead loads a sign-in page whose URL comes from the
 * server. It watches each navigation for a fragment carrying errno and sess and stores the session
 * the same way. Both paths share socialType and analyticsBundle, log per-network events through
 * reportSocialResponse, and call buildNextIntent when the server answers with code 2.
 */
package ru.zendavex.ui.activity.login;

import app.user.CurrentUser;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.vk.api.sdk.auth.VKScope;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.payment.BillingManager;
import app.blocks.BlockManager;
import app.api2.OperationResult;
import app.net.SessionCookieManager;
import app.util.AppUtils;
import app.util.DateUtils;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.ui.activity.createmaster.CreateMasterGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPurposeVideoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;

/**
 * Авторизация в соцсетях
 */
@AndroidEntryPoint
@SuppressLint("SetJavaScriptEnabled")
public class LoginSocialAuthorizationActivity extends LoginSocialAuthorizationActivityBase {
    /**
     * Разрешения VK
     */
    public static final VKScope[] vkScopes = {VKScope.PHOTOS, VKScope.EMAIL};

    /**
     * Логтаг для отладки.
     */
    private static final String logTag = LoginSocialAuthorizationActivity.class.getSimpleName();

    /**
     * Названия сетей.
     */
    public static final String socialNames[] = {"VK", "Mail.ru", "FB", "OK", "GOOGLE", "Yandex"};

    /**
     * Коды сетей для параметра osys.
     */
    public static final String osCodes[] = {"3", "5", "4", "6", "16", "27"};

    /**
     * Ресурсы на названия сетей.
     */
    public static final int socialTitleResIds[] = {
            R.string.str_social_network_vk, R.string.str_social_network_mr, R.string.str_social_network_fb,
            R.string.str_social_network_ok, R.string.str_social_network_gg, R.string.str_social_network_ya};

    /**
     * Ресурсы на иконки сетей.
     */
    public static final int socialIconResIds[] = {
            R.drawable.ic_vk_login, R.drawable.ic_mailru_login, R.drawable.ic_fb_login, R.drawable.ic_ok_login,
            R.drawable.ic_google_login, R.drawable.ic_ya_auth};

    /**
     * Отображение для сетей.
     */
    private static final String socialDisplayNames[] = {"ВКонтакте", "Mail.ru", "Facebook", "Одноклассники",
            "Google", "Яндекс"};

    @Inject
    public SessionCookieManager webSessionManager;
    @Inject
    public BillingManager userSession;
    @Inject
    public BlockManager blockManager;
    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public ServerApi apiClient;
    @Inject
    public AppUtils appUtils;

    /**
     * Created only on the usewebauth path of onCreate; openRedirectPage uses it, so fetchSocialUrl
     * is scheduled only on that same path.
     */
    private WebView authWebView;

    /**
     * Network index 0 to 5 taken from the social extra and kept for reportSocialResponse,
     * buildNextIntent and the analytics screen names that are built later on worker threads.
     */
    private int socialType;
    /**
     * Written by fetchSocialUrl on a worker thread and read by openRedirectPage after the post to
     * the main handler; a null or empty value closes the activity.
     */
    private String redirectUrl;
    /**
     * Server method whose detail object holds the per-network sign-in URLs under the keys vk, mr
     * and od.
     */
    private String profileMethod = "a-myprofile";
    /**
     * Collects the errno text and the profile fields read in buildNextIntent, then goes with every
     * reportSocialResponse event; the default branch of authWithToken builds its own local bundle
     * of the same name instead.
     */
    private Bundle analyticsBundle = new Bundle();

    /**
     * Получение названия сети в нижнем регистре без точек
     *
     * @param socialId Соцсеть
     * @return Название сети или "not detected"
     */
    public static String getSocialName(int socialId) {
        // Example: 1 gives Mail.ru, lowercased to mail.ru, and the escaped-dot regex strips the
        // dot to give mailru; an index of 6 or -1 falls through to the fallback text.
        if (socialId >= 0 && socialId < socialNames.length) {
            return socialNames[socialId].toLowerCase().replaceAll("\\.", "");
        }
        return "not detected";
    }

    private void openRedirectPage() {
        // Runs on the main thread through the handler post in fetchSocialUrl, since WebView
        // methods must be called from the UI thread.
        if (TextUtils.isEmpty(redirectUrl)) {
            finish();
        } else {
            authWebView.loadUrl(redirectUrl);
        }
    }

    private void fetchSocialUrl(final int socialType) {
        // This request blocks, which is why fetchSocialUrl runs on taskExecutor; code 1 is
        // accepted alongside success, so its detail object is still read.
        OperationResult response = apiClient.request(profileMethod, null, false);
        JSONObject jsonSocialUrls = null;
        if (response.success || response.code == 1) {
            jsonSocialUrls = response.extras.optJSONObject("detail");
        }
        String redirectUrl = null;
        if (jsonSocialUrls != null) {
            // Only VK (0), Mail.ru (1) and OK (3) have URL keys; any other type leaves redirectUrl
            // null, and openRedirectPage then closes the activity.
            switch (socialType) {
                case 0:
                    redirectUrl = jsonSocialUrls.optString("vk", null);
                    break;
                case 1:
                    redirectUrl = jsonSocialUrls.optString("mr", null);
                    break;
                case 3:
                    redirectUrl = jsonSocialUrls.optString("od", null);
                    break;
            }
        }
        this.redirectUrl = redirectUrl;
        // The result is handed back to the main thread, and only there is the WebView touched.
        mainHandlerHolder.MainHandler.post(LoginSocialAuthorizationActivity.this::openRedirectPage);
    }

    private void authWithToken(int socialId, String token, String userId, String expiresIn, String email) {
        // Runs on taskExecutor through runAuthAsync; every apiClient call here blocks, and the
        // method ends by starting whichever screen the server code selects.
        blockManager.loadDefaultBlocks();

        ArrayList<NameValuePair> requestParams = new ArrayList<>();
        // socialId must be 0 to 5 to index osCodes; onCreate calls this only for types inside that
        // range.
        requestParams.add(new BasicNameValuePair("osys", osCodes[socialId]));
        requestParams.add(new BasicNameValuePair("access_token", token));
        // Optional fields are sent only when non-empty, and email only for VK (0), even though
        // Google and Yandex also pass one in from onCreate.
        if (userId != null && !userId.isEmpty()) {
            requestParams.add(new BasicNameValuePair("user_id", userId));
        }
        if (expiresIn != null && !expiresIn.isEmpty()) {
            requestParams.add(new BasicNameValuePair("expires_in", expiresIn));
        }
        if (socialId == 0 && email != null && !email.isEmpty()) {
            requestParams.add(new BasicNameValuePair("email", email));
        }
        OperationResult response = apiClient.request("a-oauth_token/", requestParams, false);
        String body = response.detail;
        Log.v("TEST", "response:" + response.code);
        // Starts as the server code, but the catch below overwrites it with -1 when the session
        // cannot be stored.
        int errorCode = response.code;
        // Any exception here, such as a body that is not JSON or has no sess field, makes
        // errorCode -1, so the default failure branch runs even if the server sent 0, 2 or 12.
        try {
            webSessionManager.filterSessionCookies();
            // The sess value may sit at the top level or inside a detail object; both shapes are
            // accepted.
            JSONObject detail = new JSONObject(body);
            if (detail.has("detail")) {
                detail = detail.getJSONObject("detail");
            }
            String sess = detail.getString("sess");
            URI baseUri = new URI(LPApplication.baseUrl);
            HttpCookie cookie = new HttpCookie("ext_session", sess);
            cookie.setVersion(0);
            // The leading dot makes the cookie apply to zendavex.ru subdomains as well. The
            // WebView branch stores the same cookie.
            cookie.setDomain(".zendavex.ru");
            cookie.setPath("/");
            // The cookie has the same name, version, domain and path as the one the WebView branch
            // builds, so both paths leave one form of session cookie in the store.
            webSessionManager.getCookieStore().add(baseUri, cookie);
            webSessionManager.saveCookies(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            errorCode = -1;
        }
        Intent intent;
        switch (errorCode) {
            case 0:
                // Success: analytics are reported before the next screen is chosen.
                reportSocialResponse();

                // A Google (4) user who still needs a password goes to AssignPasswordActivity in a
                // fresh task. The email comes from this activity's own extras, not from the server
                // response.
                if (socialId == 4 && CurrentUser.needsPassword()) {
                    intent = new Intent(this, AssignPasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Bundle args = getIntent().getExtras();
                    if (args != null) {
                        intent.putExtra("email", args.getString("email"));
                    }
                } else {
                    intent = intentRouter.createUserHomeIntent(this);
                }
                // The current user is refreshed before setUserProperties reads it, so analytics
                // get the profile that has just signed in.
                apiClient.refreshCurrentUser();
                analyticsTracker.setUserProperties(apiClient.getCurrentUser(), userSession);
                Bundle bundle = new Bundle();
                bundle.putString("from", "social_" + getSocialName(socialType));

                analyticsTracker.logEventAll("login_success", bundle);

                analyticsTracker.setScreenAndNotify("social_" + getSocialName(socialType), taskExecutor);

                // Replaces the RESULT_CANCELED set in onCreate; this is the only place on the
                // token path that reports success.
                setResult(Activity.RESULT_OK);
                startActivity(intent);
                finish();
                break;
            // Code 2 means registration must go on: buildNextIntent builds the next step. If it
            // returns null, the switch falls through into case 12 and restarts in web mode.
            case 2:
                intent = buildNextIntent();
                reportSocialResponse();
                if (intent != null) {
                    startActivity(intent);
                    finish();
                    break;
                }
            // Clears cookies and relaunches this activity in web mode for the same network,
            // logging the code and message; for example, code 12 gives the text 12:<message>.
            case 12:
                appUtils.clearCookies();
                intent = new Intent(this, LoginSocialAuthorizationActivity.class);
                intent.putExtra("usewebauth", true);
                intent.putExtra("social", socialId);

                Bundle bundleError = new Bundle();
                bundleError.putString("social_id", String.valueOf(socialId));
                bundleError.putString("text", errorCode + ":" + response.message);
                analyticsTracker.logEventAll("reg_social_auth_with_token_error", bundleError);
                startActivity(intent);
                finish();

                break;
            // Every other code, including -1 from the cookie step, clears cookies, shows the
            // server message in a toast and returns to LoginMainActivity.
            default:
                appUtils.clearCookies();
                intent = new Intent(this, LoginMainActivity.class);
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("social_id", String.valueOf(socialId));
                analyticsBundle.putString("text", errorCode + ":" + response.message);
                analyticsTracker.logEventAll("reg_social_auth_with_token_error", analyticsBundle);
                toaster.showTextWithDuration(response.message.toString(), 1);
                startActivity(intent);
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Without a social extra there is no network to sign in with, so the activity backs out at
        // once.
        if (args == null || !args.containsKey("social")) {
            onBackPressed();
            return;
        }
        int socialType = args.getInt("social");
        this.socialType = socialType;
        boolean useOldWebAuth = args.getBoolean("usewebauth", false);
        // Stays the result until a success path sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        Log.v("TEST", "useOldWebAuth:" + useOldWebAuth);

        if (!useOldWebAuth) {
            // Token path: each network passes along the extras its own flow put in the intent.
            // Only VK, Google and Yandex pass an email, and type 1 starts no request here.
            switch (socialType) {
                case 0:
                    runAuthAsync(socialType, args.getString("token"), args.getString("user_id"),
                            args.getString("expires_in"), args.getString("email"));
                    break;
                case 1:
                    break;
                case 2:
                    runAuthAsync(socialType, args.getString("token"), args.getString("user_id"),
                            args.getString("expires_in"), null);
                    break;
                case 3:
                    runAuthAsync(socialType, args.getString("token"), args.getString("user_id"),
                            args.getString("expires_in"), null);
                    break;
                case 4:
                    runAuthAsync(socialType, args.getString("token"), args.getString("user_id"),
                            args.getString("expires_in"), args.getString("email"));
                    break;
                case 5:
                    runAuthAsync(socialType, args.getString("token"), args.getString("user_id"),
                            args.getString("expires_in"), args.getString("email"));
                    break;
                default:
            }

        } else {
            setContentView(R.layout.activity_login_social_auth);
            final int social = socialType;
            // Earlier WebView cookies are cleared so that the copy loop below sets the only
            // session the pages will see.
            CookieManager cookieManager = CookieManager.getInstance();
            // При старте авторизации через WebView удаляем прошлые куки
            cookieManager.removeAllCookie();

            authWebView = (WebView) findViewById(R.id.login_social_auth_webview);
            // Copies app-side cookies whose names contain session into the WebView, each under its
            // own domain, so the server pages share the app's session.
            List<HttpCookie> cookies = webSessionManager.getCookieStore().getCookies();
            // Передача кук сессии в WebView
            for (HttpCookie cookie : cookies) {
                if (cookie.getName().contains("session")) {
                    String cookieString = cookie.getName() + "=" + cookie.getValue() + "; Domain=" + cookie.getDomain();
                    cookieManager.setCookie(cookie.getDomain(), cookieString);
                    Log.d("CookieUrl", cookie.getName() + "; Domain=" + cookie.getDomain() + " ");
                }
            }


            // Placeholder content shown until fetchSocialUrl supplies the real URL.
            authWebView.loadData("loading please wait", "text/html", "utf-8");
            WebSettings webSettings = authWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);


            // Exposes HtmlJsBridge to page script as window.HTMLOUT; the script injected in
            // onPageFinished calls its processHTML.
            authWebView.addJavascriptInterface(new HtmlJsBridge(), "HTMLOUT");

            authWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    // After each page loads, the injected script wraps the html element's inner
                    // markup in head tags and passes it to processHTML, which logs it.
                    authWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView hwebView, String url) {
                    // VK signals a refusal with user_denied in the URL. The activity finishes, but
                    // the rest of this method still runs for that URL.
                    if (url.contains("user_denied") && social == 0) {
                        finish();
                    }
                    Log.v("TEST", "Social URL:" + url.split("#", 2)[0]);
                    int indexHashTag = url.indexOf("#");
                    // The fragment is read for a session only when isSessionHost accepts the host;
                    // indexHashTag > 0 skips a URL that begins with the fragment.
                    if (indexHashTag > 0 && isSessionHost(url)) {
                        // Фрагмент ответа сервера вида #errno=<код>&sess=<сессия>
                        String urlErrno = url.substring(indexHashTag);
                        // Example: #errno=0&sess=abc gives indexErrno 1 and indexSess 9, so
                        // errnoCode is the text from 7 to 8, which is 0, and userSess starts at
                        // 14, giving abc. Errno must come before sess with one separator between
                        // them.
                        int indexErrno = urlErrno.indexOf("errno");
                        int indexSess = urlErrno.indexOf("sess");
                        if (indexErrno >= 0 && indexSess > 0) {
                            String errnoCode = urlErrno.substring(indexErrno + 6, indexSess - 1);
                            String userSess = urlErrno.substring(indexSess + 5);
                            // If the cookie cannot be stored, the code is forced to -1, which
                            // sends the user to the login screen below.
                            try {
                                webSessionManager.filterSessionCookies();
                                URI baseUri = new URI(LPApplication.baseUrl);
                                HttpCookie cookie = new HttpCookie("ext_session", userSess);
                                cookie.setVersion(0);
                                cookie.setDomain(".zendavex.ru");
                                cookie.setPath("/");
                                webSessionManager.getCookieStore().add(baseUri, cookie);
                                webSessionManager.saveCookies(true);
                            } catch (Exception ex) {
                                errnoCode = String.valueOf(-1);
                            }
                            Log.v("TEST", "Social URL: errnoCode " + errnoCode);

                            // The parsed code goes into the shared bundle, so the events
                            // reportSocialResponse logs carry it.
                            analyticsBundle.putString("text", errnoCode);
                            final String errnoCodeFinal = errnoCode;
                            (new Thread() {
                                // Runs off the UI thread because buildNextIntent makes a blocking
                                // server request.
                                @Override
                                public void run() {
                                    Intent intent;
                                    // Code 0 opens the home screen, and code 2 goes on with
                                    // registration when buildNextIntent returns an intent.
                                    // Anything else, including a null from buildNextIntent by
                                    // fall-through, returns to LoginMainActivity.
                                    switch (Integer.parseInt(errnoCodeFinal)) {
                                        case 0:
                                            intent = LoginSocialAuthorizationActivity.this.intentRouter
                                                    .createUserHomeIntent(LoginSocialAuthorizationActivity.this);
                                            analyticsTracker.setUserProperties(apiClient.getCurrentUser(), userSession);
                                            setResult(Activity.RESULT_OK);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("from", "social_" + getSocialName(socialType));

                                            analyticsTracker.logEventAll("login_success", bundle);

                                            analyticsTracker.setScreenAndNotify("social_" + getSocialName(socialType),
                                                    taskExecutor);

                                            reportSocialResponse();
                                            break;
                                        case 2:
                                            reportSocialResponse();
                                            intent = buildNextIntent();
                                            if (intent != null) {
                                                break;
                                            }
                                        default:
                                            intent = new Intent(LoginSocialAuthorizationActivity.this, LoginMainActivity.class);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            }).start();
                        }
                    }
                    // Returning true after an explicit loadUrl keeps every navigation inside this
                    // WebView, including the one whose fragment was just parsed.
                    hwebView.loadUrl(url);
                    Log.v(getLogTag(), url.split("#", 2)[0]);
                    return true;
                }
            });

            final int socialId = socialType;
            // The URL fetch runs on the executor; fetchSocialUrl posts back to the main handler to
            // load the page.
            taskExecutor.execute(() -> fetchSocialUrl(socialId));
        }
    }

    static String getLogTag() {
        return LoginSocialAuthorizationActivity.logTag;
    }

    /**
     * Example: "ZendaVex.ru", "m.zendavex.ru" and the base URL host match, but
     * "xloveplanet.ru" does not, because the suffix check includes the leading dot.
     */
    private static boolean isSessionHost(String url) {
        String host = Uri.parse(url).getHost();
        // A URL without a host, such as a javascript: or data URL, is never treated as carrying a
        // session.
        if (host == null) {
            return false;
        }
        // The root locale keeps the lowercasing independent of the device language before the
        // exact and suffix comparisons.
        host = host.toLowerCase(Locale.ROOT);
        String baseHost = Uri.parse(LPApplication.baseUrl).getHost();
        return (baseHost != null && host.equalsIgnoreCase(baseHost))
                || host.equals("zendavex.ru") || host.endsWith(".zendavex.ru");
    }

    private void runAuthAsync(int socialId, String token, String userId, String expiresIn, String email) {
        // Moves the work off the main thread, because authWithToken makes blocking server calls
        // before it starts the next activity.
        taskExecutor.execute(() -> authWithToken(socialId, token, userId, expiresIn, email));
    }

    private void reportSocialResponse() {
        // Each network logs a resp_ok and a server_success event with the shared analyticsBundle;
        // a type outside 0 to 5 logs nothing.
        switch (socialType) {
            case 0:
                analyticsTracker.logEventAll("reg_social_vk_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_vk_server_success", analyticsBundle);
                break;
            case 1:
                analyticsTracker.logEventAll("reg_social_mailru_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_mailru_server_success", analyticsBundle);
                break;
            case 2:
                analyticsTracker.logEventAll("reg_social_facebook_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_facebook_server_success", analyticsBundle);
                break;
            case 3:
                analyticsTracker.logEventAll("reg_social_ok_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_ok_server_success", analyticsBundle);
                break;
            case 4:
                analyticsTracker.logEventAll("reg_social_google_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_google_server_success", analyticsBundle);
                break;
            case 5:
                analyticsTracker.logEventAll("reg_social_ya_resp_ok", analyticsBundle);
                analyticsTracker.logEventAll("reg_social_ya_server_success", analyticsBundle);
                break;
        }
    }

    /**
     * Intent для продолжения регистрации по данным соцсети; null при ошибке сервера.
     */
    private Intent buildNextIntent() {
        // Blocking request. Codes 0 and 4 build the next registration step; any other code logs a
        // per-network error and returns null.
        OperationResult regInfo = apiClient.requestRegisterInfo();
        int registerState = regInfo.code;
        if (registerState == 0 || registerState == 4) {
            JSONObject jsonUserData = null;
            String nick = null, login = null, sex = null, birthday = null;
            String photo = null;
            String email = null;
            // A JSON error stops reading any further fields, but the intent is still built from
            // whatever was read before it.
            try {
                jsonUserData = new JSONObject(regInfo.detail);
                if (jsonUserData.has("detail")) {
                    jsonUserData = jsonUserData.getJSONObject("detail");
                }
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    email = bundle.getString("email");
                }
                if (jsonUserData.has("login")) {
                    login = jsonUserData.getString("login");
                    analyticsBundle.putString("login", login);
                }
                if (jsonUserData.has("name")) {
                    nick = jsonUserData.getString("name");
                    analyticsBundle.putString("name", nick);
                }
                if (jsonUserData.has("pol")) {
                    sex = jsonUserData.getString("pol");
                    analyticsBundle.putString("pol", sex);
                }
                // A birthday is built only when all three parts exist; for example 5, 3 and 1990
                // give 5/3/1990 for the slash-format parser below.
                if (jsonUserData.has("bday") && jsonUserData.has("bmonth") && jsonUserData.has("byear")) {
                    birthday = String.format("%s/%s/%s", jsonUserData.getString("bday"), jsonUserData.getString("bmonth"), jsonUserData.getString("byear"));
                    analyticsBundle.putString("bday", jsonUserData.getString("bday"));
                    analyticsBundle.putString("bmonth", jsonUserData.getString("bmonth"));
                    analyticsBundle.putString("byear", jsonUserData.getString("byear"));
                }
                if (jsonUserData.has("foto")) {
                    photo = jsonUserData.getString("foto");
                    analyticsBundle.putString("foto", photo);
                }
            } catch (JSONException ex) {
                Log.v(getLogTag(), ex.toString());
            }
            // sortOrder drops once here, and once more each for a known sex on the purpose-video
            // path and for an adult birthday.
            SearchFilter searchFilter = new SearchFilter();
            searchFilter.sortOrder--;
            Intent intent;
            // Code 4 goes to LoginAuthorizationActivity with social set to true. Otherwise a
            // missing coarse location permission sends the user to the geo step first, and a known
            // sex skips the gender step.
            if (regInfo.code == 4) {
                intent = new Intent(this, LoginAuthorizationActivity.class);
                intent.putExtra("social", true);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                intent = new Intent(this, CreateMasterRequestGeoActivity.class);
            } else {
                if (sex != null) {
                    intent = new Intent(this, CreateMasterPurposeVideoActivity.class);
                    searchFilter.sortOrder--;
                } else {
                    intent = new Intent(this, CreateMasterGenderActivity.class);
                }
            }
            intent.putExtra("social_auth", true);
            if (login != null) {
                intent.putExtra("login", login);
                searchFilter.city = login;
            }
            if (nick != null) {
                intent.putExtra("nick", nick);
                searchFilter.nickname = nick;
            }
            if (birthday != null) {
                Date date = DateUtils.parseDate(birthday, DateUtils.slashDateFormat);
                // The cutoff is the current time minus 18 years in UTC. A birthday strictly before
                // it is kept in both the intent and the filter; any later one is left out of both.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.add(Calendar.YEAR, -18);

                // Дата рождения передаётся только для совершеннолетних
                if (date.getTime() < calendar.getTimeInMillis()) {
                    intent.putExtra("birthday", birthday);
                    searchFilter.region = birthday;
                    searchFilter.sortOrder--;
                }
            }
            if (sex != null) {
                intent.putExtra("sex", sex);
                searchFilter.gender = Integer.valueOf(sex);
            }
            if (email != null) {
                intent.putExtra("email", email);
                searchFilter.maxAge = email;
            }
            // photourl is always put, even when null, unlike the other profile extras, which are
            // added only when present.
            intent.putExtra("photourl", photo);
            searchFilter.keyword = photo;
            intent.putExtra("social_id", socialType);
            searchFilter.minHeight = socialType;
            searchFilter.onlineOnly = true;
            // The filter goes along as the user extra next to the separate extras, so later steps
            // can read the same values from either one.
            intent.putExtra("user", searchFilter);
            return intent;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", regInfo.code + ":" + regInfo.message);
        // Выбор события в зависимости от соц. сети
        switch (socialType) {
            // OK (3) logs the generic start_social_server_error instead of a per-network event
            // name; any other type logs nothing.
            case 3:
                analyticsTracker.logEventAll("start_social_server_error", bundle);
                break;
            case 0:
                analyticsTracker.logEventAll("reg_social_vk_server_error", bundle);
                break;
            case 1:
                analyticsTracker.logEventAll("reg_social_mailru_server_error", bundle);
                break;
            case 2:
                analyticsTracker.logEventAll("reg_social_facebook_server_error", bundle);
                break;
            case 4:
                analyticsTracker.logEventAll("reg_social_google_server_error", bundle);
                break;
            case 5:
                analyticsTracker.logEventAll("reg_social_ya_server_error", bundle);
                break;
        }
        return null;
    }

    /**
     * Получает HTML загруженной страницы из WebView и пишет его в лог.
     */
    class HtmlJsBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            Log.v("TEST", "HTML:" + html);
        }
    }
}
