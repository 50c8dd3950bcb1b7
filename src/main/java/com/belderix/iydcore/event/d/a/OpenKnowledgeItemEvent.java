package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Opens a knowledge item from the screen source, downloading it first if needed. type says the
 * item's kind (0 latest, and the other lists), id names the request.
 */
public class OpenKnowledgeItemEvent extends BaseEvent {
    private Object item;
    private int type;
    private Class<?> source;
    private String id;
    private IydBaseActivity activity;

    public OpenKnowledgeItemEvent(Object item, int type, Class<?> source, String id, IydBaseActivity activity) {
        tag = 0;
        this.item = item;
        this.type = type;
        this.source = source;
        this.id = id;
        this.activity = activity;
    }

    public Object getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public Class<?> getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public IydBaseActivity getActivity() {
        return activity;
    }
}
