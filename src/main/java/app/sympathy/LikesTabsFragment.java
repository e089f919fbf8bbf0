/*
 * Hosts three LikesPageFragment tabs in a view pager inflated from a layout and refreshes them
 * when the activity-scoped OtherUserViewModel reports vote events. onCreateView restores the
 * selected tab index and subscribes to those events. onViewCreated sets each tab's type before
 * adding it to the pager adapter, attaches the adapter and reselects the saved tab, and
 * onSaveInstanceState stores the current page. Refreshes go through each tab's startRefresh, so a
 * tab whose list was never set up or is already refreshing ignores them.
 */
package app.sympathy;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.likes.FragmentListPagerAdapter;

import app.base.fragment.BaseFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import app.push.DisplayUtil;

import app.viewmodel3.OtherUserViewModel;

@AndroidEntryPoint
public class LikesTabsFragment extends InjectableFragmentBaseD {

    /**
     * Assigned in onViewCreated after pagerAdapter and null before that, which onSaveInstanceState
     * and selectTab check.
     */
    private ViewPager viewPager;

    public FragmentListPagerAdapter pagerAdapter;

    /**
     * Page 0, given tab type 5.
     */
    @Inject
    LikesPageFragment likesInTab;
    /**
     * Page 1, given tab type 4.
     */
    @Inject
    LikesPageFragment likesMeTab;
    /**
     * Page 2, given tab type 6.
     */
    @Inject
    LikesPageFragment mutualTab;


    private OtherUserViewModel sharedViewModel;

    /**
     * The page to show once the view is built, restored from selected_tab_index in the saved
     * state; it defaults to the first page.
     */
    public int selectedTab = 0;

    public LikesTabsFragment() {
        super();
        this.useHeaderInset = false;
        this.isEdgeToEdge = true;
    }

    @Override
    public void releaseResources() {
        // Drops the shared view model reference; the next onCreateView fetches it again.
        sharedViewModel = null;
    }

    @Override
    public String getTitle() {
        // A detached fragment has no context for getString, so it returns null.
        if (getActivity() != null) {
            return getString(R.string.str_messages_sym);
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the up arrow back on each time the screen resumes.
        updateActionBar();
    }

    public void updateActionBar() {
        AppCompatActivity actionBarActivity = UserHomeActivity.getInstance();
        if (actionBarActivity == null) {
            return;
        }
        actionBarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void applyInsetPadding() {
        // Does nothing, so this screen applies no inset padding through this method.
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_likes_tabs, null);

        // The restored index is applied in onViewCreated, after the pager has its adapter.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
        }

        sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        // Both observers follow the view lifecycle and are registered again with each new view.
        sharedViewModel.userStateALive.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onLikesUpdated(event));

        sharedViewModel.userStateDLive.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onMutualUpdated(event));
        return rootView;
    }

    private void onLikesUpdated(Event event) {
        // Any userStateALive event with non-null content starts a refresh on every tab.
        if (event.getContent() != null) {
            refreshAllTabs();
        }
    }

    private void onMutualUpdated(Event event) {
        // A userStateDLive event with non-null content refreshes pages 1 and 2, the tab-type 4 and
        // 6 tabs, and skips page 0.
        if (event.getContent() != null) {
            refreshTab(1);
            refreshTab(2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PagerTabStrip tabsViewSpace = rootView.findViewById(R.id.pager_title_strip);
        tabsViewSpace.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));
        tabsViewSpace.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

        // Each tab type must be set here, before the pager creates the tab's view, because
        // LikesPageFragment reads it in onCreateView to build its list; the page order 0, 1, 2
        // maps to types 5, 4 and 6.
        likesInTab.setTabType(5);
        pagerAdapter.addFragment(likesInTab);

        likesMeTab.setTabType(4);
        pagerAdapter.addFragment(likesMeTab);

        mutualTab.setTabType(6);
        pagerAdapter.addFragment(mutualTab);

        viewPager = rootView.findViewById(R.id.views_tab_list);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every tab's page retained while it is off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Bundle params = new Bundle();
                // Example: page 1 logs the section user_out, while pages 0 and 2 both log user_in.
                params.putString("section", position == 1 ? "user_out" : "user_in");
                analytics.logEventWithParams("scr_sympathy_section", params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must follow setAdapter so that selectTab has a page count to check against.
        selectTab(selectedTab);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // Saves the visible page for onCreateView to restore.
            outState.putInt("selected_tab_index", viewPager.getCurrentItem());
        }
    }

    /**
     * Indexes 0, 1 and 2 refresh the matching tab; any other value, or a call before
     * onViewCreated, does nothing.
     */
    public void refreshTab(int select) {
        if (pagerAdapter != null) {
            switch (select) {
                case 0:
                    likesInTab.startRefresh();
                    break;
                case 1:
                    likesMeTab.startRefresh();
                    break;
                case 2:
                    mutualTab.startRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    public void refreshAllTabs() {
        if (pagerAdapter != null) {
            for (BaseFragment fragment : (List<BaseFragment>) pagerAdapter.getFragments()) {
                // The cast expects every page to be a LikesPageFragment, as all three pages added
                // in onViewCreated are.
                LikesPageFragment sympFragment = (LikesPageFragment) fragment;
                sympFragment.startRefresh();
            }
        }
    }

    /**
     * onViewCreated assigns pagerAdapter before viewPager, so within this class a non-null
     * viewPager means the page count can be read.
     */
    public void selectTab(int tab) {
        // The upper bound is the adapter's page count, not the pager's child view count.
        if (viewPager != null && tab >= 0 && tab < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(tab, true);
        }
    }
}
