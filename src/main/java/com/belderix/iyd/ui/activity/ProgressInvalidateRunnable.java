/*
 * Forces the given progress view to redraw when run; posting it to a handler schedules that
 * repaint on the handler's thread.
 */
package com.belderix.iyd.ui.activity;

class ProgressInvalidateRunnable implements Runnable {
    final PluginCentricActivity activity;
    final IydProgressView progressView;

    ProgressInvalidateRunnable(PluginCentricActivity pluginCentricActivity, IydProgressView iydProgressView) {
        this.activity = pluginCentricActivity;
        this.progressView = iydProgressView;
    }

    @Override
    public void run() {
        this.progressView.invalidate();
    }
}
