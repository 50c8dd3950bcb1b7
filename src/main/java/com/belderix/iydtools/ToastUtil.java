/*
 * Shows a toast built from the my_toast layout from any thread. showShort and showLong pass the
 * Toast length to showToast, which calls showToastOnMain directly on the main looper and otherwise
 * posts a ToastRunnable to it. The text color follows the READER_DAY_NIGHT value read through
 * PrefUtil.
 */
package com.belderix.iydtools;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iydtools.utils.Logger;

public class ToastUtil {

    public ToastUtil(Application application) {
    }

    public static void showShort(Application application, String message) {
        showToast(application, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Application application, String message) {
        showToast(application, message, android.widget.Toast.LENGTH_LONG);
    }

    private static void showToast(Application application, String message, int duration) {
        try {
            // A Toast needs a Looper thread, so background callers are routed to the main looper
            // instead of building the toast on their own thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToastOnMain(message, application, duration);
            } else {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(message, application, duration));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void showToastOnMain(String message, Application application, int duration) {
        int mode = PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0);
        try {
            LayoutInflater inflater = LayoutInflater.from(application);

            View layout = inflater.inflate(R.layout.my_toast, null);

            Toast toast = new Toast(application);
            TextView tv = (TextView) layout.findViewById(R.id.TextViewInfo);
            tv.setText(message);

            // A stored value of 1 picks text_not_press; any other value, including the default 0,
            // picks white.
            if (mode == 1) {
                tv.setTextColor(application.getResources().getColor(R.color.text_not_press));
            } else {
                tv.setTextColor(application.getResources().getColor(R.color.white));
            }

            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            Logger.d("Iydtoast", e.toString());
        }
    }

}
