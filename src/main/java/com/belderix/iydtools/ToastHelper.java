package com.belderix.iydtools;

import android.content.Context;
import android.widget.Toast;

/**
 * One short toast whose text can change while it shows, so quick repeated updates replace each
 * other instead of queueing up.
 */
public class ToastHelper {

    private final Context context;

    private Toast toast;

    private String message = "";

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Must run on the main thread.
     */
    public void show() {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
