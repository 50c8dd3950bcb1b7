package com.belderix.iydcore.image.mgrcrop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.belderix.iydtools.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.zeroturnaround.zip.commons.IOUtils;

/**
 * Screen-less step of MgrCrop: asks the gallery or the camera (once the user allows it) for a
 * picture, cuts its centre to the wanted aspect, scales it to the wanted size and saves it as a
 * JPEG in the cover folder.
 */
public class CropActivity extends Activity {

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (MgrCrop.SOURCE_CAMERA.equals(getIntent().getStringExtra(MgrCrop.EXTRA_SOURCE))
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Since Android 6 the camera opens only for an app holding the CAMERA it declares.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PICK_REQUEST);
        } else {
            ask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ask();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void ask() {
        Intent intent;
        if (MgrCrop.SOURCE_CAMERA.equals(getIntent().getStringExtra(MgrCrop.EXTRA_SOURCE))) {
            // Without an output file the camera hands back its picture in the "data" extra.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, PICK_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK && data != null) {
            path = save(crop(readPicture(data)));
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("outPath", path));
        }
        finish();
    }

    private Bitmap readPicture(Intent data) {
        if (data.getData() == null) {
            return data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * The centre of the picture in the wanted aspect, scaled to the wanted size. Without a wanted
     * size the picture stays as it is.
     */
    private Bitmap crop(Bitmap picture) {
        int width = getIntent().getIntExtra(MgrCrop.EXTRA_WIDTH, 0);
        int height = getIntent().getIntExtra(MgrCrop.EXTRA_HEIGHT, 0);
        if (picture == null || width <= 0 || height <= 0) {
            return picture;
        }
        int cutWidth = picture.getWidth();
        int cutHeight = cutWidth * height / width;
        if (cutHeight > picture.getHeight()) {
            cutHeight = picture.getHeight();
            cutWidth = cutHeight * width / height;
        }
        Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - cutWidth) / 2,
                (picture.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }

    private String save(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        File file = new File(PathUtil.getCoverDir() + "crop_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
