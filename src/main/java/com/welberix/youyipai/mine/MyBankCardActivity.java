/*
 * Shows the user's bank cards in a refreshable list that always ends with an "add card" row, and
 * can hand a chosen card back to the screen that opened it. initViews reads the select flag, sets
 * up the recycler with two row types, and starts loadBankCards. loadBankCards fetches one page of
 * cards, and showBankCards parses it into the adapter and keeps the list in cards for click
 * handling. Deleting a card and receiving an add_bank_card event both reload the list. The
 * visibility toggle passes isLook to the adapter as an extra, and the EventBus registration made
 * in initViews is undone in onDestroy.
 */
package com.welberix.youyipai.mine;

import android.content.Intent;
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
import com.welberix.common.util.RecyclerConfig;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;
import com.welberix.youyipai.bean.BankCardModel;
import com.welberix.youyipai.mine.holder.AddCardViewHolder;
import com.welberix.youyipai.mine.holder.BankCardViewHolder;
import com.welberix.youyipai.widget.dialog.ConfirmDialog;
import com.welberix.youyipai.widget.util.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseLoadActivity {
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.txt_iv_right)
    TextView txtIvRight;
    /*
     * 选择模式
     *
     * */
    private boolean selectMode;
    /*
     *银行卡是否可见
     *
     * */
    private boolean isLook;
    /**
     * 银行卡
     *
     * */
    private List<BankCardBean> cards;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.getIntent() != null) {
            // selectMode stays false when the extra is absent, so tapping a card does nothing in
            // that case.
            selectMode = this.getIntent().getBooleanExtra("isSelect", false);
        }
        tvHeading.setText("我的银行卡");
        txtIvRight.setVisibility(View.VISIBLE);
        // The label starts as hidden to match the initial isLook value of false.
        txtIvRight.setText("不可见");
        txtIvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_look_n), null, null, null);
        // The adapter picks the holder by item class: BankCardBean items render as cards and
        // String items render as the add-card row.
        initRecycler(new RecyclerConfig.Builder()
                .bindViewHolder(BankCardBean.class, BankCardViewHolder.class)
                .bindViewHolder(String.class, AddCardViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setEnableRefresh(true)
                .build());
        initRefreshLayout();
        setupRecyclerView();
        // Only a single page of 10 is ever requested, so load-more stays off.
        setEnableLoadMore(false);
        loadBankCards();
    }

    /**
     * Always asks for page 1 with size 10 for the current user. finishRefresh runs on both success
     * and error so the pull indicator stops either way, and bindUntilEvent drops the response if
     * the activity is already destroyed.
     */
    public void loadBankCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("page", 1);
        params.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService()
                .queryBankCardList(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        showBankCards(o.toString());
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }

    public void showBankCards(String bankCardJson) {
        // The extra is set before the items are replaced so newly bound holders read the current
        // visibility state.
        adapter.setExtra("isLook", isLook);
        BankCardModel model = new Gson().fromJson(bankCardJson, BankCardModel.class);
        // A null model, null records or an empty list all clear the adapter. The true flag plays
        // the role that page == 1 plays in the collection list.
        if (model != null && model.records != null && model.records.size() > 0) {
            cards = model.records;
            adapter.refreshItems(model.records, true);
        } else {
            adapter.clearItems();
        }
        // The add row is appended in both branches, so the list is never empty. With 3 cards,
        // positions 0–2 are cards and position 3 is the add row.
        adapter.addItem("添加银行卡");
    }

    @OnClick({R.id.iv_back, R.id.txt_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_iv_right://是否可见
                // notifyDataSetChanged rebinds every row so each holder rereads the updated isLook
                // extra.
                isLook = !isLook;
                adapter.setExtra("isLook", isLook);
                txtIvRight.setText(isLook ? "可见" : "不可见");
                adapter.notifyDataSetChanged();
                txtIvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isLook ? R.mipmap.ic_look_y : R.mipmap.ic_look_n), null, null, null);
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // The String check comes first so the add row, whose position is past the end of cards,
        // never reaches cards.get.
        if (adapter.getItem(position) instanceof String) {//添加银行卡
            openActivity(AddBankCardActivity.class);
            return;
        }
        switch (view.getId()) {
            // In select mode the tapped card is returned with result code 1002 and the screen
            // closes. Otherwise the tap is ignored.
            case R.id.cdCardBg://选择模式下返回所选银行卡
                if (selectMode) {
                    Intent selectIntent = new Intent();
                    selectIntent.putExtra("BankCardBean", cards.get(position));
                    setResult(1002, selectIntent);
                    finish();
                }
                break;
            case R.id.btDelete://删除
                // Deletion happens only after the user confirms. Cancelling does nothing, and the
                // card id is read from cards at the moment of confirmation.
                new ConfirmDialog(this).build().setTitle("删除").
                        setContent("确认后删除？").setOnButtonClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        deleteCard(cards.get(position).id);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /*
     *   删除银行卡
     * */
    private void deleteCard(int id) {
        // The server receives only the card id. On success the result is cast to String, a
        // delete_bank_card event is posted for other subscribers, and the list is reloaded
        // directly rather than through that event.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        ApiService.getUserService().deleteBankCard(param)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver() {
                    @Override
                    public void onNext(Object result) {
                        onDeleteSuccess((String) result);
                    }

                    public void onDeleteSuccess(String result) {
                        EventBus.getDefault().post(new MessageEvent("delete_bank_card"));
                        loadBankCards();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh simply reloads page 1.
        loadBankCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only add_bank_card triggers a reload here, and all other messages are ignored.
        if ("add_bank_card".equals(event.getMessage())) {
            loadBankCards();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the guarded register in initViews.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
