/*
 * Binds each TabBean to a step row that shows its icon and name, with an arrow view that appears
 * only between steps.
 */
package com.welberix.youyipai.auction;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.TabBean;

import java.util.List;

public class AuctionProcessAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public AuctionProcessAdapter(Context context, @Nullable List<TabBean> data) {
        super(R.layout.item_auction_process_rv, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TabBean item) {

        // the arrow after the last step is not shown
        holder.setGone(R.id.ivProcess, mData.size() - 1 != holder.getAdapterPosition());

        // item.img is used directly as a drawable resource id, as set by the TabBean(int, String)
        // constructor.
        holder.setImageResource(R.id.ivTabIcon, item.img);
        holder.setText(R.id.tvTypeName, item.name);
    }
}
