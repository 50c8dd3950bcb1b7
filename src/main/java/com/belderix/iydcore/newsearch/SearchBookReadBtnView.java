/*
 * Custom view that draws a text button able to show progress. In state 1 it fills a green bar from
 * the left in proportion to mProgress and draws the label so that the part over the bar turns
 * white. In any other state it draws only the label. A border is drawn last in both cases. update
 * sets every drawing attribute at once, and setProgress changes only the fill; both call
 * invalidate.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydcore.R;
import com.belderix.iydtools.utils.Logger;

public class SearchBookReadBtnView extends View {

    /**
     * Percentage of the inner width to fill. It is only read in state 1.
     */
    private int mProgress = 0;

    private String text = "";

    private boolean rounded = false;

    /**
     * Label size in dp, converted with dpToPx when drawing.
     */
    private int textSize = 14;

    private int textColor;

    private int borderColor;

    private int state = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One-pixel inset on every side. With getWidth() 103, right is 102 and the fill width is
        // 100.
        int left = 1;
        int top = 1;
        int right = getWidth() - 1;
        int bottom = getHeight() - 1;

        int width = right - 2;
        int height = bottom - 2;
        Paint paint = new Paint();
        paint.setStyle(Style.FILL);
        Rect rect = null;
        if (state == 1) {
            paint.setColor(getResources().getColor(R.color.color_3BA924));
            // Example: a width of 100 and a progress of 40 give a position of 41.
            int position = left + mProgress * width / 100;
            if (!rounded) {
                canvas.drawRect(new Rect(left, top, position, bottom), paint);
            } else {
                canvas.drawRoundRect(new RectF(left, top, position, bottom), 6.0f, 6.0f, paint);
            }
            rect = new Rect(left, top, right, bottom);
            paint.setTextSize(dpToPx(textSize));
            FontMetricsInt fontMetric = paint.getFontMetricsInt();
            // Centers the text vertically: the baseline sits halfway between the rect's edges,
            // offset by the font's top and bottom metrics.
            int baseline = (rect.bottom + rect.top - fontMetric.bottom
                    - fontMetric.top) / 2;
            paint.setTextAlign(Align.CENTER);
            int w = (int) paint.measureText(text);
            // l and r bound the centered label. With a width of 100 and a 40-pixel label they are
            // 31 and 71, so a position of 41 takes the split branch.
            int l = (width - w) / 2 + left;
            int r = (width + w) / 2 + left;
            if (position <= l) {
                paint.setColor(textColor);
                canvas.drawText(text, rect.centerX(), baseline, paint);
            } else if (position > l && position <= r) {
                // progress ends inside the text: the covered part is drawn again in white
                paint.setTextAlign(Align.LEFT);
                paint.setColor(textColor);
                canvas.drawText(text, l, baseline, paint);
                paint.setColor(Color.WHITE);
                canvas.save();
                // The clip limits the white copy to the area left of position, so only the covered
                // letters change color.
                canvas.clipRect(l + 1, top + 1, position, bottom - 1);
                canvas.drawText(text, l, baseline, paint);
                canvas.restore();
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawText(text, rect.centerX(), baseline, paint);
            }
            Logger.d("draw text1", "" + text);
        } else {
            rect = new Rect(left, top, right, bottom);
            paint.setTextSize(dpToPx(textSize));
            paint.setColor(textColor);
            FontMetricsInt fontMetric = paint.getFontMetricsInt();
            int baseline = (rect.bottom + rect.top - fontMetric.bottom
                    - fontMetric.top) / 2;
            paint.setTextAlign(Align.CENTER);
            canvas.drawText(text, rect.centerX(), baseline, paint);
            Logger.d("draw text2", "" + text);
        }
        paint.setColor(borderColor);
        // Square buttons use a one-pixel stroke. Rounded ones scale the stroke by density and use
        // the same 6-pixel corner radius as the fill.
        if (!rounded) {
            paint.setStrokeWidth(1.f);
            paint.setStyle(Style.STROKE);
            canvas.drawRect(rect, paint);
        } else {
            paint.setStrokeWidth(dpToPx(1.f));
            paint.setStyle(Style.STROKE);
            canvas.drawRoundRect(new RectF(left, top, right, bottom), 6.0f, 6.0f, paint);
        }
        Logger.d("draw text", "state:" + state + "mText" + text);
    }

    private int dpToPx(float dp) {
        Resources r = getContext().getResources();
        // Adding 0.5 before truncation rounds to the nearest pixel: density 1.5 and 15 dp give
        // 22.5 + 0.5, which becomes 23.
        return (int) (r.getDisplayMetrics().density * dp + 0.5f);
    }

    public SearchBookReadBtnView(Context context) {
        super(context);
    }

    public SearchBookReadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBookReadBtnView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Values outside 0 to 100 are not clamped; the fill is drawn at whatever position results.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * textColor and borderColor are color values applied directly to the Paint, not resource ids.
     */
    public void update(int state, String text, int textColor,
                       int textSize, boolean reounded, int borderColor) {
        this.state = state;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.rounded = reounded;
        invalidate();
    }
}
