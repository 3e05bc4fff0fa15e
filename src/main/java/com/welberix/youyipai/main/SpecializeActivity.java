/*
 * Shows a scrollable auction list that is either one topic's auctions (type 0, by topicId) or the
 * open auctions of a numbered category (types 1 and 2 also restyle the header). initViews reads
 * the login flag and the intent extras once, applies the header styling, then calls loadData.
 * Every reload path goes through loadData: the first load, pull-to-refresh and an
 * "auction_end_of_countdown" EventBus message. Each response is parsed with Gson into
 * SpecializeModel and shown with a fresh AuctionAdapter, or as the empty state when it has no
 * records. A scroll listener fades the red toolbar in over the first 300 pixels and shows a second
 * back icon.
 */
package com.welberix.youyipai.main;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.AuctionAdapter;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.SpecializeModel;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("FieldCanBeLocal")
public class SpecializeActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.llSpecialize)
    ConstraintLayout llSpecialize;
    @BindView(R.id.rvSpecialize)
    RecyclerView rvSpecialize;
    @BindView(R.id.ivPlaceholder)
    ImageView ivPlaceholder;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.empty_view_txt)
    TextView mEmptyViewTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nsvSpecialize)
    NestedScrollView nsvSpecialize;
    @BindView(R.id.layout_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ivBack2)
    ImageView ivBack2;

    /**
     * Set from the intent extras; both stay 0 when no extras are passed, which selects the topic
     * query with topicId 0.
     */
    private int specializeType, topicId;
    /**
     * Read from shared preferences once in initViews, so a login made while this screen is open is
     * not reflected until it is recreated.
     */
    private boolean isLoggedIn;
    /**
     * Header image URL, used only for type 0.
     */
    private String detailsImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialize;
    }

    @Override
    protected void initViews() {
        // EventBus throws if a subscriber registers twice, so registration is guarded; onDestroy
        // removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 是否登陆
        isLoggedIn =  SPUtils.getBoolean(this, "IS_LOGIN");

        // 获取数据
        Bundle b = getIntent().getExtras();
        if (b != null) {
            specializeType = b.getInt("SpecializeType");
            detailsImage = b.getString("detailsImage");
            topicId = b.getInt("topicId");
        }

        setupViews();
        loadData();
    }

    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        // 界面适配
        if (specializeType == 0) { // 界面赋值
            if (!TextUtils.isEmpty(detailsImage)) {
                // An empty or missing URL keeps the layout's default header; otherwise the mipmap
                // serves as the placeholder while the image loads.
                ImageLoader.loadImage(this, ivPlaceholder, detailsImage,  R.mipmap.img_bg_gwzh);
            }
        } else {
            // Any type other than 0, 1 or 2 keeps the layout's default background and header, but
            // loadData still queries with that type.
            if (1 == specializeType) {
                llSpecialize.setBackgroundColor(getResources().getColor(R.color.color_f72));
                ivPlaceholder.setBackground(getResources().getDrawable(R.mipmap.img_specialize_head_mjdz));
            } else if (2 == specializeType) {
                llSpecialize.setBackgroundColor(getResources().getColor(R.color.color_b02));
                ivPlaceholder.setBackground(getResources().getDrawable(R.mipmap.img_specialize_head_yszc));
            }
        }

        rvSpecialize.setLayoutManager(new LinearLayoutManager(this));

        // 监听滚动变色
        nsvSpecialize.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scroll distance in pixels over which the toolbar goes from transparent to fully
            // opaque.
            int maxScroll = 300;

            @Override
            @SuppressLint("LongLogTag")
            public void onScrollChange(NestedScrollView nestedScrollView, int horizontalScrollOffset, int verticalScrollOffset, int oldHorizontalScrollOffset, int oldVerticalScrollOffset) {
                // At the top, the toolbar is fully transparent and only the first back icon is
                // shown.
                if (verticalScrollOffset <= 0) {
                    ivBack2.setVisibility(View.GONE);
                    llToolbar.setBackgroundColor(Color.argb(0, 204, 24, 24));
                } else if (verticalScrollOffset > 0 && verticalScrollOffset <= maxScroll) {
                    // Example: at offset 150 the scale is 0.5 and the alpha is 127. The second
                    // back icon shows only when the scale is above 0.6, which means an offset of
                    // 180 or more.
                    float scale = verticalScrollOffset / (float) maxScroll;
                    float alpha = 255 * scale;
                    if (scale > 0.6) {
                        ivBack2.setVisibility(View.VISIBLE);
                    } else {
                        ivBack2.setVisibility(View.GONE);
                    }
                    llToolbar.setBackgroundColor(Color.argb((int) alpha, 204, 24, 24));
                } else {
                    ivBack2.setVisibility(View.VISIBLE);
                    llToolbar.setBackgroundColor(Color.argb(255, 204, 24, 24));
                }
            }
        });
    }


    @OnClick({R.id.ivBack, R.id.ivBack2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivBack2:
                finish();
                break;
        }
    }

    // 网络请求
    public void loadData() {
        Map<String, Object> map = new HashMap<>();

        // 是否登陆
        if (isLoggedIn) {
            // The enterprise id is sent only for logged-in users; anonymous requests leave the key
            // out.
            map.put("enterpriseId", UserManager.getInstance().getEntId(this));//企业id
        }

        if (specializeType == 0) { // 专场
            // Type 0 asks the topic endpoint with the topic id and ignores the type and status
            // keys used by the other branch.
            map.put("topicId", topicId);//专场id
            ApiService.getUserService().queryTopicAuctionApp(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(resultTransformer(false))
                    .subscribe(new DialogObserver<Object>(this, true) {
                        @Override
                        public void onNext(Object data) {
                            // Both branches stop the refresh animation on success and on error, so
                            // the pull-to-refresh header never stays spinning after a request
                            // ends.
                            refreshLayout.finishRefresh();
                            showAuctions(data.toString());
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            refreshLayout.finishRefresh();
                        }
                    });
        } else {
            map.put("type", specializeType);
            // Both category queries send a status of 1 alongside the type.
            map.put("status", 1);
            ApiService.getUserService().queryAuctionListApp(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(resultTransformer(false))
                    .subscribe(new DialogObserver<Object>(this, true) {
                        @Override
                        public void onNext(Object data) {
                            refreshLayout.finishRefresh();
                            showAuctions(data.toString());
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            refreshLayout.finishRefresh();
                        }
                    });
        }
    }

    public void showAuctions(String data) {
        // Gson returns null for empty input, which the null check below routes to the empty state.
        SpecializeModel specializeModel = new Gson().fromJson(data, SpecializeModel.class);
        if (specializeModel != null && specializeModel.records != null && specializeModel.records.size() > 0) {
            // A new adapter replaces the previous one on each load, so refreshed data fully
            // replaces the list.
            AuctionAdapter auctionAdapter = new AuctionAdapter(this, specializeModel.records);
            rvSpecialize.setAdapter(auctionAdapter);
            emptyView.setVisibility(View.GONE);

            auctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AuctionBean item = (AuctionBean) adapter.getItem(position);
                    Bundle b = new Bundle();
                    // The detail screen receives only the auction id, under the key "auctionId".
                    b.putInt("auctionId", item.id);
                    openActivity(AuctionDetailsActivity.class, b);
                }
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(R.mipmap.img_base_zwsj);
            mEmptyViewTxt.setText(getString(R.string.empty));
        }
    }

    /**
     * Delivered on the main thread, so loadData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("auction_end_of_countdown".equals(event.getMessage())) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy so no event reaches this screen once its
        // views are torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the same request as the first load, with the type and ids read
        // at start.
        loadData();
    }
}
