/*
 * Shows a bottom sheet offering a camera capture or a gallery pick, then turns the chosen image
 * into a downscaled, recompressed JPEG and hands it to a result listener. build() must run before
 * show() or dismiss(), since it creates the dialog and its views. Tapping an option records its
 * type and dismisses the sheet. When the permissions are held, it also launches the camera or the
 * picker, and the host Activity must pass its onActivityResult here. photoPath, chosen when an
 * intent is launched, links launch and result: the compressed bytes are written there and the
 * listener receives that file.
 */
package com.welberix.youyipai.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.PictrueHelper;
import com.welberix.youyipai.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoDialog {
    private Dialog dialog;
    private TextView takePhotoText;
    private TextView pickFromPhoneText;
    private View cancelView;
    private OnDismissListener dismissListener;
    /**
     * 0 until an option is tapped, then 1 for the gallery or 2 for the camera; it is not reset, so
     * later dismissals report the last value.
     */
    private int selectedType;
    private Activity activity;
    /**
     * Target file for the compressed image, set by newPhotoPath when an intent is launched;
     * onActivityResult and compressAndSave read it, so results must reach the instance that
     * launched the intent.
     */
    private String photoPath;
    private OnPhotoResultListener resultListener;
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * onActivityResult acts only on these two codes; results with any other code are ignored.
     */
    public static final int CAMERA_REQUEST_CODE = 10001;
    public static final int GALLERY_REQUEST_CODE = 10002;

    public TakePhotoDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the sheet into a full-width dialog pinned to the bottom of the window and wires its
     * clicks; returns this for chaining.
     */
    public TakePhotoDialog build() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_take_photo_view, null);
        takePhotoText = view.findViewById(R.id.tv_take_photo);
        pickFromPhoneText = view.findViewById(R.id.tv_pic_from_phone);
        cancelView = view.findViewById(R.id.tv_cancel);

        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindListeners();
        // Fires on every dismissal, whether from the cancel view, back, an outside tap or an
        // option click, and reports whatever selectedType holds at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismissed(selectedType);
                }
            }
        });
        return this;
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pickFromPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage permission missing, only the request (code 200) is made and no
                // picker opens; the sheet still closes, so the picker opens only if
                // pickFromGallery is called later, for example once the permission result arrives.
                if (!CommonUtil.hasPermissions(activity, storagePermissions)) {
                    ActivityCompat.requestPermissions(activity, storagePermissions, 200);
                } else {
                    pickFromGallery();
                }
                // Set before dismiss so the dismiss listener sees the choice.
                selectedType = 1;
                dismiss();
            }
        });
        takePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Write access is asked for too because the camera app saves its output into
                // photoPath.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!CommonUtil.hasPermissions(activity, permissions)) {
                    ActivityCompat.requestPermissions(activity, permissions, 200);
                } else {
                    takePhoto();
                }
                selectedType = 2;
                dismiss();
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void pickFromGallery() {
        // The picker returns a content Uri rather than this path; the path is reserved now as the
        // destination of the compressed copy made in onActivityResult.
        photoPath = newPhotoPath();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    public void takePhoto() {
        photoPath = newPhotoPath();
        File photoFile = new File(photoPath);
        // The camera app writes straight to this file, so its folder has to exist beforehand.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(photoFile);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());

            uri = activity.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private String getPhotoDir() {
        return activity.getExternalFilesDir(null).getPath() + File.separator + "Android/data/" + activity.getPackageName() + File.separator;
    }

    /**
     * Names the file after the current millisecond, so two calls in the same millisecond give the
     * same path.
     */
    public String newPhotoPath() {
        return getPhotoDir() + System.currentTimeMillis() + ".jpg";
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public TakePhotoDialog setOnResultListener(OnPhotoResultListener listener) {
        this.resultListener = listener;
        return this;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) throws Exception {
        // A cancelled capture or pick ends here and the result listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File photoFile = null;
        Uri photoUri = null;
        Bitmap photoBitmap = null;
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:// 相机
                // The camera has already written the full image to photoPath; it is decoded,
                // downscaled, recompressed and written back over that same file.
                photoFile = new File(photoPath);
                photoUri = Uri.fromFile(photoFile);
                photoBitmap = decodeSampledBitmap(photoPath);
                if (resultListener != null) {
                    resultListener.onPhotoResult(photoFile, photoUri, photoBitmap);
                }
                break;
            case GALLERY_REQUEST_CODE:
                // The image is decoded from the path resolved from the picked Uri, but the file
                // and Uri handed on point to photoPath, which compressAndSave fills with the
                // compressed copy; the folder is created first because that write needs it.
                if (data != null) {
                    Uri uri = data.getData();
                    String imgPath = PictrueHelper.getImagePath(activity, uri);
                    File file = new File(imgPath);
                    photoFile = new File(photoPath);
                    if (!photoFile.getParentFile().exists()) {
                        photoFile.getParentFile().mkdirs();
                    }
                    photoUri = Uri.fromFile(photoFile);
                    photoBitmap = decodeSampledBitmap(file.getPath());
                    if (resultListener != null) {
                        resultListener.onPhotoResult(photoFile, photoUri, photoBitmap);
                    }
                }
                break;
        }
    }

    public Bitmap decodeSampledBitmap(String pathName) {
        // Two-pass decode: with inJustDecodeBounds the first call only fills outWidth and
        // outHeight without allocating pixels, and the second decodes with the sample size derived
        // from them.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // For example 4000x3000 gives 4000/1920 = 2.08, sample 2, and 3000x4000 gives 4000/1080 =
        // 3.7, sample 3; square images and landscape images up to 1920 wide stay at 1.
        if (w > h && w > 1920) {//如果宽度大的话根据宽度固定大小缩放
            size = (int) (opts.outWidth / (float) 1920);
        } else if (w < h && h > 1080) {//如果高度高的话根据高度固定大小缩放
            size = (int) (opts.outHeight / (float) 1080);
        }
        if (size <= 0)
            size = 1;
        // The decoder rounds inSampleSize down to a power of two, so a computed 3 decodes at half
        // width and height.
        opts.inSampleSize = size;
        bitmap = BitmapFactory.decodeFile(pathName, opts);
        return compressAndSave(bitmap);
    }

    public Bitmap compressAndSave(Bitmap bitmap) {
        // Any earlier file at photoPath, including the camera's original, is deleted; its pixels
        // are already in memory and the compressed bytes replace it below.
        File file = new File(photoPath);
        if (file.exists()) {
            file.delete();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int quality = 90;
        // Starts from a quality-50 encoding; while that exceeds 20 MB (size in KB above 20 *
        // 1024), it re-encodes at 90, then 80, and so on.
        while (baos.toByteArray().length / 1024 > 20 * 1024) {
            baos.reset();//清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // Decoding the JPEG bytes back makes the returned bitmap show the same compressed image
        // that is written to the file.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap compressBitmap = BitmapFactory.decodeStream(isBm, null, null);

        //getRowBytes*getHeight
        Log.e("e", compressBitmap.getRowBytes() * compressBitmap.getHeight() + "     = 1===============================================================");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //getAllocationByteCount
            Log.e("e", compressBitmap.getAllocationByteCount() + "     = 2===============================================================");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            //getByteCount
            Log.e("e", compressBitmap.getByteCount() + "     = 3===============================================================");
        }
        try {
            File f = new File(photoPath);
            FileOutputStream fos = new FileOutputStream(photoPath);
            baos.writeTo(fos);
            fos.close();
        } catch (IOException e) {
            // The photo file is gone or incomplete, so no result is handed on.
            throw new RuntimeException(e);
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressBitmap;
    }

    /**
     * selectedType is 0 if the sheet closes before any option was tapped, 1 for gallery, 2 for
     * camera.
     */
    public interface OnDismissListener {
        void onDismissed(int selectedType);
    }

    /**
     * file and uri point to the compressed JPEG at photoPath; bitmap is that JPEG decoded.
     */
    public interface OnPhotoResultListener {
        void onPhotoResult(File file, Uri uri, Bitmap bitmap);
    }
}
