/*
 * Serves a fixed list of ReplayFragment pages to a ViewPager. The pager calls getCount for the
 * number of pages and getItem for each page. The list is held by reference, so changing it later
 * changes what the adapter serves.
 */
package com.landenex.ezviz.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per ReplayFragment, four cameras to a page.
 */
public class ReplayFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<ReplayFragment> fragments;

    public ReplayFragmentStatePagerAdapter(FragmentManager fm, List<ReplayFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list gives null instead of throwing
        // IndexOutOfBoundsException.
        return position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
