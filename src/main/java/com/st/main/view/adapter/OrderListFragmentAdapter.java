/*
 * Supplies the pages and tab titles for the orders pager. Paging behaviour comes from
 * BaseFragmentPagerAdapter.
 */
package com.st.main.view.adapter;

import androidx.fragment.app.FragmentManager;

import com.st.main.view.fragment.OrderListFragment;
import com.st.publiclib.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * The order lists of the orders tab, one page per title.
 */
public class OrderListFragmentAdapter extends BaseFragmentPagerAdapter {
    private final String[] titles;

    public OrderListFragmentAdapter(FragmentManager fm, String[] titles, List<OrderListFragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array is read by the same position as the fragments list, so it must hold at
        // least one title per fragment, in the same order.
        return titles[position];
    }
}
