/*
 * Asks the dialog to show the soft keyboard for its edit text when run, so the request can be
 * posted to run later.
 */
package com.belderix.iyduser;

class DialogShowKeyboardRunnable implements Runnable {

    final EditTextDalog dialog;

    DialogShowKeyboardRunnable(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.showKeyboard(dialog.editText);
    }
}
