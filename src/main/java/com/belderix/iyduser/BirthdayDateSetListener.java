/*
 * Turns the date chosen in a date picker dialog into a zero-padded year-month-day string and
 * passes it to the activity's birthday update. Only the first date reported to each listener
 * instance is handled.
 */
package com.belderix.iyduser;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;
import java.text.Format;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoActivity activity;
    boolean dateSetHandled;

    BirthdayDateSetListener(UserInfoActivity activity) {
        this.activity = activity;
        dateSetHandled = false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker may report the date more than once; only handle the first call
        if (!dateSetHandled) {
            dateSetHandled = true;
            Format formatter = new DecimalFormat("00");
            // The picker's month is zero-based, so one is added before padding. For example, year
            // 1990, monthOfYear 2 and dayOfMonth 5 give "1990-03-05".
            String birthday = year + "-" + formatter.format((monthOfYear + 1)) + "-" + formatter.format(dayOfMonth);
            activity.updateBirthday(birthday);
        }
    }

}
