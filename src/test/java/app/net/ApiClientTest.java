/*
 * Tests ServerApi's request handling against a local HttpServer that answers each path from a
 * queue of scripted replies. The two cookie tests instead work against the backend that
 * TestBackend starts. Each test points LPApplication.baseUrl at the local server, or registers a
 * user, then scripts replies with reply. It checks the returned OperationResult and the ordered
 * list of paths the local server received in hits. setUp starts the backend before taking the
 * ServerApi instance, and tearDown stops the local server and starts the backend again.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.api.ServerApi;
import app.api2.OperationResult;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;

/** The errno rules (after the app's background start has set its server address) of ApiClient, the server base URL fallback and the ext_session cookie, through the app's ServerApi. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * hits records only paths that have scripted replies, in arrival order, so a test can assert
     * the exact sequence of retries.
     */
    private final List<String> hits = new ArrayList<>();
    /**
     * Maps a path without its leading slash to its queue of JSON bodies or bare status codes.
     */
    private final Map<String, ArrayDeque<String>> replies = new HashMap<>();
    private HttpServer server;
    private ServerApi api;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        api = ServerApi.getInstance();
        // Port 0 lets the system pick a free port, which local reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath().substring(1);
            ArrayDeque<String> q = replies.get(path);
            if (q != null) hits.add(path);
            // An unscripted path gets errno 3. A queue gives up one reply per request while more
            // than one remains, and then its last reply repeats. For example, the script 24, 23, 0
            // answers 24, 23, 0, 0 and so on.
            String r = q == null ? "{\"errno\":3}" : q.size() > 1 ? q.poll() : q.peek();
            // A reply that does not start with a brace is a bare HTTP status. For example, "502"
            // is sent with status 502 and the three bytes "502" as its body.
            int code = r.startsWith("{") ? 200 : Integer.parseInt(r);
            byte[] b = r.getBytes();
            x.sendResponseHeaders(code, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestBackend.start();
    }

    private String local() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void reply(String path, String... r) {
        replies.put(path, new ArrayDeque<>(Arrays.asList(r)));
    }

    @Test
    public void expiredTokenReauthorisesRetryAsksResendAndTheReplyIsRead() {
        LPApplication.baseUrl = local();
        // The first a-x reply (errno 24) must be followed by an a-appauth call and a retry, the
        // second (errno 23) by a plain resend. The third reply succeeds and carries the warn and n
        // fields.
        reply("a-x", "{\"errno\":24}", "{\"errno\":23}", "{\"errno\":0,\"warn\":\"Mind the limit\",\"n\":7}");
        reply("a-appauth", "{\"errno\":0}");
        OperationResult r = api.request("a-x", null, false);
        assertTrue(r.success);
        assertEquals(7, r.extras.optInt("n"));
        assertEquals(Arrays.asList("a-x", "a-appauth", "a-x", "a-x"), hits);
        // The warn text is shown as a toast through the main looper, so the looper must run before
        // the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Mind the limit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorReplyKeepsItsCodeTextAndDetailOrTakesTheCallersText() {
        LPApplication.baseUrl = local();
        reply("a-x", "{\"errno\":5,\"error\":\"Wrong name\",\"detail\":\"name\"}");
        reply("a-y", "{\"errno\":3}");
        OperationResult r = api.request("a-x", null, false);
        assertFalse(r.success);
        assertEquals(5, r.code);
        assertEquals("Wrong name", r.message);
        assertEquals("name", r.extras.optString("detail"));
        // requestWithError uses the caller's string resource as the message when the reply carries
        // no error text, as with this bare errno 3 reply.
        OperationResult y = api.requestWithError("a-y", null, R.string.err_remind, false);
        assertEquals(3, y.code);
        assertEquals(app.getString(R.string.err_remind), y.message);
        assertEquals(Arrays.asList("a-x", "a-y"), hits);
    }

    @Test
    public void badGatewayDropsTheSavedServerForTheBuiltInOne() {
        api.appPreferences.setLastBaseUrl(local());
        LPApplication.baseUrl = local();
        // The first a-x answer is an HTTP 502. The request is tried again and gets the success
        // reply, which is why two hits are expected.
        reply("a-x", "502", "{\"errno\":0}");
        assertTrue(api.request("a-x", null, false).success);
        assertEquals(2, hits.size());
        assertNull(api.appPreferences.getLastBaseUrl());
        assertEquals(app.getString(R.string.BASE_SERVER_API_URL), LPApplication.baseUrl);
    }

    @Test
    public void theSessionCookieIsKeptSentAndRenewedByDeviceLogonWhenLost() {
        String login = ShellHome.register("Cookie");
        // The cookie jar is saved in the "Cookie" shared preferences under the key "Cookie". The
        // check looks for the ext_session cookie's printed form there.
        assertTrue(app.getSharedPreferences("Cookie", Context.MODE_PRIVATE).getString("Cookie", "").contains("[name: ext_session]"));
        // With the in-memory store emptied, the next profile request must still come back as the
        // registered login.
        api.sessionCookieManager.getCookieStore().removeAll();
        OperationResult r = api.request("a-myprofile", null, false);
        assertEquals(login, r.extras.optString("login"));
        // clearCookies drops the session altogether. With application status set to 2, the next
        // request must get the session back by device logon and again return the same login.
        api.sessionCookieManager.clearCookies(api);
        api.appPreferences.setApplicationStatus(2);
        r = api.request("a-myprofile", null, false);
        assertTrue(String.valueOf(r.message), r.success);
        assertEquals(login, r.extras.optString("login"));
    }

    @Test
    public void aSavedCookieWithAnEmptyValueLeavesTheSavedSessionToRestore() {
        String login = ShellHome.register("Crumb");
        HttpCookie session = api.sessionCookieManager.findCookie("ext_session");
        // A cookie with an empty value is stored on the session cookie's domain and saved along
        // with it. The test checks that it does not keep ext_session from being restored with its
        // old value.
        HttpCookie empty = new HttpCookie("promo", "");
        empty.setDomain(session.getDomain());
        api.sessionCookieManager.getCookieStore().add(URI.create(LPApplication.baseUrl), empty);
        api.sessionCookieManager.saveCookies(true);
        api.sessionCookieManager.getCookieStore().removeAll(); // a restart: only the saved copy is left
        assertEquals(login, api.request("a-myprofile", null, false).extras.optString("login"));
        HttpCookie restored = api.sessionCookieManager.findCookie("ext_session");
        assertEquals(session.getValue(), restored.getValue());
        assertEquals(-1, restored.getMaxAge()); // the stand-in's session cookie has no Max-Age
    }

    @Test
    public void aRefusedRequestSpendsItsRetriesEvenWhenDeviceLogonSucceeds() {
        LPApplication.baseUrl = local();
        api.appPreferences.setApplicationStatus(2);
        // three tries; a fourth a-x gets errno 3, so a request that would be resent forever ends
        reply("a-x", "{\"errno\":1}", "{\"errno\":1}", "{\"errno\":1}", "{\"errno\":3}");
        reply("a-logon", "{\"errno\":0}");
        OperationResult r = api.request("a-x", null, false);
        // Each errno 1 reply is followed by a successful a-logon and a retry of a-x. After three
        // attempts the request ends with code -1 without ever reaching the fourth scripted reply.
        assertEquals(Arrays.asList("a-x", "a-logon", "a-x", "a-logon", "a-x", "a-logon"), hits);
        assertEquals(-1, r.code);
    }
}
