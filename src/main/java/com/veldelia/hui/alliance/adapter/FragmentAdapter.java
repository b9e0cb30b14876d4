/*
 * Pages over a caller-supplied list of fragments, with optional tab titles. Pages are shown when
 * instantiated and hidden when destroyed, instead of the base adapter's detach, each through its
 * own committed transaction on the kept FragmentManager. A fragment that leaves the window
 * therefore stays added but hidden. The fragment list sets both the page count and the fragment
 * for each position, so it must be non-null.
 */
package com.veldelia.hui.alliance.adapter;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bridador.base.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    FragmentManager manager;//管理类对象
    List<BaseFragment> fragmentList;//fragmen数组
    List<String> titles;
    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.manager = fm;
        this.fragmentList = fragmentList;
    }

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titles) {
        super(fm);
        this.manager = fm;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    //重写unregisterDataSetObserver这个方法
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Only non-null observers reach the base class; a null one is ignored.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    /**
     * 创建后显示该 Fragment
     **/
    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class finds or adds the fragment for this position; the show below undoes an
        // earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (manager != null) {
            manager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the fragment from the list by position and does not call the base destroyItem, so
        // the fragment is not detached.
        Fragment fragment = fragmentList.get(position);
        manager.beginTransaction().hide(fragment).commit();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the base title when no titles were passed (or null was); otherwise titles
        // needs an entry for every position.
        if (titles == null) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }
}
