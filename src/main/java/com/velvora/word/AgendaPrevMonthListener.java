/*
 * Moves the agenda calendar back one month: logs the event, clears the selected date, steps the
 * activity's month and year counters back, writes them into the shared static displayedMonth
 * calendar with the time of day zeroed, then refreshes the header and day grid.
 */
package com.velvora.word;

import android.view.View;

import com.velvora.easyofflinelib.service.EventLogService;

import java.util.Calendar;

final class AgendaPrevMonthListener implements View.OnClickListener {

    final WordAgendaActivity activity;

    AgendaPrevMonthListener(WordAgendaActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        EventLogService.logEvent(this.activity.context, "word_study_month_change");
        // Epoch zero stands for no selected day.
        this.activity.selectedDate.setTimeInMillis(0L);
        this.activity.currentMonth = this.activity.currentMonth - 1;
        // Calendar months run 0 to 11, so going back from 0 gives -1, which wraps to 11 of the
        // year before.
        if (this.activity.currentMonth == -1) {
            this.activity.currentMonth = 11;
            this.activity.currentYear = this.activity.currentYear - 1;
        }
        // Day 1 keeps a day such as 31 from rolling over.
        WordAgendaActivity.displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
        WordAgendaActivity.displayedMonth.set(Calendar.MONTH, this.activity.currentMonth);
        WordAgendaActivity.displayedMonth.set(Calendar.YEAR, this.activity.currentYear);
        // The month starts at midnight on the 1st.
        WordAgendaActivity.displayedMonth.set(Calendar.HOUR_OF_DAY, 0);
        WordAgendaActivity.displayedMonth.set(Calendar.MINUTE, 0);
        WordAgendaActivity.displayedMonth.set(Calendar.SECOND, 0);
        WordAgendaActivity.displayedMonth.set(Calendar.MILLISECOND, 0);
        this.activity.updateMonthHeader();
        this.activity.refreshDays();
    }
}
