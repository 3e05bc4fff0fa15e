/*
 * Collects a card holder's name, bank name and card number, checks that none is blank, and sends
 * them with the stored user id to the add-bank-card endpoint. ButterKnife binds the fields and
 * routes both the back arrow and the submit button into onViewClicked. submit validates the fields
 * one by one. Only when the request's observer receives a result does it broadcast the change over
 * EventBus and close the screen.
 */
package com.welberix.youyipai.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡: holder name, bank name and card number. Posts "add_bank_card" on success, which the
 * card list and the withdraw screen reload on.
 */
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etCardNo)
    EditText etCardNo;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initViews() {
        tvHeading.setText("添加银行卡");
    }

    /**
     * Both bound ids arrive here, and any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    /**
     * The keys follow BankCardBean as the card list reads it: cardName is the bank, account the
     * card number.
     */
    private void submit() {
        // Each value is trimmed, so a field holding only spaces counts as empty and is rejected
        // below.
        String name = etName.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        // Checks run name, bank, then card number, and stop at the first blank one, so only one
        // toast shows. With the name filled and the bank blank, the user sees 请输入开户银行 and no
        // request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(this, "请输入银行卡号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The user id is read from SPUtils under USER_ID each time submit runs; the activity does
        // not keep it.
        params.put("userId", SPUtils.getString("USER_ID"));
        params.put("name", name);
        params.put("cardName", bankName);
        params.put("account", cardNo);
        ApiService.getUserService().addBankCard(params)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Reached only when the observer receives a result. On an error neither
                        // the event nor finish runs here, so the form stays filled for another
                        // try.
                        EventBus.getDefault().post(new MessageEvent("add_bank_card"));
                        finish();
                    }
                });
    }
}
