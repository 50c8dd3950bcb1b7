/*
 * Listens on a background thread for BirthdayPopEvent and, for valid ones, issues a GET to the
 * birthday pop-up URL, tagged with this class, leaving the reply to BirthdayPopCallback.
 */
package com.belderix.iyd.iydaction.birthday;

import android.content.Context;

import com.belderix.iydcore.event.birthday.BirthdayPopEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;

public class GetBirthdayPopAction extends BaseAction {

    public GetBirthdayPopAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(BirthdayPopEvent birthdayPopEvent) {
        // Events failing isValid are ignored, so no request is made for them.
        if (birthdayPopEvent.isValid()) {
            Logger.e("GetBirthdayPopAction", "onEventBackgroundThread 11111");
            mIydApp.getDownloadManager().get(ApiUrls.BIRTHDAY_POPUP_URL
                    , GetBirthdayPopAction.class
                    , GetBirthdayPopAction.class.getSimpleName()
                    , null
                    , new BirthdayPopCallback(this));
        }
    }

}
