/*
 * Receives the outcome of one statistics upload and, on success, discards what was sent. That is
 * either the cache file it came from or the exact event objects captured when the request was
 * built. A failure only logs, so the file and the events stay for a later attempt.
 */
package com.belderix.iyd.iydaction.iydstatistics;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import java.io.File;
import java.util.List;

import okhttp3.Response;

import org.zeroturnaround.zip.commons.FileUtils;

class StatisticSendCallback extends NetCallback {
    final StatisticAction statisticAction;
    final boolean fromFile;
    final File sentFile;
    final List sentData;

    /**
     * The fields are fixed when postNet builds the request, so cleanup applies to that send alone,
     * not to the list's later contents.
     */
    StatisticSendCallback(StatisticAction action, boolean fromFile, File file, List list) {
        super();
        statisticAction = action;
        this.fromFile = fromFile;
        sentFile = file;
        sentData = list;
    }

    /**
     * Nothing is removed here, so the same file or events are sent again on a later upload.
     */
    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        Logger.i("StatisticAction", "onFailure s : " + s);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String s) {
        Logger.i("StatisticAction", "onSuccess s : " + s);
        // A sent file goes to FileUtils.deleteQuietly. Otherwise only the events captured at send time are removed
        // from memory.
        if (fromFile && sentFile != null && sentFile.isFile())
            FileUtils.deleteQuietly(sentFile);
        else
            statisticAction.mIydApp.getStatisticList().removeAll(sentData);
    }
}
