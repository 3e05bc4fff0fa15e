/*
 * Shows up to three featured theme-auction images. bindData hides the section for a null or empty
 * themeAuction list. Otherwise it chooses how many of the three image slots are visible from the
 * list size and loads into each slot the first URL of that item's comma-separated themeUrl via
 * splitUrls. Taps on any image or on see-more go to notifyItemClick, so the adapter's listener
 * decides what to open.
 */
package com.welberix.youyipai.main.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.BoutiqueAuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueAuctionViewHolder extends BaseViewHolder<BoutiqueAuctionBean> {

    @BindView(R.id.llBoutiqueTitle)
    LinearLayout llBoutiqueTitle;
    @BindView(R.id.ivBoutiqueAuction1)
    RoundedImageView ivBoutiqueAuction1;
    @BindView(R.id.ivBoutiqueAuction2)
    RoundedImageView ivBoutiqueAuction2;
    @BindView(R.id.ivBoutiqueAuction3)
    RoundedImageView ivBoutiqueAuction3;
    @BindView(R.id.tvSeeMore)
    TextView tvSeeMore;
    @BindView(R.id.llBoutiqueSeeMore)
    LinearLayout llBoutiqueSeeMore;
    @BindView(R.id.llBoutiqueAuction)
    LinearLayout llBoutiqueAuction;
    @BindView(R.id.clBoutique)
    ConstraintLayout clBoutique;

    public BoutiqueAuctionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_boutique_auction);
    }

    @Override
    public void bindData(int position, BoutiqueAuctionBean bean, RecyclerAdapter adapter) {
        List<AuctionBean> list = bean.themeAuction;
        if (list == null || list.size() == 0) {
            clBoutique.setVisibility(View.GONE);
            return;
        }
        clBoutique.setVisibility(View.VISIBLE);
        // Only the first three items are used. With 5 items, slots 1 to 3 show items 0 to 2; with
        // 2 items, slot 3 is GONE; with 1 item, only slot 1 shows. Each branch sets all three
        // slots' visibility explicitly, because a recycled holder keeps the previous state.
        if (list.size() >= 3) {
            ivBoutiqueAuction1.setVisibility(View.VISIBLE);
            ivBoutiqueAuction2.setVisibility(View.VISIBLE);
            ivBoutiqueAuction3.setVisibility(View.VISIBLE);
            // Slot 1 uses a different placeholder resource from slots 2 and 3, in every branch.
            ImageLoader.loadImage(context, ivBoutiqueAuction1, splitUrls(list.get(0).themeUrl).get(0), R.mipmap.img_placeholder_jx_l);
            ImageLoader.loadImage(context, ivBoutiqueAuction2, splitUrls(list.get(1).themeUrl).get(0), R.mipmap.img_placeholder_jx_r);
            ImageLoader.loadImage(context, ivBoutiqueAuction3, splitUrls(list.get(2).themeUrl).get(0), R.mipmap.img_placeholder_jx_r);
        } else {
            if (list.size() == 2) {
                ImageLoader.loadImage(context, ivBoutiqueAuction1, splitUrls(list.get(0).themeUrl).get(0), R.mipmap.img_placeholder_jx_l);
                ImageLoader.loadImage(context, ivBoutiqueAuction2, splitUrls(list.get(1).themeUrl).get(0), R.mipmap.img_placeholder_jx_r);
                ivBoutiqueAuction1.setVisibility(View.VISIBLE);
                ivBoutiqueAuction2.setVisibility(View.VISIBLE);
                ivBoutiqueAuction3.setVisibility(View.GONE);
            } else {
                ivBoutiqueAuction1.setVisibility(View.VISIBLE);
                ivBoutiqueAuction2.setVisibility(View.GONE);
                ivBoutiqueAuction3.setVisibility(View.GONE);
                ImageLoader.loadImage(context, ivBoutiqueAuction1, splitUrls(list.get(0).themeUrl).get(0), R.mipmap.img_placeholder_jx_l);
            }
        }

    }

    /**
     * Returns the URLs in a comma-separated string, split by CommonUtil.splitToList when a comma
     * is present. Otherwise it returns a one-element list, so "a" gives ["a"].
     */
    public List<String> splitUrls(String url) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(",")) {
                result = CommonUtil.splitToList(url, ",", "");
            } else {
                result.add(url);
            }
            return result;
        } else {
            // A null or empty url is added as is, so the list still has one element and the get(0)
            // calls in bindData return that value instead of throwing.
            result.add(url);
            return result;
        }
    }

    /**
     * Four views share one handler; notifyItemClick receives the clicked view, so the listener can
     * tell them apart by id.
     */
    @OnClick({R.id.ivBoutiqueAuction1, R.id.ivBoutiqueAuction2, R.id.ivBoutiqueAuction3, R.id.llBoutiqueSeeMore})
    public void onViewClicked(View view) {
        notifyItemClick(view);
    }
}
