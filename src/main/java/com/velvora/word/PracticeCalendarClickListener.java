/*
 * Opens the study calendar from the practice screen: logs the click, then starts LoginActivity
 * when the current user's islogin flag is 0, or WordAgendaActivity otherwise.
 */
package com.velvora.word;

import android.content.Intent;
import android.view.View;

import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.login.LoginActivity;

final class PracticeCalendarClickListener implements View.OnClickListener {

    final WordPracticeActivity activity;

    PracticeCalendarClickListener(WordPracticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        EventLogService.logEvent(this.activity, "word_home_calendar");
        // Users who are not logged in are sent to the login screen first
        if (this.activity.userDao.getCurrentUser().islogin == 0) {
            this.activity.startActivity(new Intent(this.activity.context, LoginActivity.class));
        } else {
            // Any islogin value other than 0 counts as logged in here.
            Intent intent = new Intent(this.activity.context, WordAgendaActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
