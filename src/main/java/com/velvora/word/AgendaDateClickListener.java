/*
 * Handles a tap on a calendar day cell: logs the event, copies the tapped day into the activity's
 * selectedDate, marks the cell selected, shows the agenda entry whose date matches that day, then
 * redraws the day grid.
 */
package com.velvora.word;

import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.view.DateWidgetDayCell;

import java.text.SimpleDateFormat;

final class AgendaDateClickListener implements DateWidgetDayCell.OnItemClick {

    final WordAgendaActivity activity;

    AgendaDateClickListener(WordAgendaActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void OnClick(DateWidgetDayCell cell) {
        EventLogService.logEvent(this.activity.context, "word_calendar_dateChange");
        this.activity.selectedDate.setTimeInMillis(cell.getDate().getTimeInMillis());
        cell.setSelected(true);
        // With no agenda list loaded, only the selection and redraw happen.
        if (activity.agendaList != null) {
            // Entries are matched by text, so the tapped day is formatted as yyyy-MM-dd and
            // compared as a string with each entry's getDate value.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = dateFormat.format(cell.getDate().getTime());
            if (activity.agendaList.size() == 0)
                this.activity.showEmptyTasks();
            for (int i = 0; i < activity.agendaList.size(); i++) {
                if (date.equals(activity.agendaList.get(i).getDate())) {
                    activity.showDayTasks(activity.agendaList.get(i));
                    break;
                }
                this.activity.showEmptyTasks();
            }
        }
        // Redraw runs whether or not a list is loaded.
        activity.refreshDays();
    }
}
