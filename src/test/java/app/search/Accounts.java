package app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.api.ServerApi;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** Test users on the backend stand-in: others are made over plain HTTP, "me" logs in through the app. */
public final class Accounts {
    public final String login, cookie;

    private Accounts(String login, String cookie) {
        this.login = login;
        this.cookie = cookie;
    }

    /** Waits for the app's background start (LPApplication.initSdks, which ends by making the notification
     * channel and sets the base URL on its way) and then points the app at the stand-in. */
    public static void ready() throws InterruptedException {
        TestBackend.start();
    }

    /** A city code no other test uses, so searches there find only this test's users. */
    public static int newCity() {
        return 100000 + (int) (System.nanoTime() % 800000);
    }

    /** Registers a user of the given sex (1 man, 2 woman) born 1.1.2000 in the city, with one photo. */
    public static Accounts make(String name, int sex, int city) throws Exception {
        TestBackend.start();
        HttpURLConnection c = open("a-register?name=" + URLEncoder.encode(name, "UTF-8") + "&pol=" + sex + "&byear=2000&city=" + city + "&iphone=" + System.nanoTime(), null);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Accounts a = new Accounts(new JSONObject(body).getString("login"), c.getHeaderField("Set-Cookie").split(";")[0]);
        HttpURLConnection up = open("a-addfoto", a.cookie);
        up.setDoOutput(true);
        up.setRequestProperty("Content-Type", "multipart/form-data; boundary=XB");
        up.getOutputStream().write("--XB\r\nContent-Disposition: form-data; name=\"addfile\"; filename=\"a.jpg\"\r\n\r\nJPEG\r\n--XB--\r\n".getBytes(StandardCharsets.UTF_8));
        up.getInputStream().readAllBytes();
        return a;
    }

    /** Registers a man in the city and logs him on through the app's own ServerApi (password login). */
    public static Accounts me(String name, int city) throws Exception {
        return make(name, 1, city).logon();
    }

    /** Gives the user a password and logs it on through the app. */
    public Accounts logon() throws Exception {
        call("a-editpass?passnew1=secret1&passnew2=secret1");
        if (!ServerApi.getInstance().logonWithParams(login, "secret1", false, false, false, null, null).success)
            throw new IllegalStateException("logon failed");
        return this;
    }

    public JSONObject call(String query) throws Exception {
        return new JSONObject(new String(open(query, cookie).getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static HttpURLConnection open(String query, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + query).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        return c;
    }

    /** Opens the home screen (it lands on the dating cards). */
    public static UserHomeActivity home() throws Exception {
        UserHomeActivity home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup());
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Clicks the side-menu entry with the given index of R.array.drawer_items_new. */
    public static void drawer(UserHomeActivity home, int item) throws InterruptedException {
        Thread.sleep(400); // DrawerAdapter drops taps within 350 ms of its creation
        String title = home.getResources().getStringArray(R.array.drawer_items_new)[item];
        ListView list = home.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(list.getAdapter().getItem(i))) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
    }

    /** Whether some TextView under root shows the text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (at most ShellHome.WAIT_SECONDS). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        ShellHome.await(ShellHome.condition(), done, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        });
        ShadowLooper.idleMainLooper();
    }
}
