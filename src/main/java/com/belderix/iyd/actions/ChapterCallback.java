/*
 * Handles each chapter download after the first. On success it merges the file into the first
 * chapter, posts success and a ChapterDownloadedEvent, then increments the shared index and starts
 * the next download. On failure it reports the current index with the full URL count.
 */
package com.belderix.iyd.actions;

import com.belderix.iydcore.event.chapter.ChapterDownloadedEvent;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

class ChapterCallback extends DownloadCallback {

    final BookDownloader owner;

    ChapterCallback(BookDownloader owner, String expectedFilePath) {
        super(expectedFilePath);
        this.owner = owner;
    }

    @Override
    public void onFailure(int status, String request, Throwable error) {
        owner.sendFail(owner.index,
                request,
                owner.urls.length);
    }

    @Override
    public void onSuccess(int statusCode, Response response, File result) {
        // In zip mode a success here does nothing, so the chain stops.
        if (!owner.useZip) {
            owner.processDownloadedFile(result);
            owner.postSuccess(owner.index, owner.urls.length);
            owner.app.getEventBus().post(new ChapterDownloadedEvent(owner.bookId));
            owner.index++;
            owner.downloadNextChapter();
        }
    }

}
