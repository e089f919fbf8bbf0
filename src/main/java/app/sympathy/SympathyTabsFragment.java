/*
 * Shows a four-page ViewPager (three LikesFragment lists and one SympathyFragment) whose tab
 * titles carry count badges, and manages the action bar avatar and menu around it. onCreateView
 * restores the selected tab and subscribes to two activity-scoped view models; onViewCreated then
 * builds the pager adapter, and until it does, tab refreshes and title updates do nothing. Counter
 * updates only raise the stored badge counts and reload the affected tab, while leaving a tab
 * resets its count to the view model's latest value. The home item opens the start screen, a
 * support item opens the support chat, and the home indicator shows the user's circle-cropped
 * avatar.
 */
package app.sympathy;

import app.user.CurrentUser;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.likes.TitledFragmentPagerAdapter;
import badge.CountBadgeSpan;
import app.base.fragment.BaseFragment;
import app.push.DisplayUtil;
import app.event.ScreenTag;
import app.inject.SympathyFragment;
import app.sticker.viewmodel.StickerViewModel;
import app.util.AppUtils;
import app.util.ScreenFactory;
import app.viewmodel3.OtherUserViewModel;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import stats.CounterStats;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@AndroidEntryPoint
public class SympathyTabsFragment extends InjectableFragmentBaseF {
    public TitledFragmentPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    /**
     * Pages in tab order 0 to 3 once onViewCreated adds them; refreshTab, buildTabTitle and
     * onPageSelected all rely on this index order.
     */
    @Inject LikesFragment likesTab;
    @Inject LikesFragment visitsTab;
    @Inject LikesFragment matchesTab;
    @Inject SympathyFragment sympathyTab;

    /**
     * Index of the page last selected: restored from saved state in onCreateView, applied by the
     * final selectTab call in onViewCreated, and read in onPageSelected as the tab being left.
     */
    public int selectedTab = 0;

	@Inject public AppUtils utils;
	@Inject public ScreenFactory screenFactory;

    private OtherUserViewModel messagesViewModel;

    private StickerViewModel countersViewModel;
    /**
     * Badge counts shown in tab titles; onCountersChanged only raises them, and onPageSelected
     * resets one tab's count to the view model's value when that tab is left.
     */
    private CounterStats counters = new CounterStats();

    public SympathyTabsFragment() {
        this.isSplitScreen = true;
		this.useHeaderInset = true;
    }

	/**
	 * Builds the upper-cased title for tab index 0 to 3, with a badge span when the count is
	 * positive; tab 2 forces the count to 0 so it never shows a badge, and any other index yields
	 * an empty title.
	 */
	private SpannableString buildTabTitle(int tabIdx, int counter) {
		String title = "";
		switch (tabIdx) {
			case 0: {
				title = getString(R.string.str_sympathy_new_tab_title_1);
				break;
			}
			case 1: {
				title = getString(R.string.str_sympathy_new_tab_title_2);
				break;
			}
			case 2: {
				title = getString(R.string.str_sympathy_new_tab_title_3);
				counter = 0;
				break;
			}
			case 3: {
				title = getString(R.string.str_sympathy_new_tab_title_4);
				break;
			}
		}

		SpannableString spannableString = new SpannableString(title.toUpperCase());

		if (counter > 0) {
			// Worked example: a 5-character title with counter 7 becomes 5 + 3 non-breaking spaces
			// + "7" + 2 non-breaking spaces + 1 plain space = 12 characters; the span then covers
			// indexes 6 up to 11, that is the last two leading spaces, the digit and the two
			// trailing non-breaking spaces, leaving out the final plain space.
			String countToAppend = "\u00a0\u00a0\u00a0" + counter + "\u00a0\u00a0 ";
			spannableString = new SpannableString(spannableString + countToAppend);

			CountBadgeSpan span = new CountBadgeSpan(0xFFF5585C, Color.WHITE, DisplayUtil.dpToPx(15));
			spannableString.setSpan(span, title.length() + 1, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}

	/**
	 * Tab 0 reads this.counters and tabs 1 and 3 read the argument; both callers pass
	 * this.counters, so the values match.
	 */
	private ArrayList buildTabTitles(CounterStats stats) {
		ArrayList titles = new ArrayList();
		titles.add(buildTabTitle(0, counters.likeNewCount));
		titles.add(buildTabTitle(1, stats.mutualNewCount));
		titles.add(buildTabTitle(2, 0));
		titles.add(buildTabTitle(3, stats.lookNewCount));
		return titles;
	}

	/**
	 * Any non-null event restarts the load of every pager page.
	 */
	private void onLikesUpdated(Event e) {
        if (e.getData() != null) {
            refreshTabs();
        }
	}

	/**
	 * A non-null event reloads only tabs 2 and 1, in that order.
	 */
	private void onSympathyUpdated(Event e) {
		if (e.getData() != null) {
		    refreshTab(2);
		    refreshTab(1);
		}
	}

	/**
	 * Counts only ever rise here: each incoming count larger than the stored one is stored and
	 * reloads its tab (likes to 0, mutual to 1, look to 3), while a smaller value is ignored, so
	 * stored 5 and incoming 3 keeps 5 on the badge. Titles are then rebuilt whenever the adapter
	 * exists, even if nothing changed.
	 */
	private void onCountersChanged(CounterStats counters) {
		Log.v("TEST", "Counters:"+counters+" likesTabListAdapter:"+this.pagerAdapter);
		// A null store is replaced by the incoming object itself, which later updates then write
		// into.
		if (this.counters == null) {
			this.counters = counters;

		} else {
			if (counters.likeNewCount > this.counters.likeNewCount) {
				this.counters.likeNewCount = counters.likeNewCount;
				refreshTab(0);
			}
			if (counters.mutualNewCount > this.counters.mutualNewCount) {
				this.counters.mutualNewCount = counters.mutualNewCount;
				refreshTab(1);
			}
			if (counters.lookNewCount > this.counters.lookNewCount) {
				this.counters.lookNewCount = counters.lookNewCount;
				refreshTab(3);
			}
		}

		if (pagerAdapter != null) {
			pagerAdapter.setTitles(buildTabTitles(this.counters));
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing before onViewCreated creates the adapter; otherwise every page is cast to
	 * LikesPageFragment and asked to start a reload.
	 */
	public void refreshTabs() {
		if (this.pagerAdapter != null) {
			List<BaseFragment> fragments = this.pagerAdapter.getFragments();
			for (BaseFragment fragment: fragments) {
				((LikesPageFragment) fragment).startRefresh();
			}
		}
	}

    /**
     * Maps a tab index to its page: 0 to 2 reload a LikesFragment list, 3 refreshes the
     * SympathyFragment, and any other index does nothing; the adapter check turns calls made
     * before onViewCreated into no-ops.
     */
    public void refreshTab(int tabNum) {
        if (this.pagerAdapter != null) {
            switch (tabNum) {
                case 0: likesTab.refreshLikes(); break;
                case 1: visitsTab.refreshLikes(); break;
                case 2: matchesTab.refreshLikes(); break;
				case 3: sympathyTab.refresh(); break;
            }
        }
    }

    public void selectTab(int tabNum) {
        if (this.viewPager != null) {
            // An index below zero or not below the pager's page count is silently ignored.
            if ( tabNum>=0 && viewPager.getAdapter() != null && tabNum<viewPager.getAdapter().getCount() ) {
                viewPager.setCurrentItem(tabNum, true);
            }
        }
    }

    /**
     * Sets the home-as-up indicator to the tinted default profile drawable first, then, if the
     * user has an avatar URL, swaps in the circle-cropped image once Glide delivers it; without a
     * running UserHomeActivity nothing happens.
     */
    public void updateActionBarAvatar() {
        AppCompatActivity home = UserHomeActivity.getInstance();
        if (home != null) {
            home.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            final String avatarUrl = CurrentUser.get().getAvatar();

            home.getSupportActionBar().setHomeAsUpIndicator(viewUtil.getTintedDrawable(home, R.drawable.ic_menu_my_profile));

            if (!TextUtils.isEmpty(avatarUrl)) {
                // The value 30 is passed through viewUtil.toPixels and used for both width and
                // height of the loaded image.
                final int avatarSize = viewUtil.toPixels(home, 30);
                Glide.with(this)
                        .asDrawable()
                        .transform(new CircleCrop())
                        .override(avatarSize, avatarSize)
                        .load(avatarUrl)
                        .into(new CustomTarget<Drawable>() {
                            // Clearing the load keeps whatever indicator is currently shown.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {}
                            @Override
                            public void onResourceReady(Drawable drawable, Transition transition) {
                                applyIndicator(drawable, transition);
                            }
                            void applyIndicator(final Drawable drawable, Transition transition) {
                                // The activity is looked up again because the load finishes later
                                // and the instance may be gone by then.
                                if (UserHomeActivity.getInstance() != null) {
                                    UserHomeActivity.getInstance().getSupportActionBar().setHomeAsUpIndicator(drawable);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void releaseResources() {
        // Only the messages view model reference is dropped; the counters view model and the pager
        // stay.
        this.messagesViewModel = null;
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so a detached fragment reports a null title.
        if (getActivity() != null) {
            return getString(R.string.str_messages_sym);
        }
        return null;
    }

    @Override
    public void applyInsetPadding() {
        // Interaction is switched off after the parent applies its padding; while it stays off,
        // onOptionsItemSelected consumes every item without acting on it.
        super.applyInsetPadding();
        setInteractionEnabled(false);
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        // Item id 1 is the support entry that onOptionsItemSelected routes to the support chat; it
        // is added only when the remote flag is on and the user is a star.
        if (remoteConfigManager.isSupportIconEnabled() && CurrentUser.get().isStar) {
            MenuItem item = menu.add(0, 1, 0, getString(R.string.str_write_to_support));
            item.setIcon(R.drawable.ic_support);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Unlike updateActionBarAvatar, this load sets the action bar icon rather than the home
        // indicator, and requests no fixed size.
        final String avatarUrl = CurrentUser.get().getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                .asDrawable()
                .transform(new CircleCrop())
                .load(avatarUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {}
                    @Override
                    public void onResourceReady(Drawable drawable, Transition transition) {
                        applyIcon(drawable, transition);
                    }
                    void applyIcon(final Drawable drawable, Transition transition) {
                        if (UserHomeActivity.getInstance() != null) {
                            UserHomeActivity.getInstance().getSupportActionBar().setIcon(drawable);
                        }
                    }
                });
        }

        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating with no parent means the root view gets no layout params from the container.
        rootView = inflater.inflate(R.layout.fragment_likes_tabs, null);

        // The key matches the one written in onSaveInstanceState; the index reaches the pager only
        // at the end of onViewCreated.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
        }
        // Both view models are scoped to the activity, so other fragments of that activity share
        // them, while the observers are tied to this view's lifecycle and stop when the view is
        // destroyed.
        messagesViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        messagesViewModel.userStateALive.observe(getViewLifecycleOwner(), event -> onLikesUpdated(event));
        messagesViewModel.userStateDLive.observe(getViewLifecycleOwner(), event -> onSympathyUpdated(event));

        countersViewModel = new ViewModelProvider(requireActivity()).get(StickerViewModel.class);
        countersViewModel.liveData.observe(getViewLifecycleOwner(), counters -> onCountersChanged(counters));

        return rootView;
    }

	@Override
        public void onHiddenChanged(boolean hidden) {
            // если станет видимым, обновить аватар профиля на по умолчанию
            if (!hidden) {
                updateActionBarAvatar();
            }
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.tag("TEST").v("onOptionsItemSelected:Meetings:"+item.toString()+" item.getItemId():"+item.getItemId());
        // While interaction is enabled, the first handled item disables it; when it is already
        // off, every item is consumed by returning true.
        if (isInteractionEnabled()) {
            boolean result = false;
            setInteractionEnabled(false);

            // Home opens the start screen at full width under the profile tag, only when this
            // fragment is on top of the stack, and claims the event.
            if (isTopOfStack() && item.getItemId() == android.R.id.home) {
                BaseFragment fragment = screenFactory.createStartScreen();
                fragment.isSplitScreen = false;
                router.openScreen(fragment, ScreenTag.MY_PROFILE_TAG);
                result = true; // заберем себе обработку
            }
            else if (item.getItemId() == 1) {
                utils.openSupportChat(router, "likes");
                Bundle params = new Bundle();
                params.putString("from_section", "support");
                analytics.logEvent("tap_icon", params);
            }
            return result;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Together with onHiddenChanged, this puts the avatar back in the action bar whenever the
        // fragment becomes visible again.
        updateActionBarAvatar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // Saves the pager's current page so onCreateView can restore it after recreation.
            outState.putInt("selected_tab_index", viewPager.getCurrentItem());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_title_strip);
        pagerTabStrip.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));

        // The adapter starts with titles built from the current counts; the order of the
        // addFragment calls below fixes tab indexes 0 to 3.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), buildTabTitles(counters));

        likesTab.setListType(5);
        pagerAdapter.addFragment(likesTab);
        visitsTab.setListType(6);
        pagerAdapter.addFragment(visitsTab);
        matchesTab.setListType(4);
        pagerAdapter.addFragment(matchesTab);
        sympathyTab.setPeriod(1);
        pagerAdapter.addFragment(sympathyTab);
        viewPager = rootView.findViewById(R.id.views_tab_list);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the three neighbours any page of four can have, so every page keeps
        // its view while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.v("TEST", "onPageSelected:"+position);
                // Worked example: tab 0 shows a badge of 5 because onCountersChanged never lowers
                // counts; if the view model now holds 0, leaving tab 0 copies 0 and the badge
                // disappears. Tab 2 has no stored count to copy.
                if (selectedTab >= 0) {
                    // the tab being left takes over the latest counter value
                    CounterStats stats = countersViewModel.liveData.getValue();

                    if (selectedTab == 0) {
                        counters.likeNewCount = stats.likeNewCount;
                    } else if (selectedTab == 1) {
                        counters.mutualNewCount = stats.mutualNewCount;
                    } else if (selectedTab == 3) {
                        counters.lookNewCount = stats.lookNewCount;
                    }
                    pagerAdapter.setTitles(buildTabTitles(counters));
                    pagerAdapter.notifyDataSetChanged();
                }
                selectedTab = position;

                Bundle params = new Bundle();
                // Page 1 is logged as user_out and every other page as user_in.
                String section = position == 1 ? "user_out" : "user_in";
                params.putString("section", section);
                analytics.logEvent("scr_sympathy_section", params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the restored index only now, since selectTab ignores calls while the pager has
        // no adapter.
        selectTab(selectedTab);
    }
}
