package com.belderix.iydcore.utils;

import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.shelf.AdBookClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Tap on an ad bound by AdUtils: reports the click, then asks for the ad's target to be opened.
 */
class AdViewClickListener implements View.OnClickListener {
    final IydBaseApplication app;
    final IydBaseActivity activity;
    final AdModel adModel;
    final String tagPrefix;
    final String tag;

    AdViewClickListener(IydBaseApplication app, IydBaseActivity activity, AdModel adModel, String tagPrefix, String tag) {
        this.app = app;
        this.activity = activity;
        this.adModel = adModel;
        this.tagPrefix = tagPrefix;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, "ad", "click", tagPrefix + adModel.getAdId(), "1");
        app.getEventBus().post(new AdBookClickEvent(adModel, activity.getThisClass(), tag));
    }
}
