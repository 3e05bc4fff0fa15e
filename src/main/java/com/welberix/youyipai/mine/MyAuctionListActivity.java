/*
 * Shows the current user's auctions in a paged list with pull-to-refresh and load-more, and opens
 * the detail screen when an item is tapped. A page counter drives every request: refresh resets it
 * to 1, load-more increments it, and a failed request moves it back one step. Each response is
 * parsed from JSON into AuctionModel, and its records either replace the list (page 1) or are
 * appended, while the flags for empty state, load-more and no-more-data are set from the page
 * number and the record count.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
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
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.AuctionModel;
import com.welberix.youyipai.mine.holder.MyAuctionViewHolder;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class MyAuctionListActivity extends BaseLoadActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    /**
     * One-based index of the page most recently requested, shared by the request, the response
     * handler and the refresh callbacks.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        // This layout is the same one MyAuctionOrderActivity uses; only the heading text and the
        // row holder differ.
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {

        // The heading is set in code because the shared layout serves more than one screen.
        tvHeading.setText("我的拍品");
        //recycler配置（ItemBean.class，ViewHolder.class）
        initRecycler(new RecyclerConfig.Builder()//
                .bindViewHolder(AuctionBean.class, MyAuctionViewHolder.class)//
                .setLayoutManager(new LinearLayoutManager(activity))//
                .setShowDivider(true)
                .build());
        // The recycler and refresh layout are set up before the first request, because
        // showAuctions writes into adapter.
        initRefreshLayout();
        setupRecyclerView();
        setEnableLoadMore(true);
        requestAuctionList();
    }

    /**
     * Sends page size 10, the current page and the logged-in user's id. The request is disposed on
     * DESTROY, and the response goes through the base class's scheduler and result transformers
     * before it reaches the DialogObserver.
     */
    public void requestAuctionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("page", page);
        params.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService().queryUserInfoAuction(params)//
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//
                .compose(getSchedulerTransformer())//
                .compose(resultTransformer(false))//
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object value) {
                        // The response object is turned back into a string and parsed as JSON in
                        // showAuctions. Both refresh and load-more indicators are stopped, since
                        // either gesture could have started this request.
                        showAuctions(value.toString());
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
     * Examples: page 1 with no records disables load-more and shows the empty view; page 3 with no
     * records keeps the list, enables load-more and sets no-more-data; page 2 with records appends
     * them and clears no-more-data.
     */
    public void showAuctions(String data) {

        AuctionModel model = new Gson().fromJson(data, AuctionModel.class);

        if (page == 1 && CommonUtil.isEmpty(model.records)
                ) {
            setEnableLoadMore(false);
            showDefaultEmpty();
        } else {
            setEnableLoadMore(true);
            hideEmptyView();
            // Reaching this check means page is above 1 or there are records, so an empty result
            // here can only be a later page running out.
            if (page != 1 && CommonUtil.isEmpty(model.records)
                    ) {
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
        }
        // A true second argument, which happens only on page 1, makes the adapter replace its
        // items instead of appending to them.
        adapter.refreshItems(model.records, page == 1);
    }


    @Override
    public void onItemClick(int position, View view) {
        // The cast assumes that every adapter item is an AuctionBean, which holds because that is
        // the only bean type bound in initViews.
        AuctionBean itemBean = (AuctionBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // AuctionDetailsActivity receives the item's id under the key "auctionId".
        bundle.putInt("auctionId", itemBean.id);
        openActivity(AuctionDetailsActivity.class,bundle);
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
        // Refresh always starts again from the first page so that showAuctions replaces the list.
        page = 1;
        requestAuctionList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onError undoes this step if the request fails.
        page++;
        requestAuctionList();
    }
}
