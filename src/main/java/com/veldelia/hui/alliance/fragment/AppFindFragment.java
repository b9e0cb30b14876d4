/*
 * Shows a list of "find" articles in a ListView and opens the tapped one in a web screen. initData
 * opens a progress dialog and sends the article-list request with request code 1. httpResponse
 * closes the dialog, checks the server code and installs a new MineFindAdapter over the returned
 * articles. The rows exist only after that reply, and onItemClick reads the tapped item back from
 * that adapter.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.utils.XUtils;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.adapter.MineFindAdapter;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.bean.HomeMsg;
import com.veldelia.hui.alliance.https.HttpRxListener;
import com.veldelia.hui.alliance.https.RtRxOkHttp;

import java.util.List;

import rx.Observable;

public class AppFindFragment extends BaseFragment implements AdapterView.OnItemClickListener, HttpRxListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sFindList)
    ListView sFindList;

    @Override
    protected int getLayoutId() {
        return R.layout.app_mine_find_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
    }

    @Override
    protected void initListener() {
        sFindList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // httpResponse closes this dialog as its first step, before it checks success or the
        // request code.
        showProgressDialog("加载中..", 0);
        BaseParameter params = BaseParameter.getHashMap();
        Observable<HomeMsg> articleLists = RtRxOkHttp.getApiService().getArticleLists(params);
        params.put("page","1");
        params.put("catid","24");//加载发现数据
        // Code 1 is the only code httpResponse acts on; a reply with any other code only closes
        // the dialog.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), articleLists, this, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到webView显示
        HomeMsg.ResultBean item = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        // The item can be cast to HomeMsg.ResultBean because httpResponse builds the adapter from
        // msg.getResult(); its title and video_url are passed to AppWebActivity.openMain.
        AppWebActivity.openMain(getActivity(),item.getTitle(),item.getVideo_url());
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        hideProgressDialog();
        if (isSuccess && requestCode == 1){
            HomeMsg msg = (HomeMsg) result;
            // A reply whose code is not "200" shows a hint dialog and leaves any earlier adapter
            // in place.
            if (!msg.getCode().equals("200")){
                XUtils.hintDialog(getActivity(),"获取数据失败",2);
                return;
            }
            List<HomeMsg.ResultBean> articles = msg.getResult();
            // Each accepted reply replaces the adapter instead of adding to it, so the list shows
            // only the latest result.
            MineFindAdapter adapter = new MineFindAdapter(getActivity(), articles, R.layout.fond_item);
            sFindList.setAdapter(adapter);
        }
    }


}
