/*
 * Presents the user's auctions as five tabbed MyBiddingFragment pages, one per status, with the
 * tab strip driven by a pager. The intent's MyBidType extra chooses the tab shown first,
 * defaulting to the first one.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.util.CustomViewPager;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TitledFragmentAdapter;
import com.welberix.youyipai.widget.view.Sliding2TabLayout;

import java.util.ArrayList;

/**
 * 我的竞拍
 */
public class MyBidActivity extends BaseActivity {
    /**
     * Index of the opening tab in the range 0..4. bundle.getInt returns 0 when the key is missing,
     * which selects 全部.
     */
    private int bidType = 0;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.stlMyBid)
    Sliding2TabLayout stlMyBid;
    @BindView(R.id.cvpMyBid)
    CustomViewPager cvpMyBid;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bid;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bidType = bundle.getInt("MyBidType");
        }
        tvHeading.setText("我的竞拍");
        // Titles and fragments must stay in the same order. Each fragment is built with its own
        // tab index, so tab i shows status i.
        String[] titles = new String[]{"全部", "参拍中", "待补款", "已获拍", "未获拍"};
        fragments = new ArrayList<>();
        fragments.add(new MyBiddingFragment(0));//全部
        fragments.add(new MyBiddingFragment(1));//参拍中
        fragments.add(new MyBiddingFragment(2));//待补款
        fragments.add(new MyBiddingFragment(3));//已获拍
        fragments.add(new MyBiddingFragment(4));//未获拍
        cvpMyBid.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        if (fragments.size() > 5) {
            stlMyBid.setTabSpaceEqual(false);
        }
        // The pager adapter is set before this call so the tab strip can take its titles from it.
        stlMyBid.setViewPager(cvpMyBid);
        stlMyBid.setTabSpaceEqual(true);
        // For example, a MyBidType of 2 opens on the 待补款 tab.
        cvpMyBid.setCurrentItem(bidType);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Back is the only click routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
