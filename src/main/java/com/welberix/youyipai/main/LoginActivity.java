/*
 * Lets the user sign in with an account name and a password. The cross, login and register views
 * all reach onViewClicked, which closes the screen, checks the two fields or opens
 * RegisterActivity. A filled form goes to login, which builds the request map and sends it through
 * the user service with the activity's lifecycle, scheduler and result transformers. On a result,
 * login parses it as a LoginModel, saves it with UserManager, posts a "login" MessageEvent and
 * closes the screen.
 */
package com.welberix.youyipai.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.LoginModel;
import com.welberix.youyipai.widget.util.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: account and password. A successful login is stored by UserManager and posted as "login".
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.etAccountName)
    EditText etAccountName;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.ivCross, R.id.tvLogin, R.id.tvRegister})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivCross:
                CommonUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvLogin:
                // The account name is trimmed, so input of only spaces counts as empty. The
                // password is taken as typed, so leading or trailing spaces stay part of it and of
                // its digest.
                String accountName = etAccountName.getText().toString().trim();
                String password = etPassword.getText().toString();
                // The account name is checked first, so with both fields empty only the account
                // prompt is shown.
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.showShort(this, "请输入账户名");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(this, "请输入密码");
                } else {
                    login(accountName, password);
                }
                break;
            case R.id.tvRegister:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    // The password is sent as CommonUtil.encrypt of the typed text, as RegisterActivity does.
    private void login(String accountName, String psd) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", accountName);
        map.put("password", CommonUtil.encrypt(psd));
        ApiService.getUserService().userLogin(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives a plain Object, so its toString text is parsed with Gson
                        // into a LoginModel before it is saved.
                        LoginModel model = new Gson().fromJson(o.toString(), LoginModel.class);
                        // The login is saved before the event is posted, so subscribers that react
                        // to "login" can already read the stored login.
                        UserManager.saveLogin(model);
                        EventBus.getDefault().post(new MessageEvent("login"));
                        finish();
                    }
                });
    }
}
