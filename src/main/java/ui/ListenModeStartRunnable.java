package ui;

/**
 * After the delay, goes on reading on the new chapter only if TTS mode is on but neither engine
 * is speaking (the last piece of the old chapter has been read).
 */
class ListenModeStartRunnable implements Runnable {
    final ReaderActivityListener owner;

    ListenModeStartRunnable(ReaderActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.readerView != null && owner.activity.readerView.isSelecting()){
            if(owner.activity.listenBookService != null && !owner.activity.listenBookService.isOnlineSpeaking()
                    && !owner.activity.listenBookService.isOfflineSpeaking()){
                owner.activity.showTtsIdle();
            }
        }
    }
}
