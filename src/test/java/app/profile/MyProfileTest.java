package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import app.binding.AbstractProfileEditBinding;
import app.binding.EditBlockSelectSingleItemBinding;
import app.binding.EditProfileFragmentBinding;
import app.binding.LayoutDataBinding;
import app.binding.PremiumBaseBinding;
import app.feedback.FeedbackFragment;
import app.myprofile.MainUserDataFragment;
import app.picker.AttributePickerFragment;
import app.profile.edit.ProfileAboutEditFragment;
import app.profile.edit.ProfileStatusEditFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.data.user.UserBlock;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    private UserHomeActivity home;
    private ProfileFragment profile;
    private String me;

    /** Opens the my-profile tab; premium users are made so on the stand-in first. */
    private PremiumBaseBinding myProfile(boolean premium) throws Exception {
        home = ProfileHome.open(premium ? "elite=1" : null);
        me = home.serverApi.getCurrentUser().login;
        assertEquals(premium, home.serverApi.getCurrentUser().isStar);
        home.bottomNavigation.showSection(R.id.action_my_profile);
        profile = ProfileHome.top(home, ProfileFragment.class);
        PremiumBaseBinding b = ProfileHome.binding(profile);
        ProfileHome.await(home, () -> String.valueOf(b.nameAgeText.getText()).startsWith("Me"));
        return b;
    }

    /** A control of the my-profile screen (the binding keeps some of them private), shown with a size. */
    private static View control(PremiumBaseBinding b, int id) {
        View v = b.getRoot().findViewById(id);
        assertTrue("not shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** A view the binding keeps in a private field. */
    @SuppressWarnings("unchecked")
    private static <V> V field(Object binding, String name) throws Exception {
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (V) f.get(binding);
    }

    private JSONObject seenByAnother() throws Exception {
        return ProfileHome.call("a-page?login=" + me, ProfileHome.member("Eve"));
    }

    /** The tab shows the name and age the server holds. */
    @Test
    public void theProfileTabShowsMyNameAndAge() throws Exception {
        PremiumBaseBinding b = myProfile(false);
        assertEquals("Me, " + seenByAnother().getInt("age"), b.nameAgeText.getText().toString().replaceAll("\\s+", " ").trim());
    }

    /** A new status typed in the editor reaches the server once I open my profile tab again. */
    @Test
    public void anEditedStatusIsSaved() throws Exception {
        myProfile(false).editProfileText.performClick();
        app.myprofile.MyProfileFragment edit = ProfileHome.top(home, app.myprofile.MyProfileFragment.class);
        ((LayoutDataBinding) ProfileHome.binding(edit)).subtitleView.performClick();
        EditProfileFragmentBinding b = ProfileHome.binding(ProfileHome.top(home, ProfileStatusEditFragment.class));
        b.input.setText("Out hiking");
        b.saveButton.performClick();
        ProfileHome.await(home, () -> false, 5);
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.await(home, () -> false, 20);
        assertEquals("Out hiking", seenByAnother().getString("status"));
    }

    /** "about me" typed in its editor is saved in the meet block (selfwr) on the server. */
    @Test
    public void aboutMeIsSaved() throws Exception {
        myProfile(false).editProfileText.performClick();
        app.myprofile.MyProfileFragment edit = ProfileHome.top(home, app.myprofile.MyProfileFragment.class);
        ((LayoutDataBinding) ProfileHome.binding(edit)).titleView.performClick();
        EditProfileFragmentBinding b = ProfileHome.binding(ProfileHome.top(home, ProfileAboutEditFragment.class));
        b.input.setText("Reading and rowing");
        b.saveButton.performClick();
        ProfileHome.await(home, () -> false, 5);
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.await(home, () -> false, 20);
        assertEquals("Reading and rowing", seenByAnother().getJSONObject("blocks").getJSONObject("meet").getString("selfwr"));
    }

    /** A birthday scrolled to under 18 falls back to the stored one (1.1.1990), and that date is saved. */
    @Test
    public void anUnderageBirthdayFallsBackToTheStoredOne() throws Exception {
        myProfile(false).editProfileText.performClick();
        app.myprofile.MyProfileFragment edit = ProfileHome.top(home, app.myprofile.MyProfileFragment.class);
        ((LayoutDataBinding) ProfileHome.binding(edit)).imageView2.performClick();
        AbstractProfileEditBinding b = ProfileHome.binding(ProfileHome.top(home, MainUserDataFragment.class));
        b.birthdayInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(2015, 5, 1);
        ProfileHome.await(home, () -> false, 10);
        assertEquals("1.1.1990", b.birthdayInput.getText().toString());
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.await(home, () -> !home.serverApi.getCurrentUser().mainBlockIsChanged);
        assertEquals("01.01.1990", seenByAnother().getString("birth"));
    }

    /** A suggestion that is a region with no city ("Moscow region") is taken as the location and saved. */
    @Test
    public void aRegionWithoutACityIsSaved() throws Exception {
        myProfile(false).editProfileText.performClick();
        app.myprofile.MyProfileFragment edit = ProfileHome.top(home, app.myprofile.MyProfileFragment.class);
        ((LayoutDataBinding) ProfileHome.binding(edit)).imageView2.performClick();
        AbstractProfileEditBinding b = ProfileHome.binding(ProfileHome.top(home, MainUserDataFragment.class));
        b.locationInput.requestFocus();
        b.locationInput.setText("Mos");
        ProfileHome.await(home, () -> b.locationInput.getAdapter().getCount() > 1);
        // The list drops down by itself on a device; Robolectric's window has no focus, so it is opened here.
        b.locationInput.showDropDown();
        int row = 0;
        while (!"Moscow region".equals(b.locationInput.getAdapter().getItem(row).toString())) row++;
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        ProfileHome.await(home, () -> list.getListView().getChildCount() > 1);
        assertTrue(list.performItemClick(row));
        assertEquals("Moscow region", b.locationInput.getText().toString());
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.await(home, () -> !home.serverApi.getCurrentUser().mainBlockIsChanged);
        assertEquals(10, seenByAnother().getInt("region"));
    }

    /**
     * Continue in an attribute picker without tapping a row keeps the stored value. No row of the edit screen opens
     * a picker on the stand-in (its block structure has none of the attributes the rows list), so the picker is opened
     * as a row opens it, for the one single-option field of a block the app saves that the stand-in has: filter/onoff.
     */
    @Test
    public void continueWithoutATapKeepsTheAttribute() throws Exception {
        myProfile(false).editProfileText.performClick();
        app.myprofile.MyProfileFragment edit = ProfileHome.top(home, app.myprofile.MyProfileFragment.class);
        edit.editRouter.showAttributePicker(edit, "filter", "onoff", 0, false);
        AttributePickerFragment first = ProfileHome.top(home, AttributePickerFragment.class);
        EditBlockSelectSingleItemBinding b = ProfileHome.binding(first);
        b.itemsContainer.getChildAt(1).performClick();
        b.continueButton.performClick();
        ProfileHome.await(home, () -> !first.isAdded() && !((UserBlock) home.serverApi.getCurrentUser().getBlocksMap().get("filter")).isChanged());
        assertEquals("1", seenByAnother().getJSONObject("blocks").getJSONObject("filter").getString("onoff"));
        edit.editRouter.showAttributePicker(edit, "filter", "onoff", 0, false);
        AttributePickerFragment again = ProfileHome.top(home, AttributePickerFragment.class);
        ((EditBlockSelectSingleItemBinding) ProfileHome.binding(again)).continueButton.performClick();
        ProfileHome.await(home, () -> !again.isAdded() && !((UserBlock) home.serverApi.getCurrentUser().getBlocksMap().get("filter")).isChanged());
        assertEquals("1", seenByAnother().getJSONObject("blocks").getJSONObject("filter").getString("onoff"));
    }

    /** The settings row turns incoming video calls off on the server. */
    @Test
    public void settingsTurnVideoCallsOff() throws Exception {
        myProfile(false);
        profile.onOptionsItemSelected(new RoboMenuItem(1));
        SwitchCompat toggle = ProfileHome.settingsRow(home, R.id.text_group, home.getString(R.string.str_my_profile_system_row_names_enable_videocall_receive))
                .findViewById(R.id.toggle_invisible_mode);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        SwitchCompat sw = toggle;
        ProfileHome.await(home, sw::isEnabled);
        assertEquals(1, seenByAnother().getInt("is_disable_income_call"));
        assertFalse(toggle.isChecked());
    }

    /** Without premium the privacy row opens the paywall, never the settings. */
    @Test
    public void privacyNeedsPremium() throws Exception {
        control(myProfile(false), R.id.my_profile_privacy_row).performClick();
        ProfileHome.await(home, () -> false, 10);
        assertTrue(home.fragmentRouter.getCurrentFragment().getClass().getName().startsWith("app.paywall"));
    }

    /** A premium user turns invisible mode on and off again; the server hides her last visit, then shows it. */
    @Test
    public void premiumGoesInvisibleAndBack() throws Exception {
        control(myProfile(true), R.id.my_profile_privacy_row).performClick();
        PrivacySettingsFragment p = ProfileHome.top(home, PrivacySettingsFragment.class);
        SwitchCompat invisible = field(ProfileHome.binding(p), "invisibleSwitch");
        invisible.performClick();
        ProfileHome.await(home, () -> home.serverApi.getCurrentUser().isInvisible);
        assertTrue(home.serverApi.getCurrentUser().isInvisible);
        assertEquals(0, seenByAnother().getInt("lastvisit"));
        ProfileHome.await(home, p::isInteractionEnabled);
        invisible.performClick();
        ProfileHome.await(home, () -> !home.serverApi.getCurrentUser().isInvisible);
        assertFalse(home.serverApi.getCurrentUser().isInvisible);
        assertFalse(invisible.isChecked());
        assertTrue(seenByAnother().getLong("lastvisit") > 0);
    }

    /** Feedback typed from my profile reaches the server; blank text keeps Send off. */
    @Test
    public void feedbackReachesSupport() throws Exception {
        control(myProfile(false), R.id.my_profile_feedback_btn).performClick();
        FeedbackFragment f = ProfileHome.top(home, FeedbackFragment.class);
        int before = new JSONObject(TestBackend.admin("login=" + me)).getInt("reviews");
        TextView text = f.getView().findViewById(R.id.feedback_text);
        text.setText("   ");
        assertFalse("blank feedback cannot be sent", f.getView().findViewById(R.id.send_feedback_btn).isEnabled());
        text.setText("Nice app");
        ProfileHome.click(f, R.id.send_feedback_btn);
        ProfileHome.await(home, () -> false, 15);
        assertEquals(before + 1, new JSONObject(TestBackend.admin("login=" + me)).getInt("reviews"));
    }
}
