package com.belderix.iydtools.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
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
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            parser.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date parsed = parser.parse(date, pos);
            if (parsed == null || pos.getIndex() != date.length()) {
                throw new ParseException(date, pos.getErrorIndex());
            }
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                    .format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
