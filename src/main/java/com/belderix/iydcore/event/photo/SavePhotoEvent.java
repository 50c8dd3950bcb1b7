package com.belderix.iydcore.event.photo;

import android.content.Context;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Saves the picture at url to the phone's photos.
 */
public class SavePhotoEvent extends BaseEvent {
    public String url;
    public Context context;

    public SavePhotoEvent(String url, Context context) {
        tag = 0;
        this.url = url;
        this.context = context;
    }
}
