/*
 * Fragment base that pairs BaseFragment's lazy loading with a SmartRefreshLayout, a RecyclerView
 * and an empty-state view. The adapter is built in onCreate, so initRecycler, initRefreshLayout
 * and setupRecyclerView must follow, in that order, once the views are bound. The first visible
 * load reaches onInitData through lazyLoad, and a network retry goes through onRefresh. Subclasses
 * override these hooks and end loads with finishRefresh, finishLoadMore or setNoMoreData.
 */
package com.welberix.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.util.OnValueChangeListener;
import com.welberix.common.util.Preconditions;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.youyipai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * 功能: 带有刷新控件的Fragment基类，带有最简单的RecyclerView，如需定制请自行配置包括刷新和RV
 */
public abstract class BaseLoadFragment extends BaseFragment implements BaseViewHolder.OnItemClickListener, OnValueChangeListener, OnRefreshLoadMoreListener {

    /**
     * Created in onCreate with the activity as its context and this fragment as both of its
     * listeners.
     */
    protected RecyclerAdapter adapter;
    /**
     * Set by initRecycler and read by initRefreshLayout and setupRecyclerView.
     */
    private RecyclerConfig recyclerConfig;
    //是否创建
    private boolean viewCreated;
    //是否等待刷新
    private boolean pendingRefresh;

    /**
     * Filled by BaseLoadFragment_ViewBinding during BaseFragment.onCreateView.
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;


    @BindView(R.id.empty_view_txt)
    protected TextView mEmptyViewTxt;

    @BindView(R.id.empty_img)
    protected ImageView mEmptyImg;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity returns the activity here because onAttach has already run.
        adapter = new RecyclerAdapter(getActivity());
        adapter.setValueChangeListener(this);
        adapter.setOnItemClickListener(this);
    }

    public void showDefaultEmpty() {
        showEmptyView(R.mipmap.img_base_zwsj, getString(R.string.empty));
    }

    public void showEmptyView(int drawableId, String text) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(drawableId);
            // Sets the text even when it is empty, unlike BaseLoadActivity, which keeps the old
            // text in that case.
            mEmptyViewTxt.setText(text);
        }
    }

    protected void hideEmptyLayout() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Runs once per lazy-load cycle, when the view exists and the page is first visible; the
        // views are already bound by then.
        onInitData();
    }

    protected void onInitData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call may already run lazyLoad and onInitData before viewCreated is set.
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }


    /**
     * Retry reloads through onRefresh with the bound refresh layout.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onValueChanged(List<Object> items) {

    }

    public void setEnableLoadMore(Boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        finishLoadMore();
        // Needs the refresh layout to be bound; only finishLoadMore checks for null.
        mRefreshLayout.setNoMoreData(noMoreData);
    }

    private RecyclerConfig getRecyclerConfig() {
        return recyclerConfig;
    }

    public void initRecycler(RecyclerConfig recyclerConfig) {
        // Registers into the adapter made in onCreate, so call this after onCreate; an empty map
        // registers nothing.
        Map<Class, Class> viewHolderMap = recyclerConfig.getViewHolderMap();
        if (!viewHolderMap.isEmpty()) {
            for (Map.Entry<Class, Class> entry : viewHolderMap.entrySet()) {
                adapter.registerViewHolder(entry.getKey(), entry.getValue());
            }
        }

        this.recyclerConfig = recyclerConfig;
    }

    @Override
    public void onRetry() {

    }

    public void initRefreshLayout() {
        RecyclerConfig config = getRecyclerConfig();
        // Throws when initRecycler has not run.
        Preconditions.checkNotNull(config);
        boolean enableLoadMore = config.isEnableLoadMore();
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
        mRefreshLayout.setEnableRefresh(config.isEnableRefresh());

        // With both gestures off, no listener is set, so the layout never triggers onRefresh or
        // onLoadMore.
        if (enableLoadMore || config.isEnableRefresh()) {
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    protected void setupRecyclerView() {
        mRecyclerView.setAdapter(adapter);
        RecyclerConfig config = getRecyclerConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            // Falls back to a vertical LinearLayoutManager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.ItemAnimator animator = config.getItemAnimator();
        if (animator != null) {
            mRecyclerView.setItemAnimator(animator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // Adds rather than replaces, so running the setup again stacks decorations.
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }
}
