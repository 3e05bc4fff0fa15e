/*
 * Shows a horizontally scrolling strip of famous auctions. bindData hides the section when
 * famousAuction is null or empty. Otherwise it builds a new FamousAuctionAdapter and horizontal
 * layout manager on each bind. Tapping an item opens AuctionDetailsActivity straight from the
 * holder, while the see-more row is forwarded through notifyItemClick.
 */
package com.welberix.youyipai.main.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.FamousAuctionBean;
import com.welberix.youyipai.main.adapter.FamousAuctionAdapter;

public class FamousAuctionViewHolder extends BaseViewHolder<FamousAuctionBean> {

    @BindView(R.id.rvFamousAuction)
    RecyclerView rvFamousAuction;
    @BindView(R.id.clFamous)
    ConstraintLayout clFamous;


    public FamousAuctionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_famous_auction);
    }

    @Override
    public void bindData(int position, FamousAuctionBean bean, RecyclerAdapter adapter) {
        // Visibility is set on every bind because a recycled holder may have been hidden for an
        // earlier, empty item.
        if (bean.famousAuction == null || bean.famousAuction.size() == 0) {
            clFamous.setVisibility(View.GONE);
            return;
        }
        clFamous.setVisibility(View.VISIBLE);
        FamousAuctionAdapter famousAuctionAdapter = new FamousAuctionAdapter(context, bean.famousAuction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFamousAuction.setLayoutManager(layoutManager);
        rvFamousAuction.setAdapter(famousAuctionAdapter);
        famousAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到拍卖详情
                AuctionBean auctionBean = (AuctionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the auction's id under "auctionId"; an item with id
                // 42 sends a bundle holding auctionId 42. This click is handled here rather than
                // forwarded to the adapter's listener.
                bundle.putInt("auctionId", auctionBean.id);
                startActivityWithBundle(AuctionDetailsActivity.class, bundle);
            }
        });
    }


    /**
     * Only the see-more row goes to the adapter's item-click listener.
     */
    @OnClick(R.id.llFamousSeeMore)
    public void onViewClicked(View view) {
        notifyItemClick(view);
    }
}
