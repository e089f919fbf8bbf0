/*
 * Drives a bottom navigation bar. setupBottomMenu binds the view, picks and checks the starting
 * item, and routes taps to onNavigationItemSelected, which hands the chosen id to showSection.
 * showSection either opens the drawer for the side-menu item, or shows a cached fragment for the
 * section through backStackNavigator, marks the item checked and logs a menu click.
 * selectedMenuItemId is the shared state linking these steps. reset drops the view, badge and
 * cached fragments, so a later setupBottomMenu and showSection build new ones.
 */
package app.event;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import analytics.AnalyticsTracker;

import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import app.catalog.RemoteConfigManager;

import app.push.DisplayUtil;

import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;

import app.chat.MessagesFragment;

import app.base.fragment.BaseFragment;

import activitylist.ActivityListFragment;

import app.sympathy.SympathyTabsFragment;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

public class BottomNavigationController {
    public ScreenFactory screenFactory;
    public AnalyticsTracker analyticsTracker;
    public RemoteConfigManager remoteConfigManager;
    public MainHandlerHolder mainHandlerHolder;

    public BackStackNavigator backStackNavigator;

    private BottomNavigationView bottomNavView;
    private int bottomMenuHeight;
    /**
     * 0 means no item chosen yet, and only then does setupBottomMenu ask remote config for the
     * start item. The field is public, so outside code may set it before setup.
     */
    public int selectedMenuItemId = 0;
    /**
     * One cached fragment per section, created on the first showSection for that section and
     * reused until reset.
     */
    private DatingCardFragment datingsFragment = null;
    private BaseFragment searchFragment = null;
    private MessagesFragment messagesFragment = null;
    private BaseFragment myProfileFragment = null;
    private ActivityListFragment meetingsFragment = null;
    private SympathyTabsFragment sympathyFragment = null;

    private NavigationBarView.OnItemSelectedListener navListener;
    private BadgeDrawable messagesBadge;

    /**
     * Returns true so the bar shows the tapped item as selected. Returns false when the activity
     * is gone or finishing, when the tapped item is already selected, and for the side-menu item,
     * which opens the drawer but leaves the previous section selected.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        UserHomeActivity activityInstance = UserHomeActivity.getInstance();
        if (activityInstance == null || activityInstance.isFinishing()) {
            return false;
        }
        int itemId = item.getItemId();
        activityInstance.supportInvalidateOptionsMenu();
        // Runs on every tap that reaches this point, including a repeat tap that is ignored just
        // below.
        activityInstance.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (itemId == selectedMenuItemId) {
            // Не надо загружать один и тот же фрагмент дважды подряд.
            return false;
        }

        if (itemId != R.id.action_show_side_menu) {
            // Deselect current menu item
            setMenuItemChecked(false);
            selectedMenuItemId = item.getItemId();
        }
        showSection(itemId);
        return itemId != R.id.action_show_side_menu;
    }

    /**
     * Reads newMessages when the posted task runs, not when it was scheduled. Does nothing before
     * setupBottomMenu has created the badge, or after reset.
     */
    private void updateMessagesBadge(UserHomeActivity activity) {
        if (messagesBadge != null && activity != null) {
            int count = activity.newMessages;
            applyBadgeCount(messagesBadge, count);
        }
    }

    /**
     * A positive count shows its number and any other count hides the badge; for example 3 shows
     * "3", while 0 or -1 hides it.
     */
    private void applyBadgeCount(BadgeDrawable badge, int count) {
        if (badge != null) {
            if (count > 0) {
                badge.setNumber(count);
                badge.setVisible(true);
            } else {
                badge.setVisible(false);
            }
        }
    }

    /**
     * The selected id becomes the datings item rather than 0. The next setupBottomMenu therefore
     * keeps datings as the start item and skips the remote-config choice.
     */
    public void reset() {
        bottomNavView = null;
        navListener = null;
        selectedMenuItemId = R.id.action_datings;
        datingsFragment = null;
        searchFragment = null;
        messagesFragment = null;
        myProfileFragment = null;
        meetingsFragment = null;
        sympathyFragment = null;

        messagesBadge = null;
    }

    public ActivityListFragment getMeetingsFragment() {
        return meetingsFragment;
    }

    public int getBottomMenuHeight() {
        return bottomMenuHeight;
    }

    public void setMeetingsFragment(ActivityListFragment meetingsFragment) {
        this.meetingsFragment = meetingsFragment;
    }

    public void setBottomMenuHeight(int bottomMenuHeight) {
        this.bottomMenuHeight = bottomMenuHeight;
    }

    /**
     * Does not uncheck the previously checked item; onNavigationItemSelected does that before
     * showSection reaches this.
     */
    public void selectMenuItem(int selectedMenuItemId) {
        this.selectedMenuItemId = selectedMenuItemId;
        setMenuItemChecked(true);
    }

    /**
     * Does nothing before setupBottomMenu, after reset, or when the menu has no item with the
     * selected id.
     */
    public void setMenuItemChecked(boolean checked) {
        if (bottomNavView != null && bottomNavView.getMenu() != null) {
            MenuItem menuItem = bottomNavView.getMenu().findItem(selectedMenuItemId);
            if (menuItem != null) {
                menuItem.setChecked(checked);
            }
        }
    }

    /**
     * GONE removes the bar from layout. Alpha is set alongside, so a later VISIBLE shows the bar
     * fully opaque.
     */
    public void setBottomMenuVisible(boolean visible) {
        if (bottomNavView != null) {
            bottomNavView.setVisibility(visible ? View.VISIBLE : View.GONE);
            bottomNavView.setAlpha(visible ? 1.0f : 0.0f);
        }
    }

    /**
     * remoteConfigManager must already be injected. The layout listener, badge and listener are attached
     * to the given view.
     */
    public void setupBottomMenu(BottomNavigationView bottomMenuView) {
        bottomNavView = bottomMenuView;
        if (selectedMenuItemId == 0) {
            // Search becomes the start page when remote config says so; otherwise datings does.
            selectedMenuItemId = remoteConfigManager.isSearchAsStartPage() ? R.id.action_search : R.id.action_datings;
        }

        // remember the menu height once it has been laid out
        bottomNavView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The height is 0 until the view is laid out, and only a positive
                            // height is stored.
                            if (bottomNavView != null && bottomNavView.getHeight() > 0) {
                                bottomMenuHeight = bottomNavView.getHeight();
                            }
                            Timber.tag("TEST").v("bottomMenuView:" + bottomNavView.getHeight());

                        } catch (Exception e) {
                            Timber.tag("TEST").e(e);
                        } finally {
                            // The listener stays attached through layouts with zero height and
                            // removes itself after the first layout with a positive height, so
                            // bottomMenuHeight is captured once per setup.
                            if (bottomNavView != null && bottomNavView.getHeight() > 0) {
                                bottomNavView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
        );

        // The badge starts hidden, and updateMessagesBadge shows it once a positive count arrives.
        // Offsets go through dpToPx so they scale with screen density.
        messagesBadge = bottomNavView.getOrCreateBadge(R.id.action_messages);
        messagesBadge.setHorizontalOffset(DisplayUtil.dpToPx(7));
        messagesBadge.setVerticalOffset(DisplayUtil.dpToPx(4));
        messagesBadge.setBackgroundColor(0xffff5656);
        messagesBadge.setBadgeTextColor(Color.WHITE);
        messagesBadge.setVisible(false);

        // Unchecks each item the menu may hold, so that only the selected one is checked
        // afterwards.
        bottomNavView.getMenu().findItem(R.id.action_datings).setChecked(false);
        bottomNavView.getMenu().findItem(R.id.action_search).setChecked(false);
        bottomNavView.getMenu().findItem(R.id.action_messages).setChecked(false);
        // Only one fourth-slot item is looked up: sympathy if its new section is on, else meetings
        // if that section is enabled, else my profile.
        bottomNavView.getMenu().findItem(remoteConfigManager.isNewSympathySectionEnabled() ? R.id.action_sympathy
                : remoteConfigManager.isMeetingsSectionEnabled() ? R.id.action_meetings_list : R.id.action_my_profile).setChecked(false);
        bottomNavView.getMenu().findItem(R.id.action_show_side_menu).setChecked(false);

        // The selected id must exist in this menu, since findItem returns null for an unknown id.
        bottomNavView.getMenu().findItem(selectedMenuItemId).setChecked(true);
        navListener = this::onNavigationItemSelected;
        bottomNavView.setOnItemSelectedListener(navListener);
    }

    /**
     * Can also be called directly, without a tap; it both shows the section and checks its item.
     * An id that matches no case shows nothing and logs no click, but it is still recorded and
     * checked as selected.
     */
    public void showSection(int menuItemId) {
        String action = "";
        switch (menuItemId) {
            case R.id.action_datings:
                if (datingsFragment == null) {
                    datingsFragment = new DatingCardFragment();
                }
                backStackNavigator.showFragment(datingsFragment, ScreenTag.DATINGS_TAG);
                action = "dating";
                break;
            case R.id.action_sympathy:
                if (sympathyFragment == null) {
                    sympathyFragment = new SympathyTabsFragment();
                }
                backStackNavigator.showFragment(sympathyFragment, ScreenTag.SYMP_TAG);
                action = "sympathy";
                break;
            case R.id.action_show_side_menu:
                DrawerHelper.setDrawerOpen(true);
                break;
            case R.id.action_messages:
                // This static field is reset to null on every open through the bar.
                MessagesFragment.defaultSection = null;
                if (messagesFragment == null) {
                    messagesFragment = new MessagesFragment();
                }
                backStackNavigator.showFragment(messagesFragment, ScreenTag.MESSAGES_TAG);
                action = "messenger";
                break;
            case R.id.action_search:
                if (searchFragment == null) {
                    searchFragment = new PeopleNearbyFragment();
                }
                backStackNavigator.showFragment(searchFragment, ScreenTag.SEARCH_TAG);
                action = "people_nearby";
                break;
            case R.id.action_my_profile:
                if (myProfileFragment == null) {
                    myProfileFragment = screenFactory.createMyProfileFragment();
                }
                backStackNavigator.showFragment(myProfileFragment, ScreenTag.MY_PROFILE_TAG);
                action = "profile";
                break;
            case R.id.action_meetings_list:
                if (meetingsFragment == null) {
                    meetingsFragment = new ActivityListFragment();
                }
                // Set on every visit, including when the cached instance is reused.
                meetingsFragment.setSectionFrom("menu");
                backStackNavigator.showFragment(meetingsFragment, ScreenTag.MEETINGS_LIST_TAG);
                action = "activity";
                break;
        }
        // Side-menu taps leave the selection unchanged and log a separate event that carries no
        // section.
        if (menuItemId != R.id.action_show_side_menu) {
            selectMenuItem(menuItemId);

            if (!TextUtils.isEmpty(action)) {
                final Bundle params = new Bundle();
                params.putString("section", action);
                analyticsTracker.logEventAll("click_on_menu", params);
            }
        } else {
            analyticsTracker.logEvent("click_on_add_menu");
        }
    }

    public void scheduleBadgeUpdate(UserHomeActivity activity) {
        // The update is posted to the mainHandlerHolder handler. The activity is held until the posted
        // task runs.
        mainHandlerHolder.handler.post(() -> updateMessagesBadge(activity));
    }
}
