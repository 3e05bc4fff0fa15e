/*
 * Drives the account registration screen, enabling the register button only while both the account
 * and password fields have text. Focus and text listeners on the account field share the
 * accountFocused flag, so the clear icon shows only while that field is focused and non-empty.
 * Tapping register checks the agreement toggle first and then the trimmed account name. It then
 * sends the username and the password, passed through CommonUtil.encrypt, to the user service, and
 * closes the screen when the call succeeds. Other taps toggle password visibility, open the
 * agreement pages in CommonWebActivity, or leave the screen.
 */
package com.welberix.youyipai.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ivCross)
    ImageView ivCross;
    @BindView(R.id.etAccountName)
    EditText etAccountName;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ivLookPassword)
    ImageView ivLookPassword;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    // Both flags start false: the password starts hidden and the agreement starts unchecked until
    // the user taps the icons.
    private boolean passwordVisible, agreed;
    // Written by the focus listener and read by the account text watcher, so typing updates the
    // clear icon only while the account field holds focus.
    public boolean accountFocused;



    private TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { // 输入文字时
            // Without the focus check, text set while another field is focused would show the
            // clear icon.
            if (accountFocused) {
                setClearVisible(s.length() > 0);
            }

            // Runs on every edit, including setText("") from the clear icon, so emptying the
            // account field disables the register button.
            updateRegisterButton();
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initViews() {
        // Applies the initial hidden state, so the password is masked and the closed-eye icon is
        // shown before any toggle.
        updatePasswordVisibility();

        // 输入框是否获取焦点
        etAccountName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                accountFocused = hasFocus;
                // Regaining focus with existing text brings the clear icon back; losing focus
                // always hides it.
                setClearVisible(accountFocused && etAccountName.getText().length() > 0);

            }
        });

        // 输入监听
        etAccountName.addTextChangedListener(accountTextWatcher);

        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes characters found in the 0x4E00–0x9FFF range (CJK Unified Ideographs)
                // from the password. Deleting from the Editable here triggers the watchers again,
                // and onTextChanged refreshes the button state.
                if (s.length() > 0){
                    for (int i = 0; i < s.length(); i++) {
                        char ch = s.charAt(i);
                        if (ch >= 0x4e00 && ch <= 0x9fff) {//是否为是中文
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }


    private void updateRegisterButton() {
        boolean enable;

        // Whitespace counts as content here, so an account of "   " enables the button. The click
        // handler then trims it and reports a missing account name instead.
        enable = !TextUtils.isEmpty(etAccountName.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString());
        tvRegister.setEnabled(enable);
    }


    private void setClearVisible(boolean show) {
        ivClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.tvLogin, R.id.ivCross, R.id.ivLookPassword, R.id.tvRegisterPrivacy, R.id.tvRegister, R.id.tvPrivacyPolicy, R.id.ivClear, R.id.ivAgree})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.ivClear:
                // 清空输入框
                etAccountName.setText("");
                break;

            case R.id.ivLookPassword:
                // 显示密码
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                break;

            case R.id.ivAgree:
                // 同意相关协议
                agreed = !agreed;
                ivAgree.setImageResource(agreed ? R.mipmap.ic_common_check_y : R.mipmap.ic_common_check_n);
                break;

            case R.id.tvRegister:
                // 注册
                String msg = null;

                // The agreement check comes before field validation. Only the account name is
                // rechecked here, because an empty password already keeps the button disabled.
                if (!agreed) {
                    msg = "请勾选已阅读并同意";
                } else {
                    String accountName = etAccountName.getText().toString().trim();
                    String password = etPassword.getText().toString();

                    if (TextUtils.isEmpty(accountName)) {
                        msg = "请输入账户名";
                    } else {
                        // Returns early so no toast is shown; feedback for the request comes from
                        // DialogObserver.
                        register(accountName, password);
                        return;
                    }
                }

                // Reached only with msg set to one of the two validation messages.
                ToastUtils.showShortIfNotEmpty(this, msg);
                break;

            case R.id.ivCross:
            case R.id.tvLogin:
                // 返回
                CommonUtil.hideKeyboard(this);
                finish();
                break;

            case R.id.tvRegisterPrivacy:// 用户协议
                Bundle bundle = new Bundle();
                bundle.putString("url",  "https://www.app.example/h5/protocol.html");
                bundle.putString("title",  "用户协议");
                // CommonWebActivity receives the page through the "url" and "title" extras; the
                // privacy case below uses the same keys.
                openActivity(CommonWebActivity.class, bundle);
                break;
            case R.id.tvPrivacyPolicy:// 隐私政策
                bundle = new Bundle();
                bundle.putString("url",  "https://www.app.example/h5/privacy.html");
                bundle.putString("title",  "隐私政策");
                openActivity(CommonWebActivity.class, bundle);
                break;
        }
    }

    private void register(String accountName, String psd) {
        // 注册账号
        String password = CommonUtil.encrypt(psd);
        Map<String, Object> map = new HashMap<>();
        map.put("username", accountName);
        map.put("password", password);
        // bindUntilEvent(DESTROY) drops the response if the screen is destroyed, so finish() is
        // not called on a dead activity.
        ApiService.getUserService().register(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String result) {
                        // A successful response closes the screen and ignores the result string.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    // 修改密码显隐状态
    private void updatePasswordVisibility() {
        ivLookPassword.setImageResource(passwordVisible ? R.mipmap.ic_login_yj_y : R.mipmap.ic_login_yj_n);
        etPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the transformation method is swapped, so
        // it stays after the last character.
        etPassword.setSelection(etPassword.getText().toString().length());
    }


}
