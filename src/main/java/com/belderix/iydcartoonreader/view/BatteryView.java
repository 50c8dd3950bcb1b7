package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery in the reader's footer: an outline with a knob, filled to the charge.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power = 100;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The charge in percent (0 to 100).
     */
    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public int getPower() {
        return power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float knob = width / 10;
        float stroke = Math.max(1, height / 10);
        paint.setColor(Color.argb(76, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, width - knob - stroke / 2, height - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(width - knob, height / 3, width, height * 2 / 3, paint);
        float inner = width - knob - stroke * 2;
        canvas.drawRect(stroke, stroke, stroke + inner * power / 100, height - stroke, paint);
    }
}
