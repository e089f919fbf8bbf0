/*
 * Hosts three SympathyFragment tabs in a view pager built on view binding and keeps them in step
 * with vote events from the activity-scoped OtherUserViewModel. onCreateView restores the selected
 * tab index and subscribes to the shared events. onViewCreated gives each tab its list type, fills
 * the pager adapter and reselects the saved tab, and onSaveInstanceState stores the current page.
 * Update events reset tab data through refreshTab or refreshAllTabs, which do nothing until the
 * adapter exists.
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
import androidx.viewpager.widget.ViewPager;

import app.likes.FragmentListPagerAdapter;

import app.base.fragment.BaseFragment;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.FragmentLikesTabsBinding;

import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import app.push.DisplayUtil;

import app.viewmodel3.OtherUserViewModel;

@AndroidEntryPoint
public class LikesTabsBindingFragment extends InjectableFragmentBaseE<FragmentLikesTabsBinding> {

    /**
     * Created in onViewCreated and null until then; the refresh methods use that null as their
     * readiness check.
     */
    public FragmentListPagerAdapter pagerAdapter;

    /**
     * Page 0, given list type 5.
     */
    @Inject
    SympathyFragment likesInTab;
    /**
     * Page 1, given list type 4.
     */
    @Inject
    SympathyFragment likesMeTab;
    /**
     * Page 2, given list type 6.
     */
    @Inject
    SympathyFragment mutualTab;


    private OtherUserViewModel sharedViewModel;

    /**
     * The page to show once the view is built, restored from the saved key selected_tab_index; it
     * defaults to the first page.
     */
    public int selectedTab = 0;

    public LikesTabsBindingFragment() {
        super();
        this.useHeaderInset = false;
        this.isEdgeToEdge = true;
    }

    @Override
    public void releaseResources() {
        // Drops the shared view model reference; onCreateView fetches it again for the next view.
        sharedViewModel = null;
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so a detached fragment returns null instead of a
        // title.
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
        // Reapplied on each resume so that the up arrow shows whenever this screen comes back to
        // the front.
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
        // Overridden to do nothing, so this screen applies no inset padding through this method.
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        // Restores the page chosen before the fragment was recreated; selectTab applies it in
        // onViewCreated once the adapter exists.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
        }

        sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again with the next view.
        sharedViewModel.userStateALive.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onLikesUpdated(event));

        sharedViewModel.userStateDLive.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onMutualUpdated(event));
        return binding.getRoot();
    }

    private void onLikesUpdated(Event event) {
        // Any userStateALive event with non-null content resets every tab.
        if (event.getContent() != null) {
            refreshAllTabs();
        }
    }

    private void onMutualUpdated(Event event) {
        // A userStateDLive event with non-null content resets pages 1 and 2, the list-type 4 and 6
        // tabs, and leaves page 0 alone.
        if (event.getContent() != null) {
            refreshTab(1);
            refreshTab(2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titleStrip.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));
        binding.titleStrip.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

        // Pages are added in the order 0, 1, 2, so the page index maps to list types 5, 4 and 6;
        // refreshTab and onMutualUpdated depend on this order.
        likesInTab.setListType(5);
        pagerAdapter.addFragment(likesInTab);

        likesMeTab.setListType(4);
        pagerAdapter.addFragment(likesMeTab);

        mutualTab.setListType(6);
        pagerAdapter.addFragment(mutualTab);

        binding.tabPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab's page retained while it is off screen.
        binding.tabPager.setOffscreenPageLimit(3);
        binding.tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Bundle params = new Bundle();
                // Example: selecting page 1 logs the section user_out, while pages 0 and 2 both
                // log user_in.
                params.putString("section", position == 1 ? "user_out" : "user_in");
                analytics.logEventWithParams("scr_sympathy_section", params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, because selectTab ignores any index while the pager has no
        // adapter.
        selectTab(selectedTab);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null && binding.tabPager != null) {
            // Saves the visible page for onCreateView to restore.
            outState.putInt("selected_tab_index", binding.tabPager.getCurrentItem());
        }
    }

    @Override
    public FragmentLikesTabsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching to the fragment framework, which adds the root that
        // onCreateView returns.
        return FragmentLikesTabsBinding.inflate(inflater, parent, false);
    }

    /**
     * Indexes 0, 1 and 2 reset the matching tab; any other value, or a call before onViewCreated,
     * does nothing.
     */
    public void refreshTab(int select) {
        if (pagerAdapter != null) {
            switch (select) {
                case 0:
                    likesInTab.resetData();
                    break;
                case 1:
                    likesMeTab.resetData();
                    break;
                case 2:
                    mutualTab.resetData();
                    break;
                default:
                    break;
            }
        }
    }

    public void refreshAllTabs() {
        if (pagerAdapter != null) {
            // The cast expects every page to be a SympathyFragment, as all three pages added in
            // onViewCreated are.
            for (BaseFragment fragment : (List<BaseFragment>) pagerAdapter.getFragments()) {
                SympathyFragment sympFragment = (SympathyFragment) fragment;
                sympFragment.resetData();
            }
        }
    }

    public void selectTab(int tab) {
        // The upper bound is the adapter's page count, not the pager's child view count.
        if (binding != null && binding.tabPager != null && binding.tabPager.getAdapter() != null
                && tab >= 0 && tab < binding.tabPager.getAdapter().getCount()) {
            binding.tabPager.setCurrentItem(tab, true);
        }
    }
}
