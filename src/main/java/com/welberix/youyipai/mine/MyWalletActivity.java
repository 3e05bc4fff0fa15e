/*
 * Shows the wallet screen: the current balance in tvIntegral and a paged list of balance-change
 * records from the user service, with pull-to-refresh and load-more. initViews takes the balance
 * from the launching extras or, when there are none, fetches it. It then sets up the list and
 * requests page 1. onRefresh, onLoadMore and the withdraw event move the shared page counter
 * before each loadRecords call. The activity registers with EventBus in initViews and unregisters
 * in onDestroy, and tapping withdraw hands the last known balance to WithdrawActivity.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseLoadActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.util.SPUtils;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.bean.WalletDetailsBean;
import com.welberix.youyipai.bean.WalletDetailsModel;
import com.welberix.youyipai.mine.holder.WalletDetailsViewHolder;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述:我的钱包
 */
public class MyWalletActivity extends BaseLoadActivity {
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvToWithdraw)
    TextView tvToWithdraw;
    /**
     * The balance string handed on to WithdrawActivity as "TotalAmount". It is set from extras, by
     * loadBalance, or by loadBankCardBalance after a withdrawal.
     */
    private String totalAmount;
    /**
     * One-based page number sent with each records request; onRefresh and the withdraw event reset
     * it to 1, onLoadMore increments it, and a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        // The isRegistered check keeps a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvHeading.setText("我的钱包");
        txtRight.setText("我的银行卡");
        // When extras are present they are expected to carry the balance, so no request is made;
        // with no extras the balance is fetched instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            totalAmount = bundle.getString("TotalAmount");
        } else {
            loadBalance();
        }
        // Without extras, totalAmount is still unset here because loadBalance answers
        // asynchronously; its onNext fills tvIntegral later.
        tvIntegral.setText(totalAmount);
        txtRight.setVisibility(View.VISIBLE);
        // Rows of WalletDetailsBean are drawn by WalletDetailsViewHolder in a vertical list;
        // pull-to-refresh is enabled here and load-more just below, after the recycler and refresh
        // layout are set up.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bindViewHolder(WalletDetailsBean.class, WalletDetailsViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build();
        initRecycler(config);
        initRefreshLayout();
        setupRecyclerView();
        setEnableLoadMore(true);
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * 余额
     */
    public void loadBalance() {
        // Parses the string form of the user-info response into UserBean, then shows and stores
        // its balance; binding to DESTROY disposes the request so no callback reaches the views
        // after the activity is gone.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService().queryUserInfo(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    public void onNext(Object jsonResult) {
                        UserBean userBean = new Gson().fromJson(jsonResult.toString(), UserBean.class);
                        tvIntegral.setText(userBean.balance);
                        totalAmount = userBean.balance;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取钱包明细
     */
    private void loadRecords() {
        // Requests ten records per page for the stored user id; the response is parsed into
        // WalletDetailsModel and its records are handed to the adapter.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getString("USER_ID"));
        params.put("size", 10);
        params.put("page", page);
        ApiService.getUserService().changeBalance(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object jsonResult) {
                        // Both spinners are stopped first, whichever gesture started the request,
                        // so neither keeps running even when parsing yields nothing.
                        finishRefresh();
                        finishLoadMore();
                        WalletDetailsModel walletDetailsModel = new Gson().fromJson(jsonResult.toString(), WalletDetailsModel.class);
                        if (walletDetailsModel == null)
                            return;
                        // Example: an empty page 1 shows the empty view and turns load-more off;
                        // an empty page 3 after two full pages keeps the list and marks no more
                        // data; any non-empty page clears that mark.
                        if (page == 1 && CommonUtil.isEmpty(walletDetailsModel.records)) {
                            setEnableLoadMore(false);
                            showDefaultEmpty();
                        } else {
                            setEnableLoadMore(true);
                            hideEmptyView();
                            if (page != 1 && CommonUtil.isEmpty(walletDetailsModel.records)) {
                                setNoMoreData(true);
                            } else {
                                setNoMoreData(false);
                            }
                        }
                        // The second argument is true only for page 1, telling the adapter whether
                        // this is the first page.
                        adapter.refreshItems(walletDetailsModel.records, page == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more asks for the same page next time.
                        if (page > 1) page--;
                        finishRefresh();
                        finishLoadMore();
                    }
                });
    }

    /**
     * Reloads the balance after a withdrawal from the withdrawal-info endpoint rather than the
     * user info; it updates the label and totalAmount only when the parsed BankCardBean is
     * present.
     */
    private void loadBankCardBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getString("USER_ID"));
        ApiService.getUserService().queryWithdrawInfo(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    public void onNext(Object jsonResult) {
                        BankCardBean bankCardBean = new Gson().fromJson(jsonResult.toString(), BankCardBean.class);
                        if (bankCardBean != null) {
                            tvIntegral.setText(bankCardBean.balance + "");
                            totalAmount = bankCardBean.balance;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * All three bound clicks arrive here; withdraw passes the last known totalAmount, which is
     * null if neither the extras nor a balance request has supplied it yet.
     */
    @OnClick({R.id.tvToWithdraw, R.id.txt_right, R.id.iv_back})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tvToWithdraw:
                bundle = new Bundle();
                bundle.putString("TotalAmount", totalAmount);
                openActivity(WithdrawActivity.class, bundle);
                break;
            case R.id.txt_right:
                openActivity(MyBankCardActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts at page 1 and reloads both the balance and the records.
        page = 1;
        loadBalance();
        loadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request so that loadRecords reads the new number.
        page++;
        loadRecords();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the requests and view updates
     * below start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // After a withdrawal, the records from page 1 (where the new record is) and the bank-card
        // balance are reloaded.
        if ("withdraw_success".equals(messageEvent.getMessage())) {
            page = 1;
            loadRecords();
            loadBankCardBalance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering a subscriber that is not registered; unregistering drops
        // EventBus's reference to the finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
