/*
 * Lists the current user's auction orders page by page, with pull-to-refresh and load-more, using
 * the same request and paging pattern as the auction list screen but a different endpoint, bean
 * and holder. The page counter is set by the refresh callbacks and read by the request and by
 * showOrders. showOrders parses each JSON response into AuctionOrderModel and replaces or appends
 * the records. There is no item click handling here.
 */
package com.welberix.youyipai.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseLoadActivity;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionOrderBean;
import com.welberix.youyipai.bean.AuctionOrderModel;
import com.welberix.youyipai.mine.holder.MyAuctionOrderViewHolder;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class MyAuctionOrderActivity extends BaseLoadActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    /**
     * One-based index of the page most recently requested; onRefresh resets it to 1, onLoadMore
     * increments it, and onError moves it back for later pages.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {

        // The heading is set in code because this layout is shared with MyAuctionListActivity.
        tvHeading.setText("我的拍品订单");
        //recycler配置（ItemBean.class，ViewHolder.class）
        initRecycler(new RecyclerConfig.Builder()//
                .bindViewHolder(AuctionOrderBean.class, MyAuctionOrderViewHolder.class)//
                .setLayoutManager(new LinearLayoutManager(activity))//
                .setShowDivider(true)
                .build());
        // The recycler is set up before the first request, because showOrders uses adapter.
        initRefreshLayout();
        setupRecyclerView();
        setEnableLoadMore(true);
        requestAuctionList();
    }

    /**
     * Despite its name, this method calls queryUserInfoOrder with page size 10, the current page
     * and the user's id. The subscription ends on DESTROY.
     */
    public void requestAuctionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("page", page);
        params.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService().queryUserInfoOrder(params)//
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//
                .compose(getSchedulerTransformer())//
                .compose(resultTransformer(false))//
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object value) {
                        // Both indicators are stopped whether the request came from refresh or
                        // from load-more.
                        showOrders(value.toString());
                        finishRefresh();
                        finishLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more asks for the same page next time.
                        if (page > 1) page--;
                        finishRefresh();
                        finishLoadMore();

                    }
                });
    }

    /**
     * Example: refreshing to page 1 with no records hides the list behind the empty view and
     * disables load-more; load-more to page 2 with records appends them and clears no-more-data.
     */
    public void showOrders(String data) {

        AuctionOrderModel model = new Gson().fromJson(data, AuctionOrderModel.class);

        if (page == 1 && CommonUtil.isEmpty(model.records)
                ) {
            setEnableLoadMore(false);
            showDefaultEmpty();
        } else {
            setEnableLoadMore(true);
            hideEmptyView();
            // Page 1 with no records was handled above, so an empty result that reaches this check
            // is a later page and marks the end of the data.
            if (page != 1 && CommonUtil.isEmpty(model.records)
                    ) {
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
        }
        // Page 1 replaces the adapter contents; any later page appends to them.
        adapter.refreshItems(model.records, page == 1);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showOrders replace the list rather than append to it.
        page = 1;
        requestAuctionList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is increased before the request and decreased again in onError if the request
        // fails.
        page++;
        requestAuctionList();
    }
}
