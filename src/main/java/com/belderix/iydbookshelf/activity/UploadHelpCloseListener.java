/*
 * Close button handler for the upload help screen: a click finishes the activity.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

class UploadHelpCloseListener implements View.OnClickListener {

    final UploadHelpActivity activity;

    UploadHelpCloseListener(UploadHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
