package com.welberix.youyipai.main;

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
 * 消息: notices (type 1) and news (type 2), one MessageListFragment each.
 */
public class MessageActivity extends BaseActivity {
    private int messageType = 0;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.stlMessage)
    Sliding2TabLayout stlMessage;
    @BindView(R.id.cvpMessage)
    CustomViewPager cvpMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * MessageType is the starting tab's index: 0 notices, 1 news (the home news row sends 1).
     * Without extras it opens on notices.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            messageType = bundle.getInt("MessageType", 0);
        }
        tvHeading.setText("消息");
        String[] titles = new String[]{"通知", "资讯"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageListFragment(1));//通知
        fragments.add(new MessageListFragment(2));//资讯
        cvpMessage.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        stlMessage.setViewPager(cvpMessage);
        stlMessage.setTabSpaceEqual(true);
        cvpMessage.setCurrentItem(messageType);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
