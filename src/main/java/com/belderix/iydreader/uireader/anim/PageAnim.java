package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A page turn driven by the reader's gestures: a drag moves the page with the finger, the release
 * (or a tap on the forward or back side) runs it to the end or back, and a finished turn is
 * reported to the listener. offset is how far the page has moved (negative forward).
 * Subclasses draw the current and the neighbouring page for the offset.
 */
public abstract class PageAnim {

    public enum Anim {
        CURL, SLIDE, NO_ANIM
    }

    private static final int DURATION = 400;

    protected final View view;
    private final AnimListener listener;
    private final Scroller scroller;
    protected int offset;
    protected boolean forward = true;
    private boolean dragging;
    private boolean turning;
    private boolean clickMode;

    PageAnim(View view, AnimListener listener) {
        this.view = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext(), new DecelerateInterpolator());
    }

    /**
     * Draws the page being left (current) and the one being shown (next: the neighbour on the
     * turn's side) for the offset.
     */
    abstract void drawPages(Canvas canvas, Bitmap current, Bitmap next);

    public void draw(Canvas canvas, Bitmap current, Bitmap next) {
        if (offset == 0) {
            canvas.drawBitmap(current, 0, 0, null);
        } else {
            drawPages(canvas, current, next);
        }
    }

    public void setClickMode(boolean clickMode) {
        this.clickMode = clickMode;
    }

    /**
     * True while a page is dragged or runs to its end.
     */
    public boolean computeScrollOffset() {
        return dragging || !scroller.isFinished();
    }

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            view.postInvalidate();
        } else if (!dragging && offset != 0) {
            finish();
        }
    }

    /**
     * Ends a running turn at once, as if it had run to its end.
     */
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            offset = scroller.getFinalX();
        }
        dragging = false;
        finish();
    }

    public void touchDown(MotionEvent e) {
        abortAnimation();
    }

    public void scroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float dx = e2.getX() - e1.getX();
        if (!dragging) {
            dragging = true;
            setSide(dx < 0);
        }
        // the page follows the finger only on the side the drag started
        offset = forward ? (int) Math.min(0, dx) : (int) Math.max(0, dx);
    }

    /**
     * The release: a fling or a drag past a quarter of the width turns the page, anything else
     * lets it fall back.
     */
    public void fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean swipe) {
        if (!dragging) {
            setSide(e2.getX() - e1.getX() < 0);
        }
        dragging = false;
        boolean turn = Math.abs(offset) > view.getWidth() / 4
                || swipe && (forward ? velocityX < 0 : velocityX > 0);
        run(turn);
    }

    /**
     * A tap turns forward on the right (in click mode: the lower) half, back on the other.
     */
    public void onSingleTapUp(MotionEvent e) {
        boolean tapForward = clickMode ? e.getY() > view.getHeight() / 2 : e.getX() > view.getWidth() / 2;
        setSide(tapForward);
        run(true);
    }

    private void setSide(boolean forward) {
        this.forward = forward;
        listener.setPageSide(forward);
    }

    private void run(boolean turn) {
        turning = turn;
        int target = turn ? (forward ? -view.getWidth() : view.getWidth()) : 0;
        scroller.startScroll(offset, 0, target - offset, 0, duration());
        view.postInvalidate();
    }

    int duration() {
        return DURATION;
    }

    private void finish() {
        boolean turned = turning;
        turning = false;
        offset = 0;
        if (turned) {
            if (forward) {
                listener.onAnimStart();
            } else {
                listener.onAnimEnd();
            }
        }
    }
}
