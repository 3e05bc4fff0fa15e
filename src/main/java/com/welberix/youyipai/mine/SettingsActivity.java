/*
 * Runs the settings screen, where one click handler serves back, two agreement links, account
 * deletion, sign-out, cache clearing and the version check. The agreement branches only fill a
 * Bundle with a url and a title, and the tail of the handler opens the web screen whenever that
 * Bundle is set. Deletion, sign-out and cache clearing wait for a confirm dialog. The two account
 * actions send the stored user id to the user service, then clear the login, post an "out_login"
 * event and close the screen. The version check sends the installed version name without its first
 * character and answers with an update dialog or a toast.
 */
package com.welberix.youyipai.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.VersionModel;
import com.welberix.youyipai.main.CommonWebActivity;
import com.welberix.youyipai.widget.dialog.ConfirmDialog;
import com.welberix.youyipai.widget.dialog.UpdateDialog;
import com.welberix.youyipai.widget.util.CacheUtils;
import com.welberix.youyipai.widget.util.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses openActivity, getSchedulerTransformer, resultTransformer and bindUntilEvent from
 * BaseActivity, which every request chain below composes.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Shows the size string from CacheUtils.getTotalCacheSize, written in initViews and again
     * after a confirmed clear.
     */
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * The cache size shown here is read on open and again after clearing. A failure while
     * measuring is only logged, so the label keeps its layout text.
     */
    @Override
    protected void initViews() {
        tvHeading.setText("系统设置");
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The companion binding class attaches a listener to each of these seven ids, and every
     * listener forwards its tap here.
     */
    @OnClick({R.id.iv_back, R.id.tvUserAgreement, R.id.tvPrivacyAgreement, R.id.tvLogout, R.id.llVersion, R.id.llCache, R.id.tvSignOut})
    public void onViewClicked(View view) {

        // Stays null in every branch except the two agreement links, so the check at the end opens
        // the web screen only for those two.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvUserAgreement:
                bundle = new Bundle();
                // The "url" and "title" keys are what CommonWebActivity receives through
                // openActivity.
                bundle.putString("url", "https://www.appsite.example/h5/protocol.html");
                bundle.putString("title", "用户协议");
                break;
            case R.id.tvPrivacyAgreement:
                bundle = new Bundle();
                bundle.putString("url", "https://www.appsite.example/h5/privacy.html");
                bundle.putString("title", "隐私政策");
                break;
            case R.id.tvLogout://注销
                // Nothing is sent until the user confirms, and cancel does nothing.
                new ConfirmDialog(this).build().setTitle("用户注销").setContent("确认后注销？")
                        .setOnButtonClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                logout();
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.tvSignOut://退出登录
                new ConfirmDialog(this).build().setTitle("退出登录").setContent("确认后退出？")
                        .setOnButtonClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                //调接口
                                signOut();
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.llCache://清除缓存
                // Clearing runs only on confirm and on the main thread, inside the dialog
                // callback.
                new ConfirmDialog(this).build().setTitle("清理缓存").setContent("确认后清理？")
                        .setOnButtonClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                // The cache is cleared before it is measured again, so the label
                                // shows what is left afterwards. A measuring error is only logged
                                // and leaves the old text in place.
                                CacheUtils.clearAllCache(SettingsActivity.this);
                                try {
                                    String cacheSize = CacheUtils.getTotalCacheSize(SettingsActivity.this);
                                    tvCache.setText(cacheSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
            case R.id.llVersion://检查版本
                try {
                    // checkVersion can throw while reading the package info. Such a failure is
                    // only logged and no request is sent.
                    checkVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // Reached after every branch, but only the agreement branches leave a non-null Bundle.
        if (null != bundle) {
            openActivity(CommonWebActivity.class, bundle);
        }
    }

    /**
     * Posts the stored USER_ID to the logout endpoint. Unlike signOut, an error runs only the base
     * observer handling, so the login stays and the screen stays open.
     */
    private void logout() {


        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getString("USER_ID"));

        ApiService.getUserService()
                .logout(map)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to String, but onLogoutSuccess never reads its
                        // content.
                        onLogoutSuccess((String) o);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onLogoutSuccess(String model) {
                        UserManager.clearLogin();
                        // Posted after the stored login is cleared, so a subscriber that checks
                        // the login state finds it gone.
                        EventBus.getDefault().post(new MessageEvent("out_login"));
                        finish();
                    }
                });
    }

    /**
     * 检查版本
     *
     * @throws Exception
     */
    public void checkVersion() throws Exception {
        PackageManager pManager = getPackageManager();
        PackageInfo appInfo = pManager.getPackageInfo(getPackageName(), 0);
        // String.valueOf means a null versionName becomes the text "null" rather than failing
        // here.
        final String versionName = String.valueOf(appInfo.versionName);
        Map<String, Object> params = new HashMap<>();
        // Drops the first character of the version name, so a version name such as "v1.2.3" is
        // sent as "1.2.3".
        params.put("currentVersion", versionName.substring(1));
        //请求
        ApiService.getUserService()
                .checkForUpdates(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new CommonObserver<Object>(this) {

                    @Override
                    public void onNext(Object model) {
                        // The reply object is turned back into text with toString and parsed as
                        // JSON into VersionModel, so its toString must produce valid JSON for this
                        // to work.
                        final VersionModel data = new Gson().fromJson(model.toString(), VersionModel.class);

                        // Only isLatest == 2 offers an update. Every other value shows the
                        // no-new-version toast.
                        if (data.isLatest == 2) {//2 有新版本,是否强更
                            //更新
                            UpdateDialog dialog = new UpdateDialog(SettingsActivity.this).build()
                                    .setUpdateContent(getResources().getString(R.string.find_version_update))
                                    .setCloseVisible(data.forceUpdate == 1 ? 0 : 1);
                            dialog.setOnUpdateClickListener(new UpdateDialog.UpdateClickListener() {
                                @Override
                                public void onConfirm() {
                                    // The dialog's confirm hands the url from the reply to
                                    // openUpdateUrl.
                                    openUpdateUrl(data.url);
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.showShort(SettingsActivity.this, "没有新版本");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void openUpdateUrl(String updateUrl) {
        // Opens the update url in any app that can handle a browsable view intent, then closes the
        // settings screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(updateUrl);
        intent.setData(content_url);
        startActivity(intent);
        finish();
    }

    /**
     * 退出登录
     */
    private void signOut() {

        // Builds the same request shape as logout but calls quitUser, and it clears the login on
        // both success and failure.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getString("USER_ID"));

        ApiService.getUserService()
                .quitUser(map)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onLogoutSuccess((String) o);
                    }

                    public void onLogoutSuccess(String model) {
                        UserManager.clearLogin();
                        EventBus.getDefault().post(new MessageEvent("out_login"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, this repeats the success steps, so the
                        // user is signed out locally even when the server call fails.
                        UserManager.clearLogin();
                        EventBus.getDefault().post(new MessageEvent("out_login"));
                        finish();
                    }
                });
    }
}
