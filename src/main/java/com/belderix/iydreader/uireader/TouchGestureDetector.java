/*
 * Turns a stream of MotionEvents into gesture callbacks on an OnGestureListener and an optional
 * OnDoubleTapListener. onTouchEvent tracks velocity and the average focal point of all pointers,
 * and reacts to each action. The show-press, long-press and single-tap-confirm gestures are
 * scheduled as Handler messages on ACTION_DOWN and withdrawn by movement, a second pointer,
 * release or cancel. When those messages arrive, the handler reads the same currentDownEvent and
 * flags that onTouchEvent keeps. onFling is called on every release that is not a tap, long press
 * or double tap, with a flag saying whether the speed reached fling velocity. A double tap
 * requires the second press to land between 500 ms and the double-tap timeout after the first
 * release.
 */
package com.belderix.iydreader.uireader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
    /**
     * Stores squared distances to avoid square roots. The factor of 4 in init doubles the radius,
     * so a touch slop of 8 px allows 16 px of movement before a press stops being a tap.
     */
    private int touchSlopSquare;
    /**
     * A wider radius. Moving past it clears alwaysInBiggerTapRegion, which stops the gesture from
     * counting as the first half of a double tap.
     */
    private int doubleTapTouchSlopSquare;
    /**
     * Maximum squared distance between the two presses of a double tap.
     */
    private int doubleTapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;

    /**
     * Read once when the class loads, from the unscaled system defaults.
     */
    private static final int longPressTimeout = ViewConfiguration
            .getLongPressTimeout();
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    private static final int doubleTapTimeout = ViewConfiguration
            .getDoubleTapTimeout();

    /**
     * Handler message codes for the three timed gestures.
     */
    private static final int SHOW_PRESS = 1;
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;

    /**
     * Posts the timed messages; their times are absolute uptimes derived from the down event.
     */
    private final Handler mHandler;
    private final OnGestureListener gestureListener;
    private OnDoubleTapListener doubleTapListener;

    /**
     * Set to true in init and not changed anywhere in this class.
     */
    private boolean isLongpressEnabled;
    private VelocityTracker velocityTracker;

    private boolean inLongPress;
    private boolean inDoubleTap;

    /**
     * True from a press until the focal point moves beyond the touch slop. It decides between tap
     * and scroll or fling.
     */
    private boolean alwaysInTapRegion;
    private boolean alwaysInBiggerTapRegion;

    /**
     * Private copies from MotionEvent.obtain. Each is recycled when replaced, and previousUpEvent
     * is kept only for the double-tap test.
     */
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;

    /**
     * Lets a TAP message that fires while the finger is still down defer confirmation until
     * release.
     */
    private boolean stillDown;
    private boolean deferredConfirmTap;

    private float lastFocusX;
    private float lastFocusY;
    private float downFocusX;
    private float downFocusY;

    public TouchGestureDetector(Context context, OnGestureListener gestureListener) {
        this(context, gestureListener, null);
    }

    public TouchGestureDetector(Context context, OnGestureListener gestureListener,
                                Handler handler) {
        // With a handler given, messages run on that handler's looper; otherwise the thread
        // creating the detector must have a Looper.
        if (handler != null) {
            mHandler = new TouchGestureHandler(handler);
        } else {
            mHandler = new TouchGestureHandler();
        }
        this.gestureListener = gestureListener;
        // A listener that also implements OnDoubleTapListener receives double-tap events without a
        // separate call.
        if (gestureListener instanceof OnDoubleTapListener) {
            setOnDoubleTapListener((OnDoubleTapListener) gestureListener);
        }
        init(context);
    }

    private void init(Context context) {
        if (gestureListener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        }

        int doubleTapSlop = 1000;
        int touchSlop;
        isLongpressEnabled = true;

        // A null context falls back to unscaled system defaults, and the double-tap slop stays at
        // 1000 px. With a context, the bigger tap region becomes a fixed 2000 px radius.
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapTouchSlopSquare = touchSlop * touchSlop * 4;
            minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        } else {
            final ViewConfiguration configuration = ViewConfiguration
                    .get(context);
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapTouchSlopSquare = 1000 * 1000 * 4;
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
            minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
        touchSlopSquare = touchSlop * touchSlop * 4;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.doubleTapListener = onDoubleTapListener;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        boolean ptrUp = (action & MotionEvent.ACTION_MASK) ==
                MotionEvent.ACTION_POINTER_UP;
        // On pointer-up the lifting pointer is left out of the focal average. With fingers at x =
        // 100 and x = 300, the focus is 200, and once the second finger lifts the focus becomes
        // the first finger's position.
        int skipIndex = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            skipIndex = ptrUp ? ev.getActionIndex() : -1;
        }

        // Determine focal point
        float sumX = 0F, sumY = 0F;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        final int div = ptrUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        boolean handled = false;

        switch (action & MotionEvent.ACTION_MASK) {
            // A second finger cancels all pending tap, show-press and long-press messages, so a
            // multi-touch gesture never ends as a tap. Resetting the focus stops the scroll from
            // jumping.
            case MotionEvent.ACTION_POINTER_DOWN:
                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;
                cancelTaps();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;

                // If any remaining pointer moves against the lifting one, the tracker is cleared
                // so a later fling ignores the pinch-like motion. For example, a lifting velocity
                // of (300, 0) and a remaining velocity of (−200, 0) give a dot product of −60000.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int upIndex = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    upIndex = ev.getActionIndex();
                }
                final int id1 = ev.getPointerId(upIndex);
                final float x1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                        velocityTracker.getXVelocity(id1) : velocityTracker.getXVelocity();
                final float y1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                        velocityTracker.getYVelocity(id1) : velocityTracker.getYVelocity();
                for (int i = 0; i < count; i++) {
                    if (i == upIndex) {
                        continue;
                    }

                    final int id2 = ev.getPointerId(i);
                    final float x = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                            (velocityTracker.getXVelocity(id2) * x1) : (velocityTracker.getXVelocity() * x1));
                    final float y = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                            (velocityTracker.getYVelocity(id2) * y1) : (velocityTracker.getYVelocity() * y1));
                    final float dot = x + y;
                    if (dot < 0) {
                        velocityTracker.clear();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A pending TAP message means the previous tap ended within the double-tap
                // timeout. Removing it withholds onSingleTapConfirmed for that first tap even when
                // no double tap is recognized; only a fresh TAP is then scheduled.
                if (doubleTapListener != null) {
                    boolean hadTapMessage = mHandler.hasMessages(TAP);
                    if (hadTapMessage) {
                        mHandler.removeMessages(TAP);
                    }
                    if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage &&
                            isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                        inDoubleTap = true;
                        // onDoubleTap receives the first press and onDoubleTapEvent receives this
                        // one. Later moves and the release go to onDoubleTapEvent while
                        // inDoubleTap holds.
                        handled |= doubleTapListener.onDoubleTap(currentDownEvent);
                        handled |= doubleTapListener.onDoubleTapEvent(ev);
                    } else {
                        mHandler.sendEmptyMessageDelayed(TAP, doubleTapTimeout);
                    }
                }

                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;
                // The previous copy is recycled before it is replaced.
                if(currentDownEvent != null) {
                    currentDownEvent.recycle();
                }
                currentDownEvent = MotionEvent.obtain(ev);
                alwaysInTapRegion = true;
                alwaysInBiggerTapRegion = true;
                stillDown = true;
                inLongPress = false;
                deferredConfirmTap = false;

                // A long press fires after the tap timeout plus the long-press timeout, measured
                // from the press; show-press fires after the tap timeout alone.
                if (isLongpressEnabled) {
                    mHandler.removeMessages(LONG_PRESS);
                    mHandler.sendEmptyMessageAtTime(LONG_PRESS,
                            currentDownEvent.getDownTime() + tapTimeout
                                    + longPressTimeout);
                }
                mHandler.sendEmptyMessageAtTime(SHOW_PRESS,
                        currentDownEvent.getDownTime() + tapTimeout);
                handled |= gestureListener.onDown(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // Distances are last minus current, so dragging right gives a negative scrollX.
                final float scrollX = lastFocusX - focusX;
                final float scrollY = lastFocusY - focusY;
                if (inDoubleTap) {
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (alwaysInTapRegion) {
                    final int deltaX = (int) (focusX - downFocusX);
                    final int deltaY = (int) (focusY - downFocusY);
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    // The first onScroll happens only after the slop is exceeded, and its distance
                    // is measured from the press. With a 16 px radius and a 20 px drag to the
                    // right, scrollX is −20. Leaving the tap region also withdraws all three timed
                    // messages.
                    if (distance > touchSlopSquare) {
                        handled = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                        alwaysInTapRegion = false;
                        mHandler.removeMessages(TAP);
                        mHandler.removeMessages(SHOW_PRESS);
                        mHandler.removeMessages(LONG_PRESS);
                    }
                    if (distance > doubleTapTouchSlopSquare) {
                        alwaysInBiggerTapRegion = false;
                    }
                } else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                    handled = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;

            case MotionEvent.ACTION_UP:
                stillDown = false;
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                // Release checks run in a fixed order: double tap first, then long press, then
                // tap, then fling.
                if (inDoubleTap) {
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (inLongPress) {
                    mHandler.removeMessages(TAP);
                    inLongPress = false;
                } else if (alwaysInTapRegion) {
                    handled = gestureListener.onSingleTapUp(ev);
                    // If the TAP message fired while the finger was down, confirmation happens
                    // here, right after onSingleTapUp.
                    if (deferredConfirmTap && doubleTapListener != null) {
                        doubleTapListener.onSingleTapConfirmed(ev);
                    }
                } else {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    final int pointerId = ev.getPointerId(0);
                    // Velocity is in pixels per second, capped at the maximum fling velocity, and
                    // taken for the first pointer.
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    final float velocityY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                            velocityTracker.getYVelocity(pointerId) : velocityTracker.getYVelocity();
                    final float velocityX = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                            velocityTracker.getXVelocity(pointerId) : velocityTracker.getXVelocity();

                    // The listener always gets the release; the flag tells whether it was fast enough to be a fling
                    boolean isFling = (Math.abs(velocityY) > minimumFlingVelocity) || (Math.abs(velocityX) > minimumFlingVelocity);
                    handled = gestureListener.onFling(currentDownEvent, ev,
                            velocityX, velocityY, isFling);
                }
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                // The release is kept for the next press's double-tap test, and the tracker is
                // released so the next event obtains a fresh one.
                previousUpEvent = currentUpEvent;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                inDoubleTap = false;
                deferredConfirmTap = false;
                // The TAP message is left in place, so a single tap can still be confirmed once
                // the double-tap timeout expires.
                mHandler.removeMessages(SHOW_PRESS);
                mHandler.removeMessages(LONG_PRESS);
                break;

            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }

        return handled;
    }

    /**
     * Unlike cancelTaps, it also ends the press and releases the velocity tracker.
     */
    private void cancel() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(TAP);
        velocityTracker.recycle();
        velocityTracker = null;
        inDoubleTap = false;
        stillDown = false;
        alwaysInTapRegion = false;
        alwaysInBiggerTapRegion = false;
        deferredConfirmTap = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Keeps the tracker and stillDown so that scrolling can continue with several pointers.
     */
    private void cancelTaps() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(TAP);
        inDoubleTap = false;
        alwaysInTapRegion = false;
        alwaysInBiggerTapRegion = false;
        deferredConfirmTap = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }

    private boolean isConsideredDoubleTap(MotionEvent firstDown,
                                          MotionEvent firstUp, MotionEvent secondDown) {
        // This flag still describes the first tap, because it is checked before ACTION_DOWN resets
        // it.
        if (!alwaysInBiggerTapRegion) {
            return false;
        }
        final long timeDelta = secondDown.getEventTime()
                - firstUp.getEventTime();
        // The gap between the first release and the second press must be at least 500 ms and no
        // more than the double-tap timeout; no pair qualifies if that timeout is under 500 ms.
        if (timeDelta > doubleTapTimeout || timeDelta < 500) {
            return false;
        }
        // Coordinates are truncated to int. Presses at (100, 100) and (130, 140) give 900 + 1600 =
        // 2500, compared against the squared slop.
        final int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
        final int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
        return ((deltaX * deltaX + deltaY * deltaY) < doubleTapSlopSquare);
    }

    /**
     * Removing TAP and setting inLongPress makes the release skip the tap and fling handling.
     */
    private void dispatchLongPress() {
        mHandler.removeMessages(TAP);
        deferredConfirmTap = false;
        inLongPress = true;
        gestureListener.onLongPress(currentDownEvent);
    }

    @SuppressLint("HandlerLeak")
    private class TouchGestureHandler extends Handler {
        TouchGestureHandler() {
            super();
        }

        TouchGestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PRESS:
                    gestureListener.onShowPress(currentDownEvent);
                    break;
                case LONG_PRESS:
                    dispatchLongPress();
                    break;
                case TAP:
                    if (doubleTapListener != null) {
                        // A finger that has already lifted is confirmed at once; otherwise the
                        // release confirms it.
                        if (!stillDown) {
                            doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        } else {
                            deferredConfirmTap = true;
                        }
                    }
                    break;
                default:
                    // Only the three codes above are ever posted.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }

    public interface OnGestureListener {
        boolean onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        boolean onSingleTapUp(MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                         float distanceY);

        void onLongPress(MotionEvent e);

        /**
         * Called on every release that is not a tap, long press or double tap; isFling reports
         * whether either axis exceeded the minimum fling velocity.
         */
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                        float velocityY, boolean isFling);
    }

    public interface OnDoubleTapListener {
        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);

        boolean onDoubleTapEvent(MotionEvent e);
    }

    /**
     * Implements both interfaces with callbacks that do nothing or return false, for subclasses to
     * override selectively. Passed to the constructor, it also becomes the double-tap listener.
     */
    public static class SimpleGestureListener implements OnDoubleTapListener, OnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY, boolean isFling) {
            return false;
        }
    }
}
