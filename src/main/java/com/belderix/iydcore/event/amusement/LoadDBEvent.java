package com.belderix.iydcore.event.amusement;

import com.belderix.iydcore.dao.amusement.AppDownloadRecord;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Works on the app-download records: action 13 reads the download list (the reply carries it in
 * list), action 11 deletes record.
 */
public class LoadDBEvent extends BaseEvent {
    public int action;
    public AppDownloadRecord record;
    public List<AppDownloadRecord> list;
}
