/*
 * Hosts three ViewsFragment pages (today, week, month) in a ViewPager with a tab strip. In
 * onViewCreated the injected pages get their periods and are added to the adapter in a fixed
 * order, then setCurrentTab applies selectedTab. The selected tab survives recreation through
 * saved state, each page change logs an analytics event, and an event from the activity-scoped
 * OtherUserViewModel refreshes every page.
 */
package app.inject;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.base.fragment.BaseFragment;
import app.push.DisplayUtil;
import app.viewmodel3.OtherUserViewModel;
import views.ViewsPagerAdapter;

import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class ViewsTabsFragment extends BaseTabsFragment {
  /**
   * Выбранный таб, по умолчанию - 0 (сегодня)
   */
  public int selectedTab = 0;

  private OtherUserViewModel sharedViewModel;

  public ViewsPagerAdapter pagerAdapter;

  private ViewPager viewPager;

  @Inject
  public AnalyticsTracker analytics;

  /**
   * Page positions come from the order of addFragment calls (today 0, week 1, month 2), not from
   * the order of these fields.
   */
  @Inject
  ViewsFragment todayFragment;

  @Inject
  ViewsFragment monthFragment;

  @Inject
  ViewsFragment weekFragment;

  public ViewsTabsFragment() {
    this.useHeaderInset = false;
    this.isEdgeToEdge = true;
  }

  @Override
  public String getTitle() {
    String title = null;
    if (getActivity() != null) {
      title = getString(R.string.str_views);
    }
    return title;
  }

  @Override
  public void applyInsetPadding() {}

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.fragment_views_tabs, null);
    if (savedInstanceState != null ) {
      if (savedInstanceState.containsKey("selected_tab_index")) {
        // Restored in onCreateView, before onViewCreated uses it to pick the page.
        selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
      }
    }
    sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
    // Observed with the view's lifecycle owner, so events stop with the view.
    sharedViewModel.userStateALive.observe(getViewLifecycleOwner(), event -> onStateChanged(event));
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    updateActionBar();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (this.viewPager != null) {
      // Saved from the pager, not from selectedTab, so a page reached by swiping is also kept.
      outState.putInt("selected_tab_index", this.viewPager.getCurrentItem());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    PagerTabStrip tabStrip = (PagerTabStrip) rootView.findViewById(R.id.pager_title_strip);
    tabStrip.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));
    tabStrip.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));
    pagerAdapter = new ViewsPagerAdapter(getChildFragmentManager());
    todayFragment.setPeriod(1);//1-сегодня
    pagerAdapter.addFragment(todayFragment);
    weekFragment.setPeriod(2);//2-неделя
    pagerAdapter.addFragment(weekFragment);
    monthFragment.setPeriod(3);//3-месяц
    pagerAdapter.addFragment(monthFragment);
    viewPager = (ViewPager) rootView.findViewById(R.id.views_tab_list);
    viewPager.setAdapter(pagerAdapter);
    // With three pages and a limit of 3, every page stays created, so refreshAllFragments reaches
    // each page's list.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {}

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageSelected(int sel) {
        Bundle analyticsParams;
        analyticsParams = new Bundle();
        // For example, sel 1 gives "week", 2 gives "month", and 0 or any other value gives
        // "today".
        String section = sel == 1 ? "week" : (sel == 2 ? "month" : "today");
        analyticsParams.putString("section", section);
        analytics.logEventAll("scr_view_section", analyticsParams);
      }
    });
    setCurrentTab(this.selectedTab);
  }

  private void onStateChanged(Event event) {
    // Every event whose content comes back non-null refreshes all three pages.
    if (event.getContentIfNotHandled() != null) {
      refreshAllFragments();
    }
  }

  @Override
  public void releaseResources() {
    sharedViewModel = null;
  }

  public void refreshAllFragments() {
    if (pagerAdapter != null) {
      // Each page is cast to ViewsFragment, which holds only while the adapter contains just the
      // pages added in onViewCreated.
      List<BaseFragment> fragments = pagerAdapter.getFragments();
      for (BaseFragment fragment : fragments) {
        ((ViewsFragment) fragment).refresh();
      }
    }
  }

  public void setCurrentTab(int sel) {
    // Ignored before the pager has an adapter or when sel is out of range; a valid move is
    // animated.
    if (viewPager != null && viewPager.getAdapter() != null && sel >= 0
        && sel < viewPager.getAdapter().getCount()) {
      viewPager.setCurrentItem(sel, true);
    }
  }

  public void selectTab(int tabIndex) {
    // Unlike setCurrentTab, this stores the index even before the pager exists, so the tab applies
    // once the view is created.
    if (tabIndex >= 0 && tabIndex < 3) {
      this.selectedTab = tabIndex;
      if (viewPager != null) {
        viewPager.setCurrentItem(tabIndex);
      }
    }
  }

  public void updateActionBar() {
    AppCompatActivity activity = UserHomeActivity.getInstance();
    if (activity == null) {
      return;
    }
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
