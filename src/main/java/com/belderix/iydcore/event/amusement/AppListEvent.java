package com.belderix.iydcore.event.amusement;

import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Work on the amusement-center app records. action 12 stores the app in entity; action 13 asks
 * for the stored records, which the reply carries in list.
 */
public class AppListEvent extends BaseEvent {
    public int action;
    public AmusementAppEntity entity;
    public List<AmusementAppEntity> list;
}
