/*
 * Builds the top home-page row: a scrolling news marquee, an image banner and a row of
 * auction-category tabs. bindData takes the news JSON from the adapter's extras, falls back to
 * three fixed headlines, then configures the banner through setupBanner and lays out the tabs.
 * Clicks leave the holder in three ways. Marquee and news-bar clicks go through notifyItemClick,
 * banner clicks post a "banner_click" MessageEvent, and tab clicks post "goto_auction" on the
 * default EventBus, so navigation is handled by subscribers elsewhere.
 */
package com.welberix.youyipai.main.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BannerTabBean;
import com.welberix.youyipai.bean.MessageBean;
import com.welberix.youyipai.bean.MessageModel;
import com.welberix.youyipai.bean.TabBean;
import com.welberix.youyipai.main.adapter.TabAdapter;
import com.welberix.youyipai.widget.IndexGlideImageLoader;
import com.welberix.youyipai.widget.ItemClickListener;
import com.welberix.youyipai.widget.view.MyBanner;
import com.sunfusheng.marqueeview.MarqueeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BannerTabViewHolder extends BaseViewHolder<BannerTabBean> {

    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.llWhiteBg)
    LinearLayout llWhiteBg;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.rvHomeTab)
    RecyclerView rvHomeTab;
    @BindView(R.id.llTab)
    ConstraintLayout llTab;
    @BindView(R.id.mvNews)
    MarqueeView mvNews;

    public BannerTabViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_banner_tab);
    }

    @Override
    public void bindData(int position, BannerTabBean bannerTabBean, RecyclerAdapter adapter) {

        // The news text is not part of BannerTabBean; it is read from the shared adapter extras,
        // so the caller must store it under exactly "NewsStr" before binding, or the default
        // headlines appear.
        String newsJson = (String) adapter.getExtra("NewsStr");
        List<String> info = new ArrayList<>();
        if (!TextUtils.isEmpty(newsJson)) {
            MessageModel messageModel = new Gson().fromJson(newsJson, MessageModel.class);
            // The same three fixed headlines are used both when no JSON is stored and when
            // CommonUtil.isEmpty judges the parsed records empty, so either case still gives the
            // marquee text to scroll.
            if (CommonUtil.isEmpty(messageModel.records)) {
                info.add("名家字画，即将开拍！欢迎大家捧场！");
                info.add("最新火热推荐的玉石好物，晶莹剔透!");
                info.add("汇集当代名家字画，幅幅精品，件件真迹!");
            } else {
                for (MessageBean bean : messageModel.records) {
                    info.add(bean.title);
                }
            }
        } else {
            info.add("名家字画，即将开拍！欢迎大家捧场！");
            info.add("最新火热推荐的玉石好物，晶莹剔透!");
            info.add("汇集当代名家字画，幅幅精品，件件真迹!");
        }

        mvNews.startWithList(info);
        // Every marquee item click reports the whole marquee view, not the tapped TextView or its
        // index, so the adapter's listener cannot tell which headline was chosen.
        mvNews.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                notifyItemClick(mvNews);
            }
        });

        // This second start supplies the bottom-in and top-out animation resources used when
        // headlines change.
        mvNews.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

        /* 设置banner*/
        setupBanner(bannerTabBean.bannerBeans);

        //设置tab
        TabAdapter tabAdapter = new TabAdapter(context, bannerTabBean.tabBeans);
        // Up to four tabs fit one fixed 4-column grid row; with five or more the row becomes a
        // horizontal scrolling list. For example, 3 tabs give a grid with one empty cell, and 6
        // tabs give a scrolling strip.
        if (bannerTabBean.tabBeans.size() <= 4) {
            rvHomeTab.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvHomeTab.setLayoutManager(linearLayoutManager);
        }

        rvHomeTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabBean tabBean = (TabBean) adapter.getItem(position);
                //跳转到拍卖类型界面
                Bundle bundle = new Bundle();
                // The auction type sent is the tab's 1-based position, so the first tab sends 1
                // and the fourth sends 4. The value comes only from position, so tab order must
                // match the type numbering the subscriber expects.
                bundle.putInt("AuctionType", position + 1);
                EventBus.getDefault().post(new MessageEvent(bundle, "goto_auction"));
            }
        });
    }


    /**
     * Configures the banner with a Glide-backed image loader, the given image list, autoplay
     * timing and a click handler, then starts it.
     */
    private void setupBanner(List<String> list) {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new IndexGlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        // 3000 ms pass between automatic page changes.
        banner.setDelayTime(3000);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Subscribers receive only the clicked page's position under "position" and must
                // map it back to the banner list themselves.
                bundle.putInt("position", position);
                EventBus.getDefault().post(new MessageEvent(bundle, "banner_click"));
            }
        });

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * A tap anywhere on the news bar is forwarded to the adapter's item-click listener with the
     * bar's view.
     */
    @OnClick(R.id.llNews)
    public void onViewClicked(View view) {
        notifyItemClick(view);
    }
}
