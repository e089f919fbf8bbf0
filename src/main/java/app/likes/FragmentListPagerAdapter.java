/*
 * Backs a ViewPager with fragments kept in insertion order. addFragment appends a page, and
 * getItem and getPageTitle read the list by page index, with the index also used as the page id.
 * On notifyDataSetChanged, every held fragment gets onViewReady first, and only then is the pager
 * notified.
 */
package app.likes;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List fragments = new ArrayList();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public BaseFragment getItem(int position) {
        // An index past the end returns null instead of raising a list index error.
        if(position >= getCount()) {
            return null;
        }

        return (BaseFragment) fragments.get(position);
    }

    public List getFragments() {
        return fragments;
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
        return ((BaseFragment) fragments.get(position)).getTitle();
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
