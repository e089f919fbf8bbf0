/*
 * Follows the screens ServerApi.request starts in two failure cases, catching each start through
 * Robolectric's shadow application. The maintenance case points LPApplication.baseUrl at a local
 * HttpServer and restores it in finally. The offline case takes away the active network while a
 * separate thread makes the request.
 */
package ru.zendavex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ServerApi;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;

/** Errno 1000 opens the maintenance screen once, going offline opens the no-connection screen; both lead back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class ServerUnavailableTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Start-up must finish before a test swaps baseUrl: the app's own start-up work sets the
        // base URL itself and could overwrite the test's value.
        TestBackend.start();
        ShellHome.awaitStartup();
    }

    @Test
    public void maintenanceReplyOpensTheStubScreenOnceAndRetryRestartsSplash() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer maintenance = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets HTTP 200 with errno 1000 in the body, so the app has to detect
        // maintenance from the JSON, not from the status code.
        maintenance.createContext("/", x -> {
            byte[] b = "{\"errno\":1000}".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        maintenance.start();
        String saved = LPApplication.baseUrl;
        LPApplication.baseUrl = "http://127.0.0.1:" + maintenance.getAddress().getPort() + "/";
        ServerApi api = ServerApi.getInstance();
        try {
            assertEquals(1000, api.request("a-myprofile", null, false).code);
            Intent stub = nextStarted();
            assertEquals(WorksOnServerStub.class.getName(), stub.getComponent().getClassName());
            // A second errno 1000 reply must not start a second stub screen.
            assertEquals(1000, api.request("a-myprofile", null, false).code);
            // About 300 ms of looper and background time, so that a second start, if any, would be
            // queued before the check.
            ShellHome.idle(null, 3);
            assertNull("the stub screen opens only once", shadowOf(app).getNextStartedActivity());
            WorksOnServerStub screen = Robolectric.buildActivity(WorksOnServerStub.class, stub).setup().get();
            screen.findViewById(R.id.try_connection_again).performClick();
            assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // After retry the saved application status is expected to be back to 0.
            assertEquals(0, api.appPreferences.getApplicationStatus());
            assertTrue(screen.isFinishing());
        } finally {
            LPApplication.baseUrl = saved;
            maintenance.stop(0);
        }
    }

    @Test
    public void offlineOpensNoConnectionScreenAndItReturnsToSplashWhenBack() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection; the old value is restored in
        // finally, so a failed wait does not leave later tests offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The request runs on its own thread, so the test thread can wait for the screen while the
        // request is under way; the thread is joined with a 10 s limit at the end.
        Thread request = new Thread(() -> ServerApi.getInstance().request("a-myprofile", null, false));
        request.start();
        Intent shown;
        try {
            shown = nextStarted();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        assertEquals(NoConnectionActivity.class.getName(), shown.getComponent().getClassName());
        NoConnectionActivity screen = Robolectric.buildActivity(NoConnectionActivity.class, shown).setup().get();
        screen.findViewById(R.id.try_connection_again).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        request.join(10000);
    }

    private Intent nextStarted() throws InterruptedException {
        // peekNextStartedActivity only looks, so the intent is still there for
        // getNextStartedActivity to take. With a null home each round idles the main looper and
        // sleeps about 100 ms.
        ShellHome.await(null, "a screen to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
