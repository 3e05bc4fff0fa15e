/*
 * Shows the signed-in user's bids as a paged list, ten per request, with pull-to-refresh and
 * load-more. The page field drives each request: onRefresh resets it to 1, onLoadMore advances it,
 * and a failed load-more steps it back. Each response goes through showBiddings. On page 1 it
 * replaces the list; on later pages it appends, and it also sets the empty view and the load-more
 * flags. Tapping a row opens the detail screen with that row's bean.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welberix.common.base.BaseLoadFragment;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BiddingBean;
import com.welberix.youyipai.mine.holder.MyBiddingViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * type arrives through the constructor; a fragment the system recreates through the no-argument
 * constructor gets it back from its saved state.
 */
public class MyBiddingFragment extends BaseLoadFragment {

    /**
     * One-based page number sent with each request. showBiddings reads it again to choose between
     * replacing and appending, so it must still hold the requested page when the response arrives.
     */
    public int page = 1;
    /**
     * Bid filter sent as the type parameter; the default 0 leaves the parameter out of the
     * request.
     */
    public int type;

    public MyBiddingFragment() {
    }

    public MyBiddingFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler(new RecyclerConfig.Builder()
                .bindViewHolder(BiddingBean.class, MyBiddingViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build());
        initRefreshLayout();
        setupRecyclerView();
        // Load-more stays off until the first non-empty page arrives and showBiddings turns it on.
        setEnableLoadMore(false);
        showDefaultEmpty();
        loadBiddings();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes showBiddings treat the response as a fresh list.
        page = 1;
        loadBiddings();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadBiddings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bid;
    }

    public void loadBiddings() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("page", page);
        if (type != 0) {
            params.put("type", type);
        }
        ApiService.getUserService()
                .queryUserInfoBidding(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getToastResultTransformer(false))
                .subscribe(new DialogObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object s) {
                        // showBiddings parses this text as a JSON array of bids, so the result's
                        // toString must yield one.
                        showBiddings(s.toString());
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

    public void showBiddings(String biddingJson) {
        List<BiddingBean> items = new Gson().fromJson(biddingJson, new TypeToken<List<BiddingBean>>() {
        }.getType());
        // Page 1 with no items shows the empty view and turns load-more off. Every other case
        // shows the list with load-more on, and an empty later page marks no more data. For
        // example, page 3 returning [] sets no-more-data and adds nothing to the list.
        if (page == 1 && CommonUtil.isEmpty(items)) {
            setEnableLoadMore(false);
            showDefaultEmpty();
        } else {
            setEnableLoadMore(true);
            hideEmptyLayout();
            if (page != 1 && CommonUtil.isEmpty(items)) {
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
        }
        // The second argument is true only for page 1, the fresh-list case.
        adapter.refreshItems(items, page == 1);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's items, which are BiddingBean objects as bound in
        // onViewCreated. The bean goes to the detail screen under the key BiddingBean.
        BiddingBean bean = (BiddingBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BiddingBean", bean);
        startActivityWithBundle(BidingDetailsActivity.class, bundle);
    }

}
