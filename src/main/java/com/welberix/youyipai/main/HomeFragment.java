/*
 * Drives the home tab: a list of sections rebuilt from the server, an unread-message badge, and a
 * top bar that fades in as the list scrolls. Loading is chained. loadBanners stores bannerList and
 * only then calls loadHomeData, which passes its JSON to showHomeData. showHomeData clears the
 * adapter and adds a banner/tab row followed by boutique, famous and topic rows, each added only
 * when its list is non-empty. News is fetched on its own path; its JSON is kept in newsContent and
 * handed to the adapter as the "NewsStr" extra by whichever response arrives. EventBus messages
 * about reading news, countdown ends, orders, login and logout trigger reloads and update
 * isLoggedIn.
 */
package com.welberix.youyipai.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welberix.common.base.BaseLoadFragment;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.AuctionSpecializeBean;
import com.welberix.youyipai.bean.BannerBean;
import com.welberix.youyipai.bean.BannerTabBean;
import com.welberix.youyipai.bean.BoutiqueAuctionBean;
import com.welberix.youyipai.bean.FamousAuctionBean;
import com.welberix.youyipai.bean.HomeModel;
import com.welberix.youyipai.bean.MessageModel;
import com.welberix.youyipai.main.holder.AuctionSpecializeViewHolder;
import com.welberix.youyipai.main.holder.BannerTabViewHolder;
import com.welberix.youyipai.main.holder.BoutiqueAuctionViewHolder;
import com.welberix.youyipai.main.holder.FamousAuctionViewHolder;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLoadFragment {
    @BindView(R.id.rlHomeTop)
    RelativeLayout rlHomeTop;
    @BindView(R.id.tvHomeTop)
    TextView tvHomeTop;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tvMessageNum)
    TextView tvMessageNum;
    @BindView(R.id.clMessage)
    ConstraintLayout clMessage;

    /**
     * Kept for onItemClick, which maps the three fixed boutique image views to indices 0, 1 and 2.
     * It is assigned only when the theme list in a response is non-empty.
     */
    private List<AuctionBean> boutiqueAuctions;
    /**
     * Set by each successful loadBanners before loadHomeData is requested. showHomeData iterates
     * it, so it depends on that order.
     */
    private List<BannerBean> bannerList;
    /**
     * Raw news JSON, so showHomeData can pass it to the adapter again after rebuilding the rows.
     */
    private String newsContent;
    /**
     * Decides whether the unread badge is queried, whether enterpriseId is sent with the home
     * request, and where the message icon leads.
     */
    private boolean isLoggedIn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The login flag is read once here, before super asks for the unread badge on the first
        // view. After that it changes only through the "login" and "out_login" events.
        isLoggedIn = SPUtils.getBoolean(getContext(), "IS_LOGIN");
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check covers a view being
        // created again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupScrollListener();
        // Each bean class is paired with one view holder class, so the row type added in
        // showHomeData chooses how that row is drawn.
        initRecycler(new RecyclerConfig.Builder()
                .bindViewHolder(BannerTabBean.class, BannerTabViewHolder.class)
                .bindViewHolder(BoutiqueAuctionBean.class, BoutiqueAuctionViewHolder.class)
                .bindViewHolder(FamousAuctionBean.class, FamousAuctionViewHolder.class)
                .bindViewHolder(AuctionSpecializeBean.class, AuctionSpecializeViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build());
        initRefreshLayout();
        setupRecyclerView();
        // The home list is one page, so only pull-to-refresh stays enabled.
        setEnableLoadMore(false);
        // The two requests run independently, and either may finish first.
        loadBanners();
        loadNews();
    }

    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running vertical offset built from the dy deltas. threshold is the distance in
            // pixels over which the bar fades from transparent to opaque.
            int scrolledY = 0;
            int threshold = 300;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Scrolling up gives negative dy, so the sum can fall back to 0 or below. That
                // branch makes the bar fully transparent again.
                scrolledY = scrolledY + dy;
                if (scrolledY <= 0) {
                    rlHomeTop.setBackgroundColor(Color.argb(0, 204, 24, 24));
                    tvHomeTop.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (scrolledY > 0 && scrolledY <= threshold) {
                    // The alpha grows linearly across the range. At scrolledY = 150 it is 255 ×
                    // 150 / 300 = 127.5, cast to 127, so the red bar and white title are about
                    // half opaque.
                    float alpha = 255 * ((float) scrolledY / threshold);
                    tvHomeTop.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                    rlHomeTop.setBackgroundColor(Color.argb((int) alpha, 204, 24, 24));
                } else {
                    rlHomeTop.setBackgroundColor(Color.argb(255, 204, 24, 24));
                    tvHomeTop.setTextColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        // Only a visible, logged-in fragment asks for the badge state. After logout the badge
        // stays hidden until the next login event.
        if (isVisibleToUser && isLoggedIn) {
            loadUnreadState();
        }
    }

    public void loadUnreadState() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService()
                .queryUnreadNews(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    public void onNext(Object t) {
                        // The result object is converted back to JSON text and parsed into
                        // MessageModel. unreadNewsFlag equal to 1 shows the badge, and any other
                        // value hides it.
                        MessageModel results = new Gson().fromJson(t.toString(), MessageModel.class);
                        tvMessageNum.setVisibility(results.unreadNewsFlag == 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }

    public void loadBanners() {
        // The banner request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        ApiService.getUserService()
                .queryBannerList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object t) {
                        // A TypeToken is needed because a plain List.class would lose the
                        // BannerBean element type.
                        bannerList = new Gson().fromJson(t.toString(), new TypeToken<List<BannerBean>>() {
                        }.getType());
                        // Home data is requested only after banners succeed. If the banner call
                        // fails, onError ends the refresh and the rows are not rebuilt.
                        loadHomeData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }

    public void loadHomeData() {
        Map<String, Object> map = new HashMap<>();
        // Without a login no enterpriseId is sent.
        if (isLoggedIn) {
            map.put("enterpriseId", UserManager.getInstance().getEntId(getContext()));
        }
        ApiService.getUserService()
                .queryAuctionAppIndex(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object t) {
                        // The refresh indicator stops before the rows are rebuilt. Both success
                        // and failure stop it.
                        finishRefresh();
                        showHomeData(t.toString());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }

    public void showHomeData(String homeJson) {
        HomeModel model = new Gson().fromJson(homeJson, HomeModel.class);
        // Banner image addresses are taken in the order the server returned the banners.
        List<String> urls = new ArrayList<>();
        for (BannerBean banner : bannerList) {
            urls.add(banner.image);
        }
        if (model != null) {
            // Rows are replaced, not appended, so every refresh starts again with the banner/tab
            // row at position 0.
            adapter.clearItems();
            adapter.addItem(new BannerTabBean(model.categoryTree, urls));
            //精品拍卖封装
            if (!CommonUtil.isEmpty(model.themeAuction)) {
                boutiqueAuctions = model.themeAuction;
                adapter.addItem(new BoutiqueAuctionBean(model.themeAuction));
            }
            //明星拍卖封装
            if (!CommonUtil.isEmpty(model.famousAuction)) {
                adapter.addItem(new FamousAuctionBean(model.famousAuction));
            }
            //专场拍卖封装
            if (!CommonUtil.isEmpty(model.topicAuction)) {
                adapter.addItem(new AuctionSpecializeBean(model.topicAuction));
            }
            //资讯
            if (!TextUtils.isEmpty(newsContent)) {
                adapter.setExtra("NewsStr", newsContent);
                adapter.notifyDataSetChanged();
            }

        } else {
            // On a null model the list is not cleared here: the empty view shows and the old rows
            // stay in the adapter.
            showDefaultEmpty();
        }
    }

    public void loadNews() {
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first page of 10 entries, with a fixed type value of 2.
        map.put("size", 10);
        map.put("page", 1);
        map.put("type", 2);
        ApiService.getUserService()
                .queryNewsList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    public void onNext(Object t) {
                        // Stored as well as set on the adapter, so a later showHomeData rebuild
                        // can set it again.
                        newsContent = t.toString();
                        adapter.setExtra("NewsStr", t.toString());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @OnClick({R.id.clMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clMessage:
                // A logged-out user who taps the message icon is sent to the login screen instead.
                openActivity(isLoggedIn ? MessageActivity.class : LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        switch (view.getId()) {
            case R.id.ivBoutiqueAuction1:
                // Each image checks the list size before get, so a list shorter than three items
                // leaves the extra images with no action.
                if (boutiqueAuctions == null || boutiqueAuctions.size() <= 0) {
                    return;
                }
                openAuctionDetail(boutiqueAuctions.get(0).id);
                break;
            case R.id.ivBoutiqueAuction2:
                if (boutiqueAuctions == null || boutiqueAuctions.size() < 2) {
                    return;
                }
                openAuctionDetail(boutiqueAuctions.get(1).id);
                break;
            case R.id.ivBoutiqueAuction3:
                if (boutiqueAuctions == null || boutiqueAuctions.size() < 3) {
                    return;
                }
                openAuctionDetail(boutiqueAuctions.get(2).id);
                break;
            case R.id.llBoutiqueSeeMore:
                // The boutique "see more" opens the specialize screen with type 2, and the famous
                // one with type 1.
                openSpecialize(2);
                break;
            case R.id.llFamousSeeMore:
                openSpecialize(1);
                break;
            case R.id.llNews:
            case R.id.mvNews:
                Bundle bundleNews = new Bundle();
                // Both the news strip and its marquee open the message screen with MessageType 1.
                bundleNews.putInt("MessageType", 1);
                startActivityWithBundle(MessageActivity.class, bundleNews);
                break;
            default:
                break;
        }
    }

    private void openAuctionDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("auctionId", id);
        startActivityWithBundle(AuctionDetailsActivity.class, bundle);
    }

    private void openSpecialize(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("SpecializeType", type);
        startActivityWithBundle(SpecializeActivity.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only banners and, through them, the home sections. News and the
        // unread badge are not requested again.
        loadBanners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // "news_read" refreshes the badge. Countdown ends and placed orders reload banners and
        // home sections.
        if ("news_read".equals(event.getMessage())) {
            loadUnreadState();
        } else if ("auction_end_of_countdown".equals(event.getMessage()) || "success_place_order".equals(event.getMessage())) {
            loadBanners();
        } else if ("login".equals(event.getMessage())) {
            loadBanners();
            loadNews();
            loadUnreadState();
            // The flag is set after the requests are issued. loadUnreadState does not check it, so
            // the badge query still runs on this event.
            isLoggedIn = true;
        } else if ("out_login".equals(event.getMessage())) {
            isLoggedIn = false;
            // Logout hides the badge at once, because onUserVisibleChanged will stop querying it.
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onViewCreated, so a destroyed fragment
        // stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
