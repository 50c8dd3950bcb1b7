package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.utils.CartoonDownloadManager.DownloadTask;

/**
 * Stores the pictures of one queued chapter, unless it was stopped before its turn. A chapter
 * whose pictures are all stored leaves its book's download choice.
 */
class ChapterDownloadRunnable implements Runnable {

    final CartoonDownloadManager manager;
    final DownloadTask task;

    ChapterDownloadRunnable(CartoonDownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.state != DownloadTask.WAITING) {
            return;
        }
        task.state = DownloadTask.RUNNING;
        task.storedCount = 0;
        manager.notifyChanged(task);
        for (String url : task.chapter.getPicUrls()) {
            if (task.state != DownloadTask.RUNNING) {
                return;
            }
            if (!CartoonReaderUtils.downloadPicture(url, CartoonReaderUtils.getPictureFile(task.bookPath, task.chapter.chapterId, url))) {
                task.state = DownloadTask.FAILED;
                manager.notifyChanged(task);
                return;
            }
            task.storedCount++;
            manager.notifyChanged(task);
        }
        task.chapter.setLocalPicCount(task.storedCount);
        CartoonCatalogManager.unselect(task.bookPath, task.chapter.chapterId);
        task.state = DownloadTask.DONE;
        manager.notifyChanged(task);
    }
}
