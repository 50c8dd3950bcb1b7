package com.belderix.iydcore.image.mgrcrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Gets a picture from the gallery or the camera, cut to the size given by op (outWidth x
 * outHeight). The result comes back to activity's onActivityResult under requestCode: RESULT_OK
 * with the saved JPEG's path as "outPath", or RESULT_CANCELED.
 */
public class MgrCrop {

    static final String EXTRA_SOURCE = "source";

    static final String EXTRA_WIDTH = "outWidth";

    static final String EXTRA_HEIGHT = "outHeight";

    static final String SOURCE_GALLERY = "gallery";

    static final String SOURCE_CAMERA = "camera";

    public static void startGallery(Activity activity, int requestCode, BitmapFactory.Options op) {
        start(activity, requestCode, op, SOURCE_GALLERY);
    }

    public static void startCamera(Activity activity, int requestCode, BitmapFactory.Options op) {
        start(activity, requestCode, op, SOURCE_CAMERA);
    }

    private static void start(Activity activity, int requestCode, BitmapFactory.Options op, String source) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_WIDTH, op.outWidth);
        intent.putExtra(EXTRA_HEIGHT, op.outHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
