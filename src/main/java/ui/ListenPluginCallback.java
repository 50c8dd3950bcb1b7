/*
 * Callback given to the listen-book service that turns its events into actions on the reader
 * activity: logging, dismissing or showing loading, stopping speech, switching to offline mode,
 * opening the plugin install fragment, or scheduling dialogs and runnables. Starting listening and
 * offline playback are posted to the UI thread, network dialogs go through the activity's handler,
 * and the start and offline handlers act only while listenBookService is non-null, which
 * ListenServiceConnection sets on binding.
 */
package ui;

import com.belderix.iydreader.util.ListenBookCallback;

class ListenPluginCallback implements ListenBookCallback {
    final IydReaderActivity activity;
    ListenPluginCallback(IydReaderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSpeakError() {
        activity.logListen("朗读发生错误");
        // ttsError is set before stopSpeaking(true) runs, so the flag is already true during the
        // stop.
        activity.ttsError = true;
        activity.stopSpeaking(true);
    }

    @Override
    public void dismissLoading() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onPluginInit() {
        activity.logListen("听书初始化插件回调");
        activity.onTtsReady();
    }

    @Override
    public void onNotificationState(String status) {
        activity.logListen("听书通知栏 状态:" + status);
        activity.updateListenNotification(status);
    }

    @Override
    public void hideLoading() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onStartListen(boolean loadCache) {
        if (activity.listenBookService != null) {
            // loadCache is passed on as StartListenRunnable's forceRefresh, so true keeps a
            // non-empty cached ttsChapterId.
            activity.runOnUiThread(new StartListenRunnable(this, loadCache));
        }
    }

    @Override
    public void onUseOffline() {
        if (activity.listenBookService != null) {
            // offlineMode is set before initOfflineEngine is called.
            activity.listenBookService.offlineMode = true;
            activity.listenBookService.initOfflineEngine();
        }
    }

    @Override
    public void onPluginMissing() {
        activity.dismissLoadingDialog();
        // The fragment is shown under its own class name as its tag.
        activity.showFragment(installListenPluginFragment.class.getName(), installListenPluginFragment.class);
    }

    @Override
    public void onNetworkError() {
        // Both network dialogs are posted 500 ms later on the activity's handler instead of shown
        // at once.
        activity.mHandler.postDelayed(new NetworkErrorDialogRunnable(this), 500L);
    }

    @Override
    public void onNetworkSlow() {
        activity.mHandler.postDelayed(new NetworkSlowDialogRunnable(this), 500L);
    }

    @Override
    public void onOfflinePlay() {
        activity.runOnUiThread(new ListenPlayRunnable(this));
    }

    @Override
    public void onShowLoading() {
        activity.showTtsLoading();
    }

    @Override
    public void onStop() {
        // The sleep timer ends listening from its own thread.
        activity.runOnUiThread(new StopListenRunnable(this));
    }
}
