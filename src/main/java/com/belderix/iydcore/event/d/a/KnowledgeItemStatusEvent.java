package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * State of a knowledge item's download: status 0 started, 1 progress (done of total bytes),
 * 2 ready, 3 failed; type is the item's list as in DownloadKnowledgeItemEvent.
 */
public class KnowledgeItemStatusEvent extends BaseEvent {
    public Object item;
    public int type;
    public int status;
    public String id;
    public long total;
    public long done;

    public void setItem(Object item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setDone(long done) {
        this.done = done;
    }
}
