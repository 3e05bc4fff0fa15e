/*
 * Profile tab: when it becomes visible and the stored "IS_LOGIN" flag is true, it requests the
 * current user's info, parses it into a UserBean and shows the avatar, nickname, account,
 * verification state and balance. Taps on the menu entries open other screens, and most of them
 * first send a logged-out user to LoginActivity. EventBus messages either reload the profile after
 * edits, withdrawals, certification or login, or reset the view on logout. Registration happens in
 * onViewCreated and removal in onDestroy, and isLoggedIn is set by both the visibility callback
 * and these events.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseFragment;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.util.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvVerified)
    TextView tvVerified;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.llAuthentication)
    LinearLayout llAuthentication;
    @BindView(R.id.tvNotLogin)
    TextView tvNotLogin;

    /**
     * Null until the first successful profile load; logout resets the views but leaves this object
     * in place.
     */
    private UserBean userInfo;
    /**
     * Read from SPUtils on each visibility change and also set directly by the "login" and
     * "out_login" events.
     */
    private boolean isLoggedIn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for the same fragment instance when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisible) {
        // The flag is re-read on every visibility change, hidden or shown, so a stale value is
        // corrected the next time the tab shows.
        isLoggedIn = SPUtils.getBoolean(getContext(), "IS_LOGIN");
        if (isVisible && isLoggedIn) {
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        // The request carries only the userId held by UserManager.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        // The lifecycle transformer comes first, so the request is disposed when the fragment
        // reaches DESTROY and a late response does not touch the views.
        ApiService.getUserService().queryUserInfo(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(getResultTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object value) {
                        // showUserInfo re-parses the result as JSON, so the value's toString must
                        // be the JSON of a UserBean.
                        MineFragment.this.showUserInfo(value.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void showUserInfo(String result) {
        userInfo = new Gson().fromJson(result, UserBean.class);
        ImageLoader.loadImage(getContext(), ivAvatar, userInfo.avatar, R.mipmap.icon_tx);
        tvNickName.setText(userInfo.nick);
        tvAccount.setText(userInfo.uid);
        // certificationFlag: 0 none, 1 under review, 2 verified.
        tvVerified.setText(userInfo.certificationFlag == 0 ? "未认证" : userInfo.certificationFlag == 1 ? "审核中" : "已认证");
        // Only an unverified user can tap the certification entry; for flag 1 the label shows the
        // under-review text and the disabled layout gets no clicks.
        llAuthentication.setEnabled(userInfo.certificationFlag == 0);
        tvIntegral.setText(userInfo.balance);
        // Hides the login prompt and shows the edit icon, the reverse of what showLoggedOut does.
        tvNotLogin.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvMyBid1, R.id.tvMyBid2, R.id.tvMyBid3, R.id.tvMyBid4, R.id.tvViewAll,
            R.id.tvMyAuction, R.id.tvToWithdraw, R.id.llWalletWithdraw, R.id.tvMyCollection,
            R.id.tvAboutUs, R.id.tvNotLogin, R.id.ivAvatar, R.id.tvSettings, R.id.ivEdit,
            R.id.llAuthentication})
    public void onViewClicked(View view) {
        // One bundle is created for every tap, but only the withdraw, wallet and edit cases put
        // anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // "View all" passes bid type 0 and the four bid entries pass 1 to 4, all through
            // openMyBid's login check.
            case R.id.tvViewAll:
                openMyBid(0);
                break;
            case R.id.tvMyBid1:
                openMyBid(1);
                break;
            case R.id.tvMyBid2:
                openMyBid(2);
                break;
            case R.id.tvMyBid3:
                openMyBid(3);
                break;
            case R.id.tvMyBid4:
                openMyBid(4);
                break;
            case R.id.tvMyAuction:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                openActivity(MyAuctionActivity.class);
                break;
            case R.id.tvMyCollection:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                openActivity(MyCollectionActivity.class);
                break;
            // About-us is the only entry here that opens without a login check.
            case R.id.tvAboutUs:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tvToWithdraw:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                // The balance is passed on as a String under "TotalAmount". Before the profile has
                // loaded the screen opens without it and loads the balance itself.
                if (userInfo != null) bundle.putString("TotalAmount", userInfo.balance);
                startActivityWithBundle(WithdrawActivity.class, userInfo != null ? bundle : null);
                break;
            // When logged in, these two do nothing; they act only as a shortcut to login.
            case R.id.tvNotLogin:
            case R.id.ivAvatar:
                if (!isLoggedIn) {
                    gotoLogin();
                }
                break;
            case R.id.tvSettings:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                openActivity(SettingsActivity.class);
                break;
            case R.id.ivEdit:
                // No login check here; ivEdit is shown by showUserInfo and hidden by
                // showLoggedOut.
                bundle.putSerializable("UserBean", userInfo);
                startActivityWithBundle(UserInfoActivity.class, bundle);
                break;
            case R.id.llWalletWithdraw:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                if (userInfo != null) bundle.putString("TotalAmount", userInfo.balance);
                startActivityWithBundle(MyWalletActivity.class, userInfo != null ? bundle : null);
                break;
            case R.id.llAuthentication:
                if (!isLoggedIn) {
                    gotoLogin();
                    break;
                }
                openActivity(AuthenticationActivity.class);
                break;
        }
    }

    private void gotoLogin() {
        openActivity(LoginActivity.class);
    }

    /**
     * Sends a logged-out user to login; otherwise the chosen tab index travels as an int under
     * "MyBidType".
     */
    private void openMyBid(int bidType) {
        if (!isLoggedIn) {
            gotoLogin();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("MyBidType", bidType);
        startActivityWithBundle(MyBidActivity.class, bundle);
    }

    /**
     * Runs on the main thread because both branches end up changing views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("save_user_info".equals(event.getMessage())
                || "save_user_nick".equals(event.getMessage())
                || "save_user_email".equals(event.getMessage())
                || "withdraw_success".equals(event.getMessage())
                || "certification".equals(event.getMessage())) {
            loadUserInfo();
        } else if ("login".equals(event.getMessage())) {
            // loadUserInfo does not read isLoggedIn, so setting the flag after the call does not
            // change the request.
            loadUserInfo();
            isLoggedIn = true;
        } else if ("out_login".equals(event.getMessage())) {
            isLoggedIn = false;
            showLoggedOut();
        }
    }

    /**
     * Resets the labels to zero balance and unverified, and re-enables the certification entry so
     * a tap on it leads to login.
     */
    private void showLoggedOut() {
        tvNotLogin.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        tvIntegral.setText("0.00");
        tvNickName.setText("");
        tvAccount.setText("");
        tvVerified.setText("未认证");
        llAuthentication.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check matches the one in onViewCreated, so destroying a fragment that never
        // registered does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
