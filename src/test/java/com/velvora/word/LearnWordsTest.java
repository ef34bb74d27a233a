/*
 * Walks a user through learning new words. The filter screen sorts words into known and unknown,
 * the group screen lets a row be moved by a swipe, and the first-study screen leads to its
 * summary. The test then checks the figures on the word home and main screens and the records
 * uploaded by ConnectionService. A second test leaves the filter and study screens midway and
 * checks that progress is kept. word_update_complete is set before the word home is built, so that
 * its new-word button starts the filter.
 */
package com.velvora.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvora.AppSession;
import com.velvora.application.MyApplication;
import com.velvora.backend.BackendServer;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.service.ConnectionService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.main.MainActivity;
import com.velvora.model.FilterWordData;
import com.velvora.model.WordStudyingData;
import com.velvora.utils.AppUtils;
import com.velvora.view.swipemenulistview2.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

public class LearnWordsTest extends AppSession {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The user id is read on each call, so the manager returned is for whoever is logged in at
     * that moment; 4 is passed through unchanged.
     */
    private OfflineStudyManager engine() {
        return OfflineStudyManager.getInstance(app, 4, AppUtils.getUserId(app));
    }

    /**
     * Fakes a left swipe on the row at position. A down 10 px inside the list's right edge and an
     * up at x 10 are sent at the row's vertical centre, 100 ms apart, with no move events between
     * them; on a 480 px list the swipe goes from 470 to 10.
     */
    private static void swipeLeft(SwipeMenuListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * The latest dialog must be an AppWarnDialog or the cast fails; its yes button is tapped.
     */
    private static void confirmDialog() {
        tap(((AppWarnDialog) ShadowDialog.getLatestDialog()).btn_yes);
    }

    @Test
    public void newWordsGoThroughTheFilterGroupAndFirstStudyToTheSummary() throws Exception {
        final BackendServer.User user = logIn();
        // Without this flag the word home shows a sync dialog and the new-word button starts
        // nothing, as WordHomeTest shows.
        PreferenceUtils.putBoolean(app, "word_update_complete", true);
        ActivityController<WordPracticeActivity> homeController = Robolectric.buildActivity(WordPracticeActivity.class).setup();
        WordPracticeActivity home = homeController.get();
        tap(home.findViewById(R.id.btn_new_word));
        // The home is paused here, so the figures asserted after the resume() below come from that
        // resume.
        homeController.pause();
        WordFilterActivity filter = next(home);

        String first = text(filter, R.id.tv_word);
        // A known answer moves on to another word. After one known, one unknown and 5100 ms of
        // idling, the title must be formatted with 2 and 20.
        tap(filter.findViewById(R.id.btn_known));
        assertNotEquals(first, text(filter, R.id.tv_word));
        tap(filter.findViewById(R.id.btn_unknown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(filter.getString(R.string.word_filter_title, 2, 20), text(filter, R.id.tv_topbar_title));
        // Answering unknown until the filter finishes gives 20 unknowns and the one known, as the
        // group screen's counts then show.
        while (!filter.isFinishing()) {
            tap(filter.findViewById(R.id.btn_unknown));
        }

        WordGroupBuildActivity group = next(filter);
        assertEquals("1", group.knowNumText.getText().toString());
        assertEquals("20", group.unknownNumText.getText().toString());
        SwipeMenuListView unknown = group.findViewById(R.id.lv_unknow);
        swipeLeft(unknown, 0);
        // The swipe must reveal the row's menu: the row's second child holds the move button as
        // its first child. Tapping it shifts one word from unknown to known, turning 20 and 1 into
        // 19 and 2.
        View move = ((ViewGroup) ((ViewGroup) unknown.getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertTrue(move.isShown());
        tap(move);
        assertEquals("2", group.knowNumText.getText().toString());
        assertEquals("19", group.unknownNumText.getText().toString());
        tap(group.findViewById(R.id.btn_start));
        tap(group.findViewById(R.id.btn_start));

        WordStudyManagerActivity study = next(group);
        String forgotten = text(study, R.id.tv_word);
        // Not remembering keeps the same word on screen until ok is tapped. That word does not
        // raise the count, so over the loop the title goes from 0 to 18 of 19, and 19 remembered
        // words finish the screen.
        tap(shown(study, R.id.btn_unthinked));
        assertEquals(forgotten, text(study, R.id.tv_word));
        tap(shown(study, R.id.btn_ok));
        assertNotEquals(forgotten, text(study, R.id.tv_word));
        for (int word = 1; word <= 19; word++) {
            assertEquals(study.getString(R.string.word_first_study_title, word - 1, 19), text(study, R.id.tv_topbar_title));
            tap(shown(study, R.id.btn_thinked));
            tap(shown(study, R.id.btn_ok));
        }
        assertTrue(study.isFinishing());

        WordFirstStudySummaryActivity summary = next(study);
        // The summary lists one group per studied word, 19 in all.
        assertEquals(19, summary.reviewList.getExpandableListAdapter().getGroupCount());

        homeController.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After resume and one second of idling, the word home shows 19 studying, 2 words got and
        // study progress 1. The engine's in-progress study is then the empty string.
        assertEquals("19", ((TextView) home.findViewById(R.id.tv_studyingNum)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_getWord)).getText().toString());
        assertEquals(home.getString(R.string.word_practice_study_progress_str, "1"),
                ((TextView) home.findViewById(R.id.tv_studyProgress)).getText().toString());
        assertEquals("", engine().getWordStudying());

        // The service is started by hand, and the wait polls until records reach the server; among
        // them exactly one may have type word_select.
        Robolectric.buildService(ConnectionService.class).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.learningRecords(user.uid).isEmpty();
            }
        });
        int selections = 0;
        for (JSONObject record : server.learningRecords(user.uid)) {
            selections += "word_select".equals(record.getString("type")) ? 1 : 0;
        }
        assertEquals(1, selections);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait holds until complete_words has a key for the user's uid; the home word progress
        // must then read 2.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getSharedPreferences("complete_words", Context.MODE_PRIVATE).contains(String.valueOf(user.uid));
            }
        });
        assertEquals(main.getString(R.string.home_word_progress, "2"), ((TextView) main.findViewById(R.id.tv_word_progress)).getText().toString());
    }

    @Test
    public void leavingMidwayKeepsWhatWasLearned() throws Exception {
        logIn();
        PreferenceUtils.putBoolean(app, "word_update_complete", true);
        ((MyApplication) app).setFilterWordData(JSON.parseObject(engine().getFilterWords(), FilterWordData.class));
        WordFilterActivity filter = Robolectric.buildActivity(WordFilterActivity.class).setup().get();
        // Back asks to confirm and no keeps the screen. Its elapsed timer keeps running, so 300 ms
        // of idling adds exactly 300.
        filter.onBackPressed();
        ((AppWarnDialog) ShadowDialog.getLatestDialog()).btn_no.performClick();
        int elapsed = filter.elapsedMillis;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(elapsed + 300, filter.elapsedMillis);
        filter.onBackPressed();
        confirmDialog();
        assertTrue(filter.isFinishing());

        // Group g1 has no known words and three unknown ones, so the new-word button starts the
        // study screen directly. The controller is kept so that screen can be recreated.
        engine().saveWordSelection("g1", "[]", "[3,4,5]", Integer.valueOf(DateUtils.getTimeZone()));
        WordPracticeActivity home = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_new_word));
        ActivityController<WordStudyManagerActivity> controller =
                Robolectric.buildActivity(WordStudyManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WordStudyManagerActivity study = controller.get();
        String learned = text(study, R.id.tv_word);
        tap(shown(study, R.id.btn_thinked));
        tap(shown(study, R.id.btn_ok));
        tap(shown(study, R.id.btn_unthinked));
        tap(shown(study, R.id.btn_ok));
        // One remembered and one forgotten word leave two children in content. Recreating leaves
        // one child and the title at 1 of 3, so only the remembered word counts.
        assertEquals(2, ((ViewGroup) study.findViewById(R.id.content)).getChildCount());
        study = controller.recreate().get();
        assertEquals(1, ((ViewGroup) study.findViewById(R.id.content)).getChildCount());
        assertEquals(study.getString(R.string.word_first_study_title, 1, 3), text(study, R.id.tv_topbar_title));
        // Confirming back finishes the screen. Reopening it resumes at 1 of 3 on a word other than
        // the learned one, and the stored study shows 1 passed.
        study.onBackPressed();
        confirmDialog();
        assertTrue(study.isFinishing());

        tap(home.findViewById(R.id.btn_new_word));
        study = next(home);
        assertEquals(study.getString(R.string.word_first_study_title, 1, 3), text(study, R.id.tv_topbar_title));
        assertNotEquals(learned, text(study, R.id.tv_word));
        assertEquals(1, JSON.parseObject(engine().getWordStudying(), WordStudyingData.class).getPassed());
    }
}
