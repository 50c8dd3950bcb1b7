/*
 * Handles a click on the sign-in ad. With an ad model, it tracks the click and passes the ad's
 * action, URLs, name and id to handleAdClick. With or without a model, it hides the ad view after
 * one second and stores today's day.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.EventTracker;

class VenusSignAdClickListener implements View.OnClickListener {

    final VenusActivity activity;
    final AdModel adModel;

    VenusSignAdClickListener(VenusActivity activity, AdModel adModel) {
        this.activity = activity;
        this.adModel = adModel;
    }

    @Override
    public void onClick(View v) {
        if (adModel != null) {
            EventTracker.trackEvent(activity, "ad", "click", "sign_qiandao_" + adModel.getAdId(), "1");
            activity.handleAdClick(adModel.getAction(), adModel.getDownload_url(),
                    adModel.getAdName(), adModel.getAdId(), activity.path, adModel.getTarget_url(), "venus_sign");
        }
        activity.mHandler.postDelayed(new VenusSignAdHideTask(this), 1000);
        // QD_TIME_DAY stores the value of DateUtil2.getDay as a string.
        PrefUtil.putString(SPKey.QD_TIME_DAY, String.valueOf(DateUtil2.getDay()));
    }

}
