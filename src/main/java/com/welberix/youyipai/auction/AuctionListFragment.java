/*
 * Shows a paged, pull-to-refresh list of auction items for one category and opens the details
 * screen when an item is tapped. onViewCreated sets up the recycler and refresh layout. lazyLoad,
 * pull-to-refresh, load-more and the "end_of_countdown" event all end in loadAuctions, each
 * setting pageNo first. loadAuctions builds the request from pageNo and categoryId, and
 * showAuctions parses the reply, uses pageNo to pick the first-page flag for the adapter, and
 * switches load-more and the empty view on or off. The fragment registers with EventBus in
 * onViewCreated and unregisters in onDestroy.
 */
package com.welberix.youyipai.auction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.welberix.common.base.BaseLoadFragment;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.AuctionModel;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:拍品列表
 */
public class AuctionListFragment extends BaseLoadFragment {

    /**
     * 1-based page counter. It is reset to 1 on refresh and at countdown end, and incremented on
     * load more. showAuctions passes pageNo == 1 to the adapter as the first-page flag.
     */
    public int pageNo = 1;
    /**
     * Category filter, where 0 means no filter because loadAuctions sends categoryIds only when it
     * is nonzero.
     */
    public int categoryId;

    public AuctionListFragment() {
    }

    /**
     * Sets the category for a new fragment. On recreation Android uses the no-arg constructor, so
     * onCreate restores categoryId from the saved bundle instead.
     */
    public AuctionListFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "categoryId" key must match the one written in onSaveInstanceState, or the filter
        // falls back to 0.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("categoryId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("categoryId", categoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_list;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same fragment instance when its view is rebuilt, and
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rows are AuctionBean items bound to AuctionViewHolder in a LinearLayoutManager list,
        // with pull-to-refresh on.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bindViewHolder(AuctionBean.class, AuctionViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build();
        initRecycler(config);

        initRefreshLayout();
        setupRecyclerView();
        // Load more stays off until showAuctions sees a non-empty first page.
        setEnableLoadMore(false);
    }

    @Override
    protected void lazyLoad() {
        loadAuctions();
    }

    /**
     * 拍品列表
     */
    public void loadAuctions() {
        // The stored login flag decides whether enterpriseId is added to the request.
        boolean isLogin = SPUtils.getBoolean(getContext(), "IS_LOGIN");
        Map<String, Object> params = new HashMap<>();
        // Example: page 2 of category 5 for a logged-in user sends size 10, page 2, categoryIds 5,
        // enterpriseId and status "1". With categoryId 0 the categoryIds key is left out.
        params.put("size", 10);
        params.put("page", pageNo);
        if (categoryId != 0) {
            params.put("categoryIds", categoryId);
        }
        if (isLogin) {
            params.put("enterpriseId", UserManager.getInstance().getEntId(getContext()));
        }
        params.put("status", "1");
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so a late
        // reply cannot reach a dead fragment.
        ApiService.getUserService().queryAuctionList(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object value) {
                        // The result is turned back into a JSON string for Gson. Both indicators
                        // are finished because either a refresh or a load-more may have started
                        // this request.
                        showAuctions(value.toString());
                        finishRefresh();
                        finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more asks for the same page next time.
                        if (pageNo > 1) pageNo--;
                        // Both indicators are stopped on failure too, whichever gesture started
                        // the request.
                        finishRefresh();
                        finishLoadMore();
                    }
                });
    }

    /**
     * Parses the reply into AuctionModel and reads the items from model.data.records. On the first
     * page an empty list shows the empty view and turns load-more off. Any page with items turns
     * load-more on and hides the empty view. A later page with no items sets no-more-data. A null
     * data shows the empty view and leaves the adapter unchanged.
     */
    public void showAuctions(String value) {
        AuctionModel model = new Gson().fromJson(value, AuctionModel.class);
        if (model.data != null) {
            // Example: pageNo 3 with empty records skips this branch. The else branch then turns
            // load-more on and calls setNoMoreData(true).
            if (pageNo == 1 && CommonUtil.isEmpty(model.data.records)) {
                setEnableLoadMore(false);
                showDefaultEmpty();
            } else {
                setEnableLoadMore(true);
                hideEmptyLayout();
                if (pageNo != 1 && CommonUtil.isEmpty(model.data.records)) {
                    setNoMoreData(true);
                } else {
                    setNoMoreData(false);
                }
            }
            // pageNo == 1 is the first-page flag, so refresh and countdown reloads, which both
            // reset pageNo to 1 first, pass true.
            adapter.refreshItems(model.data.records, pageNo == 1);
        } else {
            showDefaultEmpty();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast holds because AuctionBean is the only type bound in the RecyclerConfig. The
        // item id is sent on under the key "auctionId".
        AuctionBean data = (AuctionBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("auctionId", data.id);
        startActivityWithBundle(AuctionDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // pageNo is reset before the request so that showAuctions treats the reply as the first
        // page.
        pageNo = 1;
        loadAuctions();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request, and onError steps it back.
        pageNo++;
        loadAuctions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Runs on the main thread by the annotation, so it can reset pageNo and reload directly.
        // Other messages are ignored.
        if ("end_of_countdown".equals(event.getMessage())) {
            pageNo = 1;
            loadAuctions();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the guarded register in onViewCreated, so a fragment that never created its view
        // is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
