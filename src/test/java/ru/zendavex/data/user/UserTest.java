package ru.zendavex.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.Period;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ServerApi;
import app.api2.OperationResult;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;

/** The current user parsed from the server's a-myprofile reply, and kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void aProfileReplyFillsTheUserAndComesBackFromTheDatabase() throws Exception {
        String login = ShellHome.register("Parse");
        TestBackend.admin("login=" + login + "&elite=1");
        ServerApi api = ServerApi.getInstance();
        OperationResult r = api.refreshCurrentUser();
        assertTrue(r.code + " " + r.message + " " + r.detail, r.success);
        api.currentUser = null;
        User u = api.getCurrentUser();
        assertTrue(u.isORMInitializated);
        assertEquals(login, u.login);
        assertEquals("Parse", u.name);
        // register sends the birth date 01/01/1990, so the expected age is the number of whole
        // years from then to today.
        assertEquals(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears(), u.age);
        assertTrue(u.isStar);
        assertEquals(127, u.pushNotifyFlags);
        assertEquals(2, u.getBlockAttrIntValue("meet", "m_pol"));
    }

    @Test
    public void anErrorReplyLeavesTheProfileAsItWas() throws Exception {
        User u = new User("");
        u.updateUserData(new JSONObject("{\"login\":\"u1\",\"name\":\"Ann\",\"elite\":1}"));
        // A reply with only errno is expected to come back as code 2 with a message and to change
        // no field set by the first reply.
        OperationResult r = u.updateUserData(new JSONObject("{\"errno\":2}"));
        assertEquals(2, r.code);
        assertFalse(r.message.toString().isEmpty());
        assertEquals("Ann", u.name);
        assertTrue(u.isStar);
    }

    @Test
    public void aProfileReplyWithALongEmailLoginUpdatesTheUser() throws Exception {
        User u = new User("");
        OperationResult r = u.updateUserData(new JSONObject("{\"login\":\"anna.petrova.1990@example.com\",\"uid\":77,\"name\":\"Ann\"}"));
        assertTrue(r.code + " " + r.message, r.success);
        assertEquals("anna.petrova.1990@example.com", u.login);
        assertEquals(77, u.uid);
        assertEquals("Ann", u.name);
    }

    @Test
    public void anEventInTwoProfileRepliesIsStoredOnce() throws Exception {
        String login = ShellHome.register("Events");
        // The peer's a-mapi call leaves one event for this user on the server, so both refreshes
        // below receive it.
        new ShellHome.Peer("Bob").call("a-mapi/?stp=" + login + "&hold=10");
        ServerApi api = ServerApi.getInstance();
        assertTrue(api.refreshCurrentUser().success);
        assertTrue(api.refreshCurrentUser().success);
        api.currentUser = null;
        // The event came in two replies but must be stored only once.
        assertEquals(1, new JSONArray(api.getCurrentUser().events).length());
    }
}
