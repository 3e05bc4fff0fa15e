/*
 * Activity base that wires a SmartRefreshLayout and a RecyclerView from a RecyclerConfig and shows
 * an empty state. A subclass calls initRecycler first, which builds the adapter and stores the
 * config, then initRefreshLayout and setupRecyclerView, both of which read that config. Refresh
 * and load-more gestures reach onRefresh and onLoadMore, which a subclass overrides and ends with
 * finishRefresh, finishLoadMore or setNoMoreData.
 */
package com.welberix.common.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.util.Preconditions;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.youyipai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

/**
 * 功能: 带有刷新控件的Activity基类，带有最简单的RecyclerView
 */
public abstract class BaseLoadActivity extends BaseActivity implements BaseViewHolder.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * These five fields are filled by BaseLoadActivity_ViewBinding, so the layout must contain
     * every one of these ids.
     */
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.empty_view_txt)
    protected TextView mEmptyViewTxt;
    @BindView(R.id.empty_view)
    protected LinearLayout emptyView;
    @BindView(R.id.empty_img)
    protected ImageView mEmptyImg;
    /**
     * Stored by initRecycler and read by initRefreshLayout and setupRecyclerView; it is null until
     * initRecycler runs.
     */
    private RecyclerConfig recyclerConfig;
    protected RecyclerAdapter adapter;


    protected void initRecycler(RecyclerConfig recyclerConfig) {
        // Uses the config's context when it is set, and this activity otherwise.
        adapter = recyclerConfig.getContext() != null ? new RecyclerAdapter(recyclerConfig.getContext()) : new RecyclerAdapter(this);
        adapter.setOnItemClickListener(this);
        Map<Class, Class> viewHolderMap = recyclerConfig.getViewHolderMap();
        if (!viewHolderMap.isEmpty()) {
            // Hands each key–value pair from the config to registerViewHolder; an empty map
            // registers nothing.
            for (Map.Entry<Class, Class> entry : viewHolderMap.entrySet()) {
                adapter.registerViewHolder(entry.getKey(), entry.getValue());
            }
        }

        this.recyclerConfig = recyclerConfig;
    }

    protected RecyclerConfig getRecyclerConfig() {
        return recyclerConfig;
    }

    public void initRefreshLayout() {
        RecyclerConfig config = getRecyclerConfig();
        // Fails fast when initRecycler has not been called.
        Preconditions.checkNotNull(config);
        boolean enableLoadMore = config.isEnableLoadMore();
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setEnableRefresh(config.isEnableRefresh());

        // With both gestures off, no listener is set, so the layout never calls onRefresh or
        // onLoadMore.
        if (enableLoadMore || config.isEnableRefresh()) {
            // The listener is registered when refresh or load-more is enabled.
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    public void setEnableLoadMore(Boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Delegates to onRefresh with the bound layout, so a subclass override of onRefresh covers
     * both entry points.
     */
    @Override
    public void refreshData() {
        onRefresh(refreshLayout);
    }

    public void setEnableRefresh(Boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void finishRefresh() {
        // The null check makes these calls harmless once unbind has cleared the view fields.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        // Ends any running load-more before changing the flag; unlike the finish calls, this one
        // needs refreshLayout to be bound.
        finishLoadMore();
        refreshLayout.setNoMoreData(noMoreData);
    }

    public void showDefaultEmpty() {
        // Uses the default empty image and the empty string resource.
        showEmptyView(R.mipmap.img_base_zwsj, getString(R.string.empty));
    }

    public void showEmptyView(int drawableId, String text) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(drawableId);
            // Empty text keeps whatever the text view already shows.
            if (!TextUtils.isEmpty(text))
                mEmptyViewTxt.setText(text);
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void setupRecyclerView() {
        // Expects initRecycler to have run first; otherwise adapter and the config are both null
        // here.
        mRecyclerView.setAdapter(adapter);
        RecyclerConfig config = getRecyclerConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            // Falls back to a vertical LinearLayoutManager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView.ItemAnimator animator = config.getItemAnimator();
        if (animator != null) {
            mRecyclerView.setItemAnimator(animator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // addItemDecoration adds rather than replaces, so calling this method twice stacks the
            // decoration.
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * drawableId is passed to getDrawable, so it must be a drawable resource id.
     */
    public void addDivider(int drawableId) {
        // add ItemDecoration
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, drawableId));
        mRecyclerView.addItemDecoration(divider);
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
