package ru.zendavex.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ServerApi;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.BlockedUserActivity;
import ru.zendavex.ui.activity.RestoreProfileActivity;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestBackend.start();
        await(() -> !LPApplication.baseUrl.isEmpty());
    }

    /** Calls the stand-in directly; cookie[0] carries the session in and out. */
    public static JSONObject call(String action, String[] cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + action).openConnection();
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        try (InputStream in = c.getInputStream()) {
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) cookie[0] = set.split(";")[0];
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new account on the stand-in with this e-mail and password; returns its session cookie. */
    public static String[] newUser(String email, String password) throws Exception {
        String[] cookie = {null};
        call("a-register?name=Test&pol=1&byear=1990&email=" + email, cookie);
        call("a-editpass/?passnew1=" + password + "&passnew2=" + password, cookie);
        return cookie;
    }

    public static void await(BooleanSupplier done) {
        try {
            ShellHome.await(ShellHome.condition(), done, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            });
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    public static Intent started(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue("nothing started; last toast: " + ShadowToast.getTextOfLatestToast() + (a.isFinishing() ? " (finishing)" : ""), shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static LoginAuthorizationActivity openEmailLogin() {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        main.findViewById(R.id.login_btn_auth).performClick();
        return Robolectric.buildActivity(LoginAuthorizationActivity.class, started(main)).setup().get();
    }

    private static void typeAndSubmit(Activity a, String login, String password) {
        ((EditText) a.findViewById(R.id.user_login)).setText(login);
        ((EditText) a.findViewById(R.id.user_password)).setText(password);
        a.findViewById(R.id.login_auth_btn_ok).performClick();
    }

    // E-mail and password sign in and open the home screen as that user.
    @Test
    public void emailLoginOpensHomeAsThatUser() throws Exception {
        String email = "login" + System.nanoTime() + "@test.ru";
        String login = call("a-myprofile", newUser(email, "secret1")).getString("login");
        LoginAuthorizationActivity auth = openEmailLogin();
        typeAndSubmit(auth, email, "secret1");
        assertEquals(UserHomeActivity.class.getName(), started(auth).getComponent().getClassName());
        assertEquals(login, ServerApi.getInstance().getCurrentUser().login);
    }

    @Test
    public void wrongPasswordShowsAttemptsAndStays() throws Exception {
        String email = "j04w" + System.nanoTime() + "@test.ru";
        newUser(email, "secret1");
        LoginAuthorizationActivity auth = openEmailLogin();
        typeAndSubmit(auth, email, "wrong99");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong login or password 1 from 5", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(auth).getNextStartedActivity());
    }

    // Captcha branch: errno 16 shows the captcha, and the typed code goes out with the next try.
    @Test
    public void captchaIsShownAndSentWithTheNextTry() throws Exception {
        List<String> queries = new ArrayList<>();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            queries.add(x.getRequestURI().getRawQuery());
            byte[] b = "{\"errno\":16,\"error\":\"Enter the code\",\"detail\":{\"cappic\":\"http://127.0.0.1/c.png\",\"capserv\":\"cs42\"}}".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String base = LPApplication.baseUrl;
        try {
            LoginAuthorizationActivity auth = openEmailLogin();
            LPApplication.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            typeAndSubmit(auth, "someone@test.ru", "secret1");
            View captcha = auth.findViewById(R.id.captcha_container);
            await(() -> captcha.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, captcha.getVisibility());
            ((EditText) auth.findViewById(R.id.activity_captcha_code)).setText("7x7");
            auth.findViewById(R.id.login_auth_btn_ok).performClick();
            await(() -> queries.size() > 1);
            assertTrue(queries.get(1), queries.get(1).contains("cappic=7x7") && queries.get(1).contains("capserv=cs42"));
        } finally {
            LPApplication.baseUrl = base;
            s.stop(0);
        }
    }

    // A frozen account's logon opens the restore screen; a logon the server refuses as blocked (errno 6)
    // opens the blocked notice with the server's reason.
    @Test
    public void frozenAndBlockedAccountsGetTheirScreensAtLogon() throws Exception {
        String email = "frozen" + System.nanoTime() + "@test.ru";
        call("a-accfrzreq", newUser(email, "secret1"));
        LoginAuthorizationActivity auth = openEmailLogin();
        typeAndSubmit(auth, email, "secret1");
        assertEquals(RestoreProfileActivity.class.getName(), started(auth).getComponent().getClassName());

        String blockedEmail = "blocked" + System.nanoTime() + "@test.ru";
        newUser(blockedEmail, "secret1");
        TestBackend.admin("login=" + blockedEmail + "&blocked=Blocked%20for%20spam");
        LoginAuthorizationActivity blocked = openEmailLogin();
        typeAndSubmit(blocked, blockedEmail, "secret1");
        Intent notice = started(blocked);
        assertEquals(BlockedUserActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("Blocked for spam", notice.getStringExtra("message"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String code(String login) throws Exception {
        return new JSONObject(TestBackend.admin("login=" + login)).getString("code");
    }

    private static boolean serverTakes(String email, String password) {
        try {
            return call("a-logon?login=" + email + "&password=" + password, new String[1]).getInt("errno") == 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** As a browser does: the page at url, or, for a form sent, where the stand-in redirects. */
    private static String browse(String url, boolean redirect) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        try (InputStream in = c.getInputStream()) {
            return redirect ? c.getHeaderField("Location") : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // Mail.ru's button opens the stand-in's sign-in page; signing in there redirects back with the session, and home opens
    // as the account of that identity; the token the page gave then signs the same account in (a-oauth_token).
    @Test
    public void socialSignInThroughTheSignInPage() throws Exception {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        main.findViewById(R.id.login_btn_auth_mr).performClick();
        LoginSocialAuthorizationActivity social = Robolectric.buildActivity(LoginSocialAuthorizationActivity.class, started(main)).setup().get();
        WebView view = social.findViewById(R.id.login_social_auth_webview);
        await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith(LPApplication.baseUrl + "oauth/mr"));
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(browse(page, false).contains("<form"));
        String name = "Masha" + System.nanoTime() % 100000;
        String back = browse(page + "/grant?user=" + System.nanoTime() + "&name=" + name + "&sex=2&byear=1995", true);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, back);
        assertEquals(UserHomeActivity.class.getName(), started(social).getComponent().getClassName());
        assertTrue(ServerApi.getInstance().refreshCurrentUser().success);
        assertEquals(name, ServerApi.getInstance().getCurrentUser().name);
        String login = ServerApi.getInstance().getCurrentUser().login;

        String token = back.replaceAll(".*access_token=([^&]+).*", "$1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginSocialAuthorizationActivity.class).putExtra("social", 0).putExtra("token", token);
        LoginSocialAuthorizationActivity byToken = Robolectric.buildActivity(LoginSocialAuthorizationActivity.class, i).setup().get();
        assertEquals(UserHomeActivity.class.getName(), started(byToken).getComponent().getClassName());
        assertTrue(ServerApi.getInstance().refreshCurrentUser().success);
        assertEquals(login, ServerApi.getInstance().getCurrentUser().login);
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * From the login screen: taps the network's button (Yandex's after "more networks"), signs in on the sign-in page
     * that the package manager resolves the started intent to, as the identity user (blank: the page signs nobody in;
     * null: back is pressed there), and hands the page's answer back as the system would; returns the login screen.
     */
    private static LoginMainActivity signIn(int button, String user, String name) throws Exception {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        if (button == R.id.login_btn_auth_ya) main.findViewById(R.id.show_more_social_btn).performClick();
        main.findViewById(button).performClick();
        Intent request = started(main);
        ComponentName target = request.resolveActivity(main.getPackageManager());
        assertNotNull("no activity declared for " + request, target);
        Activity page = Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), new Intent(request).setComponent(target)).setup().get();
        WebView view = webView(page.getWindow().getDecorView());
        await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith(LPApplication.baseUrl + "oauth/"));
        if (user == null) page.onBackPressed();
        else shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, browse(shadowOf(view).getLastLoadedUrl() + "/grant?user=" + user + "&name=" + name, true));
        if (button != R.id.login_btn_auth_google) shadowOf(main).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Signs in as above and follows the app's token sign-in to home; returns the account's login. */
    private static String signsInToHome(int button, String user, String name) throws Exception {
        LoginMainActivity main = signIn(button, user, name);
        LoginSocialAuthorizationActivity social = Robolectric.buildActivity(LoginSocialAuthorizationActivity.class, started(main)).setup().get();
        assertEquals(UserHomeActivity.class.getName(), started(social).getComponent().getClassName());
        assertTrue(ServerApi.getInstance().refreshCurrentUser().success);
        assertEquals(name, ServerApi.getInstance().getCurrentUser().name);
        return ServerApi.getInstance().getCurrentUser().login;
    }

    // VK, through the VK SDK's web sign-in and its activity result: a new identity gets an account and home opens,
    // and the next sign-in of that identity is the same account.
    @Test
    public void vkSignsInAndAgainAsTheSameAccount() throws Exception {
        String id = String.valueOf(System.nanoTime() % 1000000000);
        String login = signsInToHome(R.id.login_btn_auth_vk, id, "Vika");
        assertEquals(login, signsInToHome(R.id.login_btn_auth_vk, id, "Vika"));
    }

    // Google, through the Credential Manager's answer (a Google ID token credential).
    @Test
    public void googleSignsInAndAgainAsTheSameAccount() throws Exception {
        String id = "g" + System.nanoTime() + "@gmail.com";
        String login = signsInToHome(R.id.login_btn_auth_google, id, "Galya");
        assertEquals(login, signsInToHome(R.id.login_btn_auth_google, id, "Galya"));
    }

    // Yandex, after "more networks", through the Yandex sign-in's activity result.
    @Test
    public void yandexSignsInAndAgainAsTheSameAccount() throws Exception {
        String id = "y" + System.nanoTime();
        String login = signsInToHome(R.id.login_btn_auth_ya, id, "Yana");
        assertEquals(login, signsInToHome(R.id.login_btn_auth_ya, id, "Yana"));
    }

    // A sign-in page that signs nobody in, or left with back, leaves the user on the login screen.
    @Test
    public void aRefusedOrCancelledSignInStaysOnTheLoginScreen() throws Exception {
        for (int button : new int[]{R.id.login_btn_auth_vk, R.id.login_btn_auth_google, R.id.login_btn_auth_ya}) {
            LoginMainActivity main = signIn(button, "", "");
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        }
        LoginMainActivity main = signIn(R.id.login_btn_auth_google, null, null);
        assertEquals("Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    // A token the stand-in never gave signs nobody in: back to the login screen with the server's message.
    @Test
    public void anUnknownTokenReturnsToLogin() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginSocialAuthorizationActivity.class)
                .putExtra("social", 3).putExtra("token", "t" + System.nanoTime());
        LoginSocialAuthorizationActivity social = Robolectric.buildActivity(LoginSocialAuthorizationActivity.class, i).setup().get();
        assertEquals(LoginMainActivity.class.getName(), started(social).getComponent().getClassName());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The token names no account", ShadowToast.getTextOfLatestToast());
        assertTrue(social.isFinishing());
    }

    // Forgot password -> code -> new password: the server then takes the new password.
    @Test
    public void passwordReminderChainSetsNewPassword() throws Exception {
        String email = "reminder" + System.nanoTime() + "@test.ru";
        String login = call("a-myprofile", newUser(email, "secret1")).getString("login");
        LoginAuthorizationActivity auth = openEmailLogin();
        type(auth, R.id.user_login, email);
        auth.findViewById(R.id.login_auth_btn_pwd_remind).performClick();
        PasswordReminderMainActivity remind = Robolectric.buildActivity(PasswordReminderMainActivity.class, started(auth)).setup().get();
        remind.findViewById(R.id.reminderBtn).performClick();
        PasswordReminderNextActivity next = Robolectric.buildActivity(PasswordReminderNextActivity.class, started(remind)).setup().get();
        type(next, R.id.reminder_next_code, code(login));
        next.findViewById(R.id.reminder_next_btn_ok).performClick();
        PasswordReminderNewActivity fresh = Robolectric.buildActivity(PasswordReminderNewActivity.class, started(next)).setup().get();
        type(fresh, R.id.reminder_new_pwd1, "newpass7");
        type(fresh, R.id.reminder_new_pwd2, "newpass7");
        fresh.findViewById(R.id.reminder_new_btn_ok).performClick();
        // Home opens from the system credential manager's callback, which Robolectric never answers.
        await(() -> serverTakes(email, "newpass7"));
        assertTrue(serverTakes(email, "newpass7"));
    }

    /** The fragment restore flow for a new account with this e-mail: the login, then the 4-digit code, up to the new-password form. */
    private static RestorePasswordActivity restoreToNewPassword(String email) throws Exception {
        String login = call("a-myprofile", newUser(email, "secret1")).getString("login");
        RestorePasswordActivity a = Robolectric.buildActivity(RestorePasswordActivity.class).setup().get();
        type(a, R.id.enter_email, email);
        a.findViewById(R.id.continue_change_password_btn).performClick();
        await(() -> a.findViewById(R.id.enter_code_number_3) != null);
        assertTrue("no code screen; last toast: " + ShadowToast.getTextOfLatestToast(), a.findViewById(R.id.enter_code_number_3) != null);
        String c = code(login);
        int[] digits = {R.id.enter_code_number_0, R.id.enter_code_number_1, R.id.enter_code_number_2, R.id.enter_code_number_3};
        for (int k = 0; k < 4; k++) type(a, digits[k], c.substring(k, k + 1));
        a.findViewById(R.id.continue_change_password_btn).performClick();
        await(() -> a.findViewById(R.id.assign_password_btn) != null);
        return a;
    }

    // The fragment restore flow (login, 4-digit code, new password) ends on its success view.
    @Test
    public void restorePasswordFragmentsAssignNewPassword() throws Exception {
        String email = "restore" + System.nanoTime() + "@test.ru";
        RestorePasswordActivity a = restoreToNewPassword(email);
        type(a, R.id.enter_password, "newpass8");
        type(a, R.id.repeat_enter_password, "newpass8");
        a.findViewById(R.id.assign_password_btn).performClick();
        View done = a.findViewById(R.id.assign_password_success_container);
        await(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertTrue(serverTakes(email, "newpass8"));
    }

    // Once the passwords match, an extra character in the confirmation shows the mismatch and disables the button.
    @Test
    public void extraCharacterInConfirmationDisablesAssignButton() throws Exception {
        RestorePasswordActivity a = restoreToNewPassword("j08x" + System.nanoTime() + "@test.ru");
        type(a, R.id.enter_password, "newpass8");
        type(a, R.id.repeat_enter_password, "newpass8");
        assertTrue(a.findViewById(R.id.assign_password_btn).isEnabled());
        ((EditText) a.findViewById(R.id.repeat_enter_password)).append("x");
        assertEquals(View.VISIBLE, a.findViewById(R.id.assign_password_error).getVisibility());
        assertFalse(a.findViewById(R.id.assign_password_btn).isEnabled());
    }

    /** The fragment restore flow for a new account with this e-mail, up to its code typed on the code screen. */
    private static ActivityController<RestorePasswordActivity> typedCode(String email) throws Exception {
        String login = call("a-myprofile", newUser(email, "secret1")).getString("login");
        ActivityController<RestorePasswordActivity> c = Robolectric.buildActivity(RestorePasswordActivity.class).setup();
        RestorePasswordActivity a = c.get();
        type(a, R.id.enter_email, email);
        a.findViewById(R.id.continue_change_password_btn).performClick();
        await(() -> a.findViewById(R.id.enter_code_number_3) != null);
        String code = code(login);
        int[] digits = {R.id.enter_code_number_0, R.id.enter_code_number_1, R.id.enter_code_number_2, R.id.enter_code_number_3};
        for (int k = 0; k < 4; k++) type(a, digits[k], code.substring(k, k + 1));
        return c;
    }

    /** Taps Continue with the app pointed at a server that answers, as the stand-in answers a wrong code, only after the phone turned; returns what crashed. */
    private static List<Throwable> continueAndTurnThePhone(ActivityController<RestorePasswordActivity> c) throws Exception {
        CountDownLatch asked = new CountDownLatch(1), gate = new CountDownLatch(1);
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            try {
                asked.countDown();
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] b = "{\"errno\":1,\"error\":\"Wrong code\",\"attempt\":1,\"max_fail\":5}".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String base = LPApplication.baseUrl;
        LPApplication.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            int toasts = ShadowToast.shownToastCount();
            c.get().findViewById(R.id.continue_change_password_btn).performClick();
            assertTrue(asked.await(ShellHome.WAIT_SECONDS, TimeUnit.SECONDS));
            c.recreate();
            gate.countDown();
            await(() -> ShadowToast.shownToastCount() > toasts); // the error toast
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            return crashes;
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
            LPApplication.baseUrl = base;
            s.stop(0);
        }
    }

    /** The phone turned while the code is checked: the answer, reaching the closed code screen, crashes nothing. */
    @Test
    public void codeCheckAnsweredAfterTurningThePhoneCrashesNothing() throws Exception {
        assertEquals("[]", continueAndTurnThePhone(typedCode("turned" + System.nanoTime() + "@test.ru")).toString());
    }

    /** The phone turned while the e-mail is checked: the answer, reaching the closed e-mail screen, crashes nothing. */
    @Test
    public void emailCheckAnsweredAfterTurningThePhoneCrashesNothing() throws Exception {
        ActivityController<RestorePasswordActivity> c = Robolectric.buildActivity(RestorePasswordActivity.class).setup();
        type(c.get(), R.id.enter_email, "turned" + System.nanoTime() + "@test.ru");
        assertEquals("[]", continueAndTurnThePhone(c).toString());
    }
}
