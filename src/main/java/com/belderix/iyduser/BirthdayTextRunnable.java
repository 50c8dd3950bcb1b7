/*
 * Writes the owning callback's birthday into the activity's birthday text view; the callback posts
 * it to the UI thread.
 */
package com.belderix.iyduser;

class BirthdayTextRunnable implements Runnable {

    final BirthdayUpdateCallback owner;

    BirthdayTextRunnable(BirthdayUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.birthdayText.setText(owner.birthday);
    }
}
