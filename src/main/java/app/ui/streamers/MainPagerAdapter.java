/*
 * Feeds a pager with exactly two pages, top streamers then favorite streamers, each built fresh
 * through newInstance with its position. Titles come from the array passed in, indexed by
 * position, so it needs at least two entries.
 */
package app.ui.streamers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.hilt.fragments.FavoriteStreamersFragment;
import app.hilt.fragments.TopStreamersFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TopStreamersFragment.newInstance(position);
            case 1:
                return FavoriteStreamersFragment.newInstance(position);
        }
        // Any other position also yields the favorites page.
        return FavoriteStreamersFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
