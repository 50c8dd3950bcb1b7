package com.belderix.iyduser.login;

/**
 * Shows the outcome of a login attempt under the form.
 */
class LoginResultTextRunnable implements Runnable {
    final LoginActivityUI activity;
    final String text;

    LoginResultTextRunnable(LoginActivityUI activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.resultText.setText(text);
    }
}
