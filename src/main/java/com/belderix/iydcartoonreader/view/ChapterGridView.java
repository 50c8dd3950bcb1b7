package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.HashSet;
import java.util.Set;

/**
 * A grid of chapter cells laid out in full (it sits in a scroll view), so the cell at a
 * position is always the child at that index. It keeps the positions of the chapters whose
 * pictures are all stored, which cannot be chosen for download.
 */
public class ChapterGridView extends GridView {

    private final Set<Integer> localChildViewSet = new HashSet<Integer>();

    public ChapterGridView(Context context) {
        super(context);
    }

    public ChapterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Set<Integer> getLocalChildViewSet() {
        return localChildViewSet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
