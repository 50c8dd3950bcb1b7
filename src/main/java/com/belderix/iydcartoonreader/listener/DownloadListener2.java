/*
 * Callbacks for a download's start, progress and finish, without arguments.
 */
package com.belderix.iydcartoonreader.listener;

public interface DownloadListener2 {

    void onDownloadStart();

    void onDownloadProgress();

    void onDownloadFinish();
}
