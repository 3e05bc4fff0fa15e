/*
 * Binds category tabs with an icon and a name; when there are four or fewer tabs, each tab's
 * container gets full-width, wrap-height layout params with zero margins.
 */
package com.welberix.youyipai.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.TabBean;
import com.welberix.youyipai.widget.util.ImageLoader;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {
    /**
     * Holds the same list reference passed to the constructor; its size selects the layout branch
     * in convert.
     */
    List<TabBean> tabBeans;

    public TabAdapter(Context context, @Nullable List<TabBean> data) {
        super(R.layout.item_home_tab_rv, data);
        mContext = context;
        tabBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        ImageView ivTabIcon = helper.getView(R.id.ivTabIcon);
        ImageLoader.loadImage(mContext, ivTabIcon, item.image, R.mipmap.img_placeholder_square);
        helper.setText(R.id.tvTypeName, item.name);

        // Example: 3 tabs take this branch while 5 tabs keep the layout's own params; the size is
        // read from the list given at construction.
        if (tabBeans.size() <= 4) {
            LinearLayout llTab = helper.getView(R.id.llTab);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            llTab.setLayoutParams(params);
        }
    }
}
