/*
 * Closes the preview screen through the action listener's activity; SkinPreviewActionClickListener
 * posts it 600 ms after a skin is applied.
 */
package com.belderix.iyd.ui.activity;

class SkinPreviewFinishRunnable implements Runnable {
    final SkinPreviewActionClickListener actionListener;

    SkinPreviewFinishRunnable(SkinPreviewActionClickListener skinPreviewActionClickListener) {
        this.actionListener = skinPreviewActionClickListener;
    }

    @Override
    public void run() {
        this.actionListener.activity.finish();
    }
}
