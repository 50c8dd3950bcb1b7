/*
 * Writes the owning callback's nickname into the activity's nickname text view; posted to the UI
 * thread on success.
 */
package com.belderix.iyduser;

class NicknameTextRunnable implements Runnable {

    final NicknameUpdateCallback owner;

    NicknameTextRunnable(NicknameUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.nicknameText.setText(owner.nickname);
    }
}
