/*
 * For every DownloadPdfPluginEvent, with no success check, posts a "start" state for the pdf
 * plugin and then downloads a fixed zip on a background thread. PdfDownloadCallback receives the
 * plugin path twice plus a display label.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.plugin.DownloadPdfPluginEvent;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StorageUtil;

public class DownloadPdfPluginAction extends BaseAction {

    public DownloadPdfPluginAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DownloadPdfPluginEvent event) {
        String path = StorageUtil.getPdfPluginPath();
        mEventBus.post(new PluginStateEvent("pdf_plugin", "start"));
        // The request is tagged with getClass(), so a subclass would register under its own class.
        mIydApp.getDownloadManager().get(
                "http://farm1.static.example/M01/2F/5E/pYYBAFawcUGAR4_RAEyLPySBYOw123/libmupdf.zip", getClass(),
                "DownLoadPdfPlugin_id", null, false, new PdfDownloadCallback(this, path, false, "PDF插件", path));
    }
}
