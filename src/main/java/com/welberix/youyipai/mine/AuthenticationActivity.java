/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then sends them with
 * the stored user id to the certification endpoint. Tapping either side's image or camera icon
 * opens a fresh TakePhotoDialog. Its photo is uploaded at once, and the returned URL is kept in
 * frontUrl or backUrl and shown in that side's image. submit sends nothing until both text fields
 * are filled and both URLs exist. onActivityResult hands activity results to the dialog opened
 * last.
 */
package com.welberix.youyipai.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.welberix.youyipai.bean.UploadPicModel;
import com.welberix.youyipai.widget.dialog.TakePhotoDialog;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证: name, ID number and both ID card photos. Each photo is uploaded as soon as it is taken,
 * and its URL is sent with the form. Posts "certification" on success.
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNumber)
    EditText etIDNumber;
    @BindView(R.id.ivIDCardY)
    ImageView ivIDCardY;
    @BindView(R.id.ivCamera1)
    ImageView ivCamera1;
    @BindView(R.id.ivIDCardN)
    ImageView ivIDCardN;
    @BindView(R.id.ivCamera2)
    ImageView ivCamera2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Only the dialog opened last is kept, and onActivityResult forwards results to it alone.
     */
    private TakePhotoDialog photoPicker;
    //身份证正面、反面的图片地址
    private String frontUrl;
    /**
     * Both URLs stay null until an upload for that side succeeds, and a retake overwrites the
     * earlier URL.
     */
    private String backUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews() {
        tvHeading.setText("实名认证");
    }

    /**
     * Each side's image and camera icon lead to the same capture, so either tap works. The camera
     * icon of a side is hidden once that side uploads.
     */
    @OnClick({R.id.ivIDCardY, R.id.ivCamera1, R.id.ivIDCardN, R.id.ivCamera2, R.id.tvSubmit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivIDCardY:
            case R.id.ivCamera1:
                takePhoto(true);
                break;
            case R.id.ivIDCardN:
            case R.id.ivCamera2:
                takePhoto(false);
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    /**
     * front picks the side the photo is for: true the front, false the back.
     */
    private void takePhoto(final boolean front) {
        // A new dialog is built on each tap, and its listener captures front. The photo from this
        // dialog therefore lands on the side that was tapped, even after the other side was picked
        // earlier.
        photoPicker = new TakePhotoDialog(this).build()
                .setOnResultListener(new TakePhotoDialog.OnPhotoResultListener() {
                    @Override
                    public void onPhotoResult(File photoFile, Uri photoFileV24, Bitmap bitmap) {
                        // Only photoFile is used; the Uri and bitmap the dialog also passes are
                        // ignored.
                        uploadPhoto(photoFile, front);
                    }
                });
        photoPicker.show();
    }

    /**
     * Sent like the avatar upload: one multipart part named "file".
     */
    private void uploadPhoto(File file, final boolean front) {
        // The map is passed empty, so the request carries only the file part.
        HashMap<String, RequestBody> map = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file body is typed multipart/form-data, and the part's filename is the file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // bindUntilEvent(DESTROY) disposes the upload when the activity is destroyed, so a late
        // response does not write to a closed screen's views.
        ApiService.getUserService().uploadUserPic(map, parts)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .subscribe(new DialogObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        // "10000" is the success code. Any other code shows the server's message
                        // and leaves the stored URL and preview as they were.
                        ResultModel<UploadPicModel> model = (ResultModel<UploadPicModel>) o;
                        if (!"10000".equals(model.code)) {
                            ToastUtils.showShort(AuthenticationActivity.this, model.message);
                            return;
                        }
                        // front picks which URL and preview to fill. For example, front=false sets
                        // backUrl, loads it into ivIDCardN and hides ivCamera2.
                        if (front) {
                            frontUrl = model.data.url;
                            ImageLoader.loadImage(AuthenticationActivity.this, ivIDCardY, frontUrl, R.mipmap.img_placeholder_rectangle);
                            ivCamera1.setVisibility(View.GONE);
                        } else {
                            backUrl = model.data.url;
                            ImageLoader.loadImage(AuthenticationActivity.this, ivIDCardN, backUrl, R.mipmap.img_placeholder_rectangle);
                            ivCamera2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idNumber = etIDNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(this, "请输入身份证号");
            return;
        }
        // These checks pass only after both uploads returned the success code. A photo taken but
        // rejected by the server still blocks submit.
        if (TextUtils.isEmpty(frontUrl)) {
            ToastUtils.show(this, "请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            ToastUtils.show(this, "请上传身份证反面");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getString("USER_ID"));
        params.put("name", name);
        params.put("idCard", idNumber);
        // The images go as the URLs returned by the uploads, not as files.
        params.put("frontImage", frontUrl);
        params.put("backImage", backUrl);
        ApiService.getUserService().certification(params)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Reached only when the request yields a result; on an error the screen
                        // stays open with its inputs kept.
                        EventBus.getDefault().post(new MessageEvent("certification"));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no dialog opened by this screen there is nothing to pass the result to, so it is
        // ignored.
        if (photoPicker == null) {
            return;
        }
        // Any exception from the dialog's handling is printed and dropped, leaving the screen open
        // with no URL set for that side.
        try {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
