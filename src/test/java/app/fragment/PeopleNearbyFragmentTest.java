/*
 * Two tests of the search tab, each run on accounts made through Accounts on the backend and a
 * home screen built for the seeker. The first opens the search tab from the bottom navigation and
 * checks which accounts from a new city are listed. It then opens the filter, checks the age
 * range, and picks a city from the location field's suggestions, after which the list changes to
 * that city's account. The second ticks a zodiac sign on the filter's select screen, saves the
 * activity's state, rebuilds the activity from that state and checks which sign is ticked.
 * ShellHome.closeAll closes the screens after each test.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.LocalDate;
import java.time.Period;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.event.ScreenTag;
import app.search.Accounts;
import app.ui.select.MultiSelectFragment;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** The search tab lists the people the default filter finds; its settings button opens the filter, where a suggested city is picked. */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void searchTabListsPeopleOfMyCityAndOpensTheFilter() throws Exception {
        int city = Accounts.newCity();
        // The time suffixes make both names unique, so Accounts.shows cannot match an account left
        // by another run.
        String name = "Near" + System.nanoTime(), man = "Man" + System.nanoTime();
        Accounts.make(name, 2, city);
        // Both accounts share the seeker's city and differ only in the second argument (2 against
        // 1): the list is expected to show the first and not the second.
        Accounts.make(man, 1, city);
        Accounts.me("Seeker" + System.nanoTime(), city);
        UserHomeActivity home = Accounts.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_search);
        // The search fragment is added after the navigation change, so the wait checks it is not
        // null before reading its view.
        Accounts.await(() -> home.fragmentRouter.findFragment(ScreenTag.SEARCH_TAG) != null
                && Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.SEARCH_TAG).getView(), name));
        assertFalse(Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.SEARCH_TAG).getView(), man));
        home.findViewById(R.id.go_setting_btn).performClick();
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof SearchFilterFragment);
        assertTrue(home.fragmentRouter.hasTag(ScreenTag.SEARCH_SETTINGS_TAG));
        // the default filter (SearchFilterProvider): from my age to my age + 3
        int age = Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).getYears();
        // If that span is 25 whole years the label must read "25 - 28".
        assertEquals(age + " - " + (age + 3), ((TextView) home.findViewById(R.id.age_interval_value)).getText().toString());
        // the location field suggests cities from the typed letters; the picked one becomes the search's city
        String moscow = "Msk" + System.nanoTime();
        // This account gets country 1, region 10 and city 100, so once the suggested city is
        // picked the search list should show it.
        Accounts.make(moscow, 2, 100).call("a-edit?prof=main&country=1&region=10&city=100");
        AutoCompleteTextView location = home.findViewById(R.id.location);
        location.requestFocus();
        // The field has focus first, as it does when a person types; the three letters then start
        // the suggestion lookup, which finishes later.
        location.setText("Mos");
        Accounts.await(() -> location.getAdapter().getCount() > 0);
        // Robolectric keeps the window's visibility GONE, where the framework holds the drop-down back; a device shows it here
        location.showDropDown();
        // The popup is a private field of the view, read by reflection, because its list view is
        // the only way to reach the suggestion rows.
        ListPopupWindow popup = ReflectionHelpers.getField(location, "mPopup");
        Accounts.await(() -> popup.getListView() != null && popup.getListView().getChildCount() == 2);
        ListView suggestions = popup.getListView();
        // Two suggestions are expected and their order is not fixed, so the row whose text
        // contains "Moscow, " is picked, or else the other one.
        int row = Accounts.shows(suggestions.getChildAt(0), "Moscow, ") ? 0 : 1;
        suggestions.performItemClick(suggestions.getChildAt(row), row, row);
        // Back closes the filter, and the search list reloads for the picked city: the Moscow
        // account appears and the new city's account is gone.
        home.onBackPressed();
        Accounts.await(() -> Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.SEARCH_TAG).getView(), moscow));
        assertFalse(Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.SEARCH_TAG).getView(), name));
    }

    /** A zodiac sign ticked on the filter's select screen is still ticked there when the app, killed in the background, comes back. */
    @Test
    public void aTickedSignIsStillTickedWhenTheAppComesBack() throws Exception {
        Accounts.me("Stargazer" + System.nanoTime(), Accounts.newCity());
        UserHomeActivity home = Accounts.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_search);
        Accounts.await(() -> home.findViewById(R.id.go_setting_btn) != null);
        home.findViewById(R.id.go_setting_btn).performClick();
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof SearchFilterFragment);
        ViewGroup rows = home.findViewById(R.id.filters_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The click goes to the parent of the row's icon, the row's clickable area; each row
            // that shows the zodiac title is clicked.
            if (Accounts.shows(rows.getChildAt(i), home.getString(R.string.str_search_filter_zodiac_title)))
                ((View) rows.getChildAt(i).findViewById(R.id.item_icon).getParent()).performClick();
        }
        Accounts.await(() -> signs(home) != null && signs(home).getChildCount() > 2);
        signs(home).getChildAt(2).performClick(); // the second sign (child 0 is an empty container)

        Bundle state = new Bundle();
        // The state is saved as the system saves it before killing a backgrounded app, so the
        // bundle carries the fragment stack and the select screen's ticks.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, state);
        ShellHome.closeAll();
        // A new activity built with setup(state) restores from the bundle as a relaunched process
        // would; ShellHome.keep holds it for the closeAll in tearDown.
        UserHomeActivity back = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup(state));
        Accounts.await(() -> signs(back) != null && signs(back).getChildCount() > 2);
        assertTrue(((CheckBox) signs(back).getChildAt(2).findViewById(R.id.item_selected)).isChecked());
        // Child 1 is the first sign, so it stays unticked, which shows that only the sign tapped
        // was restored and not every sign.
        assertFalse(((CheckBox) signs(back).getChildAt(1).findViewById(R.id.item_selected)).isChecked());
    }

    /** The rows of the open sign (multi) select screen, or null. */
    private static ViewGroup signs(UserHomeActivity home) {
        // Only the activity's top-level fragments are searched; the first select screen that has a
        // view gives the rows container, and before that the result is null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiSelectFragment && f.getView() != null) return f.getView().findViewById(R.id.items_container);
        }
        return null;
    }
}
