/*
 * Shows one group-buy product. When the group id is set, each onResume, or a refresh from the
 * group list adapter, requests the detail. The response fills the banner, prices, title, HTML
 * introduction, the group lists and the buy dialog. The latest result is kept in detail and read
 * later by the click handlers and by share, so those act on whatever the last successful response
 * held. Buying alone, starting a group and joining a listed group each post detail as a sticky
 * event with a different mode string and then open AppGrouponAddressActivity. Sharing loads the
 * product picture off the main thread and passes it to WXShare, while a Handler shows and hides a
 * progress dialog.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bridador.base.banner.BannerAdapter;
import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.GroupDetailListAdapter;
import com.veldelia.hui.alliance.bean.ResGroupDetailBean;
import com.veldelia.hui.alliance.utils.WXShare;
import com.veldelia.hui.alliance.view.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * RequiresApi M matches the use of View.OnScrollChangeListener on the ScrollView, which exists
 * only from API 23.
 */
@Bind(layoutId = R.layout.activity_groupon_layout)
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppGroupDetailActivity extends BaseActivity implements
        RxJavaCallBack,
        View.OnScrollChangeListener,
        View.OnClickListener,
        GroupDetailListAdapter.onRefreshListener,
        Api.OnAppItemClickListener {
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mOldPrice)
    TextView mOldPrice;
    @BindView(R.id.mGroupPrice)
    TextView mGroupPrice;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mIntroduce)
    X5WebView mIntroduce;
    @BindView(R.id.mBuy)
    TextView mBuy;
    @BindView(R.id.mGroupBuy)
    TextView mGroupBuy;
    @BindView(R.id.mGroupRecycler)
    RecyclerView mGroupRecycler;
    /**
     * 查看更多
     */
    @BindView(R.id.mLookMore)
    LinearLayout mLookMore;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mExplain)
    TextView mExplain;
    @BindView(R.id.mGroupLayout)
    LinearLayout mGroupLayout;
    @BindView(R.id.mRightShare)
    FrameLayout mRightShare;
    /**
     * This list lives inside mGrouponDialog's layout, not the activity's, so initView looks it up
     * from the dialog; it shows the full list of open groups.
     */
    private RecyclerView mOrderRecycler;
    /**
     * Stays empty until initData copies the event tag; while it is empty, onResume sends no
     * request.
     */
    private String groupId = "";
    /**
     * The toolbar's layout height in pixels, used as the scroll distance over which the toolbar
     * fades in.
     */
    private int height;
    private XDialog mBuyDialog;
    private XDialog mGrouponDialog;
    private XDialog mShareDialog;
    /**
     * Null until the first successful response; mPay, mGroupBuy, share and onAppItemClick all read
     * it.
     */
    private ResGroupDetailBean.ResultBean detail;
    /**
     * Quantity shown in the buy dialog; mSubtract keeps it at 1 or more and each response resets
     * it to 1.
     */
    private int payNum = 1;
    /**
     * 默认显示两条。
     */
    private List<ResGroupDetailBean.ResultBean.SharingBean> showSharing;
    /**
     * Banner image URLs, cleared and refilled on each response so repeated refreshes do not stack
     * duplicate images.
     */
    private List<String> imgs;

    /**
     * Created with the activity on the main thread, so share's background task can send 1000 to
     * show and 1001 to hide the progress dialog and have both run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    showProgressDialog("请稍后..", 0);
                    break;
                case 1001:
                    hideProgressDialog();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        mGroupRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The three dialogs are built once here and reused; response and onClick only update, show
        // or dismiss them.
        mBuyDialog = mDialogManager.dialogFromBottom(this, R.layout.ui_group_buy_layout);
        mGrouponDialog = mDialogManager.dialogFromCenter(this, R.layout.ui_groupon_dialog_layout);
        mShareDialog = mDialogManager.dialogFromBottom(this, R.layout.app_bottom_share_layout);
        mOrderRecycler = mGrouponDialog.getView(R.id.mOrderRecycler);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The toolbar starts fully transparent, and onScrollChange fades it in as the page
        // scrolls.
        mTool.setAlpha(0.0f);
        height = mTool.getLayoutParams().height;
        showSharing = new ArrayList<>();
        imgs = new ArrayList<>();
        initEventBus(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        mScrollView.setOnScrollChangeListener(this);
        mBuy.setOnClickListener(this);
        mGroupBuy.setOnClickListener(this);
        mLookMore.setOnClickListener(this);
        mRightShare.setOnClickListener(this);
        mBuyDialog.setOnClickListener(R.id.mPay, this);
        mShareDialog.setOnClickListener(R.id.cancel, this);
        mShareDialog.setOnClickListener(R.id.wechat, this);
        mShareDialog.setOnClickListener(R.id.wxcircle, this);
        mGrouponDialog.setOnClickListener(R.id.mGrouponClose, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the detail is fetched again after coming back
        // from the address page.
        if (!isEmpty(groupId)) {
            sHttpManager.grouponDetail(this, groupId, this);
        }
    }

    @Override
    protected void initData() {
        // bean is the sticky EventBean stored by info, and its tag carries the group id.
        if (bean != null && !isEmpty(bean.getTag())) {
            groupId = bean.getTag();
            //由外界启动，刷新
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String apiName) {

        ResGroupDetailBean detailBean = gson(data, ResGroupDetailBean.class);
        // Any code other than "200" shows the server message and returns, leaving the views as the
        // previous response set them.
        if (!detailBean.getCode().equals("200")) {
            toast(detailBean.getMsg());
            return;
        }
        detail = detailBean.getResult();
        List<ResGroupDetailBean.ResultBean.ThumbsBean> thumbs = detail.getThumbs();
        if (imgs != null && imgs.size() > 0) {
            imgs.clear();
        }
        for (int i = 0; i < thumbs.size(); i++) {
            imgs.add(thumbs.get(i).getBanner());
        }
        mBanner.setAdapter(new BannerAdapter(this, imgs));

        mPrice.setText("直接购: ¥" + detail.getGoods_price());
        mOldPrice.setText("原价: ¥" + detail.getPrice());
        // ORs in the strike-through flag, so the paint's existing flags are kept.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGroupPrice.setText("拼团价: ¥" + detail.getSharing_price());
        /**
         * 拼团
         */
        List<ResGroupDetailBean.ResultBean.SharingBean> sharing = detailBean.getResult().getSharing();
        if (sharing != null && sharing.size() > 0) {
            // The look-more dialog lists every open group.
            GroupDetailListAdapter adapter = new GroupDetailListAdapter(this, sharing, R.layout.ui_group_detail_list_item_layout);
            mOrderRecycler.setAdapter(adapter);
            adapter.setOnAppItemClickListener(this);
            if (showSharing != null && showSharing.size() > 0) {
                showSharing.clear();
            }
            // Only the first two groups go on the page: with 5 groups showSharing holds items 0
            // and 1, and with 2 or fewer it holds all of them, while the dialog adapter above gets
            // the full list.
            if (sharing.size() > 2) {
                showSharing.add(sharing.get(0));
                showSharing.add(sharing.get(1));
            } else {
                showSharing.addAll(sharing);
            }
            // The group section is shown only when at least one open group exists, and hidden
            // otherwise.
            mGroupLayout.setVisibility(View.VISIBLE);
            GroupDetailListAdapter groupDetailListAdapter = new GroupDetailListAdapter(this, showSharing, R.layout.ui_group_detail_list_item_layout);
            mGroupRecycler.setAdapter(groupDetailListAdapter);
            // Only the page list gets the refresh listener; the dialog list can open a group but
            // cannot trigger a refresh.
            groupDetailListAdapter.setOnRefreshListener(this);
            groupDetailListAdapter.setOnAppItemClickListener(this);
        } else {
            mGroupLayout.setVisibility(View.GONE);
        }
        mTitle.setText(detail.getGoods_name());
        mExplain.setText(detail.getExplain() + "  " + detail.getExplain_details());
        //web
        String htmlData = XUtils.getHtmlData(detail.getContent());
        mIntroduce.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        XImageView view = mBuyDialog.getView(R.id.mAvatar);
        glide(detail.getPic(), view);
        mBuyDialog.setText(R.id.mDialogTitle, detail.getGoods_name());
        mBuyDialog.setText(R.id.mPrice, "¥" + detail.getGoods_price());
        mBuyDialog.setOnClickListener(R.id.mSubtract, this);
        mBuyDialog.setOnClickListener(R.id.mPlus, this);
        // Each response resets the quantity, so the dialog never shows a count from before the
        // refresh.
        payNum = 1;
        mBuyDialog.setText(R.id.mNum, payNum + "");
        mBuy.setText("立即购买");
        mGroupBuy.setText("发起拼单");
    }

    @Override
    public void error(String errorMsg) {
        toast(errorMsg);
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        // Stores the sticky event in the base-class bean field, which initData reads the group id
        // from.
        bean = eventBean;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Alpha grows linearly with scroll: height 150 and scrollY 75 give 0.5. Values past 1 are
        // not applied, so the toolbar keeps the last alpha it was given.
        float alpha = ((float) scrollY) / ((float) height);
        if (alpha <= 1) {
            mTool.setAlpha(alpha);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                mShareDialog.dismiss();
                break;
            case R.id.mGrouponClose:
                mGrouponDialog.dismiss();
                break;
            case R.id.mPlus:
                payNum++;
                mBuyDialog.setText(R.id.mNum, payNum + "");
                break;
            case R.id.mSubtract:
                // Floors the quantity at 1; mPlus has no upper limit.
                if (payNum > 1) {
                    payNum--;
                    mBuyDialog.setText(R.id.mNum, payNum + "");
                }
                break;
            case R.id.mPay:
                mBuyDialog.dismiss();
                // Buying alone posts detail with mode self_buy and passes the chosen quantity as
                // the pay_num extra; starting a group below posts group_buy and sends no quantity.
                postSticky(detail, "self_buy", "detail");
                Intent intent = new Intent(this, AppGrouponAddressActivity.class);
                intent.putExtra("pay_num",payNum);
                startActivity(intent);
                overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
                break;
            case R.id.mLookMore:
                mGrouponDialog.show();
                break;
            case R.id.mBuy:
                mBuyDialog.show();
                break;
            case R.id.mGroupBuy:
                postSticky(detail, "group_buy", "detail");
                goTo(AppGrouponAddressActivity.class);
                break;
            case R.id.mRightShare:
                mShareDialog.show();
                break;
            case R.id.wxcircle:
                mShareDialog.dismiss();
                share(2);
                break;
            case R.id.wechat:
                mShareDialog.dismiss();
                share(1);
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void share(int shareType) {
        // doInBackground runs off the UI thread because target.get() blocks until Glide has
        // produced the 360 by 360 bitmap.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                mHandler.sendEmptyMessage(1000);
                Bitmap bitmap = null;
                try {
                    FutureTarget<Bitmap> target = Glide
                            .with(AppGroupDetailActivity.this)
                            .asBitmap()
                            .load(detail.getPic())
                            .submit(360, 360);
                    bitmap = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the UI thread. It hides the progress dialog first, then
                // shares a product link built from detail's id with active_id fixed at 0.
                mHandler.sendEmptyMessage(1001);
                WXShare.getInstance(AppGroupDetailActivity.this)
                        .shareWX(shareType,
                                detail.getGoods_name(),
                                "http://pt.groupbuy.example/app/spell/index?goods_id=" + detail.getId() + "&active_id=0",
                                "hahah", bitmap);
            }
        }.execute();
    }

    @Override
    public void onRefresh() {
        // Called by the page's group list adapter; it requests the same group id again, and
        // response rebuilds every view.
        sHttpManager.grouponDetail(this, groupId, this);
    }

    @Override
    public void onAppItemClick(int position) {
        // position indexes every open group: the page shows the first two of them (showSharing) and
        // the look-more dialog all. The chosen group's active_id is passed as the mode.
        mGrouponDialog.dismiss();
        postSticky(detail, detail.getSharing().get(position).getActive_id(), "detail");
        goTo(AppGrouponAddressActivity.class);
    }
}
