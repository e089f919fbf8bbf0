/*
 * A two-tab pager holding the top streamers page and the favorites streamers page, with a coloured
 * tab strip. It also owns the process-wide favoritesChanged flag: FavoriteStreamersFragment sets
 * it after a delete, then reads and clears it when it becomes visible.
 */
package app.hilt.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.base.fragment.BaseFragment;

import ru.zendavex.app.R;

import app.ui.streamers.MainPagerAdapter;

public class TopStreamersFragment2 extends BaseFragment {

    private ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by all instances and lasts as long as the process.
     */
    public static boolean favoritesChanged = false;

    @Override
    public void releaseResources() {
    }

    @Override
    public String getTitle() {
        Activity activity = getActivity();
        // Returns null while detached, because getString needs a context.
        if (activity != null){
            return getString(R.string.str_video_streaming_title);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_top_streamers_tabs, null);
        PagerTabStrip titleStrip = (PagerTabStrip) rootView.findViewById(R.id.pager_title_strip);
        titleStrip.setTabIndicatorColor(getResources().getColor(R.color.pager_stripe_color));
        // The array order sets the tab order: index 0 is top streamers and index 1 is favorites.
        String[] fragmentPageTitles = new String[2];
        fragmentPageTitles[0] = getString(R.string.str_video_stream_top_streamers_title);
        fragmentPageTitles[1] = getString(R.string.str_video_stream_favorites_streamers_title);

        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragmentPageTitles);

        viewPager = (ViewPager)rootView.findViewById(R.id.tab_list);
        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 1, both pages stay alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // pagerAdapter is created in onCreateView, which runs before onResume, so it is set by
        // this point.
        pagerAdapter.notifyDataSetChanged();
    }

    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
    }
}
