/*
 * Writes the owning callback's sign text into the activity's sign text view when run on the UI
 * thread.
 */
package com.belderix.iyduser;

class SignTextRunnable implements Runnable {

    final SignUpdateCallback owner;

    SignTextRunnable(SignUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.signText.setText(owner.sign);
    }
}
