/*
 * Shows the auction screen as tabs, with one AuctionListFragment page per category. Once the view
 * exists the fragment hides the back button, sets the heading and requests the category list. When
 * the reply arrives, the records become tabs with an extra "全部" tab at the front, and the pager
 * and tab strip are then wired together. The currentTab field holds the selected index, so a tab
 * chosen before the data arrives is applied once the pager is built.
 */
package com.welberix.youyipai.auction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welberix.common.base.BaseFragment;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CustomViewPager;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TabFragmentAdapter;
import com.welberix.youyipai.bean.CategoryModel;
import com.welberix.youyipai.bean.TabBean;
import com.welberix.youyipai.widget.view.Sliding2TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述:拍卖
 */
public class AuctionFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.stlAuction)
    Sliding2TabLayout stlAuction;
    @BindView(R.id.cvpAuction)
    CustomViewPager cvpAuction;

    /**
     * Page fragments in tab order; built only after categories load.
     */
    private ArrayList<Fragment> tabFragments;
    /**
     * Selected page index, applied again after the pager adapter is set.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivBack.setVisibility(View.GONE);
        tvHeading.setText("拍卖");

        loadCategories();
    }

    public void loadCategories() {
        HashMap<String, Object> map = new HashMap<>();
        // The request is sent with an empty parameter map and bound to the fragment lifecycle, so
        // no callback runs after the fragment is destroyed.
        ApiService.getUserService().queryCategoryList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(AuctionFragment.this, true) {
                    @Override
                    public void onNext(Object o) {
                        // The payload is parsed from its toString form into the category model.
                        CategoryModel model = new Gson().fromJson(o.toString(), CategoryModel.class);
                        // With no records nothing is built, not even the "全部" tab, so the pager
                        // stays without an adapter.
                        if (model != null && model.records != null && model.records.size() > 0) {
                            List<TabBean> mTab = model.records;

                            // Inserts into the model's own list, so the fragment list and the
                            // adapter's titles both begin with "全部", which has id 0.
                            mTab.add(0, new TabBean(0, "全部"));

                            tabFragments = new ArrayList<Fragment>();
                            for (TabBean tabBean : mTab) {
                                tabFragments.add(new AuctionListFragment(tabBean.id));
                            }

                            // With more than six tabs, for example six categories plus "全部" making
                            // seven, tabs are not spaced equally; at six or fewer they are.
                            if (tabFragments.size() > 6) {
                                stlAuction.setTabSpaceEqual(false);
                            }
                            cvpAuction.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), tabFragments, mTab));
                            stlAuction.setViewPager(cvpAuction);
                            stlAuction.setTabSpaceEqual(tabFragments.size() <= 6);
                            cvpAuction.setCurrentItem(currentTab);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to DialogObserver's default handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * Uses cvpAuction, so it needs the views to be bound; the index is also stored, so a later
     * category load selects it again.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        cvpAuction.setCurrentItem(this.currentTab);
    }
}
