package com.belderix.iydbookshelf.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pull-down frame of two children: the first is the header, kept above the second, the content.
 * Dragging the content down (when the content, as PtrHandler, allows it) pulls the header into
 * view; let go past half its height it opens fully and stays open, else it closes. Dragging up
 * closes it again. A header that is a PtrUIHandler hears every move.
 */
public class PtrFrameLayout extends ViewGroup {

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private PtrUIHandler mUIHandler;
    // How far the header is pulled into view, 0 (hidden) to its height (open).
    private int mOffset = 0;
    private final Scroller mScroller;
    private final ScrollTask mScrollTask = new ScrollTask(this);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = getChildAt(0);
        mContent = getChildAt(1);
        if (mHeaderView instanceof PtrUIHandler) {
            mUIHandler = (PtrUIHandler) mHeaderView;
        }
        if (mContent instanceof PtrHandler) {
            mPtrHandler = (PtrHandler) mContent;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            mHeaderView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (mContent != null) {
            mContent.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A header that got shorter (its ads changed) cannot stay pulled further than it is tall.
        mOffset = Math.min(mOffset, getHeaderHeight());
        if (mHeaderView != null) {
            int headerHeight = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(0, mOffset - headerHeight, r - l, mOffset);
        }
        if (mContent != null) {
            mContent.layout(0, mOffset, r - l, mOffset + mContent.getMeasuredHeight());
        }
    }

    private int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    /**
     * Opens the header, at once or sliding it down.
     */
    public void autoRefresh(boolean atOnce) {
        if (atOnce) {
            setOffset(getHeaderHeight());
        } else {
            scrollOffsetTo(getHeaderHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Down pulls only where the content is at its top; up closes an open header.
                    boolean pullDown = dy > 0 && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this));
                    boolean pushUp = dy < 0 && mOffset > 0;
                    if (pullDown || pushUp) {
                        mDragging = true;
                        mLastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Half the finger's way, so the pull feels heavy.
                    int delta = (int) ((ev.getY() - mLastY) / 2);
                    mLastY += delta * 2;
                    setOffset(Math.max(0, Math.min(getHeaderHeight(), mOffset + delta)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    scrollOffsetTo(mOffset > getHeaderHeight() / 2 ? getHeaderHeight() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void scrollOffsetTo(int target) {
        mScroller.forceFinished(true);
        mScroller.startScroll(0, mOffset, 0, target - mOffset, 300);
        removeCallbacks(mScrollTask);
        post(mScrollTask);
    }

    /**
     * One step of the slide; true while it goes on.
     */
    final boolean scrollStep() {
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrY());
            return !mScroller.isFinished();
        }
        return false;
    }

    private void setOffset(int offset) {
        if (offset == mOffset) {
            return;
        }
        int delta = offset - mOffset;
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        invalidate();
        if (mUIHandler != null) {
            mUIHandler.onUIPositionChange(this, mOffset);
        }
    }

    /**
     * The content decides whether a pull may start.
     */
    public interface PtrHandler {
        boolean checkCanDoRefresh(PtrFrameLayout frame);
    }

    /**
     * The header hears how far it is pulled into view.
     */
    public interface PtrUIHandler {
        void onUIPositionChange(PtrFrameLayout frame, int offset);
    }
}
