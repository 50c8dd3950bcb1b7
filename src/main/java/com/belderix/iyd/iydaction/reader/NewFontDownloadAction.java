/*
 * On a font-download request, starts a GET of the font list URL with no parameters under the fixed
 * key "font_download". The response is left to NewFontDownloadCallback. Non-request events are
 * ignored.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class NewFontDownloadAction extends BaseAction {

    public NewFontDownloadAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(final NewFontDownloadEvent event) {

        if (event.isRequest()) {
            mIydApp.getHttpClient().get(ApiUrls.FONTS_URL, event.activityClass, "font_download", null, new NewFontDownloadCallback(this, event));
        }

    }

}
