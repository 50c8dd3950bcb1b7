package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the changing figures of the knowledge item id, for the screen activityClass. The reply
 * (tag 1) carries them as JSON text in data; tag 2 when the request failed.
 */
public class GetKnowledgeDynEvent extends BaseEvent {
    public Class<?> activityClass;
    public String id;
    public String data;

    public GetKnowledgeDynEvent(Class<?> activityClass, String id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }
}
