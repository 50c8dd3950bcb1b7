/*
 * For each valid BirthdayGiftEvent, requests the birthday point-claim URL on a background thread
 * and hands the reply to GiveBirthdayGiftCallback.
 */
package com.belderix.iyd.iydaction.birthday;

import android.content.Context;

import com.belderix.iydcore.event.birthday.BirthdayGiftEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;

public class GiveBirthdayGiftAction extends BaseAction {

    public GiveBirthdayGiftAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(BirthdayGiftEvent event) {
        if (event.isValid()) {
            Logger.i("GiveBirthdayGiftAction", "onEventBackgroundThread ");
            // The request is registered under GetBirthdayPopAction's class and simple name rather
            // than this class's, so it carries the same tag as the pop-up request.
            mIydApp.getDownloadManager().get(ApiUrls.BIRTHDAY_GET_POINT_URL
                    , GetBirthdayPopAction.class
                    , GetBirthdayPopAction.class.getSimpleName()
                    , null
                    , new GiveBirthdayGiftCallback(this));
        }
    }

}
