/*
 * Shows one type of user message as a paged, pull-to-refresh list. loadMessages sends the shared
 * page and type fields with a fixed size of 10 and the current user id. showMessages parses the
 * reply and either shows the empty view or fills the list, setting the load-more and no-more-data
 * flags. onRefresh resets page to 1, onLoadMore advances it before the request, and a failed
 * load-more steps it back. Tapping an item whose readFlag is 2 marks it read on the server, posts
 * an event and reloads from page 1, and a type 1 item may also open the auction list or the wallet
 * depending on imgType.
 */
package com.welberix.youyipai.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.welberix.common.base.BaseLoadFragment;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.MessageBean;
import com.welberix.youyipai.bean.MessageModel;
import com.welberix.youyipai.main.holder.MessageViewHolder;
import com.welberix.youyipai.mine.MyAuctionListActivity;
import com.welberix.youyipai.mine.MyWalletActivity;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists messages of one type in pages of 10, starting at page 1. The type is set through the
 * constructor, and a fragment the system recreates gets it back from its saved state.
 */
public class MessageListFragment extends BaseLoadFragment {
    // 默认当前页（请求起始位置）第一页
    public int page = 1;
    /**
     * Message type sent as the type request parameter; it is 0 unless the one-argument constructor
     * set it or onCreate restored it from saved state.
     */
    public int type;


    /**
     * No-argument constructor for recreation by the system; type then comes back only through the
     * saved-state bundle read in onCreate.
     */
    public MessageListFragment() {
    }

    public MessageListFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh creation there is no bundle, so the constructor's value stays; after
        // recreation the value written by onSaveInstanceState under "type" is used.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated fragment would request type
        // 0.
        outState.putInt("type", type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView初始化配置
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bindViewHolder(MessageBean.class, MessageViewHolder.class)      // 列表项 -> class
                .setLayoutManager(new LinearLayoutManager(activity))        // RecyclerView布局
                .setHasFixedSize(true)
                .build();
        initRecycler(config);
        // 基础下拉刷新布局
        initRefreshLayout();
        setupRecyclerView();
        // Load-more stays off until showMessages sees a non-empty first page.
        setEnableLoadMore(false);
        // The first request goes out with page still at its initial value of 1.
        loadMessages();
    }

    /**
     * 请求消息列表
     */
    public void loadMessages() {

        // Parameters are built from the current page and type fields on each call, so callers set
        // page before calling this.
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("page", page);
        map.put("type", type);
        map.put("userId", UserManager.getInstance().getUserId());

        // Bound to DESTROY so a reply arriving after the fragment is gone is dropped; onNext
        // passes response.toString() to showMessages, so the payload must print as MessageModel
        // JSON.
        ApiService.getUserService().queryNewsList(map)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object response) {
                        // Both indicators are closed because either a pull-to-refresh or a
                        // load-more may have started this request.
                        finishRefresh();
                        finishLoadMore();
                        showMessages(response.toString());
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
     * 处理列表数据
     *
     * @param response response
     */
    public void showMessages(String response) {
        // Every branch below depends on model.records being empty or not and on the current page.
        MessageModel model = new Gson().fromJson(response, MessageModel.class);
        // 第一页数据为空时
        if (page == 1 && CommonUtil.isEmpty(model.records)) {
            // Disabling load-more here keeps an empty first page from requesting page 2.
            setEnableLoadMore(false);
            showDefaultEmpty();
        } else {
            setEnableLoadMore(true);
            // 隐藏空数据提示
            hideEmptyLayout();
            // Example: page 3 returning no records shows the no-more-data footer; any page with
            // records, or page 1 with records, clears that flag.
            if (page != 1 && CommonUtil.isEmpty(model.records)) {
                // 上拉加载数据为空时，提示用户没有更多数据
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
        }
        // 填充列表数据
        adapter.refreshItems(model.records, page == 1);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // The cast holds because the recycler config binds MessageBean as the item class for this
        // list.
        MessageBean bean = (MessageBean) adapter.getItem(position);
        // A readFlag of 2 calls markAsRead, whose success later reloads the list from page 1.
        if (bean.readFlag == 2) {
            markAsRead(bean.id);
        }
        // Only type 1 navigates: imgType 1 opens MyAuctionListActivity, 2 opens MyWalletActivity,
        // and any other value opens nothing.
        if (bean.type == 1) {
            if (bean.imgType == 1) {
                openActivity(MyAuctionListActivity.class);
            }else if (bean.imgType == 2){
                openActivity(MyWalletActivity.class);
            }else {
                return;
            }
        }
    }

    /**
     * Sends only the message id; on failure the error goes to CommonObserver's handling and the
     * list is not reloaded.
     */
    private void markAsRead(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        ApiService.getUserService().updateNewsRead(map)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getToastResultTransformer(false))
                .subscribe(new CommonObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        onMessageRead((String) response);
                    }

                    // Posts "news_read" for other subscribers, then restarts paging at page 1 so
                    // the list shows the item's new read state.
                    public void onMessageRead(String response) {
                        //通知消息已读，刷新列表
                        EventBus.getDefault().post(new MessageEvent("news_read"));
                        page = 1;
                        loadMessages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page before loading.
        page = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter is advanced before the request, because loadMessages reads the
        // field.
        page++;
        loadMessages();
    }
}
