/*
 * Binds each topic item: the title in a font loaded from assets, the banner, the description, a
 * label with the auction count, and a nested vertical list of the topic's auctions through
 * AuctionAdapter. Tapping the banner or the see-more row opens SpecializeActivity with
 * SpecializeType 0, detailsImage and topicId; tapping a nested auction opens
 * AuctionDetailsActivity with its auctionId. item is final so the click listeners can capture it.
 */
package com.welberix.youyipai.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.AuctionAdapter;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.SpecializeBean;
import com.welberix.youyipai.main.SpecializeActivity;
import com.welberix.youyipai.widget.util.ImageLoader;

import java.util.List;

public class SpecializeAdapter extends BaseQuickAdapter<SpecializeBean, BaseViewHolder> {
    public SpecializeAdapter(Context context, @Nullable List<SpecializeBean> data) {
        super(R.layout.item_home_specialize_rv, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecializeBean item) {
        RecyclerView rvSpecialize = helper.getView(R.id.rvSpecialize);  //专场列表
        ImageView ivSpecializeHead = helper.getView(R.id.ivSpecializeHead);
        TextView tvText = helper.getView(R.id.tvText);
        helper.setText(R.id.tvText, item.title);

        AssetManager mgr = mContext.getAssets();//得到AssetManager
        // The font is read from the asset path on every bind; the file must exist in assets, or
        // createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(mgr, "fonts/SourceHanSerifCN-Bold-2.ttf");//根据路径得到Typeface
        tvText.setTypeface(tf);

        ImageLoader.loadImage(mContext, ivSpecializeHead, item.banner, R.mipmap.img_bg_gwzh);

        helper.setText(R.id.tvSpecializeDescribe, item.description);
        // Example: an auctionCount of 12 gives the label 查看全部12个拍品.
        helper.setText(R.id.tvSeeMore, "查看全部" + item.auctionCount + "个拍品");

        // A new AuctionAdapter and layout manager are made on each bind, so a recycled row shows
        // only the current item's auctions.
        AuctionAdapter adapter = new AuctionAdapter(mContext, item.auctionSmallVoList);
        rvSpecialize.setLayoutManager(new LinearLayoutManager(mContext));
        rvSpecialize.setAdapter(adapter);

        // Banner taps and the see-more row start SpecializeActivity with the same three extras.
        ivSpecializeHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecializeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("SpecializeType", 0);
                bundle.putString("detailsImage", item.detailsImage);
                bundle.putInt("topicId", item.id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // position indexes the nested adapter, so the item is taken from this topic's
        // auctionSmallVoList.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AuctionBean auctionBean = (AuctionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("auctionId", auctionBean.id);
                Intent intent = new Intent(mContext, AuctionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.llSpecializeSeeMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecializeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("SpecializeType", 0);
                bundle.putString("detailsImage", item.detailsImage);
                bundle.putInt("topicId", item.id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
