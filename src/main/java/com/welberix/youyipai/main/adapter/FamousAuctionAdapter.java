/*
 * Binds famous-auction items, loading into each row's image the first URL from famousUrl, a
 * comma-separated list, with img_placeholder_mj as the placeholder.
 */
package com.welberix.youyipai.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FamousAuctionAdapter extends BaseQuickAdapter<AuctionBean, BaseViewHolder> {
    public FamousAuctionAdapter(Context context, @Nullable List<AuctionBean> data) {
        super(R.layout.item_home_famous_auction_rv, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionBean item) {
        // The placeholder view stays visible only on the last item; with 5 items only position 4
        // keeps it and the rest are gone.
        helper.setGone(R.id.vPlaceholder, !(mData.size() - 1 == helper.getAdapterPosition()));

        ImageView ivAuctionImg = helper.getView(R.id.ivAuctionImg);
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(item.famousUrl)){
            // A value containing commas is split into a list and a value without one is used
            // whole; for example "a,b" loads "a".
            if (item.famousUrl.contains(",")){
                urls = CommonUtil.splitToList( item.famousUrl, ",", "");
            }else {
                urls.add(item.famousUrl);
            }
        }

        if (urls.size() != 0){
            ImageLoader.loadImage(mContext, ivAuctionImg, urls.get(0),R.mipmap.img_placeholder_mj);
        }else {
            // Reached when famousUrl is empty or null, or when splitting returned no entries; that
            // value is passed through to ImageLoader as is.
            ImageLoader.loadImage(mContext, ivAuctionImg, item.famousUrl,R.mipmap.img_placeholder_mj);
        }
    }
}
