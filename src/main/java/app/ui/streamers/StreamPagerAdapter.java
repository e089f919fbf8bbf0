/*
 * Pages through VideoStreamingFragment instances in the order addFragment received them. The page
 * count is the list size, and each title comes from that fragment's getTitle.
 */
package app.ui.streamers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.fragment.BaseFragment;
import app.hilt.fragments.VideoStreamingFragment;

import java.util.ArrayList;
import java.util.List;

public class StreamPagerAdapter extends FragmentPagerAdapter {
    private List<VideoStreamingFragment> fragments;

    public StreamPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    /**
     * Does not notify; call notifyDataSetChanged after adding so the pager sees the new page.
     */
    public void addFragment(VideoStreamingFragment messagingFragment) {
        fragments.add(messagingFragment);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Positions at or past the end return null.
        if (position >= getCount()) {
            return null;
        }

        // The cast requires each added fragment to be a BaseFragment.
        return (BaseFragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        VideoStreamingFragment fragment = fragments.get(position);
        return fragment.getTitle();
    }

    @Override
    public void notifyDataSetChanged() {
        for (VideoStreamingFragment fragment : fragments) {
        }

        super.notifyDataSetChanged();
    }
}
