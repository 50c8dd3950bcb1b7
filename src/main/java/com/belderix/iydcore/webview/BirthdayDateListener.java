package com.belderix.iydcore.webview;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * JS set_user_birthday: hands the date the user picked to the page's jsFunc as "yyyy-MM-dd".
 */
class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {
    final JsRouter owner;
    final IydWebView webView;
    final String jsFunc;

    BirthdayDateListener(JsRouter owner, IydWebView webView, String jsFunc) {
        this.owner = owner;
        this.webView = webView;
        this.jsFunc = jsFunc;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        webView.loadUrl("javascript:" + jsFunc + "('" + date + "')");
    }
}
