/*
 * Two tests drive the app's chat list against the backend reached over HTTP. Each signs one user
 * into the app with logInApp, makes other users with newPeer who send that user messages before
 * the home screen is built, and then taps through the messages tab while waitFor runs the main
 * looper. The first test switches between the blocked and all tabs and opens a chat from a row.
 * The second checks that the favourites tab lists only the contact marked with updateFavorite.
 */
package app.chat;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.ScreenTag;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {

    /**
     * JUnit runs this after every test, including one that failed, so no test starts with
     * another's screens still open.
     */
    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** A message from another user puts that user in the messages tab; the blocked tab shows its empty list and "all" brings the user back; tapping the row opens the chat with them. */
    @Test
    public void theChatListShowsTheSenderAndOpensTheChat() throws Exception {
        // The app's own session belongs to this user, so the messages sent below arrive in the
        // inbox the home screen loads; its cookie is null, so the test never calls the backend as
        // this user.
        Peer me = logInApp("Me");
        // newPeer appends a time-based number to the name, so ann.name is unique and findText can
        // match it without mistaking another test's user for her.
        Peer ann = newPeer("Ann");
        // The message is sent before home() builds the screen, so the first load of the list
        // already holds it; %20 decodes to the space in the text checked below.
        ann.call("a-mapi/?snd=" + me.login + "&msg=Hello%20there");

        UserHomeActivity home = home();
        home.findViewById(R.id.action_messages).performClick();
        waitFor(() -> findText(home.getWindow().getDecorView(), ann.name) != null);
        // findText matches only shown views, so this line fails if the row does not show the
        // message text as well as the sender.
        assertEquals(View.VISIBLE, findText(home.getWindow().getDecorView(), "Hello there").getVisibility());

        TextView blocked = home.findViewById(R.id.blocked_contacts_tab);
        assertEquals("Заблокированные", blocked.getText().toString());
        blocked.performClick();
        // Checks onScreen, not just findText, because the tabs are laid out side by side and the
        // blocked list's empty text counts as shown even while it lies outside the window.
        waitFor(() -> onScreen(findText(home.getWindow().getDecorView(), "Список пуст")));
        home.findViewById(R.id.all_contacts_tab).performClick();
        waitFor(() -> onScreen(findText(home.getWindow().getDecorView(), ann.name)));

        // row climbs to the RecyclerView's direct child, so the click reaches the row's own
        // listener and not the inner name text.
        row(findText(home.getWindow().getDecorView(), ann.name)).performClick();
        waitFor(() -> home.fragmentRouter.findFragment(ScreenTag.CHAT_TAG) != null);
        assertEquals(ann.login, ((ChatFragment) home.fragmentRouter.findFragment(ScreenTag.CHAT_TAG)).getOtherUser().login);
    }

    /** Whether the view lies within the window, where a person sees it (the chat list's other tabs are laid out beside it). */
    static boolean onScreen(View v) {
        // A view that findText did not find yet counts as off screen, so waitFor keeps polling.
        if (v == null) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Only the left edge is tested: with a root 1080 wide, a view at x 0 counts and one at x
        // 1080 (the next tab) does not; a zero width means the view has not been laid out yet.
        return v.getWidth() > 0 && at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }

    /** The favourites tab lists the contacts I made favourites, and no other. */
    @Test
    public void theFavouritesTabListsFavouritesOnly() throws Exception {
        Peer me = logInApp("Me");
        Peer ann = newPeer("Ann"), bob = newPeer("Bob");
        ann.call("a-mapi/?snd=" + me.login + "&msg=Hi");
        bob.call("a-mapi/?snd=" + me.login + "&msg=Yo");
        // Only Ann is marked as a favourite, through the app's session, while both Ann and Bob
        // have written, so both show in the all tab and only Ann should show in the favourites
        // tab.
        assertTrue(((LPApplication) RuntimeEnvironment.getApplication()).serverApi.updateFavorite(ann.login, "add").success);

        UserHomeActivity home = home();
        home.findViewById(R.id.action_messages).performClick();
        waitFor(() -> findText(home.getWindow().getDecorView(), ann.name) != null);
        // The messages tab has loaded once Ann's name shows, so the current fragment is cast as
        // the messages screen only after that wait.
        MessagesFragment messages = (MessagesFragment) home.fragmentRouter.getCurrentFragment();
        messages.getView().findViewById(R.id.favorite_contacts_tab).performClick();
        // The favourites child fragment and then its view appear later, so each null check must
        // pass before the next call is made.
        waitFor(() -> favourites(messages) != null && favourites(messages).getView() != null && findText(favourites(messages).getView(), ann.name) != null);
        assertNull(findText(favourites(messages).getView(), bob.name));
    }

    /**
     * Searches the messages screen's child fragments for the list whose type is 3, and returns
     * null until that child exists.
     */
    private static MessagesFragment2 favourites(MessagesFragment messages) {
        for (androidx.fragment.app.Fragment f : messages.getChildFragmentManager().getFragments())
            if (f instanceof MessagesFragment2 && ((MessagesFragment2) f).type == 3) return (MessagesFragment2) f;
        return null;
    }
}
