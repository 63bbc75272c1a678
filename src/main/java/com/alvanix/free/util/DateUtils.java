/*
 * Compares a stored epoch-millisecond time with now by calendar day-of-year and year in the
 * default time zone.
 */
package com.alvanix.free.util;

import java.util.Calendar;

public class DateUtils {
    public static boolean isNewDay(final long time) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        int todayYear = c.get(Calendar.YEAR);

        c.setTimeInMillis(time);
        int recordedDay = c.get(Calendar.DAY_OF_YEAR);
        int recordedYear = c.get(Calendar.YEAR);

        // Today day 40 and recorded day 39 gives 1 >= 1, so true; any change of year also gives
        // true.
        return (today - recordedDay >= 1 || todayYear != recordedYear);
    }

    public static boolean isLastDays(final long time, final int days) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        int todayYear = c.get(Calendar.YEAR);

        c.setTimeInMillis(time);
        int recordedDay = c.get(Calendar.DAY_OF_YEAR);
        int recordedYear = c.get(Calendar.YEAR);

        // With days 7, today day 40 and recorded day 35 gives 5 >= 7, so false; a year change is
        // true whatever days is.
        return (today - recordedDay >= days || todayYear != recordedYear);
    }
}
