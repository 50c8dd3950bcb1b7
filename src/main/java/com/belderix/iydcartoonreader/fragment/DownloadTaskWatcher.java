package com.belderix.iydcartoonreader.fragment;

import com.belderix.iydcartoonreader.utils.CartoonDownloadManager;

/**
 * Passes the download manager's changes to the download page while it is shown.
 */
class DownloadTaskWatcher implements CartoonDownloadManager.TaskListener {

    final DownloadManageFragment fragment;

    DownloadTaskWatcher(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskChanged(CartoonDownloadManager.DownloadTask task) {
        fragment.onTaskChanged(task);
    }
}
