package com.belderix.iyd.iydaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.belderix.iydcore.event.photo.SavePhotoEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a web page's picture (JS save_picture) to the phone's photos: the image loader fetches
 * it, it is written as a JPEG to the Pictures folder and the gallery is told of the new file.
 */
public class SavePhotoAction extends BaseAction {

    public SavePhotoAction(Context context) {
        super(context);
    }

    public void onEventMainThread(SavePhotoEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.url)) {
            return;
        }
        mIydApp.imageLoader.loadImage(event.url, new SavePhotoListener(this, event));
    }

    final void savePictureToPhoto(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "iyd_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(mIydApp, "图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showShort(mIydApp, "图片已保存到相册");
    }
}
