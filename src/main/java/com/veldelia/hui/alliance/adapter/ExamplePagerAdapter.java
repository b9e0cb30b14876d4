/*
 * Pages through a list of home categories for a ViewPager, one page per entry. getCount gives the
 * list size, or 0 when the list is null. Each page is a new empty TextView that instantiateItem
 * adds to the container and destroyItem removes again, and page titles come from each entry's
 * category name.
 */
package com.veldelia.hui.alliance.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldelia.hui.alliance.bean.HomeTypeBean;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<HomeTypeBean.ResultBean> mDataList;

    public ExamplePagerAdapter(List<HomeTypeBean.ResultBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new TextView(container.getContext());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its key
        // object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        TextView textView = (TextView) object;
        String text = textView.getText().toString();
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    public CharSequence getPageTitle(int position) {
        // Position must lie within the list; unlike getCount, this reads mDataList with no null
        // check.
        return mDataList.get(position).getCategory_name();
    }
}
