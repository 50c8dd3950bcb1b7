package ui;

/**
 * Ends listening on the main thread.
 */
class StopListenRunnable implements Runnable {
    final ListenPluginCallback parent;

    StopListenRunnable(ListenPluginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.stopSpeaking(true);
    }
}
