// Stand-in for the ad SDKs' ad container.
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDKs' ad container: a plain FrameLayout that tells its listener when the
 * user taps anything inside it (the touch still goes on to the children).
 */
public class AdFrameLayout extends FrameLayout {

    /**
     * Told of every tap inside the layout.
     */
    public interface AdClickCallback {
        void onAdClick();
    }

    private AdClickCallback listener;

    public AdFrameLayout(Context context) {
        super(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AdClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onAdClick();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
