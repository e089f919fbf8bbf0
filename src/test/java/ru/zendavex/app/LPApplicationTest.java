/*
 * Checks that process start runs the app's background startup: once it has finished, the push
 * notification channel exists, and after a registration the current user is one loaded from the
 * database with the registered login.
 */
package ru.zendavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ServerApi;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class LPApplicationTest {

    /** The process start runs initSdks: push channel and the DB behind the current user. */
    @Test
    public void startCreatesThePushChannelAndRestoresTheUserFromTheDatabase() throws Exception {
        LPApplication app = (LPApplication) RuntimeEnvironment.getApplication();
        // The channel is made at the end of the background start, so it is checked only after this
        // wait.
        ShellHome.awaitStartup();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(FCMMessagingService.appPackageName));
        String login = ShellHome.register("Start");
        User user = ServerApi.getInstance().getCurrentUser();
        // isORMInitializated true marks a user loaded from the database.
        assertTrue("the current user comes back from the database", user.isORMInitializated);
        assertEquals(login, user.login);
    }
}
