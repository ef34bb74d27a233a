/*
 * Moves the agenda calendar forward one month: logs the event, clears the selected date, advances
 * the activity's month and year counters, writes them into the shared static displayedMonth
 * calendar, then refreshes the header and day grid.
 */
package com.velvora.word;

import android.view.View;

import com.velvora.easyofflinelib.service.EventLogService;

import java.util.Calendar;

final class AgendaNextMonthListener implements View.OnClickListener {

    final WordAgendaActivity activity;

    AgendaNextMonthListener(WordAgendaActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        EventLogService.logEvent(this.activity.context, "word_calendar_monthChange");
        // Setting epoch zero clears the previous day selection.
        this.activity.selectedDate.setTimeInMillis(0L);
        this.activity.currentMonth = this.activity.currentMonth + 1;
        // Months are 0-based as in Calendar, so 11 plus one gives 12, which wraps to 0 of the next
        // year.
        if (this.activity.currentMonth == 12) {
            this.activity.currentMonth = 0;
            this.activity.currentYear = this.activity.currentYear + 1;
        }
        // Day 1 keeps a day such as 31 from rolling into the next month.
        WordAgendaActivity.displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
        WordAgendaActivity.displayedMonth.set(Calendar.MONTH, this.activity.currentMonth);
        WordAgendaActivity.displayedMonth.set(Calendar.YEAR, this.activity.currentYear);
        this.activity.updateMonthHeader();
        this.activity.refreshDays();
    }
}
