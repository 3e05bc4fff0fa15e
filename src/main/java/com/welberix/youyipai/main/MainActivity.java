/*
 * Hosts three tabs in a CommonTabLayout over three fragments placed in flMain. initViews registers
 * for EventBus, builds the tab titles, adds all three fragments hidden and shows the first.
 * showTab hides every fragment, shows one and moves the tab strip to match. Events on the main
 * thread either switch to the auction tab and one of its sub tabs for "goto_auction", or clear the
 * login and post "out_login" for "out"; onDestroy undoes the registration.
 */
package com.welberix.youyipai.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.AuctionFragment;
import com.welberix.youyipai.bean.TabEntity;
import com.welberix.youyipai.mine.MineFragment;
import com.welberix.youyipai.widget.util.UserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: 首页、拍卖、我的三个Tab. The three fragments are added once and shown or hidden. As the
 * one long-lived screen it also handles "goto_auction" and "out".
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.ctlMain)
    CommonTabLayout ctlMain;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private AuctionFragment auctionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // The check keeps a repeated initViews call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : new String[]{"首页", "拍卖", "我的"}) {
            // All three tabs get the same pair of icons; only the titles differ.
            tabs.add(new TabEntity(title, R.mipmap.ic_collection_dat, R.mipmap.ic_collection_gray));
        }
        auctionFragment = new AuctionFragment();
        // The order here must match the title order, since showTab uses a tab position directly as
        // an index into this list: 0 home, 1 auction, 2 mine.
        fragments.add(new HomeFragment());
        fragments.add(auctionFragment);
        fragments.add(new MineFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Each fragment is added once and hidden, so later tab switches only show and hide it
            // and keep its view and state instead of recreating it.
            transaction.add(R.id.flMain, fragment).hide(fragment);
        }
        transaction.show(fragments.get(0)).commit();

        ctlMain.setTabData(tabs);
        ctlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        transaction.show(fragments.get(position)).commit();
        // Keeps the tab strip in step when showTab is called from an event rather than a tap;
        // after a tap that tab is already selected.
        ctlMain.setCurrentTab(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("goto_auction".equals(event.getMessage())) {
            // AuctionType counts from 1 because tab 0 of the auction pager is 全部.
            showTab(1);
            // A bundle without AuctionType gives 0 from getInt, which opens the 全部 tab.
            auctionFragment.setCurrentTab(event.getBundle().getInt("AuctionType"));
        } else if ("out".equals(event.getMessage())) {
            // The login is no longer valid: the same sign-out as in SettingsActivity.
            UserManager.clearLogin();
            EventBus.getDefault().post(new MessageEvent("out_login"));
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregistering here stops EventBus from holding and calling this activity after it is
        // destroyed.
        super.onDestroy();
    }
}
