/*
 * Completes a Xiaomi login once the open id is stored: sets success and passes the shared
 * LoginInfo to the callback.
 */
package com.belderix.iyduser.login;

class OpenIdSuccessNotifier implements Runnable {

    final FetchOpenIdTask task;

    OpenIdSuccessNotifier(FetchOpenIdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loginInfo.success = true;
        task.owner.callback.onLoginResult(task.owner.loginInfo);
    }
}
