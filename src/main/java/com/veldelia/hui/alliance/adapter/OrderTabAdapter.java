/*
 * Pages group-buy order fragments, one for each tab string. The same string serves as the page
 * title and is passed to AppGrouponOrderFragment.getInstance to build that page.
 */
package com.veldelia.hui.alliance.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldelia.hui.alliance.activity.groupon.fragment.AppGrouponOrderFragment;

public class OrderTabAdapter extends FragmentPagerAdapter {

    private String[] tabs;

    public OrderTabAdapter(FragmentManager fm, String[] tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
        // a new instance is not made on every swipe.
        return AppGrouponOrderFragment.getInstance(tabs[position]);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
