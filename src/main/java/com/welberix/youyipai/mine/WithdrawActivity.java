/*
 * Withdrawal screen that shows the user's balance and fee, lets the user pick a bank card and
 * submits an amount to the server. The balance first comes from the TotalAmount intent extra.
 * loadBankCard then fetches the withdrawal info and overwrites the balance, the shown amount and
 * the card label. A card picked in MyBankCardActivity comes back through onActivityResult, and add
 * or delete card events from EventBus trigger a reload. submitWithdraw checks the input against
 * bankCard and balance; on success it posts withdraw_success, saves the card and closes the
 * screen.
 */
package com.welberix.youyipai.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvYoDou)
    TextView tvYoDou;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvAllWithdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvBankCard)
    TextView tvBankCard;
    @BindView(R.id.tvBankCardNo)
    TextView tvBankCardNo;
    @BindView(R.id.tvFee)
    TextView tvFee;
    /**
     * Card used for the withdrawal, set from the server response or from the card-list result. A
     * null card or a cardId of 0 blocks submitting.
     */
    private BankCardBean bankCard;
    /**
     * Raw string from the launching intent. It and balance are replaced by the server balance once
     * loadBankCard succeeds.
     */
    private String totalAmount;
    /**
     * Upper limit checked in submitWithdraw. It stays 0 when neither the extra nor the server
     * supplies a value, so any positive amount is refused.
     */
    private double balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            totalAmount = extras.getString("TotalAmount");
            if (!TextUtils.isEmpty(totalAmount)) {
                balance = Double.valueOf(totalAmount);
            }
        }
        // Shows the intent's value until loadBankCard replaces it.
        tvYoDou.setText(totalAmount + "优豆");
        CommonUtil.setupAmountInput(etAmount);
        loadBankCard();
    }

    private void loadBankCard() {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from shared preferences under USER_ID; submitWithdraw sends the same
        // value.
        params.put("userId", SPUtils.getString("USER_ID"));
        ApiService.getUserService()
                .queryWithdrawInfo(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object object) {
                        // The result's text form is parsed as the JSON of a BankCardBean.
                        bankCard = new Gson().fromJson(object.toString(), BankCardBean.class);
                        if (bankCard != null) {
                            balance = Double.valueOf(bankCard.balance);
                            totalAmount = bankCard.balance;
                        }
                        if (bankCard != null) {
                            // A cardId of 0 means no card on file: the label is blanked and
                            // submitWithdraw will ask for a card. Otherwise cardNo, bankName and
                            // cardId are copied into account, cardName and id, the same fields the
                            // card-list result fills, so later code reads one set of fields
                            // whatever the source. For example, bank name B with cardNo 6222001234
                            // gives the label B(1234).
                            if (bankCard.cardId != 0) {
                                bankCard.account = bankCard.cardNo;
                                bankCard.cardName = bankCard.bankName;
                                bankCard.id = bankCard.cardId;
                                String cardName = bankCard.cardName;
                                String cardAccount = bankCard.account;
                                // Bank name followed by the last four digits of the card
                                cardName = cardName + "(" + cardAccount.substring(cardAccount.length() - 4, cardAccount.length()) + ")";
                                tvBankCardNo.setText(cardName);
                            } else {
                                tvBankCardNo.setText("");
                            }
                            // The server balance and the fee percentage replace what initViews
                            // showed.
                            tvYoDou.setText(bankCard.balance + "优豆");
                            tvFee.setText("手续费：" + bankCard.fee + "%");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * The arrow and the whole card row both open the card list in select mode.
     */
    @OnClick({R.id.ivBack, R.id.tvAllWithdraw, R.id.tvWithdraw, R.id.ivArrow, R.id.llBankCard})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.ivBack:
                CommonUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvAllWithdraw:
                // Fills in the balance that submit checks against (the server's once loaded).
                etAmount.setText(totalAmount);
                break;
            case R.id.tvWithdraw:
                submitWithdraw();
                break;
            case R.id.ivArrow:
            case R.id.llBankCard:
                intent = new Intent(this, MyBankCardActivity.class);
                intent.putExtra("isSelect", true);
                // Request code 1001 is matched in onActivityResult together with result code 1002.
                startActivityForResult(intent, 1001);
                break;
        }
    }


    private void submitWithdraw() {
        Map<String, Object> params = new HashMap<>();
        String amount = etAmount.getText().toString().trim();
        String msg = "";
        // The checks run in order and only the first failure is reported: empty amount, then no
        // usable card, then an amount above the balance. With a balance of 100, an amount of 150
        // is refused and 100 is sent. Only input that passes every check reaches the request, and
        // that path returns before the toast, so the toast always has a message.
        if (TextUtils.isEmpty(amount)) {
            msg = "请填写金额";
        } else if (bankCard == null || bankCard.cardId == 0) {
            msg = "请添加银行卡";
        } else {
            double dAmount = Double.valueOf(amount);
            if (dAmount > balance) {
                msg = "提现金额不得超过余额";
            } else {
                params.put("userId", SPUtils.getString("USER_ID"));
                // The request sends id, which loadBankCard copies from cardId or which the
                // card-list result supplies.
                params.put("cardId", bankCard.id);
                params.put("amount", dAmount);
                ApiService.getUserService()
                        .withdraw(params)
                        .compose(getSchedulerTransformer())
                        .compose(resultTransformer(true))
                        .subscribe(new CommonObserver() {
                            @Override
                            public void onNext(Object s) {
                                // The success value is cast to String before being handed on.
                                onWithdrawSuccess((String) s);
                            }

                            public void onWithdrawSuccess(String s) {
                                CommonUtil.hideKeyboard(WithdrawActivity.this);
                                // Posts withdraw_success on the default EventBus, then stores the
                                // chosen card as JSON under BANK_CARD in shared preferences before
                                // closing.
                                EventBus.getDefault().post(new MessageEvent("withdraw_success"));
                                SPUtils.put("BANK_CARD", new Gson().toJson(bankCard));
                                WithdrawActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                return;
            }
        }
        ToastUtils.showShortIfNotEmpty(this,msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card-list screen's selection result is handled; any other result leaves the
        // current card in place.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data != null) {
                bankCard = (BankCardBean) data.getSerializableExtra("BankCardBean");
                // The label uses the same name-plus-last-four format as loadBankCard. A card with
                // no account leaves the label unchanged.
                if (bankCard != null && !TextUtils.isEmpty(bankCard.account)) {
                    String cardName = bankCard.cardName;
                    String cardAccount = bankCard.account;
                    cardName = cardName + "(" + bankCard.account.substring(cardAccount.length() - 4, cardAccount.length()) + ")";
                    tvBankCardNo.setText(cardName);
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the reload can start and update views
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("add_bank_card".equals(event.getMessage()) ||
                "delete_bank_card".equals(event.getMessage())
                ) {
            loadBankCard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
