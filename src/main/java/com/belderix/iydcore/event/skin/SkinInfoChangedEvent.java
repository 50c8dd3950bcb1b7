package com.belderix.iydcore.event.skin;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.app.BaseEvent;

/**
 * The state or download progress of a skin changed.
 */
public class SkinInfoChangedEvent extends BaseEvent {
    public SkinInfo skinInfo;

    public SkinInfoChangedEvent(SkinInfo skinInfo) {
        tag = 0;
        this.skinInfo = skinInfo;
    }
}
