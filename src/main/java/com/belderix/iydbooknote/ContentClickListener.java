package com.belderix.iydbooknote;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the quoted text puts the keyboard away.
 */
class ContentClickListener implements View.OnClickListener {

    final BookNoteEditActivity activity;

    ContentClickListener(BookNoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.remarkEditText.getWindowToken(), 0);
    }
}
