/*
 * Carries a toast's message, application and duration to the main thread, where ToastUtil posts
 * this runnable and run shows the toast through showToastOnMain.
 */
package com.belderix.iydtools;

import android.app.Application;

final class ToastRunnable implements Runnable {

    final String message;
    final Application application;
    final int duration;

    ToastRunnable(String message, Application application, int duration) {
        this.message = message;
        this.application = application;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showToastOnMain(message, application, duration);
    }
}
