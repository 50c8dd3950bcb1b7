package com.belderix.iydcore.event.ad;

import android.util.SparseArray;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the ads of some positions for the screen sourceClass. The reply (tag 1) carries the
 * ads by position in adModels.
 */
public class AdLoadEvent extends BaseEvent {
    public Class<?> sourceClass;
    public int[] positions;
    public SparseArray<List<AdModel>> adModels;

    public AdLoadEvent(Class<?> sourceClass, int... positions) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.positions = positions;
    }
}
