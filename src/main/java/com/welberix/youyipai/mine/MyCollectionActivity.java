/*
 * Shows the user's collected auctions in a paged list with pull-to-refresh and load-more. page is
 * shared state: refresh, a successful cancel and the countdown-ended event reset it to 1,
 * load-more increments it, and a failed later page decrements it. loadCollections always sends the
 * current page with size 10. showCollections uses page to choose between replacing and appending
 * and to pick the empty or no-more state. Tapping the collect icon cancels the collection, and
 * tapping elsewhere opens the auction's details.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseLoadActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.AuctionModel;
import com.welberix.youyipai.mine.holder.MyCollectionViewHolder;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseLoadActivity {
    /**
     * Page number, starting at 1.
     */
    private int page = 1;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvHeading.setText("我的收藏");
        initRecycler(new RecyclerConfig.Builder()
                .bindViewHolder(AuctionBean.class, MyCollectionViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build());
        initRefreshLayout();
        setupRecyclerView();
        // Load-more starts enabled, and showCollections switches it off only for an empty first
        // page.
        setEnableLoadMore(true);
        loadCollections();
    }

    private void loadCollections() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getInstance().getUserId());
        param.put("page", page);
        param.put("size", 10);
        ApiService.getUserService().queryCollectionList(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // Both indicators are finished because the request may have come from
                        // either gesture.
                        finishRefresh();
                        finishLoadMore();
                        showCollections(o.toString());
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

    public void showCollections(String collectionJson) {
        AuctionModel model = new Gson().fromJson(collectionJson, AuctionModel.class);
        // An empty first page shows the empty view and turns load-more off. An empty later page,
        // such as page 3 after two full pages, keeps the list and marks that there is no more
        // data.
        if (page == 1 && CommonUtil.isEmpty(model.records)) {
            setEnableLoadMore(false);
            showDefaultEmpty();
        } else {
            setEnableLoadMore(true);
            hideEmptyView();
            if (page != 1 && CommonUtil.isEmpty(model.records)) {
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
        }
        // page == 1 replaces the items and any other page appends them, so page 2 adds the next 10
        // below the first.
        adapter.refreshItems(model.records, page == 1);
    }

    @Override
    public void onItemClick(int position, View view) {
        AuctionBean bean = (AuctionBean) adapter.getItem(position);
        // Only a tap on the collect icon cancels, and a tap on any other part of the row opens
        // details with the auction id.
        if (view.getId() == R.id.ivCollection) {
            cancelCollection(bean.id);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("auctionId", bean.id);
            openActivity(AuctionDetailsActivity.class, bundle);
        }
    }

    // 取消收藏
    private void cancelCollection(int id) {
        // Sends userId and the auction id. On success it reloads from page 1, because removing an
        // item shifts every later page.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getInstance().getUserId());
        param.put("id", id);
        ApiService.getUserService().deleteCollect(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new DialogObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        onCancelSuccess((String) result);
                    }

                    public void onCancelSuccess(String result) {
                        page = 1;
                        loadCollections();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from the first page and replaces the list.
        page = 1;
        loadCollections();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and onError steps it back if the load fails.
        page++;
        loadCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // When a collected auction's countdown ends, the whole list reloads from page 1.
        if ("collection_end_of_countdown".equals(event.getMessage())) {
            page = 1;
            loadCollections();
        }
    }

    @Override
    public void onDestroy() {
        // The subscriber is unregistered before the parent's teardown runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
