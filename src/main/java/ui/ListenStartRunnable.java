/*
 * Starts read-aloud. It begins a selection, marks the notification as playing and abandons audio
 * focus. It then stores the selected text in ttsChapterId and passes it to
 * listenBookService.startListen, or stops speaking instead when that text is empty.
 */
package ui;

import android.text.TextUtils;

class ListenStartRunnable implements Runnable {
    final IydReaderActivity activity;

    ListenStartRunnable(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logListen("listenService!=null;startListen");
        activity.beginSelection();
        activity.updateListenNotification("play");
        activity.abandonAudioFocus();
        activity.ttsChapterId = activity.getSelectedText();
        if (TextUtils.isEmpty(activity.ttsChapterId)){
            // TextUtils.isEmpty is true for both null and "", and the argument tells them apart:
            // null passes true, "" passes false.
            activity.stopSpeaking(!"".equals(activity.ttsChapterId));
        }else {
            activity.listenBookService.startListen(activity.ttsChapterId);
        }
    }
}
