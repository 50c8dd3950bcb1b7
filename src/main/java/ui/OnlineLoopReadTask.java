/*
 * Runnable that advances online read-aloud to the next stretch of text. It first calls
 * beginSelection on the activity. If the network is down or speech is not active, it shows the
 * loading state and leaves the current text unchanged. Otherwise it reads the selected text and
 * either continues looping speech through the listen-book service or stops.
 */
package ui;

import android.text.TextUtils;

import com.belderix.iydtools.net.NetworkUtils;

class OnlineLoopReadTask implements Runnable {

    final IydReaderActivity readerActivity;

    OnlineLoopReadTask(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void run() {
        readerActivity.beginSelection();
        // Either condition alone is enough to bail out, so without a network this run only shows
        // the loading indicator and never reads the selection.
        if (!NetworkUtils.isNetworkAvailable(readerActivity.mIydApp) || !readerActivity.isTtsSpeaking()) {
            readerActivity.showTtsLoading();
            return;
        }
        readerActivity.ttsChapterId = readerActivity.getSelectedText();
        readerActivity.logListen("bookMsg:" + readerActivity.ttsChapterId);
        // 结束联网朗读所有内容后的逻辑
        if (TextUtils.isEmpty(readerActivity.ttsChapterId)) {
            // Empty-text case: the flag passed is true only when getSelectedText returned null
            // rather than an empty string.
            readerActivity.stopSpeaking(!"".equals(readerActivity.ttsChapterId));
        } else {
            readerActivity.listenBookService.startLoopSpeaking(readerActivity.ttsChapterId);
        }
    }
}
