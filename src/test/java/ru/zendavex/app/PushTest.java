/*
 * Drives pushes and deep links end to end under Robolectric. A push is fed straight into
 * FCMMessagingService.onMessageReceived; tapTheNotification then takes the one notification
 * posted, replays its content intent through AfterPushLauncher and SplashActivity, checking that
 * each launches the next, and opens home with the last intent, where the test waits for the target
 * screen. Deep-link tests skip the notification and open home with an intent carrying the link
 * extras. All but the repeated-push test register a user first.
 */
package ru.zendavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zendavex.ui.activity.login.LoginTest.started;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import albums.OtherUserProfileFragment;
import app.chat.ChatFragment;
import app.fragment.PeopleNearbyFragment;
import app.fragment.TrendsFragment;
import app.hilt.fragments.LiveRoomFragment;
import app.search.Accounts;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;

/** A push becomes a notification whose tap runs AfterPushLauncher -> Splash -> home -> PushDeepLinkViewModel. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void tearDown() {
        // Closes every activity ShellHome kept, so no screen of one test stays for the next.
        ShellHome.closeAll();
    }

    @Test
    public void tappingAMessagePushOpensTheChatWithItsSender() throws Exception {
        ShellHome.register("Fcm");
        // Peer makes a second backend user whose login the push carries as its sender.
        ShellHome.Peer peer = new ShellHome.Peer("Sender");
        FCMMessagingService fcm = Robolectric.buildService(FCMMessagingService.class).create().get();
        // Type "1" with sender and message is the chat push; the message id comes from nanoTime so
        // each run's push is new.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").setMessageId("m" + System.nanoTime())
                .addData("type", "1").addData("sender", peer.login).addData("message", "Hi").build());
        UserHomeActivity home = tapTheNotification();
        ShellHome.await(home, "the chat", () -> ShellHome.current(home) instanceof ChatFragment);
        assertEquals(peer.login, ((ChatFragment) ShellHome.current(home)).getOtherUser().login);
    }

    /** The one notification shown, tapped: AfterPushLauncher -> Splash -> home, which is returned. */
    private static UserHomeActivity tapTheNotification() throws Exception {
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must be posted, so each test sends a single push before
        // tapping.
        assertEquals(1, shown.size());
        // The intent saved inside the notification's PendingIntent is the one a real tap would
        // send.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();

        // started returns the intent that the built activity launched next, which is fed to the
        // next activity.
        Intent toSplash = started(Robolectric.buildActivity(AfterPushLauncher.class, tap).setup().get());
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        Intent toHome = started(Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get());
        assertEquals(UserHomeActivity.class.getName(), toHome.getComponent().getClassName());
        return ShellHome.open(toHome);
    }

    /** A stream push names only the streamer; its tap opens her live room, the stream taken from her profile. */
    @Test
    public void tappingAStreamPushOpensTheLiveRoom() throws Exception {
        ShellHome.register("Fan");
        ShellHome.Peer streamer = new ShellHome.Peer("Streamer");
        // The streamer opens a broadcast, so the live room has a stream to show.
        streamer.call("a-translationinit?label=phone&isgroup=1");
        FCMMessagingService fcm = Robolectric.buildService(FCMMessagingService.class).create().get();
        // Type "0" names only broadcaster_login; the gcm.n keys give it a notification body, and
        // the stream itself is taken from her profile.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").setMessageId("m" + System.nanoTime()).addData("type", "0")
                .addData("broadcaster_login", streamer.login).addData("gcm.n.e", "1").addData("gcm.n.body", "Streamer is live").build());
        UserHomeActivity home = tapTheNotification();
        ShellHome.await(home, "the live room", () -> ShellHome.current(home) instanceof LiveRoomFragment);
        assertEquals(streamer.login, ((LiveRoomFragment) ShellHome.current(home)).displayedUser.login);
    }

    @Test
    public void anOpenedPushIsNotOpenedAgain() throws Exception {
        // Both launches share the message id "same": the first goes on to Splash, the second
        // starts nothing and finishes.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), AfterPushLauncher.class).putExtra("type", 2).putExtra("message_id", "same");
        assertEquals(SplashActivity.class.getName(), started(Robolectric.buildActivity(AfterPushLauncher.class, tap).setup().get()).getComponent().getClassName());
        AfterPushLauncher again = Robolectric.buildActivity(AfterPushLauncher.class, tap).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void deepLinksOpenTheirSections() throws Exception {
        ShellHome.register("Deep");
        // link() puts the address in the "deeplink" extra with isStartedFromNotification set.
        UserHomeActivity home = ShellHome.open(link("lpmn://search"));
        assertTrue(ShellHome.current(home) instanceof PeopleNearbyFragment);
        // A second link sent to the open home through newIntent, with no scheme, must switch it to
        // trends.
        ShellHome.newIntent(link("action/view?type=up"));
        ShellHome.idle(home, 5);
        assertTrue(ShellHome.current(home) instanceof TrendsFragment);
    }

    /** An album link whose id is no number opens the member's profile, as a link without an id does. */
    @Test
    public void anAlbumLinkWithAnEmptyIdOpensTheProfile() throws Exception {
        ShellHome.register("Album");
        ShellHome.Peer owner = new ShellHome.Peer("Owner");
        // The id parameter is present but empty, so no album id can be read from it.
        UserHomeActivity home = ShellHome.open(link("lpmn://user/albums?login=" + owner.login + "&id="));
        ShellHome.await(home, "her profile", () -> ShellHome.current(home) instanceof OtherUserProfileFragment);
        // Waits for her name as well, so the profile has loaded and not only appeared.
        ShellHome.await(home, "her name", () -> Accounts.shows(ShellHome.current(home).getView(), "Owner"));
    }

    private static Intent link(String deepLink) {
        return new Intent().putExtra("isStartedFromNotification", true).putExtra("deeplink", deepLink);
    }

    /** The notification prompt shown after a man likes a woman tells of her answer, and closes through its close button. */
    @Test
    public void thePushPromptClosesWithItsCloseButton() throws Exception {
        ShellHome.register("Prompt");
        UserHomeActivity home = ShellHome.open(new Intent());
        // A woman (sexId 2) named Eve makes the prompt speak of "her" answer.
        ru.zendavex.data.user.OtherUser liked = new ru.zendavex.data.user.OtherUser();
        liked.name = "Eve";
        liked.sexId = 2;
        home.fragmentNavigator.showNotificationsSettings(ShellHome.current(home), liked);
        ShellHome.idle(home, 15);
        String tag = app.event.ScreenTag.ENABLE_NOTIFICATIONS_TAG.className;
        android.view.View prompt = home.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals("Узнайте, когда она ответит взаимностью", ((android.widget.TextView) prompt.findViewById(R.id.enable_notifications_desc)).getText().toString());
        android.view.View close = prompt.findViewById(R.id.enable_notifications_close_btn);
        // A button may take performClick while hidden or sized zero, so it is checked as shown and
        // laid out first.
        assertTrue("the close button has no size", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        ShellHome.idle(home, 5);
        // The prompt's fragment must be gone from the manager once its close button is clicked.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
