package com.belderix.iydcore.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of item views. Its one child, a LinearLayout in the layout file, is filled
 * from the adapter; taps on an item and changes of the first visible item go to the listeners.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Told when another item becomes the first one visible.
     */
    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int position, View view);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private LinearLayout container;

    private CurrentImageChangeListener imageChangeListener;

    OnItemClickListener itemClickListener;

    private int firstIndex = -1;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the items with one view per adapter position.
     */
    public void setAdapter(Adapter adapter) {
        container = (LinearLayout) getChildAt(0);
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(new ItemViewClickListener(this, i));
            container.addView(view);
        }
        firstIndex = -1;
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        imageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (container == null || imageChangeListener == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getRight() > l) {
                if (i != firstIndex) {
                    firstIndex = i;
                    imageChangeListener.onCurrentImgChanged(i, child);
                }
                return;
            }
        }
    }
}
