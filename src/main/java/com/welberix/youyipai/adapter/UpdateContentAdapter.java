/*
 * Shows a list of strings, one per row, each set as the text of tv_content in the item_update
 * layout; unlike the other list adapters, it takes no Context and sets no mContext.
 */
package com.welberix.youyipai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;

import java.util.List;

public class UpdateContentAdapter extends  BaseQuickAdapter<String,BaseViewHolder>{
    public UpdateContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_update, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content,item);
    }
}
