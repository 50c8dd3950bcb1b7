/*
 * Reports a failed Xiaomi authorization by marking the shared LoginInfo unsuccessful and handing
 * it to the owner's callback.
 */
package com.belderix.iyduser.login;

class AuthFailureNotifier implements Runnable {

    final XiaomiAuthTask task;

    AuthFailureNotifier(XiaomiAuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loginInfo.success = false;
        task.owner.callback.onLoginResult(task.owner.loginInfo);
    }
}
