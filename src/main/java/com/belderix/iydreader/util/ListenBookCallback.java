package com.belderix.iydreader.util;

/**
 * What the listen-book service and the reader's listen controls tell the reader screen about
 * speaking: engine states, loading, notification state and the next text to read.
 */
public interface ListenBookCallback {

    void onSpeakError();

    void dismissLoading();

    void onPluginInit();

    void onNotificationState(String status);

    void hideLoading();

    void onStartListen(boolean loadCache);

    void onUseOffline();

    void onPluginMissing();

    void onNetworkError();

    void onNetworkSlow();

    void onOfflinePlay();

    void onShowLoading();

    void onStop();
}
