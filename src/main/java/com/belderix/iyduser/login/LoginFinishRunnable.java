/*
 * Finishes LoginActivity only while loginStarted is false; once LoginResultRunnable sets it to
 * true, running this does nothing.
 */
package com.belderix.iyduser.login;

class LoginFinishRunnable implements Runnable {

    final LoginActivity activity;

    LoginFinishRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loginStarted) {
            activity.finish();
        }
    }
}
