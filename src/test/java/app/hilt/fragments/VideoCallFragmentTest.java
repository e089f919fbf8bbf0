package app.hilt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zendavex.ui.activity.login.LoginTest.started;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.chat.ChatFragment;
import app.event.ScreenTag;
import app.payment.PayHome;
import app.search.Accounts;
import ru.zendavex.app.AfterPushLauncher;
import ru.zendavex.app.FCMMessagingService;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() {
        PayHome.flag("video_call_enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static String dialled(Accounts callee) throws Exception {
        return callee.call("a-myprofile").getJSONArray("events").toString();
    }

    /** Whether the call screen's timer shows a duration past 00:00:00. */
    private static boolean counts(View screen) {
        String t = ((TextView) screen.findViewById(R.id.duration_count)).getText().toString();
        return t.matches("\\d\\d:\\d\\d:\\d\\d") && !t.equals("00:00:00");
    }

    /** The chat shows the call buttons; the video call button opens the call screen and the call rings at the callee;
     * answered on the callee's phone, the call leaves ringing and counts, and the end button hangs up at that phone. */
    @Test
    public void theChatsCallButtonRingsTheCallee() throws Exception {
        Accounts callee = Accounts.make("Callee" + System.nanoTime(), 2, Accounts.newCity());
        UserHomeActivity home = PayHome.open();
        ChatFragment chat = new ChatFragment();
        chat.setOtherUser(home.serverApi.loadOtherUserByLogin(callee.login));
        home.fragmentRouter.showFragment(chat, ScreenTag.CHAT_TAG);
        PayHome.idle(home, 10);
        assertNotNull("audio call button", ShellHome.menuItem(home, 1));
        ShellHome.menuItem(home, 2).performClick(); // the action bar's video call button
        PayHome.idle(home, 10);
        assertTrue(PayHome.state(home), home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
        String me = PayHome.login(home);
        assertTrue(dialled(callee).contains("login=" + me + "&entry=videocall"));

        JSONObject answer = callee.call("a-videocall?act=call&login=" + me); // the callee's phone answers: its app registers and calls back
        Phone phone = Phone.connect(answer.getString("signalUrl"), "key", answer.getString("key"));
        phone.say("register", "name", callee.login);
        phone.await("registerResponse");
        for (int i = 0; ; i++) { // until the app is registered at the signalling
            phone.say("call", "from", callee.login, "to", me);
            if (phone.await("callResponse").getString("response").equals("accepted")) break;
            assertTrue(i < 100);
            PayHome.idle(home, 1);
        }
        View screen = PayHome.current(home).getView();
        Accounts.await(() -> counts(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.caller_btn_container).getVisibility());
        screen.findViewById(R.id.call_end_btn).performClick();
        phone.await("stopCommunication");
    }

    /** A call to me reaches the app as an incoming call: the call screen opens with the caller, and the call is answered;
     * the accept button calls the caller's phone and counts, and that phone's hang-up ends the call, its rating shown. */
    @Test
    public void anIncomingCallOpensTheCallScreen() throws Exception {
        String name = "Caller" + System.nanoTime();
        Accounts caller = Accounts.make(name, 2, Accounts.newCity());
        String me = PayHome.register("Callee");
        JSONObject call = caller.call("a-videocall?act=call&login=" + me);
        assertEquals(0, call.getInt("errno"));
        Phone phone = Phone.connect(call.getString("signalUrl"), "key", call.getString("key")); // the caller's app, registered
        phone.say("register", "name", caller.login);
        phone.await("registerResponse");
        assertTrue(app.api.ServerApi.getInstance().refreshCurrentUser().success); // as the splash does when the app starts
        UserHomeActivity home = ShellHome.keep(org.robolectric.Robolectric.buildActivity(UserHomeActivity.class).setup());
        Accounts.await(() -> home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG) != null
                && home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView() != null
                && Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView(), name));
        JSONObject state = caller.call("a-videocall?act=update&login=" + me);
        assertEquals(1, state.getInt("answered"));

        View screen = home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView();
        screen.findViewById(R.id.answerer_accept_call_btn).performClick();
        phone.say("incomingCallResponse", "from", phone.await("incomingCall").getString("from"), "callResponse", "accept", "sdpOffer", "v=0");
        Accounts.await(() -> counts(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.answerer_btn_container).getVisibility());
        phone.close(); // the caller hangs up: its app closes its socket
        Accounts.await(() -> screen.findViewById(R.id.rate_videocall_popup).getVisibility() == View.VISIBLE);
    }

    /** Two calls in a row both ring while the app stays open; declining closes each call screen. */
    @Test
    public void twoCallsInARowBothRing() throws Exception {
        String name = "Caller" + System.nanoTime();
        Accounts caller = Accounts.make(name, 2, Accounts.newCity());
        String me = PayHome.register("Callee");
        UserHomeActivity home = ShellHome.keep(org.robolectric.Robolectric.buildActivity(UserHomeActivity.class).setup());
        for (int i = 0; i < 2; i++) {
            assertEquals(0, caller.call("a-videocall?act=call&login=" + me).getInt("errno"));
            Accounts.await(() -> home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG) && PayHome.current(home).getView() != null
                    && Accounts.shows(PayHome.current(home).getView(), name));
            PayHome.current(home).getView().findViewById(R.id.answerer_end_call_btn).performClick();
            Accounts.await(() -> !home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
        }
    }

    /** A call answered from its notification opens one call screen, and one tap on its end button ends the call (a call that counted closes with its rating). */
    @Test
    public void aCallAnsweredFromItsNotificationOpensOneScreen() throws Exception {
        Accounts caller = Accounts.make("Caller" + System.nanoTime(), 2, Accounts.newCity());
        String me = ShellHome.register("Callee");
        assertEquals(0, caller.call("a-videocall?act=call&login=" + me).getInt("errno"));
        FCMMessagingService fcm = org.robolectric.Robolectric.buildService(FCMMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app").setMessageId("c" + System.nanoTime()).addData("type", "21").addData("sender", caller.login)
                .addData("deeplink", "lpmn://user/page?login=" + caller.login + "&entry=videocall&pushtype=21").build());
        Notification ring = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent answer = shadowOf(ring.actions[0].actionIntent).getSavedIntent();

        Intent toSplash = started(org.robolectric.Robolectric.buildActivity(AfterPushLauncher.class, answer).setup().get());
        UserHomeActivity home = ShellHome.open(started(org.robolectric.Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get()));
        Accounts.await(() -> PayHome.current(home) instanceof VideoCallFragment && PayHome.current(home).getView() != null);
        PayHome.idle(home, 20);
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoCallFragment).count());
        View screen = PayHome.current(home).getView(), rating = screen.findViewById(R.id.rate_videocall_popup);
        screen.findViewById(R.id.call_end_btn).performClick();
        // a call that counted a second ends on its rating, left unrated (the queued call event may open it ringing instead)
        Accounts.await(() -> !home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG) || rating.getVisibility() == View.VISIBLE);
        if (rating.getVisibility() == View.VISIBLE) screen.findViewById(R.id.btn_close_rate_screen).performClick();
        Accounts.await(() -> !home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
        assertEquals(0, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoCallFragment && f.isVisible()).count());
    }

    /** On Android 12 and later a first call also asks for Bluetooth, after camera and audio; granted in its dialog,
     * the call goes on: accepted, it rings the caller's phone. */
    @Test
    public void aCallGoesOnOnceBluetoothIsGrantedInItsDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        String name = "Caller" + System.nanoTime();
        Accounts caller = Accounts.make(name, 2, Accounts.newCity());
        String me = PayHome.register("Callee");
        JSONObject call = caller.call("a-videocall?act=call&login=" + me);
        Phone phone = Phone.connect(call.getString("signalUrl"), "key", call.getString("key"));
        phone.say("register", "name", caller.login);
        phone.await("registerResponse");
        assertTrue(app.api.ServerApi.getInstance().refreshCurrentUser().success);
        UserHomeActivity home = ShellHome.keep(org.robolectric.Robolectric.buildActivity(UserHomeActivity.class).setup());
        Accounts.await(() -> shadowOf(home).getLastRequestedPermission() != null
                && shadowOf(home).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.BLUETOOTH_CONNECT));
        ShadowActivity.PermissionsRequest dialog = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT); // the user allows it
        home.onRequestPermissionsResult(dialog.requestCode, dialog.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Accounts.await(() -> home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView() != null);
        home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView().findViewById(R.id.answerer_accept_call_btn).performClick();
        assertEquals(me, phone.await("incomingCall").getString("from"));
    }

    /** The call screen keeps the display on while it shows, and lets it sleep again once declined and gone. */
    @Test
    public void theCallScreenKeepsTheDisplayOnWhileItShows() throws Exception {
        String name = "Caller" + System.nanoTime();
        Accounts caller = Accounts.make(name, 2, Accounts.newCity());
        String me = PayHome.register("Callee");
        assertEquals(0, caller.call("a-videocall?act=call&login=" + me).getInt("errno"));
        assertTrue(app.api.ServerApi.getInstance().refreshCurrentUser().success);
        UserHomeActivity home = ShellHome.keep(org.robolectric.Robolectric.buildActivity(UserHomeActivity.class).setup());
        Accounts.await(() -> home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG) && PayHome.current(home).getView() != null
                && Accounts.shows(PayHome.current(home).getView(), name));
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        PayHome.current(home).getView().findViewById(R.id.answerer_end_call_btn).performClick();
        Accounts.await(() -> !home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
