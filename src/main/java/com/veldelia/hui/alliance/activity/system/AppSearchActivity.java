/*
 * Takes a keyword from the text box and, when it is not blank, opens the goods list for it through
 * a sticky event.
 */
package com.veldelia.hui.alliance.activity.system;

import android.view.View;
import android.widget.EditText;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

/**
 * 搜索：关键字作为 tag、类型 "1" 打开商品列表
 */
@Bind(layoutId = R.layout.activity_search)
public class AppSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSearchText;

    @Override
    protected void initView() {
        setTitleText("搜索");
        mSearchText = findViewById(R.id.mSearchText);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mSearch).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        String keyWord = getText(mSearchText);
        // A blank keyword stops with a toast and opens nothing.
        if (isEmpty(keyWord)) {
            toast("请输入搜索内容");
            return;
        }
        // No object; the keyword as tag becomes the list's title and query, with flag "1" as goods
        // type, e.g. "shoes" opens a list titled "shoes".
        postSticky(null, keyWord, "1");
        goTo(AppListActivity.class);
    }
}
