/*
 * Shows the pending push notification without an image; it is posted to the application's main
 * handler when the icon download fails.
 */
package cn.velvinor.push;

class FallbackNotifyRunnable implements Runnable {
    final ImageLoadListener listener;

    FallbackNotifyRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pushNotification.showNotification(listener.application, null);
    }
}
