/*
 * Gets a picture from the camera or the album, has it cropped, and saves a JPEG whose size is
 * capped. TakePhoto must run first, because it sets maxSize and creates the folder. startPhotoZoom
 * and SaveBitmap are called later with the activity's results. From API 24 the files are shared
 * with other apps through a FileProvider content URI.
 */
package com.landenex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera (request code 1) or album (2), then the crop (3); ORZActivity.onActivityResult hands the
 * results back. The camera writes temp.jpg and the crop image.jpg, both under external storage +
 * IMAGEDIC.
 */
public class ObtainImageManager {

    public static final String TAG = "ObtainImageManager";

    //图片目录，ORZActivity.onCreate 设置
    public static String IMAGEDIC = "";

    private Activity activity;
    /**
     * The longest side allowed, in pixels, when saving. It is 0 until TakePhoto sets it, and
     * SaveBitmap relies on it.
     */
    private int maxSize;

    public ObtainImageManager(Activity activity) {
        this.activity = activity;
    }

    public void TakePhoto(int maxSize, boolean all) {
        this.maxSize = maxSize;
        // IMAGEDIC is joined by plain string concatenation, so a value of "/pics" gives the folder
        // pics at the storage root.
        File dir = new File(Environment.getExternalStorageDirectory() + IMAGEDIC);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // With all false there is no chooser, and the camera opens straight away.
        if (all) {
            new AlertDialog.Builder(activity)
                    .setTitle("选择图片")
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 is the camera and item 1 is the album.
                            if (which == 0) {
                                openCamera();
                            } else {
                                openAlbum();
                            }
                        }
                    })
                    .show();
        } else {
            openCamera();
        }
    }

    private File getFile(String name) {
        return new File(Environment.getExternalStorageDirectory() + IMAGEDIC + "/" + name);
    }

    private Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, AppUtils.getPackageName(activity) + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    //拍照
    private void openCamera() {
        File picture = getFile("temp.jpg");
        // onActivityResult takes a missing temp.jpg for a cancelled capture, so none may be left over.
        if (picture.exists()) {
            picture.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size picture to this URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(picture));
        // Lets the camera app write to the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    //相册
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back as the data URI of the result.
        activity.startActivityForResult(intent, 2);
    }

    //裁剪，结果写到 image.jpg
    public void startPhotoZoom(Uri uri) {
        // The crop writes here, over any earlier image.jpg; SaveBitmap later saves to the same
        // file.
        Uri output = getUri(getFile("image.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the cropped image goes to the output file and not into the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The grant flags reach the output only through the clip data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 3);
    }

    //保存图片，长边不超过 maxSize，路径发给 Unity
    public void SaveBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // Pictures whose longer side is within maxSize keep their own size.
        if (longer > maxSize) {
            // Scales so that the longer side becomes maxSize and keeps the ratio: 4000x3000 with
            // maxSize 800 gives 800x600. Integer division truncates, and max(1, …) keeps a very
            // thin picture from getting a zero side.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, width * maxSize / longer),
                    Math.max(1, height * maxSize / longer), true);
        }
        File file = getFile("image.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 makes the file smaller than maximum quality would.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            Log.i(TAG, "SaveBitmap " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
            // Unity gets the path only after the file opened and flushed; on an IOException
            // nothing is sent.
            EzSDKResult.takePhotoResult(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
