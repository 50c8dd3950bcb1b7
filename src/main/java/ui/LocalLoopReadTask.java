/*
 * Runnable that advances offline read-aloud to the next stretch of text. It picks the text to
 * speak from the current selection, or keeps the text saved while paused. It then hands that text
 * to the listen-book service, or stops speaking when nothing remains.
 */
package ui;

import android.text.TextUtils;

class LocalLoopReadTask implements Runnable {

    final IydReaderActivity readerActivity;

    LocalLoopReadTask(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void run() {
        readerActivity.logListen("本地循环阅读");
        // If not paused, the current selection is always taken; if paused, the text saved before
        // the pause is kept and the selection is read only when that saved text is empty.
        if (!readerActivity.ttsPaused) {
            readerActivity.ttsChapterId = readerActivity.getSelectedText();
        } else if (TextUtils.isEmpty(readerActivity.ttsChapterId)) {
            readerActivity.ttsChapterId = readerActivity.getSelectedText();
        }
        // The pause flag is cleared on every run, so the next run reads a fresh selection.
        readerActivity.ttsPaused = false;
        // 结束本地朗读所有内容后的逻辑
        if (TextUtils.isEmpty(readerActivity.ttsChapterId)) {
            // Reached when the text is null or empty; the flag passed is true only when the text
            // is null rather than an empty string.
            readerActivity.stopSpeaking(!"".equals(readerActivity.ttsChapterId));
        } else {
            readerActivity.listenBookService.speakOffline(readerActivity.ttsChapterId);
        }
    }
}
