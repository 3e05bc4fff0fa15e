/*
 * Renders the home-page row of topic auctions. bindData hides the whole section when the bean's
 * topicAuction list is null or empty. Otherwise it shows the section and fills a vertical nested
 * RecyclerView through a fresh SpecializeAdapter. Its two views are injected by the matching
 * ButterKnife binding class against item_home_auction_specialize.
 */
package com.welberix.youyipai.main.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionSpecializeBean;
import com.welberix.youyipai.main.adapter.SpecializeAdapter;

public class AuctionSpecializeViewHolder extends BaseViewHolder<AuctionSpecializeBean> {

    @BindView(R.id.rvAuctionSpecialize)
    RecyclerView rvAuctionSpecialize;
    @BindView(R.id.clSpecialize)
    ConstraintLayout clSpecialize;


    public AuctionSpecializeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_auction_specialize);
    }

    @Override
    public void bindData(int position, AuctionSpecializeBean bean, RecyclerAdapter adapter) {
        // Visibility is set on every bind because holders are recycled: a holder hidden for an
        // empty list would otherwise stay GONE when later bound to real data, which is why the
        // VISIBLE call follows.
        if (bean.topicAuction == null || bean.topicAuction.size() == 0) {
            clSpecialize.setVisibility(View.GONE);
            return;
        }
        clSpecialize.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on each bind, so nothing from a previously
        // bound item's list carries over.
        rvAuctionSpecialize.setLayoutManager(new LinearLayoutManager(context));
        SpecializeAdapter specializeAdapter = new SpecializeAdapter(context,bean.topicAuction);
        rvAuctionSpecialize.setAdapter(specializeAdapter);
    }
}
