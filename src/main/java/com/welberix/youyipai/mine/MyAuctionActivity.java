/*
 * Shows a menu screen whose heading is set in code, with two rows that open the auction list
 * screen and the auction order screen, and a back button that closes it.
 */
package com.welberix.youyipai.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyAuctionActivity extends BaseActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    @Override
    protected void initViews() {
        // The heading text is set at runtime rather than in the layout.
        tvHeading.setText("我的拍品");
    }

    /**
     * The ids listed here must match the listeners attached in MyAuctionActivity_ViewBinding. Any
     * id that is not handled in the switch does nothing.
     */
    @OnClick({R.id.iv_back, R.id.llMyAuction, R.id.llLotOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llMyAuction:
                openActivity(MyAuctionListActivity.class);
                break;
            case R.id.llLotOrder:
                openActivity(MyAuctionOrderActivity.class);
                break;
        }
    }
}
