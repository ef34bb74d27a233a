/*
 * Checks the word home screen: its figures after one studied group, the help dialog, the monthly
 * review agenda and its month buttons, the sync service that must finish before new words open,
 * and the login redirect for a logged-out user. studyAGroup writes a group straight into the study
 * engine after logIn(). Views are read only after idling the main looper or after waiting on the
 * service state.
 */
package com.velvora.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvora.AppSession;
import com.velvora.baselib.util.DateUtils;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.service.OfflineDataService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.LoginActivity;
import com.velvora.main.MainActivity;
import com.velvora.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

public class WordHomeTest extends AppSession {

    /**
     * A group of two known and three new words, learned today, so its first review round is due.
     */
    private void studyAGroup() {
        OfflineStudyManager engine = OfflineStudyManager.getInstance(RuntimeEnvironment.getApplication(), 4,
                AppUtils.getUserId(RuntimeEnvironment.getApplication()));
        // Group g1 holds words 1 and 2 as known and 3, 4 and 5 as unknown, all three recorded as
        // passed.
        engine.saveWordSelection("g1", "[1,2]", "[3,4,5]", Integer.valueOf(DateUtils.getTimeZone()));
        engine.saveStudyRecords("g1", "[{\"wid\":3,\"is_passed\":true},{\"wid\":4,\"is_passed\":true},{\"wid\":5,\"is_passed\":true}]");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Shifts the current month by offset, rolling the year when needed, and returns its US short
     * name in capitals, so offset 1 in December gives JAN.
     */
    private static String month(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("MMM", Locale.US).format(calendar.getTime()).toUpperCase(Locale.US);
    }

    @Test
    public void showsTheStudyFiguresAndTheReviewCalendar() throws Exception {
        logIn();
        studyAGroup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_word_layout));
        WordPracticeActivity home = next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = home.getWindow().getDecorView();
        // One studied group shows 40 in total, 3 studying, 2 got, and review and study progress of
        // 1.
        assertEquals("40", text(page, R.id.tv_totalNum));
        assertEquals("3", text(page, R.id.tv_studyingNum));
        assertEquals("2", text(page, R.id.tv_getWord));
        assertEquals(home.getString(R.string.word_practice_review_progress_str, "1"), text(page, R.id.tv_reviewProgress));
        assertEquals(home.getString(R.string.word_practice_study_progress_str, "1"), text(page, R.id.tv_studyProgress));

        tap(home.findViewById(R.id.iv_wenhao));
        Dialog help = ShadowDialog.getLatestDialog();
        tap(help.findViewById(R.id.btn_yes));
        assertFalse(help.isShowing());

        tap(home.findViewById(R.id.iv_topbar_right));
        WordAgendaActivity agenda = next(home);
        LinearLayout tasks = agenda.taskListLayout;
        // The first row of the agenda's task list must match a fixed text for the due group.
        assertEquals("有1组单词需要进行第一轮复习", text(tasks.getChildAt(0), R.id.sixdate_txt));
        // The previous-month button has no listener on the current month. After moving to the next
        // month tapping it works, and the header goes from month(1) back to month(0).
        View prev = agenda.findViewById(R.id.btn_pre_month);
        assertFalse(prev.hasOnClickListeners());
        tap(agenda.findViewById(R.id.btn_next_month));
        assertEquals(month(1), text(agenda.findViewById(android.R.id.content), R.id.Top_Date));
        tap(prev);
        assertEquals(month(0), text(agenda.findViewById(android.R.id.content), R.id.Top_Date));
        tap(agenda.findViewById(R.id.iv_topbar_back));
        assertTrue(agenda.isFinishing());
    }

    @Test
    public void theSyncServiceClosesItsDialogAndOpensTheNewWords() throws Exception {
        logIn();
        WordPracticeActivity home = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        // Logged in without word_update_complete, the home shows a dialog, and the new-word button
        // starts no activity. A sync service is queued whose word_type_key is 4.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(home.findViewById(R.id.btn_new_word));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(4, start.getIntExtra("word_type_key", 0));
        // The service is run by hand. The wait holds until isRunning is false and the dialog is
        // closed, after which the new-word button opens WordFilterActivity.
        Robolectric.buildService(OfflineDataService.class, start).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !OfflineDataService.isRunning && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        tap(home.findViewById(R.id.btn_new_word));
        assertEquals(WordFilterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() throws Exception {
        WordPracticeActivity home = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        // With no login, the new-word button starts LoginActivity for result with request code
        // 1111, and the top-bar right icon starts it without a result.
        tap(home.findViewById(R.id.btn_new_word));
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1111, login.requestCode);
        tap(home.findViewById(R.id.iv_topbar_right));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
