package com.belderix.iydtools.control.AutoViewPage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A ViewPager that turns its pages by itself every showTime ms (after start()), towards the
 * direction set, wrapping round at the ends. A touch holds the turning until it ends; with
 * setScroll(false) the pages can't be swiped. While a finger is on it, the parent set with
 * setParent doesn't take the gesture over.
 */
public class AutoPlayViewPager extends ViewPager {

    private int showTime = 3000;
    private Direction direction = Direction.LEFT;
    private boolean scroll = true;
    private boolean playing = false;
    private ViewGroup parent;
    private final AutoPlayTask playTask = new AutoPlayTask(this);

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void start() {
        playing = true;
        removeCallbacks(playTask);
        postDelayed(playTask, showTime);
    }

    /**
     * Turns to the next page (the previous one for Direction.RIGHT) and waits for the next turn.
     */
    final void playNext() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (!playing || count < 2) {
            return;
        }
        int next = getCurrentItem() + (direction == Direction.LEFT ? 1 : -1);
        if (next >= count) {
            next = 0;
        } else if (next < 0) {
            next = count - 1;
        }
        setCurrentItem(next, true);
        postDelayed(playTask, showTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            removeCallbacks(playTask);
            postDelayed(playTask, showTime);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(playTask);
            postDelayed(playTask, showTime);
        }
    }

    /**
     * LEFT: the pages move left, the next one comes in from the right.
     */
    public enum Direction {
        LEFT, RIGHT
    }
}
