package com.belderix.iydtools.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * A list that can be zoomed with two fingers (1x to 3x, around the fingers) and that tells its
 * listener of taps (with their place), flings and scrolls.
 */
public class ZoomListView extends ListView {

    /**
     * Taps at (x, y) in the view, flings with the vertical speed, scrolls with the distances of
     * the last move (negative y: towards the top of the list).
     */
    public interface OnZoomClickViewListener {
        void onViewClick(float x, float y);

        void onFling(float velocityY);

        void onScroll(float distanceX, float distanceY);
    }

    static final float MAX_SCALE = 3f;

    OnZoomClickViewListener zoomClickListener;
    float scale = 1f;
    float pivotX;
    float pivotY;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public ZoomListView(Context context) {
        super(context);
        init(context);
    }

    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    public void setZoomClickListener(OnZoomClickViewListener listener) {
        zoomClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, pivotX, pivotY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
