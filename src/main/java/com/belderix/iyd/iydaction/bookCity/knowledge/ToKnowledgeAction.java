/*
 * Places a KnowledgeView in the container carried by each valid ToKnowledgeEvent, reusing one that
 * is already there.
 */
package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.velvinor.knowledge.KnowledgeView;

import com.belderix.iydcore.event.f.ToKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;

public class ToKnowledgeAction extends BaseAction {
    
    /**
     * Holds the view found or created by the latest valid event.
     */
    private KnowledgeView mKnowledgeView;
    
    public ToKnowledgeAction(Context context) {
        super(context);
    }
    
    public void onEventMainThread(ToKnowledgeEvent event) {
        if (event.isValid()) {
            ViewGroup content = event.getContainer();
            // A non-empty container gets nothing added; its first child becomes mKnowledgeView
            // only if it is a KnowledgeView, otherwise the field keeps its old value.
            if (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                if (child instanceof KnowledgeView) {
                    mKnowledgeView = (KnowledgeView) child;
                }
            } else {
                mKnowledgeView = new KnowledgeView(event.getContainer().getContext());
                event.getContainer().addView(mKnowledgeView);
            }
        }
    }
}
