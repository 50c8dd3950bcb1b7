/*
 * On a successful DownloadSpeakPluginEvent, posts a "start" state for the speak plugin, then
 * downloads a fixed zip on a background thread. The plugin storage path and a display label are
 * handed to ListenBookDownloadCallback.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.belderix.iydcore.event.plugin.DownloadSpeakPluginEvent;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StorageUtil;

public class DownLoadListenBookPluginAction extends BaseAction {

    private SpeechSynthesizer speechSynthesizer;

    public DownLoadListenBookPluginAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DownloadSpeakPluginEvent event) {
        if (event.isSuccess()) {
            String path = StorageUtil.getSpeakPluginPath();
            // The start state is posted before the request is issued, so listeners see it whatever
            // the download's outcome.
            mEventBus.post(new PluginStateEvent("speak_plugin", "start"));
            mIydApp.getDownloadManager().get("http://farm3.cdn1.static.example/M01/51/9B/p4YBAFcgZfSACDpkAArCIbNFP9w408/msc.zip"
                    , DownLoadListenBookPluginAction.class, "DownLoadListenBookPlugin_id", new ListenBookDownloadCallback(this, path, false, "朗读插件"));
        }
    }

}
