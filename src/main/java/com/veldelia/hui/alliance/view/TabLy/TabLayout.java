/*
 * A plain subclass of the support TabLayout that adds no behavior; MyUtils.setTabMargin takes this
 * type.
 */
package com.veldelia.hui.alliance.view.TabLy;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述： 首页分类标签栏
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
