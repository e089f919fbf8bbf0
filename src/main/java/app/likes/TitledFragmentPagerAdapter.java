/*
 * Backs a ViewPager with fragments in insertion order. Page titles come from a separate list,
 * passed to the constructor or through setTitles, rather than from the fragments. Titles are
 * matched to pages by index alone, so the title list has to follow the order of the addFragment
 * calls. notifyDataSetChanged calls onViewReady on every fragment before notifying the pager.
 */
package app.likes;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = FragmentListPagerAdapter.class.getSimpleName();
    private List fragments = new ArrayList();
    private ArrayList titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList titles) {
        super(fm);
        this.titles = titles;
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Past the end, this returns null instead of raising a list index error.
        if(position >= getCount()) {
            return null;
        }

        return (BaseFragment) fragments.get(position);
    }

    public List getFragments() {
        return fragments;
    }

    public void setTitles(ArrayList titles) {
        this.titles = titles;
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
        // Each title is cast to CharSequence, so the list must hold strings or other CharSequence
        // values.
        return (CharSequence) titles.get(position);
    }


    @Override
    public void notifyDataSetChanged() {
        for (Iterator it = fragments.iterator(); it.hasNext();) {
            BaseFragment baseFragment = (BaseFragment) it.next();
            baseFragment.onViewReady();
        }

        super.notifyDataSetChanged();
    }
}
