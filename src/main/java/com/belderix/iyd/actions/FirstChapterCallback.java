/*
 * Receives the outcome of the first download started by downloadFirst and turns cancel, progress,
 * success and failure into events on the owner's event bus. On success it either hands the file to
 * unpackBook in zip mode, or records it and merges it if it landed on a temporary path. It then
 * starts the remaining chapters by incrementing index and calling downloadNextChapter, reading and
 * writing the owner's fields directly.
 */
package com.belderix.iyd.actions;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.chapter.ChapterDownloadedEvent;
import com.belderix.iydcore.event.download.DownloadFinishedEvent;
import com.belderix.iydcore.event.reader.FirstChapterReadyEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

import okhttp3.Response;

class FirstChapterCallback extends DownloadCallback {

    final File expectedFile;
    final BookDownloader owner;

    FirstChapterCallback(BookDownloader owner, String expectedFilePath,
                         boolean onCache,
                         String displayFilename, File expectedFile) {
        super(expectedFilePath, onCache, displayFilename);
        this.owner = owner;
        this.expectedFile = expectedFile;
    }

    @Override
    public void onCancel() {
        Logger.d("dbg BookDownLoader downlaodFirst onAlready");
        super.onCancel();
        IydBaseEvent event = owner.createEvent(owner.eventClassName, owner.bookId, owner.eventClass);
        if (event != null) {
            // Tag 7 is the value posted when this download is cancelled.
            event.tag = 7;
            event.index = owner.index;
            event.chapterId = owner.chapterId;
            owner.app.getEventBus().post(event);
        }
    }

    @Override
    public void reportProgress(long downloadedSize, long totalSize, long speed) {
        Logger.d("dbg BookDownLoader downlaodFirst onProgress");
        super.onProgress(downloadedSize, totalSize);
        IydBaseEvent event = owner.createEvent(owner.eventClassName, owner.bookId, owner.eventClass);
        if (event != null) {
            event.tag = 5;
            // Progress is a whole percentage; 3 MB of 12 MB gives 25.
            int progress = (int) (downloadedSize * 100.0 / totalSize);
            // Without notifyUser, updates under 20 percent are dropped.
            if (owner.notifyUser || progress >= 20) {
                event.totalSize = totalSize;
                event.downloadedSize = downloadedSize;
                event.speed = speed;
                event.index = 0;
                event.progress = progress;
                owner.app.getEventBus().post(event);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File result) {
        Logger.d("dbg BookDownLoader downlaodFirst onSuccess");
        if (owner.useZip) {
            owner.unpackBook(result);
        } else {
            // A path equal to the existing book file means this download is the book itself, so it
            // becomes firstFile and may trigger FirstChapterReadyEvent; any other path is a
            // chapter file to merge into the existing firstFile.
            if (result.getPath().equals(expectedFile.getPath())) {
                owner.firstFile = result;
                owner.updateBookRecord(result);
                if (owner.sendEvents)
                    owner.app.getEventBus().post(new FirstChapterReadyEvent());
            } else {
                owner.updateBookRecord(owner.firstFile);
                owner.processDownloadedFile(result);
            }
            owner.postSuccess(0, owner.urls.length);
            if (owner.notifyUser) {
                ToastUtil.showShort(owner.app, "《"
                        + owner.bookName
                        + "》" + owner.app.getString(R.string.down3));
                owner.app.getEventBus().post(new DownloadFinishedEvent(owner.bookId));
                try {
                    // Creates an empty isAllDownload marker next to the downloaded file; a failure
                    // here is only printed.
                    new File(result.getParent() + File.separator + "isAllDownload").createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // index moves to 1 before downloadNextChapter, so the chain continues with urls[1].
            owner.index++;
            owner.app.getEventBus().post(new ChapterDownloadedEvent(owner.bookId));
            try {
                // This sleep blocks the thread running the callback for 500 ms before the next
                // chapter is requested.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            owner.downloadNextChapter();
        }
    }

    @Override
    public void onFailure(int statusCode, String request, Throwable error) {
        Logger.d("dbg BookDownLoader downlaodFirst onFailure status:" + statusCode + ";error" + request);
        if (owner.notifyUser) {
            ToastUtil.showShort(owner.app, "《" + owner.bookName + "》"
                    + owner.app.getString(R.string.down4));
        }
        // A failure of the first download always reports index 0 with the full URL count.
        owner.sendFail(0,
                request,
                owner.urls.length);
    }

}
