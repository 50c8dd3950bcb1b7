/*
 * Pauses and resumes read-aloud in the activity as system audio focus changes. A transient loss
 * sets listenBookService.transientFocusLoss and pauses. A later gain clears that flag and resumes,
 * so only a pause caused by transient loss is resumed here. Gain and both kinds of loss are
 * skipped while isTtsSpeaking() is true, and the duck case only logs.
 */
package ui;

import android.media.AudioManager;

import com.belderix.iydreader.ListenBook.ListenBookService;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final IydReaderActivity activity;

    AudioFocusListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!activity.isTtsSpeaking()) {
                    activity.logListen("获得焦点");
                    // Checking the flag keeps a gain that follows a permanent loss, or no loss at
                    // all, from starting speech by itself.
                    if (activity.listenBookService.transientFocusLoss) {
                        activity.listenBookService.transientFocusLoss = false;
                        activity.logListen("获得焦点，恢复朗读");
                        //立刻恢复
                        activity.resumeSpeaking();
                    }
                }
                break;
            // A permanent loss pauses and sets audioFocusLost, which nothing in this listener
            // clears.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (!activity.isTtsSpeaking()) {
                    activity.logListen("长时间音频失去焦点");
                    //永久失去焦点
                    activity.pauseSpeaking();
                    ListenBookService.audioFocusLost = true;

                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (!activity.isTtsSpeaking()) {
                    activity.logListen("暂时失去焦点");
                    // The flag is set before pausing so that the next AUDIOFOCUS_GAIN knows this
                    // pause may be undone.
                    activity.listenBookService.transientFocusLoss = true;
                    activity.pauseSpeaking();

                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                activity.logListen("暂时失去焦点，可以小音量播放");
                break;
        }
    }
}
