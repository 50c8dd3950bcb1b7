package com.belderix.iydcore.event.skin;

import com.belderix.iydtools.app.BaseEvent;

/**
 * What to do with the skin skinName: flag 0 download it, 1 cancel its download, 2 apply it.
 */
public class SkinDownloadStateEvent extends BaseEvent {
    public int flag;
    public String skinName;

    public SkinDownloadStateEvent(int flag, String skinName) {
        tag = 0;
        this.flag = flag;
        this.skinName = skinName;
    }
}
