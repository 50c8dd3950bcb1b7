// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api): the image part of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An image to share, given either as a file path or as bitmap data.
 */
public class ImageObject {

    public String title;
    public String description;
    public String imagePath;
    /** JPEG bytes of the bitmap given to setImageObject. */
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
