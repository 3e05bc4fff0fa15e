/*
 * Shows a list of SelectBean values and colours the one equal to selectedValue as chosen and the
 * rest in the hint colour.
 */
package com.welberix.youyipai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.SelectBean;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    public String selectedValue;

    /**
     * selectedValue must not be null, because convert calls equals on it for every row.
     */
    public SelectAdapter(Context context, @Nullable List<SelectBean> data, String selectedValue) {
        super(R.layout.item_secect_rv, data);
        this.selectedValue = selectedValue;
        this.mContext = context;
    }

    /**
     * Rebinds all rows so the highlight moves to the new value at once.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tvContent, item.value);
        // Matching is exact string equality on value, so duplicate values are all highlighted.
        helper.setTextColor(R.id.tvContent, CommonUtil.getColor(mContext, selectedValue.equals(item.value)?R.color.colorAmount:R.color.msg_color_hint));
    }
}
