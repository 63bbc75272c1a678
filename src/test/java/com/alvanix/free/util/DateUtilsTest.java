/*
 * Tests DateUtils.isNewDay and isLastDays against times moved back from now on the local calendar.
 */
package com.alvanix.free.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {

    /**
     * Subtracts amount of the given Calendar field from the current time, so ago(DAY_OF_YEAR, 1)
     * is the same clock time yesterday.
     */
    private static long ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, -amount);
        return c.getTimeInMillis();
    }

    @Test
    public void newDay() {
        assertFalse(DateUtils.isNewDay(System.currentTimeMillis()));
        assertTrue(DateUtils.isNewDay(ago(Calendar.DAY_OF_YEAR, 1)));
        assertTrue(DateUtils.isNewDay(ago(Calendar.YEAR, 1)));
    }

    @Test
    public void lastDays() {
        long now = System.currentTimeMillis();
        // Worked cases: now counts for 0 days but not for 1, a time n days back counts for n, and
        // a time a year back counts for 5.
        assertTrue(DateUtils.isLastDays(now, 0));
        assertFalse(DateUtils.isLastDays(now, 1));
        assertTrue(DateUtils.isLastDays(ago(Calendar.DAY_OF_YEAR, 1), 1));
        assertTrue(DateUtils.isLastDays(ago(Calendar.DAY_OF_YEAR, 3), 3));
        assertTrue(DateUtils.isLastDays(ago(Calendar.YEAR, 1), 5));
    }
}
