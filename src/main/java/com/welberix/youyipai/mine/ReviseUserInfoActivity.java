/*
 * Edits one field of the current user, chosen by the integer "ReviseType" extra: 1 nickname, 2
 * email, 3 password. The passed UserBean prefills the nickname or email. initViews reveals the
 * matching section, and saveChanges validates the input and sends it. Nickname and email go
 * through updateUserInfo, and on success an EventBus message carries the trimmed values back
 * before the screen closes. A password change goes through updateEnterprisePwd with both passwords
 * passed through CommonUtil.encrypt, and success clears the task and opens LoginActivity.
 */
package com.welberix.youyipai.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述:编辑用户信息，传入userbean，修改哪个传入哪个
 */
public class ReviseUserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.llNickName)
    LinearLayout llNickName;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.llMail)
    LinearLayout llMail;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.ivLookPassword)
    ImageView ivLookPassword;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.tvSave)
    TextView tvSave;
    private int reviseType = 0;//修改类型 1昵称 2邮箱 3密码
    /**
     * Whether the new password shows as plain text; it starts false and is toggled by
     * ivLookPassword.
     */
    private boolean passwordVisible;
    /**
     * Arrives as a serializable extra and is read only to prefill the nickname or email.
     */
    private UserBean userBean;

    @Override
    protected void initViews() {
        // Without extras, reviseType stays 0 and none of the three sections is made visible.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reviseType = bundle.getInt("ReviseType");
            userBean = (UserBean) bundle.getSerializable("UserBean");
        }
        if (reviseType == 1) {//昵称
            tvHeading.setText("修改昵称");
            llNickName.setVisibility(View.VISIBLE);
            etNickName.setText(userBean.nick);
        } else if (reviseType == 2) {//邮箱
            tvHeading.setText("修改邮箱");
            llMail.setVisibility(View.VISIBLE);
            etMail.setText(userBean.email);
        } else if (reviseType == 3) {//密码
            tvHeading.setText("修改密码");
            llPassword.setVisibility(View.VISIBLE);
            // Applies the initial hidden state to the new-password field and its icon.
            updatePasswordVisibility();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revise_user_info;
    }

    @OnClick({R.id.ivLookPassword, R.id.tvSave, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLookPassword:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                break;
            case R.id.tvSave:
                saveChanges();
                break;
            case R.id.iv_back:
                // Closes the soft keyboard before leaving the screen.
                CommonUtil.hideKeyboard(this);
                finish();
                break;
        }
    }

    private void saveChanges() {
        // Each type checks its own field and returns with a toast if the trimmed text is empty, so
        // nothing is sent; for example, a nickname of only spaces trims to empty and is refused.
        Map<String, Object> params = new HashMap<>();
        if (reviseType == 1) {
            String nickName = etNickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.show(this, "昵称不能为空");
                return;
            }
            params.put("nick", nickName);
        }
        if (reviseType == 2) {
            String mail = etMail.getText().toString().trim();
            if (TextUtils.isEmpty(mail)) {
                ToastUtils.show(this, "邮箱不能为空");
                return;
            }
            params.put("email", mail);
        }
        if (reviseType == 3) {
            // The password request identifies the user as "id", while the profile request below
            // uses "userId".
            params.put("id", SPUtils.getString("USER_ID"));
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtils.show(this, "旧密码不能为空");
                return;
            } else {
                // Only values passed through CommonUtil.encrypt go into the map, never the raw
                // text.
                params.put("oldPassword", CommonUtil.encrypt(oldPassword));
            }
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtils.show(this, "新密码不能为空");
                return;
            } else {
                params.put("newPassword", CommonUtil.encrypt(newPassword));
            }

            ApiService.getUserService().updateEnterprisePwd(params)
                    .compose(getSchedulerTransformer())
                    .compose(resultTransformer(true))
                    .subscribe(new CommonObserver() {
                        @Override
                        public void onNext(Object baseResult) {
                            onPasswordChanged((String) baseResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        public void onPasswordChanged(String jsonResult) {
                            Intent intent = new Intent(ReviseUserInfoActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every activity in the task, so
                            // after the password change the user starts again from the login
                            // screen with nothing to go back to.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            ReviseUserInfoActivity.this.startActivity(intent);
                            ReviseUserInfoActivity.this.finish();
                        }
                    });
            // Returning here keeps the password path from falling through to the profile update
            // below.
            return;
        }
        // Every type except the password reaches this point; for types 1 and 2 the map then holds
        // the edited field plus userId.
        params.put("userId", SPUtils.getString("USER_ID"));
        ApiService.getUserService().updateUserInfo(params)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver() {
                    @Override
                    public void onNext(Object baseResult) {
                        onSaveSuccess((String) baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onSaveSuccess(String jsonResult) {
                        Bundle bundle = new Bundle();
                        // Both texts go into the bundle whichever field was edited; the tag tells
                        // listeners which one changed, with "save_user_nick" for type 1 and
                        // "save_user_email" otherwise.
                        bundle.putString("user_nick", etNickName.getText().toString().trim());
                        bundle.putString("user_email", etMail.getText().toString().trim());
                        if (reviseType == 1) {
                            EventBus.getDefault().post(new MessageEvent(bundle, "save_user_nick"));
                        } else {
                            EventBus.getDefault().post(new MessageEvent(bundle, "save_user_email"));
                        }
                        CommonUtil.hideKeyboard(ReviseUserInfoActivity.this);
                        ReviseUserInfoActivity.this.finish();
                    }
                });
    }

    private void updatePasswordVisibility() {
        // The icon and the transformation follow passwordVisible together; only etNewPassword is
        // switched, and etOldPassword is not touched here.
        ivLookPassword.setImageResource(passwordVisible ?
                R.mipmap.ic_login_yj_y : R.mipmap.ic_login_yj_n);
        etNewPassword.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        etNewPassword.setSelection(etNewPassword.getText().toString().length()); //set cursor after text
    }
}
