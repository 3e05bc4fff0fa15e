/*
 * Row holder that inflates item_add_card_rv for String items; bindData is empty, so every row
 * shows only the layout's own content, whatever the data.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.youyipai.R;

public class AddCardViewHolder extends BaseViewHolder<String> {
    public AddCardViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_add_card_rv);
    }

    @Override
    public void bindData(int position, String data, RecyclerAdapter adapter) {

    }
}
