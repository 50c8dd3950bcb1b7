/*
 * Completion callback for fetch tasks that only drops the finished key from the manager's pending
 * map.
 */
package com.belderix.iydtools.net;

class ManagerRemoveCallback implements DownloadManager.CompletionCallback {

    final DownloadManager manager;

    ManagerRemoveCallback(DownloadManager manager){
        this.manager = manager;
    }

    @Override
    public void onComplete(String key){
        manager.remove(key);
    }
}
