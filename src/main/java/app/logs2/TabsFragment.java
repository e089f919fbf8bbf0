/*
 * Fragment hosting a three-page ViewPager of LogFragment pages, built on HiltFragmentBase, which
 * injects logController on attach. onCreateView restores the last selected page index from saved
 * state. onViewCreated builds the adapter and pages and then applies that index through selectTab,
 * and onSaveInstanceState writes the pager's current item back under the same key. Each page
 * selection posts a delayed call that hands the new position to logController.
 */
package app.logs2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.likes.FragmentListPagerAdapter;
import app.binding.PagedTabListBinding;
import app.logs.LogController;
import app.push.DisplayUtil;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class TabsFragment extends HiltFragmentBase {
    public FragmentListPagerAdapter pagerAdapter;
    public LogController logController;
    LogFragment firstTab;
    LogFragment secondTab;
    LogFragment thirdTab;
    /**
     * Restored in onCreateView and applied at the end of onViewCreated; on a fresh start it stays
     * 0.
     */
    public int selectedTab = 0;

    public TabsFragment() {
        useHeaderInset = false;
        isStatusBarHidden = true;
    }

    /**
     * Each page gets its log type under LOG_TYPE_ARG, and onViewCreated uses types 0, 1 and 2 in
     * page order.
     */
    private LogFragment createTabFragment(int type) {
        LogFragment logFragment = new LogFragment();
        Bundle arguments = new Bundle();

        arguments.putInt("LOG_TYPE_ARG", type);
        logFragment.setArguments(arguments);

        return logFragment;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Восстанавливаем выбранную вкладку
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
        }

        // The base onCreateView call must already have set binding, or getRoot() here fails on
        // null.
        return ((PagedTabListBinding) binding).getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Сохраняем выбранную вкладку
        if (binding != null) {
            // Runs only while the view exists. If binding is null nothing is saved, and a later
            // restore starts at page 0.
            outState.putInt("selected_tab_index", ((PagedTabListBinding) binding).pagedTabList.getCurrentItem());
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        ((PagedTabListBinding) binding).pagerTitleStrip.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));

        ((PagedTabListBinding) binding).pagerTitleStrip.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));

        // Each view creation builds a new adapter and three new LogFragment pages under the child
        // fragment manager. With three pages, the offscreen limit of 3 set below keeps every page
        // alive while swiping.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

        firstTab = createTabFragment(0);
        pagerAdapter.addFragment(firstTab);

        secondTab = createTabFragment(1);
        pagerAdapter.addFragment(secondTab);

        thirdTab = createTabFragment(2);
        pagerAdapter.addFragment(thirdTab);

        ((PagedTabListBinding) binding).pagedTabList.setAdapter(pagerAdapter);

        ((PagedTabListBinding) binding).pagedTabList.setOffscreenPageLimit(3);

        ((PagedTabListBinding) binding).pagedTabList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each selection schedules its own call 300 ms later and nothing cancels earlier ones.
            // Swiping from page 0 to 2 can therefore deliver setSheetHeight(1) and then
            // setSheetHeight(2).
            @Override
            public void onPageSelected(int position) {
                // Notify the controller after a short delay
                mainHandlerHolder.handler.postDelayed(() -> notifyTabSelected(position), 300);
            }

            private void notifyTabSelected(int position) {
                logController.setSheetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This has to come last: selectTab ignores requests until pagerAdapter exists, and the
        // restored index is only known after onCreateView.
        selectTab(selectedTab);
    }

    @Override
    public PagedTabListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PagedTabListBinding.inflate(inflater, container, false);
    }

    /**
     * Does nothing when there is no binding or adapter, or the index is negative or not below the
     * adapter's page count.
     */
    public void selectTab(int tabIndexToSelect) {
        if (binding != null && pagerAdapter != null && tabIndexToSelect >= 0
            && tabIndexToSelect < pagerAdapter.getCount()) {
            ((PagedTabListBinding) binding).pagedTabList.setCurrentItem(tabIndexToSelect, true);
        }
    }
}
