/*
 * Completion callback for uploads that drops the key from the manager's pending map and then
 * notifies the caller's callback.
 */
package com.belderix.iydtools.net;

class RemovingCallback implements DownloadManager.CompletionCallback {

    final DownloadManager manager;
    final DownloadManager.CompletionCallback delegate;

    RemovingCallback(DownloadManager manager, DownloadManager.CompletionCallback delegate){
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public void onComplete(String key){
        // Removal comes first, so the delegate runs after the key is already gone from the pending
        // map.
        manager.remove(key);
        // A null delegate is allowed; only the removal then happens.
        if(delegate != null){
            delegate.onComplete(key);
        }

    }
}
