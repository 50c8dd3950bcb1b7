/*
 * Reports a failed open id fetch: clears success on the shared LoginInfo and passes it to the
 * Xiaomi login's callback.
 */
package com.belderix.iyduser.login;

class OpenIdFailureNotifier implements Runnable {

    final FetchOpenIdTask task;

    OpenIdFailureNotifier(FetchOpenIdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loginInfo.success = false;
        task.owner.callback.onLoginResult(task.owner.loginInfo);
    }
}
