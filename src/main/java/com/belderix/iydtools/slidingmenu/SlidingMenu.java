package com.belderix.iydtools.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A plain side drawer: the content fills the layout and the menu opens over its left part. The
 * menu opens with showMenu/toggle or a swipe to the right on the content, as the touch mode
 * allows, and closes with showContent/toggle or a tap on the content beside it. The listeners are
 * told after each opening and closing.
 */
public class SlidingMenu extends FrameLayout {

    // Touch modes of the content: a swipe from its left edge, from anywhere, or none opens the menu.
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onSlidingMenuOpened();
    }

    public interface OnClosedListener {
        void onSlidingMenuClosed();
    }

    private View content;
    private View menu;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private OnOpenListener openListener;
    private OnClosedListener closedListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The menu panel takes four fifths of the width and starts closed.
     */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        view.setVisibility(View.GONE);
    }

    public View getMenu() {
        return menu;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        if (menu == null || isMenuShowing()) {
            return;
        }
        menu.setVisibility(View.VISIBLE);
        menu.bringToFront();
        if (openListener != null) {
            openListener.onSlidingMenuOpened();
        }
    }

    public void showContent() {
        if (!isMenuShowing()) {
            return;
        }
        menu.setVisibility(View.GONE);
        if (closedListener != null) {
            closedListener.onSlidingMenuClosed();
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (isMenuShowing()) {
                    // A touch on the content beside the open menu closes it.
                    return downX > menu.getWidth();
                }
                tracking = touchModeAbove == TOUCHMODE_FULLSCREEN
                        || (touchModeAbove == TOUCHMODE_MARGIN && downX < getWidth() / 10);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && dx > touchSlop * 3 && dx > Math.abs(ev.getY() - downY)) {
                    tracking = false;
                    showMenu();
                    return true;
                }
                break;
            default:
                tracking = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A swipe over views that take no touches comes here, not through the intercept.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(ev)) {
            return true;
        }
        if (isMenuShowing() && ev.getAction() == MotionEvent.ACTION_UP && ev.getX() > menu.getWidth()) {
            showContent();
        }
        return true;
    }
}
