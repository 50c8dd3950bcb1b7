package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns by sliding: forward the current page slides off to the left over the next one, back the
 * previous page slides in from the left over the current one.
 */
public class SlideAnim extends PageAnim {

    public SlideAnim(View view, AnimListener listener) {
        super(view, listener);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap next) {
        if (forward) {
            canvas.drawBitmap(next, 0, 0, null);
            canvas.drawBitmap(current, offset, 0, null);
        } else {
            canvas.drawBitmap(current, 0, 0, null);
            canvas.drawBitmap(next, offset - view.getWidth(), 0, null);
        }
    }
}
