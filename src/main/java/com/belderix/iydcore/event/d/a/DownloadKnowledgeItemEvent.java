package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads a knowledge item of list type (0 latest, 1 hot, 2 attention, 3 favourite) for the
 * screen source; id keys the download.
 */
public class DownloadKnowledgeItemEvent extends BaseEvent {
    int type;
    Object item;
    Class<?> source;
    String id;

    public DownloadKnowledgeItemEvent(int type, Object item, Class<?> source, String id) {
        tag = 0;
        this.type = type;
        this.item = item;
        this.source = source;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public Object getItem() {
        return item;
    }

    public Class<?> getSource() {
        return source;
    }

    public String getId() {
        return id;
    }
}
