package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns without movement: the new page replaces the old one as soon as the turn is decided.
 */
public class NoAnimPageAnim extends PageAnim {

    public NoAnimPageAnim(View view, AnimListener listener) {
        super(view, listener);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap next) {
        canvas.drawBitmap(current, 0, 0, null);
    }

    @Override
    int duration() {
        return 0;
    }
}
