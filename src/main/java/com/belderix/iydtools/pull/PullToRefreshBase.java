package com.belderix.iydtools.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydtools.R;

/**
 * Wraps a scrolling view (made by the subclass) between a header and a footer kept out of sight.
 * Pulling the view down at its top (or up at its end, by the mode) shows the header (footer);
 * let go once it is fully out, the listener refreshes and the header stays until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;

    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    // The finger moves twice as far as the header.
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private int headerHeight;
    private int mode = MODE_PULL_DOWN_TO_REFRESH;
    // The direction of the pull in progress.
    private int currentMode;
    private int state = PULL_TO_REFRESH;
    private boolean pullToRefreshEnabled = true;
    private boolean beingDragged = false;
    private float initialY;
    private float lastY;
    private float lastX;
    private int touchSlop;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());

        headerView = newLabel(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        T view = createRefreshableView(context, attrs);
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        footerView = newLabel(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Set last: views added from now on (a layout's children) belong to the wrapped view.
        refreshableView = view;

        // Header and footer sit just outside the visible area.
        setPadding(0, -headerHeight, 0, -headerHeight);
    }

    private TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(R.string.pull_to_refresh_pull_label);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    private boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * The refresh is done: the header (footer) goes out of sight again.
     */
    public void onRefreshComplete() {
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            setLabels(R.string.pull_to_refresh_pull_label);
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled || isRefreshing()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = initialY = event.getY();
            lastX = event.getX();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            float dy = event.getY() - lastY;
            float dx = event.getX() - lastX;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                if ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && dy > 0 && isReadyForPullDown()) {
                    currentMode = MODE_PULL_DOWN_TO_REFRESH;
                    beingDragged = true;
                } else if ((mode & MODE_PULL_UP_TO_REFRESH) != 0 && dy < 0 && isReadyForPullUp()) {
                    currentMode = MODE_PULL_UP_TO_REFRESH;
                    beingDragged = true;
                }
                if (beingDragged) {
                    lastY = event.getY();
                }
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setRefreshing();
                        onRefreshListener.onRefresh();
                    } else {
                        state = PULL_TO_REFRESH;
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scrollY;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            scrollY = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        } else {
            scrollY = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        }
        scrollY = Math.max(-headerHeight, Math.min(headerHeight, scrollY));
        scrollTo(0, scrollY);
        int newState = Math.abs(scrollY) >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
        if (newState != state) {
            state = newState;
            setLabels(state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release_label
                    : R.string.pull_to_refresh_pull_label);
        }
    }

    private void setRefreshing() {
        state = REFRESHING;
        setLabels(R.string.pull_to_refresh_refreshing_label);
        scrollTo(0, currentMode == MODE_PULL_UP_TO_REFRESH ? headerHeight : -headerHeight);
    }

    private void setLabels(int resId) {
        headerView.setText(resId);
        footerView.setText(resId);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
