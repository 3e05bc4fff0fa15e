/*
 * Shows a profile from a UserBean passed in the launch extras. Avatar and sex are edited on this
 * screen, while the nickname, mail and change-password rows open ReviseUserInfoActivity with
 * ReviseType 1, 2 or 3. A picked photo is uploaded, and its returned url, like a confirmed sex
 * choice, is saved with the current value of the other field through updateUserInfo, which posts
 * "save_user_info" on success. Nickname and email changes come back as EventBus messages that
 * update both the bean and the labels. The screen registers with EventBus in initViews and
 * unregisters in onDestroy.
 */
package com.welberix.youyipai.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.network.ResultModel;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.SelectAdapter;
import com.welberix.youyipai.auction.SelectBean;
import com.welberix.youyipai.bean.UploadPicModel;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.widget.dialog.CommonDialog;
import com.welberix.youyipai.widget.dialog.TakePhotoDialog;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.view.MaxHeightRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity implements CommonDialog.OnDialogButtonClickListener {

    @BindView(R.id.rivAvatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountNo)
    TextView tvAccountNo;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.llNickName)
    LinearLayout llNickName;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llMail)
    LinearLayout llMail;
    @BindView(R.id.llChangePassword)
    LinearLayout llChangePassword;
    /**
     * Source of the displayed values, passed on to ReviseUserInfoActivity. Its nick and email are
     * updated in place from events.
     */
    private UserBean user;
    /**
     * Created on each avatar tap. onActivityResult forwards results to it, because the photo flow
     * returns through this activity.
     */
    private TakePhotoDialog avatarPicker;

    /**
     * sex and avatarUrl hold the latest values. Each save sends both, so changing one keeps the
     * other on the server.
     */
    private String sex;
    private String avatarUrl;
    private CommonDialog dialog;
    private MaxHeightRecyclerView sexList;
    private SelectAdapter sexAdapter;
    /**
     * Filled once in initViews with values 0 to 2, and reused by every sex dialog.
     */
    private List<SelectBean> sexOptions = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {


        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvHeading.setText("用户信息");

        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            // Reads the bean under the same "UserBean" key this screen uses when it starts
            // ReviseUserInfoActivity.
            user = (UserBean) bundle.getSerializable("UserBean");
        }

        ImageLoader.loadImage(this, rivAvatar, user.avatar, R.mipmap.icon_tx);
        tvAccountName.setText(user.name);
        tvAccountNo.setText(user.uid);
        tvNickName.setText(user.nick);
        tvMail.setText(user.email);
        tvSex.setText(user.sex);

        // Seeds the saved values from the bean, so the first save repeats the current avatar and
        // sex.
        sex = user.sex;
        avatarUrl = user.avatar;

        sexOptions.add(new SelectBean(0, "保密"));
        sexOptions.add(new SelectBean(1, "男"));
        sexOptions.add(new SelectBean(2, "女"));

    }

    @OnClick({R.id.iv_back, R.id.llAvatar, R.id.llNickName, R.id.llSex, R.id.llMail, R.id.llChangePassword})
    public void onViewClicked(View view) {
        // A new Bundle on every click, filled only by the three revise branches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llAvatar:
                avatarPicker = new TakePhotoDialog(this).build()
                        .setOnResultListener(new TakePhotoDialog.OnPhotoResultListener() {
                            @Override
                            public void onPhotoResult(File photoFile, Uri photoFileV24, Bitmap bitmap) {
                                // Only the File is used; the Uri and Bitmap from the picker are
                                // ignored.
                                uploadAvatar(photoFile);
                            }
                        });
                avatarPicker.show();
                break;
            case R.id.llNickName:
                // ReviseType 1, 2 and 3 tell ReviseUserInfoActivity which field to edit, and the
                // UserBean goes along each time.
                bundle.putInt("ReviseType", 1);//昵称
                bundle.putSerializable("UserBean", user);
                openActivity(ReviseUserInfoActivity.class, bundle);
                break;
            case R.id.llSex:
                showSexDialog();
                break;
            case R.id.llMail:
                bundle.putInt("ReviseType", 2);
                bundle.putSerializable("UserBean", user);
                openActivity(ReviseUserInfoActivity.class, bundle);
                break;
            case R.id.llChangePassword:
                bundle.putInt("ReviseType", 3);
                bundle.putSerializable("UserBean", user);
                openActivity(ReviseUserInfoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showSexDialog() {


        // The starting selection comes from the label text, so a choice confirmed earlier on this
        // screen is preselected.
        String currentSex = tvSex.getText().toString();

        dialog = CommonDialog
                .showDialog(this, R.layout.dialog_sex_select, R.style.AlertDialogStyle);
        dialog.setBottomFullWidth();
        // Both dialog buttons report to onButtonClick through this activity.
        dialog.setClickListeners(this, R.id.tvCancel, R.id.tvConfirm);

        sexList = (MaxHeightRecyclerView) dialog.findView(R.id.mhrvSex);
        sexList.setLayoutManager(new LinearLayoutManager(this));
        sexAdapter = new SelectAdapter(this, sexOptions, currentSex);
        sexList.setAdapter(sexAdapter);
        sexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A row tap only moves the adapter's selection. Nothing is saved until Confirm.
                sexAdapter.setSelectedValue(sexOptions.get(position).value);
            }
        });
    }

    @Override
    public void onButtonClick(Dialog dialog, int viewId) {
        switch (viewId) {
            case R.id.tvCancel://取消
                dialog.dismiss();
                break;
            case R.id.tvConfirm:

                // Takes the adapter's selection, shows it, and saves it with the current
                // avatarUrl. Cancel leaves sex unchanged.
                sex = sexAdapter.selectedValue;
                tvSex.setText(sex);
                dialog.dismiss();
                saveUserInfo(avatarUrl, sex);

                break;
        }
    }


    private void uploadAvatar(File file) {
        // The map stays empty. The photo is sent only as a multipart part named "file" that
        // carries the file's own name.
        HashMap<String, RequestBody> map = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//创建请求体
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // Bound to the activity lifecycle, so a reply after destroy does not touch the views.
        ApiService.getUserService().uploadUserPic(map, parts)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to ResultModel<UploadPicModel>. Code "10000" supplies
                        // the new url, and any other code shows the server message.
                        onUploadResult((ResultModel<UploadPicModel>) o);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onUploadResult(ResultModel<UploadPicModel> model) {
                        if ("10000".equals(model.code)) {
                            avatarUrl = model.data.url;
                            ImageLoader.loadImage(UserInfoActivity.this, rivAvatar, avatarUrl, R.mipmap.icon_tx);
                            // The uploaded url is saved with the current sex, so the profile keeps
                            // both.
                            saveUserInfo(avatarUrl, sex);
                        } else ToastUtils.showShort(UserInfoActivity.this, model.message);
                    }
                });
    }

    private void saveUserInfo(String avatarUrl, String sex) {

        Map<String, Object> map = new HashMap<>();

        map.put("userId", SPUtils.getString("USER_ID"));

        map.put("avatar", avatarUrl);

        // sex goes into the request only when the stored value is non-empty and not "未设置".
        // Otherwise the request carries just the user id and avatar.
        if (!TextUtils.isEmpty(this.sex) && !"未设置".equals(this.sex)) {
            map.put("sex", sex);
        }


        ApiService.getUserService()
                .updateUserInfo(map)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onSaveSuccess((String) o);
                    }

                    public void onSaveSuccess(String model) {
                        // Posted only on success. No local state changes here, because sex and
                        // avatarUrl were updated before the request.
                        EventBus.getDefault().post(new MessageEvent("save_user_info"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Forwards every result to the photo dialog, and any exception raised there is only
            // logged.
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only the two messages below are handled. Others, such as "save_user_info", pass through
        // untouched.
        Bundle b = event.getBundle();

        if ("save_user_nick".equals(event.getMessage())) {
            String nick = b.getString("user_nick");
            // Updating the bean keeps later ReviseUserInfoActivity launches in step with the
            // label.
            user.nick = nick;
            tvNickName.setText(nick);
        } else if ("save_user_email".equals(event.getMessage())) {
            String email = b.getString("user_email");
            user.email = email;
            tvMail.setText(email);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initViews and stops events reaching a
        // destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
