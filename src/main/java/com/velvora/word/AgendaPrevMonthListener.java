package com.velvora.word;

import android.view.View;

import com.velvora.easyofflinelib.service.EventLogService;

final class AgendaPrevMonthListener implements View.OnClickListener {

    final WordAgendaActivity activity;

    AgendaPrevMonthListener(WordAgendaActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View paramView) {
        EventLogService.logEvent(this.activity.context, "word_study_month_change");
        // The selected date is reset to zero millis whenever the month changes.
        this.activity.selectedDate.setTimeInMillis(0L);
        this.activity.currentMonth = (-1 + this.activity.currentMonth);
        // Month 0 minus one wraps to 11 of the previous year.
        if (this.activity.currentMonth == -1) {
            this.activity.currentMonth = 11;
            this.activity.currentYear = (-1 + this.activity.currentYear);
        }
        // Fields 5, 2, 1 are DAY_OF_MONTH, MONTH, YEAR; day 1 keeps a day such as 31 from rolling
        // over.
        WordAgendaActivity.displayedMonth.set(5, 1);
        WordAgendaActivity.displayedMonth.set(2, this.activity.currentMonth);
        WordAgendaActivity.displayedMonth.set(1, this.activity.currentYear);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND, so the month starts at
        // midnight on the 1st.
        WordAgendaActivity.displayedMonth.set(11, 0);
        WordAgendaActivity.displayedMonth.set(12, 0);
        WordAgendaActivity.displayedMonth.set(13, 0);
        WordAgendaActivity.displayedMonth.set(14, 0);
        this.activity.updateMonthHeader();
        this.activity.refreshDays();
    }
}
