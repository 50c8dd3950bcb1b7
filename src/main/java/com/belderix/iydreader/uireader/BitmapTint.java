/*
 * Recolors a bitmap to a single color while keeping each pixel's own alpha.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;

public class BitmapTint {

	/**
	 * Recycles the input and returns a new ARGB_8888 bitmap, so callers must drop the old
	 * reference; a null input gives null. Example: pixel 0x80123456 with tint 0xFFFF0000 becomes
	 * 0x80FF0000.
	 */
	static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
		if (inBitmap == null) {
			return null;
		}
		int width = inBitmap.getWidth();
		int height = inBitmap.getHeight();
		int[] pixels = new int[width * height];
		inBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// keep the alpha channel, replace the color channels
				pixels[(i * width) + j] = (pixels[(i * width) + j] & 0xff000000)
						| (0x00ffffff & tintColor);
			}
		}
		inBitmap.recycle();
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
