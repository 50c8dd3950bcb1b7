/*
 * Carries one reply body to the UI thread, where run passes it to
 * LoginResponseHandler.handleResponse.
 */
package com.belderix.iyduser.login;

class LoginResponseRunnable implements Runnable {

    final LoginResponseHandler owner;
    final String body;

    LoginResponseRunnable(LoginResponseHandler owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        owner.handleResponse(body);
    }
}
