/*
 * Binds each bid to a row with the bidder's avatar, name, bid time and price. The avatar is loaded
 * through ImageLoader, and the row at position 0 shows a different marker from every other row.
 */
package com.welberix.youyipai.auction;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BiddingInfoBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 描述:出价信息
 */
public class BiddingInfoAdapter extends BaseQuickAdapter<BiddingInfoBean, BaseViewHolder> {

    public BiddingInfoAdapter(Context context, @Nullable List<BiddingInfoBean> data) {
        super(R.layout.item_bidding_list_rv, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BiddingInfoBean bean) {
        RoundedImageView roundedImageView = holder.getView(R.id.ivAvatar);
        // R.mipmap.icon_tx is passed to ImageLoader together with the avatar URL string.
        ImageLoader.loadImage(mContext, roundedImageView, bean.avatar, R.mipmap.icon_tx);
        holder.setText(R.id.tvNickName, bean.username);
        holder.setText(R.id.tvBiddingTime, bean.priceTime);
        holder.setText(R.id.tvBiddingPrice, bean.price);
        // setGone's flag means visible. Example: at position 0 tvTakenOver shows and tvTakenOver2
        // is gone, and at position 3 it is the other way round, so each row shows exactly one of
        // the two.
        holder.setGone(R.id.tvTakenOver, holder.getAdapterPosition() == 0);
        holder.setGone(R.id.tvTakenOver2, holder.getAdapterPosition() != 0);
    }
}
