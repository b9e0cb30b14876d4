/*
 * Shows a paged list of video products that switches between a two-column grid and a one-column
 * list, with price and sales sort tabs and a type popup. initData builds the popup, sets up the
 * refresh layout and the grid adapter, then requests page 1. Every request reads the shared fields
 * page and type. The reply comes back through httpResponse under tag 1: page 1 replaces the items,
 * any other page appends them, and page is then overwritten with the page value in the reply.
 * Changing the sort, the type or the layout sets page to 1 before reloading.
 */
package com.veldelia.hui.alliance.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.AdapterUtil;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.bean.VideoListBean;
import com.veldelia.hui.alliance.https.HttpRxListener;
import com.veldelia.hui.alliance.https.RtRxOkHttp;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_video_list)
public class VideoListActivity extends BaseActivity implements HttpRxListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Each layout switch builds a fresh adapter for the chosen mode only, so the other one may be
     * null or left over from an earlier switch; the response handlers pick one by isLine and
     * null-check it.
     */
    private BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> listAdapter, gridAdapter;
    /**
     * false shows the two-column grid backed by gridAdapter; true shows the one-column list backed
     * by listAdapter.
     */
    private boolean isLine = false;
    /**
     * Page sent with each request: set to 1 before every fresh query, otherwise replaced by the
     * page value of each successful reply.
     */
    private int page = 1;
    /**
     * Indexed by setTabPic: 0 is set on tabs being reset, 1 on the first tap of price or sales, 2
     * on a repeat tap, and 3 only on btnZH.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    @BindView(R.id.rlTypeAll)
    RelativeLayout rlTypeAll;
    @BindView(R.id.viewbg)
    View viewbg;
    private PopupWindow typePopupWindow;
    private View popupView;
    private RadioGroup rgroupPup;
    /**
     * Sent as the sort parameter and set by both the popup and the price and sales tabs; it is the
     * only sort value the request carries.
     */
    private String type = "0";
    /**
     * Records the last price or sales direction so that a repeat tap toggles it; it is never sent.
     * Being static, it is shared by every instance of this activity.
     */
    private static String sort_type = "0";//0、综合 3.价格升序，4.价格降序，5.销量升序，6.销量降序

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("视频购");

    }

    @Override
    public void initData() {
        // initRcy must run before getListNet so an adapter exists when the reply arrives;
        // setDataList skips the data while the adapters are null.
        initTypePopup();
        initRcy();
        getListNet(true);
    }

    /**
     * Builds the popup once, full width and focusable. A choice resets paging and reloads. Taps
     * are listened to, not check changes, so picking the option already checked reloads too.
     */
    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = popupView.findViewById(R.id.rgroupPup);
        // The last argument makes the popup focusable so it takes input while shown.
        typePopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rbOne:
                        type = "0";
                        break;
                    case R.id.rbTwo:
                        type = "3";
                        break;
                    case R.id.rbThree:
                        type = "6";
                        break;
                }
                // Dismissing runs the listener set in showPup, which hides the dim view.
                typePopupWindow.dismiss();
                page=1;
                getListNet(true);
            }
        };
        // Every child gets the listener, so a child with none of the three ids still dismisses and
        // reloads, with type unchanged.
        for (int i = 0; i < rgroupPup.getChildCount(); i++) rgroupPup.getChildAt(i).setOnClickListener(choose);
    }

    /**
     * showProgress shows the blocking progress dialog. Pull-to-refresh and load-more pass false
     * because they have their own indicators. The page requested is whatever page holds at call
     * time.
     */
    private void getListNet(boolean showProgress) {
        if (showProgress) {
            showProgressDialog("加载中..", 0);
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        parameter.put("page", "" + page);
        parameter.put("t", "4");//视频类别
        parameter.put("token", SPUtils.getToken());
        parameter.put("sort", type);
        Observable<VideoListBean> observable = RtRxOkHttp.getApiService().getVideoNet(parameter);
        // Tag 1 routes the reply to the tag 1 case in httpResponse; this object is both the
        // lifecycle owner and the listener.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);

    }

    private void initRcy() {
        mRefreshLayout.setEnableAutoLoadMore(false);//关闭滑动到底部自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setSelectBtn(3);//初始化为综合
        // isLine starts false, so the grid is shown first.
        setAdapterState(isLine);

    }

    /**
     * Builds a new adapter and layout manager on every call, so loaded items are dropped; callers
     * reset page and reload. Only the grid adapter is given loadMore here.
     */
    private void setAdapterState(boolean asList) {
        if (asList) {
            listAdapter = AdapterUtil.getVideoListAdapter(this);
            recyc.setLayoutManager(new LinearLayoutManager(this));
            recyc.setAdapter(listAdapter);
        } else {
            recyc.setLayoutManager(new GridLayoutManager(this, 2));
            gridAdapter = AdapterUtil.getVideoListAdapter2(this, this);
            recyc.setAdapter(gridAdapter);
            gridAdapter.setOnLoadMoreListener(loadMore);
        }

    }


    @Override
    public void httpResponse(Object response, boolean isComplete, int tag) {
        // Runs on every reply, failures included and those from requests that never showed the
        // dialog.
        hideProgressDialog();
        if (isComplete) {
            switch (tag) {
                case 1:
                    VideoListBean bean = (VideoListBean) response;
                    setDataListAll(bean);
                    break;
            }
        } else {
            // On failure the visible adapter puts its load-more footer into the failed state.
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? listAdapter : gridAdapter;
            if (current != null) {
                current.loadMoreFail();
            }
        }
        // Ends whichever pull-refresh or load-more animation is running, on success and on
        // failure.
        mRefreshLayout.closeHeaderOrFooter();

    }

    private void setDataListAll(VideoListBean bean) {
        // Any code other than 200 counts as no more data: on page 1 setNull is called on the
        // adapter, then load-more is ended.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
            // page is updated only after the items are applied, because setDataList uses the old
            // page to choose between replacing and appending.
            page = bean.getPage();
        } else {
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? listAdapter : gridAdapter;
            if (current != null) {
                if (page == 1) {
                    current.setNull();
                }
                current.loadMoreEnd();
            }
        }

    }

    /**
     * Page 1 replaces the items and any other page appends them. Fewer than 10 items marks the
     * last page: 7 items calls loadMoreEnd, while 10 calls loadMoreComplete so another load-more
     * can fire.
     */
    private void setDataList(List<VideoListBean.ResultBean> result) {
        if (isLine) {
            if (listAdapter != null) {
                if (page == 1) {
                    listAdapter.setNewData(result);
                } else {
                    listAdapter.addAll(result);
                }
                if (result.size() < 10)
                    listAdapter.loadMoreEnd();
                else
                    listAdapter.loadMoreComplete();
            }

        } else {
            if (gridAdapter != null) {
                if (page == 1) {
                    gridAdapter.setNewData(result);
                } else {
                    gridAdapter.addAll(result);
                }
                if (result.size() < 10)
                    gridAdapter.loadMoreEnd();
                else
                    gridAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Called through the generated binder, which wraps each view in a debouncing click listener.
     */
    @OnClick({R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.ivState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Resetting sort_type makes the next price or sales tap take the ascending branch;
                // this tab does not reload by itself, the popup choice does.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                }
                setSelectBtn(3);
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Trace: with sort_type "3", a tap sets "4", type "2" and icon 2; a second tap
                // takes the else branch and sets "3", type "1" and icon 1. Arriving from any other
                // tab always takes the else branch.
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "2";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "1";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                setSelectBtn(1);
                page = 1;
                getListNet(true);

                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Same toggle as price: "5" goes to "6" with type "4" and icon 2; anything else
                // gives "5", type "7" and icon 1.
                if ("5".equals(sort_type)) {
                    type = "4";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "7";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = 1;
                getListNet(true);
                break;
            case R.id.ivState:
                // Flip first so setAdapterState builds the new mode; page is reset so the new
                // adapter's first reply replaces rather than appends.
                isLine = !isLine;
                page=1;
                setAdapterState(isLine);
                getListNet(true);
                break;
        }
    }


    /**
     * 弹出搜索popupWindow
     */
    private void showPup() {
        // The dim view is hidden again by the dismiss listener registered below.
        viewbg.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        // With NO_GRAVITY, x and y are offsets from the window's top-left corner, so window
        // coordinates from getGlobalVisibleRect place the popup one pixel under rlTypeAll.
        rlTypeAll.getGlobalVisibleRect(rect);
        //紧贴rlTypeAll下方显示
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY,
                0, rect.bottom + 1);
        //关闭时隐藏背景遮罩
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * iconIndex is an index into iconIds, not the sort value.
     */
    private void setTabPic(RadioButton rb, int iconIndex) {
        Drawable drawable = getResources().getDrawable(iconIds[iconIndex]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the icon to the right of the text.
        rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    //切换btn状态
    private void setSelectBtn(int i) {
        switch (i) {
            case 1://价格点击
                setTabPic(btnXL, 0);
                break;
            case 2://销量点击
                setTabPic(btnPrice, 0);
                break;
            case 3://综合点击
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
        }
    }

    /**
     * Loads at the current page without the dialog; page holds whatever the last reply set.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);

        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Footer pull from the refresh layout, since auto load-more is off.
        getListNet(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting page makes the reply replace the items instead of appending.
        page = 1;
        getListNet(false);
    }
}
