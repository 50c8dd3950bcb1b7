/*
 * Marks the Xiaomi LoginInfo unsuccessful and passes it to the callback, the same report the other
 * failure notifiers make.
 */
package com.belderix.iyduser.login;

class ProfileFailureNotifier implements Runnable {

    final FetchProfileTask task;

    ProfileFailureNotifier(FetchProfileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loginInfo.success = false;
        task.owner.callback.onLoginResult(task.owner.loginInfo);
    }
}
