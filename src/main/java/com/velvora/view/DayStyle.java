/*
 * Maps a column index to a weekday, for weeks that start on any day.
 */
package com.velvora.view;

import java.util.Calendar;

public final class DayStyle {

    private DayStyle() {
    }

    /**
     * The Calendar.DAY_OF_WEEK shown in column index of a week that starts on firstDayOfWeek.
     */
    public static int getWeekDay(int index, int firstDayOfWeek) {
        // Shifts to 0..6, adds the column and wraps. With first day MONDAY (2) and index 6,
        // (1+6)%7+1 gives 1, SUNDAY.
        return (firstDayOfWeek - Calendar.SUNDAY + index) % 7 + Calendar.SUNDAY;
    }
}
