package ui;

/**
 * After the delay, shows the idle TTS state only if TTS mode is on but nothing is speaking.
 */
class ListenModeStartRunnable implements Runnable {
    final ReaderActivityListener owner;

    ListenModeStartRunnable(ReaderActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.readerView != null && owner.activity.readerView.isSelecting()){
            if(!owner.activity.isTtsSpeaking()){
                owner.activity.showTtsIdle();
            }
        }
    }
}
