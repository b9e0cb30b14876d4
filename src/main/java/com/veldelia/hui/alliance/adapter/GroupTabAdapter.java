/*
 * Gives one AppGroupOrderFragment per tab string, created by passing the tab's own text to
 * getInstance. The array sets both the page count and the page titles, so it must be non-null, and
 * each position indexes it directly.
 */
package com.veldelia.hui.alliance.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldelia.hui.alliance.activity.groupon.fragment.AppGroupOrderFragment;

public class GroupTabAdapter extends FragmentPagerAdapter {

    private String[] tabs;

    public GroupTabAdapter(FragmentManager fm, String[] tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        return AppGroupOrderFragment.getInstance(tabs[position]);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
