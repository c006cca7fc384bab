package com.dorberix.neteaseim.im.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorberix.neteaseim.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The image-pick dialog of a web page's file input: camera or album. The chosen app is started for
 * a result on the given activity, which hands the result to onActivityResult. Cancelling the
 * dialog (or finding no app to start) calls the MyDismiss callback.
 */
public class CommonImagePick {

    public static final int REQUEST_CAMERA = 0x1A01;
    public static final int REQUEST_ALBUM = 0x1A02;

    private final Activity activity;
    private MyDismiss myDismiss;
    private AlertDialog dialog;

    public interface MyDismiss {
        void dismiss();
    }

    public interface MyUri {
        void getUri(Uri uri);
    }

    public CommonImagePick(Activity activity) {
        this.activity = activity;
    }

    public void setCancel(MyDismiss myDismiss) {
        this.myDismiss = myDismiss;
    }

    public void show() {
        if (dialog == null) {
            String[] items = {activity.getString(R.string.im_pick_camera), activity.getString(R.string.im_pick_album)};
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.im_pick_title)
                    .setItems(items, (d, which) -> start(which == 0))
                    .setNegativeButton(android.R.string.cancel, (d, which) -> cancel())
                    .setOnCancelListener(d -> cancel())
                    .create();
        }
        dialog.show();
    }

    private void start(boolean camera) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        try {
            activity.startActivityForResult(intent, camera ? REQUEST_CAMERA : REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    private void cancel() {
        if (myDismiss != null) {
            myDismiss.dismiss();
        }
    }

    /**
     * Turns a successful result into the picked image's uri: the album's content uri, or for the
     * camera its uri or, when it only returned a thumbnail, that thumbnail saved as a JPEG in the
     * cache folder. The callback gets null when no image came back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MyUri myUri) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null && requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            Object thumbnail = data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                uri = save((Bitmap) thumbnail);
            }
        }
        myUri.getUri(uri);
    }

    private Uri save(Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "image_pick");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
