/*
 * Fills RecyclerView rows for the auction details list, where each item is an image address loaded
 * into the row's image view with Glide.
 */
package com.welberix.youyipai.auction;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;

import java.util.List;

/**
 * 功能描述:拍卖详情适配器
 */
public class AuctionDetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The context is stored in the base adapter's mContext because convert hands it to Glide.
     */
    public AuctionDetailsImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_auction_details_rv, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDetailsImg = helper.getView(R.id.ivDetailsImg);
        // The same rectangle placeholder shows while loading and on failure, and dontAnimate makes
        // the final image appear without a fade.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_placeholder_rectangle)
                .dontAnimate()
                .error(R.mipmap.img_placeholder_rectangle);
        // The item string is passed straight to Glide as the image source.
        Glide.with(mContext).load(item).apply(options).into(ivDetailsImg);
    }
}
