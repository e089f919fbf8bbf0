/*
 * Pager adapter whose pages are the BaseFragment instances added through addFragment, in insertion
 * order. Positions are list indices, page titles come from each fragment, and item ids equal
 * positions. notifyDataSetChanged first calls onViewReady on every fragment, then refreshes the
 * pager.
 */
package views;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Insertion order is page order; the same fragment can be added twice.
     */
    private List fragments = new ArrayList();

    public ViewsPagerAdapter( FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment baseFragment) {
        this.fragments.add(baseFragment);
    }

    @Override
    public BaseFragment getItem(int i) {
        // An index past the end gives null; a negative index reaches the list and throws.
        if (i >= getCount()) {
            return null;
        }
        return (BaseFragment) this.fragments.get(i);
    }

    /**
     * Returns the backing list itself, so changes made through it alter the pages without
     * notifying the pager.
     */
    public List getFragments() {
        return this.fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so a page is identified only by its index.
        return i;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return ((BaseFragment) this.fragments.get(i)).getTitle();
    }

    @Override
    public void notifyDataSetChanged() {
        // Each fragment's onViewReady runs before the pager refresh in super.
        for (BaseFragment baseFragment : (List<BaseFragment>) this.fragments) {
            baseFragment.onViewReady();
        }
        super.notifyDataSetChanged();
    }
}
