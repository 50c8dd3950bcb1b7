package com.belderix.iyd.iydaction.app;

import android.content.Context;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.DateUtil2;

import java.io.File;

/**
 * Once a day at start, keeps only the newest image in the splash logo folder, the one the splash
 * screen shows when it has no ad (it shows the folder's first file).
 */
public class AutoLogoImageAction extends BaseAction {

    public AutoLogoImageAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AppStartEvent event) {
        String today = DateUtil2.getCurrentDate();
        if (today.equals(PrefUtil.getString(SPKey.LAST_LOGO_TIME, ""))) {
            return;
        }
        File[] logos = new File(BookFileUtils.getLogoDir()).listFiles();
        if (logos != null && logos.length > 1) {
            File newest = logos[0];
            for (File logo : logos) {
                if (logo.lastModified() > newest.lastModified()) {
                    newest = logo;
                }
            }
            for (File logo : logos) {
                if (logo != newest) {
                    logo.delete();
                }
            }
        }
        PrefUtil.putString(SPKey.LAST_LOGO_TIME, today);
    }
}
