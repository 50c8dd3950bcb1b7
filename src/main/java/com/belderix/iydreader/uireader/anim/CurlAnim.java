package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Turns like a page folded back from the right edge: the part left of the fold still shows the
 * page being left, the folded-over strip shows its back (a shaded mirror), and the page beneath
 * shows right of it.
 */
public class CurlAnim extends PageAnim {

    private final Paint shadePaint = new Paint();

    public CurlAnim(View view, AnimListener listener) {
        super(view, listener);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap next) {
        int width = view.getWidth();
        int height = view.getHeight();
        // forward the leaving page is the current one, back it is the previous one coming in
        Bitmap top = forward ? current : next;
        Bitmap below = forward ? next : current;
        // distance the right edge has moved to the left
        int moved = forward ? -offset : width - offset;
        int fold = width - moved / 2;
        int back = Math.min(moved / 2, fold);

        canvas.drawBitmap(below, 0, 0, null);

        canvas.save();
        canvas.clipRect(0, 0, fold - back, height);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        // the back of the folded part: the page mirrored at the fold and shaded
        canvas.save();
        canvas.clipRect(fold - back, 0, fold, height);
        canvas.scale(-1, 1, fold, 0);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        shadePaint.setShader(new LinearGradient(fold - back, 0, fold, 0, 0x22000000, 0x66000000, Shader.TileMode.CLAMP));
        canvas.drawRect(fold - back, 0, fold, height, shadePaint);

        // shadow the fold casts on the page beneath
        int shadow = Math.max(1, width / 30);
        shadePaint.setShader(new LinearGradient(fold, 0, fold + shadow, 0, 0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(fold, 0, fold + shadow, height, shadePaint);
    }
}
