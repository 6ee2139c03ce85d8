/*
 * Hands a fixed list of fragments to a ViewPager by index.
 */
package com.ixderia.sgsdk.sguser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of the help centre; no list means no pages. */
public class SGGameServiceHelpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SGGameServiceHelpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
