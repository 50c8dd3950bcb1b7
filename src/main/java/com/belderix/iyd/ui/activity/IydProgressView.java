/*
 * Custom View that draws a bordered progress bar with centered text. In states 1 and 2 it fills a
 * bar from the left edge to mProgress percent of the inner width, and the part of the text over
 * the fill is drawn in white. Other states draw only the text. setStateText or configure set the
 * state, text, colors, text size and corner style, and setProgress moves the fill and redraws.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.Logger;

public class IydProgressView extends View {
    private int strokeColor;
    private int textColor;
    private int mProgress = 0;
    private String text = "";
    private boolean rounded = false;
    private int textSize = 14;
    private int state = 0;

    public IydProgressView(Context context) {
        super(context);
    }

    public IydProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IydProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint;
        Rect mRect;
        int percentage;
        // The frame is inset by 1px on every side. For a width of 203, right is 202 and the inner
        // width w is 200.
        int left = 1;
        int top = 1;
        int right = getWidth() - 1;
        int bottom = getHeight() - 1;
        int w = right - 2;
        int h = bottom - 2;
        mPaint = new Paint();
        mPaint.setStyle(Style.FILL);
        // 状态 1、2 时绘制进度条，其余状态只绘制文本
        if (state == 1 || state == 2) {
            mPaint.setColor(getResources().getColor(R.color.reader_text_selected_color));
            // percentage is the x of the fill's right edge. With mProgress 50 and w 200 it is 1 +
            // 100 = 101.
            percentage = left + mProgress * w / 100;
            if (!rounded) {
                mRect = new Rect(left, top, percentage, bottom);
                canvas.drawRect(mRect, mPaint);
            } else {
                RectF rect = new RectF(left, top, percentage, bottom);
                canvas.drawRoundRect(rect, 6f, 6f, mPaint);
            }
            mRect = new Rect(left, top, right, bottom);
            mPaint.setTextSize(dpToPx(textSize));
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Subtracting the font's top and bottom metrics from the rect's top and bottom before
            // halving centers the text's glyph box vertically in the frame.
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            mPaint.setTextAlign(Align.CENTER);
            int tvwidth = (int) mPaint.measureText(text);
            // These are the x positions where the centered text starts and ends. Text 60px wide in
            // w 200 spans 71 to 131.
            int tvleftpos = (w - tvwidth) / 2 + left;
            int tvrightpos = (w + tvwidth) / 2 + left;

            // There are three cases. If the fill stops before the text, the text uses textColor.
            // If the fill ends inside the text, the text is drawn in textColor and then again in
            // white, clipped to the filled part. If the fill passes the text, the text is all
            // white.
            if (percentage <= tvleftpos) {
                mPaint.setColor(textColor);
                canvas.drawText(text, mRect.centerX(), baseline, mPaint);
            } else if (percentage > tvleftpos && percentage <= tvrightpos) {
                mPaint.setTextAlign(Align.LEFT);
                mPaint.setColor(textColor);
                canvas.drawText(text, tvleftpos, baseline, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.save();
                // save and restore keep this clip to the white pass alone, so the border drawn
                // later is not clipped.
                canvas.clipRect(tvleftpos + 1, top + 1, percentage, bottom - 1);
                canvas.drawText(text, tvleftpos, baseline, mPaint);
                canvas.restore();
            } else {
                mPaint.setColor(Color.WHITE);
                canvas.drawText(text, mRect.centerX(), baseline, mPaint);
            }
            Logger.d("draw text1", "" + text);
        } else {
            mRect = new Rect(left, top, right, bottom);
            mPaint.setTextSize(dpToPx(textSize));
            mPaint.setColor(textColor);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            mPaint.setTextAlign(Align.CENTER);
            canvas.drawText(text, mRect.centerX(), baseline, mPaint);
            Logger.d("draw text2", "" + text);
        }

        // The border is drawn last so it lies over the fill. Its color comes from setStateText
        // (same as the text) or from configure's stroke argument.
        mPaint.setColor(strokeColor);
        if (!rounded) {
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Style.STROKE);
            canvas.drawRect(mRect, mPaint);
        } else {
            mPaint.setStrokeWidth(dpToPx(1));
            mPaint.setStyle(Style.STROKE);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, 6f, 6f, mPaint);
        }
        Logger.d("draw text", "state:" + state + "mText" + text);
    }

    //外部设置进度
    public void setProgress(int progress) {
        mProgress = progress;
        // Only setProgress calls invalidate; changes made through setStateText or configure show
        // on the next redraw.
        invalidate();
    }

    //外部设置状态、显示文本和文本颜色
    public void setStateText(int state, String text, int color) {
        this.state = state;
        this.text = text;
        this.textColor = color;
        strokeColor = color;
    }

    //外部设置进度条样式
    public void configure(int state, String text, int color, int tsize, boolean round, int stroke) {
        this.state = state;
        this.text = text;
        this.textSize = tsize;
        this.textColor = color;
        this.strokeColor = stroke;
        this.rounded = round;
    }

    //dp 转换为 px
    private int dpToPx(float dp) {
        // The + 0.5f rounds to the nearest pixel: 14dp at density 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
