/*
 * Drives the registration wizard end to end under Robolectric against the test backend, building
 * each step's activity from the intent the step before it started and then tapping through it. The
 * wizard's state travels between steps as a serialized SearchFilter under the "user" extra, and
 * the tests check it along the way. The main case runs from the login screen to home, then logs
 * out and logs back in. The other cases start in the middle of the wizard with an empty
 * SearchFilter, point LPApplication.baseUrl at a local HttpServer that forces captcha replies, or
 * hand the goal tiles' TextureView a surface by hand. The await and started helpers from LoginTest
 * drive the main looper until a condition holds.
 */
package ru.zendavex.ui.activity.createmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zendavex.ui.activity.login.LoginTest.await;
import static ru.zendavex.ui.activity.login.LoginTest.started;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.account.ui.EditProfileFragment;
import app.api.ServerApi;
import app.location.Location2;
import app.profile.ProfileFragment;
import app.profile.ProfileHome;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.ui.activity.EnableNotificationsV2Activity;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;
import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;
import ru.zendavex.view.CustomVideoView;

/**
 * Each test gets a fresh Robolectric application, but static fields such as LPApplication.baseUrl
 * and the ServerApi singleton are shared, so tests that change them put them back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // The app builds its request URLs from LPApplication.baseUrl, so nothing is tapped until
        // the backend has set it.
        await(() -> !LPApplication.baseUrl.isEmpty());
        // A nanoTime suffix gives every test its own device id, so the backend does not see two
        // runs as the same device.
        LPApplication.deviceId = "reg" + System.nanoTime();
        // The permission is granted before any activity is built, so the wizard finds coarse
        // location already held when it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The next wizard step the activity started; the notification prompt that the app may open meanwhile is passed over. */
    private static Intent step(Activity a) {
        // started both waits for and consumes the next started intent, so each pass of the loop
        // moves one intent further along the queue.
        Intent next = started(a);
        while (next.getComponent().getClassName().equals(EnableNotificationsV2Activity.class.getName())) next = started(a);
        return next;
    }

    // Register -> gender -> goal -> interests -> (photo, skipped) -> name -> birthday -> privacy -> e-mail/password -> privacy
    // -> location -> the account exists with the e-mail, home opens, and its settings offer the password change; logged out, the member
    // logs in again with the e-mail and password.
    @Test
    public void wizardCreatesTheAccount() throws Exception {
        // setup() runs the activity through create, start and resume, so its views and click
        // listeners are ready.
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        main.findViewById(R.id.start_reg_btn).performClick();
        CreateMasterGenderActivity gender = Robolectric.buildActivity(CreateMasterGenderActivity.class, started(main)).setup().get();
        gender.findViewById(R.id.gender_btn_1).performClick();
        Intent purpose = step(gender);
        assertEquals(CreateMasterPurposeVideoActivity.class.getName(), purpose.getComponent().getClassName());

        CreateMasterPurposeVideoActivity goal = Robolectric.buildActivity(CreateMasterPurposeVideoActivity.class, purpose).setup().get();
        RecyclerView goals = goal.findViewById(R.id.goal_list);
        // RecyclerView binds its holders during layout, so position 0 can be null at first;
        // clicking before it is bound would throw.
        await(() -> goals.findViewHolderForAdapterPosition(0) != null);
        goals.findViewHolderForAdapterPosition(0).itemView.performClick();
        goal.findViewById(R.id.next_btn).performClick();
        CreateMasterInterestsActivity interests = Robolectric.buildActivity(CreateMasterInterestsActivity.class, step(goal)).setup().get();
        ToggleButton music = null;
        // The interest toggles sit next to the Next button in one parent, so the loop scans that
        // parent's children for the ToggleButton with the wanted on-text.
        ViewGroup toggles = (ViewGroup) interests.findViewById(R.id.next_btn).getParent();
        for (int i = 0; i < toggles.getChildCount(); i++) {
            // contentEquals compares the String with the CharSequence that getTextOn returns; if
            // no toggle matches, music stays null and the click below throws.
            if (toggles.getChildAt(i) instanceof ToggleButton && "Музыка".contentEquals(((ToggleButton) toggles.getChildAt(i)).getTextOn())) music = (ToggleButton) toggles.getChildAt(i);
        }
        music.performClick();
        interests.findViewById(R.id.next_btn).performClick();

        // The modulo caps the suffix at five digits, for example "Reg42817", which keeps the
        // nickname short while still varying from run to run.
        String name = "Reg" + System.nanoTime() % 100000;
        Intent next = step(interests);
        // The steps between interests and credentials may come in any order, so each pass handles
        // whichever step was started; the cap of 8 bounds the loop, and if the credentials step is
        // never reached, the assertion after the loop fails.
        for (int i = 0; i < 8 && !CreateMasterLoginPasswordActivity.class.getName().equals(next.getComponent().getClassName()); i++) {
            String step = next.getComponent().getClassName();
            if (step.equals(CreateMasterNameActivity.class.getName())) {
                CreateMasterNameActivity a = Robolectric.buildActivity(CreateMasterNameActivity.class, next).setup().get();
                ((EditText) a.findViewById(R.id.user_name)).setText(name);
                a.findViewById(R.id.next_btn).performClick();
                next = step(a);
            } else if (step.equals(CreateMasterBirthdayActivity.class.getName())) {
                CreateMasterBirthdayActivity a = Robolectric.buildActivity(CreateMasterBirthdayActivity.class, next).setup().get();
                ((DatePicker) a.findViewById(R.id.date_picker)).updateDate(1991, 2, 5);
                a.findViewById(R.id.next_btn).performClick();
                next = step(a);
            } else if (step.equals(CreateMasterUploadSinglePhotoActivity.class.getName())) {
                CreateMasterUploadSinglePhotoActivity a = Robolectric.buildActivity(CreateMasterUploadSinglePhotoActivity.class, next).setup().get();
                a.findViewById(R.id.skip_btn).performClick();
                next = step(a);
            } else if (step.equals(CreateMasterUploadMultiPhotoActivity.class.getName())) {
                CreateMasterUploadMultiPhotoActivity a = Robolectric.buildActivity(CreateMasterUploadMultiPhotoActivity.class, next).setup().get();
                a.findViewById(R.id.skip_btn).performClick();
                next = step(a);
            } else if (step.equals(CreateMasterPrivacyActivity.class.getName())) {
                CreateMasterPrivacyActivity a = Robolectric.buildActivity(CreateMasterPrivacyActivity.class, next).setup().get();
                a.findViewById(R.id.next_btn).performClick();
                next = step(a);
            } else {
                // An unknown step fails at once with its class name, instead of looping until the
                // cap.
                throw new AssertionError("unexpected step " + step);
            }
        }
        assertEquals(CreateMasterLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Everything the wizard collected so far arrives in this one Serializable extra.
        SearchFilter user = (SearchFilter) next.getSerializableExtra("user");
        assertEquals(4096, user.minWeight); // the first goal in the grid: dating
        // The message argument prints the chosen interests, so a failure shows what was actually
        // sent.
        assertTrue(String.valueOf(user.interests), user.interests.contains("Музыка"));
        assertEquals(name, user.nickname);

        CreateMasterLoginPasswordActivity creds = Robolectric.buildActivity(CreateMasterLoginPasswordActivity.class, next).setup().get();
        // The nanoTime in the address keeps each run from colliding with an account made by an
        // earlier run.
        String email = "reg" + System.nanoTime() + "@test.ru";
        ((TextInputLayout) creds.findViewById(R.id.userCreateLogin)).getEditText().setText(email);
        ((TextInputLayout) creds.findViewById(R.id.userCreatePassword)).getEditText().setText("password9");
        creds.findViewById(R.id.next_btn).performClick();
        // The privacy step appears a second time, after the credentials are entered.
        CreateMasterPrivacyActivity privacy = Robolectric.buildActivity(CreateMasterPrivacyActivity.class, step(creds)).setup().get();
        privacy.findViewById(R.id.next_btn).performClick();
        Intent locIntent = step(privacy);
        assertEquals(LoginCreateUserLocationActivity.class.getName(), locIntent.getComponent().getClassName());

        LoginCreateUserLocationActivity loc = Robolectric.buildActivity(LoginCreateUserLocationActivity.class, locIntent).setup().get();
        AutoCompleteTextView city = loc.findViewById(R.id.location);
        ListAdapter adapter = city.getAdapter();
        ((Filterable) adapter).getFilter().filter("Mosc");
        await(() -> adapter.getCount() > 0);
        // The test calls the item-click listener itself rather than through a shown dropdown, so
        // it passes a detached ListView over the same adapter as the AdapterView argument.
        ListView list = new ListView(loc);
        list.setAdapter(adapter);
        int moscow = 0;
        while (((Location2) adapter.getItem(moscow)).getCity() == null) moscow++;
        city.getOnItemClickListener().onItemClick(list, null, moscow, 0);
        loc.findViewById(R.id.login_enter_location_btn_ok).performClick();
        Intent home = step(loc);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The current user is refreshed from the server, so the checks below read what the
        // registration stored rather than cached local state.
        assertTrue(ServerApi.getInstance().refreshCurrentUser().success);
        assertEquals(name, ServerApi.getInstance().getCurrentUser().name);
        assertEquals(100, ServerApi.getInstance().getCurrentUser().cityId);
        assertEquals(email, ServerApi.getInstance().getCurrentUser().email);

        // the account has the e-mail, so the settings offer to change the password
        UserHomeActivity shown = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class, home).setup());
        shown.bottomNavigation.showSection(R.id.action_my_profile);
        // Selecting the menu item with id 1 on the profile fragment is expected to push the
        // settings, which the next line takes as the top EditProfileFragment.
        ProfileHome.top(shown, ProfileFragment.class).onOptionsItemSelected(new RoboMenuItem(1));
        EditProfileFragment settings = ProfileHome.top(shown, EditProfileFragment.class);
        // The fragment's view is inflated later, so the test waits for the password container
        // before reading its visibility.
        ProfileHome.await(shown, () -> settings.getView().findViewById(R.id.password_container) != null);
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.password_container).getVisibility());

        // The login is saved before logging out, so the check after the second logon can show that
        // it reached the same account.
        String login = ServerApi.getInstance().getCurrentUser().login;
        ProfileHome.await(shown, () -> settings.getView().findViewById(R.id.button_exit) != null);
        settings.getView().findViewById(R.id.button_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent; every other started activity is
        // drained and dropped until the login screen shows up.
        Intent[] loginScreen = {null};
        await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && LoginMainActivity.class.getName().equals(i.getComponent().getClassName())) loginScreen[0] = i;
            return loginScreen[0] != null;
        });
        ShellHome.closeAll();
        // The login screen is rebuilt from the exact intent that the logout started, so any extras
        // it carries reach the new activity.
        LoginMainActivity again = Robolectric.buildActivity(LoginMainActivity.class, loginScreen[0]).setup().get();
        again.findViewById(R.id.login_btn_auth).performClick();
        LoginAuthorizationActivity auth = Robolectric.buildActivity(LoginAuthorizationActivity.class, started(again)).setup().get();
        ((EditText) auth.findViewById(R.id.user_login)).setText(email);
        ((EditText) auth.findViewById(R.id.user_password)).setText("password9");
        auth.findViewById(R.id.login_auth_btn_ok).performClick();
        assertEquals(UserHomeActivity.class.getName(), started(auth).getComponent().getClassName());
        // The matching login shows that the e-mail and password set in the wizard sign in to the
        // account the wizard made.
        assertEquals(login, ServerApi.getInstance().getCurrentUser().login);
    }

    // Goal step: a double tap on Next opens the interests step once; back on the goal step, Next opens it again.
    @Test
    public void doubleTapOnGoalNextOpensInterestsOnce() {
        // The activity starts with an empty SearchFilter, the least state it needs, without
        // walking through the earlier steps.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateMasterPurposeVideoActivity.class).putExtra("user", new SearchFilter());
        ActivityController<CreateMasterPurposeVideoActivity> c = Robolectric.buildActivity(CreateMasterPurposeVideoActivity.class, i).setup();
        CreateMasterPurposeVideoActivity goal = c.get();
        goal.findViewById(R.id.next_btn).performClick();
        // The second tap comes before any looper idle, like a real double tap that arrives before
        // the first one's work is done.
        goal.findViewById(R.id.next_btn).performClick();
        // interestsStarted drains the started-activity queue, so each call counts only what
        // happened since the call before it.
        assertEquals(1, interestsStarted(goal));
        // Pausing and resuming mimics coming back from the interests step, after which the third
        // tap must open it one more time.
        c.pause().resume();
        goal.findViewById(R.id.next_btn).performClick();
        assertEquals(1, interestsStarted(goal));
    }

    /** How many interests steps the activity has started since the last call. */
    private static int interestsStarted(Activity a) {
        int n = 0;
        // getNextStartedActivity removes each intent it returns; the loop runs until the queue is
        // empty and counts only interests intents.
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(CreateMasterInterestsActivity.class.getName())) n++;
        }
        return n;
    }

    // Birthday step: a date one month before the preset one (the 18-year limit) is the birth date handed on. The case
    // starts at this step: the wizard's way to it is wizardCreatesTheAccount's.
    @Test
    public void birthdayAMonthBeforeThePresetIsHandedOn() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateMasterBirthdayActivity.class).putExtra("user", new SearchFilter());
        CreateMasterBirthdayActivity a = Robolectric.buildActivity(CreateMasterBirthdayActivity.class, i).setup().get();
        DatePicker picker = a.findViewById(R.id.date_picker);
        // The conversion adds 1 because DatePicker months are zero-based and LocalDate months are
        // one-based; minusMonths clamps the day, so a preset 31st whose previous month has 30 days
        // becomes the 30th.
        LocalDate d = LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()).minusMonths(1);
        // Subtracting 1 turns the month back into DatePicker's zero-based form.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        a.findViewById(R.id.next_btn).performClick();
        // The date is expected in the region field as day/month/year with no zero padding, for
        // example day 5 of month 3 written as "5/3/" followed by the year.
        assertEquals(d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear(), ((SearchFilter) step(a).getSerializableExtra("user")).region);
    }

    // Location step: a registration the server answers with a captcha (errno 16) opens the captcha in a popup over the
    // screen, and the code typed there goes out with the next try. The case starts at this step.
    @Test
    public void aCaptchaAtTheLocationStepOpensInAPopupAndItsCodeIsSent() throws Exception {
        SearchFilter user = new SearchFilter();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginCreateUserLocationActivity.class)
                .putExtra("login", "cap" + System.nanoTime() + "@test.ru").putExtra("pwd", "password9").putExtra("nick", "Cap")
                .putExtra("birthday", "01/02/1990").putExtra("sex", "1").putExtra("lookfor", "2").putExtra("user", user);
        LoginCreateUserLocationActivity loc = Robolectric.buildActivity(LoginCreateUserLocationActivity.class, i).setup().get();
        AutoCompleteTextView city = loc.findViewById(R.id.location);
        ListAdapter adapter = city.getAdapter();
        ((Filterable) adapter).getFilter().filter("Mosc");
        await(() -> adapter.getCount() > 0);
        ListView list = new ListView(loc);
        list.setAdapter(adapter);
        int moscow = 0;
        while (((Location2) adapter.getItem(moscow)).getCity() == null) moscow++;
        // Picking a city before pointing the app at the local server keeps the city lookup on the
        // backend.
        city.getOnItemClickListener().onItemClick(list, null, moscow, 0);

        List<String> queries = new ArrayList<>();
        // Port 0 lets the system pick a free port; the picture URL below reads back the port that
        // was actually bound.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String picture = "http://127.0.0.1:" + s.getAddress().getPort() + "/c.png";
        // This context serves a real PNG read from a path relative to the working directory, so
        // the popup has an image it can load.
        s.createContext("/c.png", x -> {
            byte[] b = Files.readAllBytes(Path.of("../stubs/server/data/sticker.png"));
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        // The "/" context catches every path that the more specific "/c.png" context does not; for
        // a-register, the query and the body are joined with "&" so a parameter sent either way
        // can be found.
        s.createContext("/", x -> {
            if (x.getRequestURI().getPath().endsWith("a-register")) queries.add(x.getRequestURI().getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes()));
            // Every request here is answered with the captcha error, so each retry brings the
            // captcha back.
            byte[] b = ("{\"errno\":16,\"error\":\"Enter the code\",\"detail\":{\"cappic\":\"" + picture + "\",\"capserv\":\"cs42\"}}").getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        // The previous base URL is kept and put back in finally, so later tests reach the backend
        // again even when an assertion fails.
        String base = LPApplication.baseUrl;
        try {
            LPApplication.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            loc.findViewById(R.id.login_enter_location_btn_ok).performClick();
            // The test waits for both the popup and an enabled OK button, because typing into a
            // popup that is not ready yet would not send the code.
            await(() -> captchaPopup(loc) != null && captchaPopup(loc).findViewById(R.id.activity_captcha_btn_ok).isEnabled());
            View popup = captchaPopup(loc);
            // The code field is missing from the activity's own hierarchy, which shows that the
            // captcha lives in a separate window.
            assertNull(loc.findViewById(R.id.activity_captcha_code));
            ((EditText) popup.findViewById(R.id.activity_captcha_code)).setText("7x7");
            popup.findViewById(R.id.activity_captcha_btn_ok).performClick();
            // queries holds the first registration at index 0 and the retry carrying the typed
            // code at index 1.
            await(() -> queries.size() > 1);
            assertTrue(queries.get(1), queries.get(1).contains("cappic=7x7") && queries.get(1).contains("capserv=cs42"));

            // the next try is answered with a captcha again; back closes its popup
            await(() -> captchaPopup(loc) != null);
            captchaPopup(loc).findViewById(R.id.btn_back).performClick();
            await(() -> captchaPopup(loc) == null);
        } finally {
            LPApplication.baseUrl = base;
            s.stop(0);
        }
    }

    /** The popup window over this screen that holds the captcha's code field, or null. */
    private static View captchaPopup(Activity a) {
        // The shadow window manager lists the root view of every window that was added; skipping
        // the activity's own decor view leaves only windows shown over it.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (window != a.getWindow().getDecorView() && window.findViewById(R.id.activity_captcha_code) != null) return window;
        }
        return null;
    }

    // Goal step: a tile whose clip the player could not open plays it when the tile shows again (scrolled out and back).
    // Robolectric gives a TextureView no surface, so the test hands the tile one, as the display does.
    @Test
    public void goalTileOpensItsClipAgainWhenShownAgain() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateMasterPurposeVideoActivity.class).putExtra("user", new SearchFilter());
        CreateMasterPurposeVideoActivity goal = Robolectric.buildActivity(CreateMasterPurposeVideoActivity.class, i).setup().get();
        RecyclerView goals = goal.findViewById(R.id.goal_list);
        await(() -> goals.findViewHolderForAdapterPosition(0) != null);
        CustomVideoView video = goals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purpose_video_view);
        // The display's callbacks are invoked directly on the listener, because Robolectric never
        // creates or destroys the surface on its own.
        TextureView.SurfaceTextureListener display = video.getSurfaceTextureListener();
        SurfaceTexture shown = new SurfaceTexture(0);
        display.onSurfaceTextureAvailable(shown, 100, 125); // the player knows no such clip yet: the open fails
        // Requiring at least one task keeps the wait from passing before the open is even
        // submitted to CustomVideoView.executor; it ends once every submitted task has finished.
        await(() -> CustomVideoView.executor.getTaskCount() > 0 && CustomVideoView.executor.getCompletedTaskCount() == CustomVideoView.executor.getTaskCount());

        // ShadowMediaPlayer can open only data sources it has been told about; this registers the
        // tile's URI with a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(goal, video.getUri()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Destroying the surface and then offering a new one is how a tile scrolled out and back
        // in appears to the view.
        display.onSurfaceTextureDestroyed(shown);
        display.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 125);
        await(video::isPlaying);
    }

    // Goal step: a tile whose clip the player cannot open tells the view's error listener.
    @Test
    public void goalTileTellsItsErrorListenerWhenItsClipCannotOpen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateMasterPurposeVideoActivity.class).putExtra("user", new SearchFilter());
        CreateMasterPurposeVideoActivity goal = Robolectric.buildActivity(CreateMasterPurposeVideoActivity.class, i).setup().get();
        RecyclerView goals = goal.findViewById(R.id.goal_list);
        await(() -> goals.findViewHolderForAdapterPosition(0) != null);
        CustomVideoView video = goals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purpose_video_view);
        // A one-element array lets the error listener lambda record that it was called.
        boolean[] told = {false};
        video.setOnErrorListener((mp, what, extra) -> told[0] = true);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 125); // the player knows no such clip: the open fails
        await(() -> told[0]);
    }
}
