package com.belderix.iydtools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates for display.
 */
public class DateUtil {

    /**
     * "2024-05-01" becomes "2024年05月01日"; text in another form is returned unchanged.
     */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
