package com.belderix.iydreader.listen;

/**
 * The listen-book timer's countdown: minutes left (set to the chosen duration + 1, the first
 * tick coming at once), lowered each minute by the service; 0 when no timer runs.
 */
public class ListenTimer {

    public static int timerMinutes = 0;

    /**
     * "HH:mm" of a number of minutes, e.g. 75 gives "01:15".
     */
    public static String formatTime(int minutes) {
        int left = Math.max(0, minutes);
        return String.format("%02d:%02d", left / 60, left % 60);
    }
}
