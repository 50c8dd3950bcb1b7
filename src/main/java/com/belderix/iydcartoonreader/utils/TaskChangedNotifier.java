package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.utils.CartoonDownloadManager.DownloadTask;

/**
 * Tells the download screen, if one listens, of a task's change.
 */
class TaskChangedNotifier implements Runnable {

    final CartoonDownloadManager manager;
    final DownloadTask task;

    TaskChangedNotifier(CartoonDownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        if (manager.listener != null) {
            manager.listener.onTaskChanged(task);
        }
    }
}
