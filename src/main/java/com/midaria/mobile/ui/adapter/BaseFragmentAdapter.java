/*
 * Supplies a view pager with fragment pages taken from a list in list order, each labelled by the
 * entry at the same index of a parallel title list; both lists are kept as passed, not copied.
 */
package com.midaria.mobile.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentAdapter  extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this lookup throws.
        return titles.get(position);
    }
}
