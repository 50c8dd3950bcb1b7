package com.belderix.iydcore.event.collect;

import android.view.View;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Opens the collect menu of the web page's item at position, anchored at the view anchor;
 * showCollect false leaves the collect entry out.
 */
public class CollectEvent extends BaseEvent {
    public IydBaseActivity activity;
    public int position;
    public View anchor;
    public boolean showCollect = true;

    public CollectEvent(IydBaseActivity activity, int position, View anchor) {
        tag = 0;
        this.activity = activity;
        this.position = position;
        this.anchor = anchor;
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }
}
