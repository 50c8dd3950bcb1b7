package com.belderix.iydfileimport.debug;

import android.content.DialogInterface;

/**
 * The debug info dialog's cancel button: closes the dialog.
 */
class CloseScreenTask implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
