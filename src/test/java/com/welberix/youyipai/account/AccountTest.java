package com.welberix.youyipai.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welberix.common.network.ApiService;
import com.welberix.common.network.ResultModel;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.MineFragment;
import com.welberix.youyipai.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: typing, tapping, the mine tab, toasts and a phone's camera and gallery. */
abstract class AccountTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Lets the clock pass the 500 ms in which BaseActivity drops a second launch of the same screen. */
    static void laterOn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for a toast; failure toasts come 500 ms after the answer (CommonObserver). */
    static void waitForToast(String text) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Taps the mine tab of MainActivity and returns its view. */
    static View mineTab(MainActivity main) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMain)).getChildAt(0);
        click(tabs.getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** The user as the server now holds it (my/queryUserInfo). */
    static UserBean serverUser(String userId) {
        Map<String, Object> form = new HashMap<>();
        form.put("userId", userId);
        ResultModel<Object> result = ApiService.getUserService().queryUserInfo(form).blockingFirst();
        return "10000".equals(result.code) ? new Gson().fromJson(new Gson().toJson(result.data), UserBean.class) : null;
    }

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void writeImage(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /**
     * The phone's MediaStore as this app (targetSdk 28, legacy storage) finds it: an insert keeps the
     * _data path it is given. Robolectric's own one refuses _data, as for apps under scoped storage.
     */
    static class LegacyMediaStore extends ContentProvider {
        private int rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++rows); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps 拍照 in the TakePhotoDialog now showing and answers as a camera app does: the picture is
     * written to the file the dialog's MediaStore entry names (_data), then RESULT_OK.
     */
    static void takePhotoWithCamera(Activity a) throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        tapInDialog(R.id.tv_take_photo);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(TakePhotoDialog.CAMERA_REQUEST_CODE, camera.requestCode);
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(a.getApplication().getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement entry = inserts.get(inserts.size() - 1);
        File picture = new File(entry.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        picture.getParentFile().mkdirs();
        writeImage(new FileOutputStream(picture));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps 从手机相册选择 and answers as a gallery app does, with a file Uri of a picture. */
    static void pickFromGallery(Activity a) throws Exception {
        tapInDialog(R.id.tv_pic_from_phone);
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = new File(a.getExternalFilesDir(null), "DCIM/picked.jpg");
        picture.getParentFile().mkdirs();
        writeImage(new FileOutputStream(picture));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
