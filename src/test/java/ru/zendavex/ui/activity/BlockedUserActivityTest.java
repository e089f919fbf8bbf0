/*
 * Opens BlockedUserActivity with the "message" extra the screen reads, after ProfileHome.open has
 * left a logged-in user, and checks the shown texts and the mail intent the support button starts.
 * tearDown closes any homes through ShellHome.closeAll.
 */
package ru.zendavex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.profile.ProfileHome;
import ru.zendavex.app.R;

@RunWith(RobolectricTestRunner.class)
public class BlockedUserActivityTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** The notice shows the server's reason and my login, and offers a mail to support. */
    @Test
    public void theNoticeShowsMyLoginAndMailsSupport() throws Exception {
        // The login is read first, so it can be compared with what the notice shows.
        String login = ProfileHome.open().serverApi.getCurrentUser().login;
        BlockedUserActivity a = Robolectric.buildActivity(BlockedUserActivity.class,
                new Intent().putExtra("message", "Blocked for spam")).setup().get();
        assertEquals("Blocked for spam", ((TextView) a.findViewById(R.id.blocked_error_description)).getText().toString());
        assertEquals(login, ((TextView) a.findViewById(R.id.user_data)).getText().toString());
        a.findViewById(R.id.write_support_btn).performClick();
        // The started intent carries the mail intent inside EXTRA_INTENT, so it is unwrapped
        // before its action and address are checked.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(a.getString(R.string.str_write_to_support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
