/*
 * Runs the first review round of a word group. Before each test a group of three passed words is
 * saved, the review list is opened from the word home, and ReviewStudyManagerActivity is driven by
 * picking right or wrong options. The tests check the round titles, how a wrong word returns, the
 * finish list and its reused rows, the stored and shown review figures, a launch with no intent
 * extras, and resuming after leaving midway.
 */
package com.velvora.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.AppSession;
import com.velvora.baselib.util.DateUtils;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.Mean;
import com.velvora.model.Question;
import com.velvora.model.WordBean;
import com.velvora.model.WordHomeData;
import com.velvora.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ReviewWordsTest extends AppSession {

    private final Context app = RuntimeEnvironment.getApplication();

    private OfflineStudyManager engine() {
        return OfflineStudyManager.getInstance(app, 4, AppUtils.getUserId(app));
    }

    /**
     * Logs in with a group of three words learned today, so its first review round is due.
     */
    @Before
    public void learnAGroup() throws Exception {
        logIn();
        // Group g1 has no known words and words 3, 4 and 5 unknown; each is then recorded as
        // passed.
        engine().saveWordSelection("g1", "[]", "[3,4,5]", Integer.valueOf(DateUtils.getTimeZone()));
        engine().saveStudyRecords("g1", "[{\"wid\":3,\"is_passed\":true},{\"wid\":4,\"is_passed\":true},{\"wid\":5,\"is_passed\":true}]");
    }

    /**
     * Taps the first option of the shown word whose rightness is right.
     */
    private static void answer(ReviewStudyManagerActivity study, boolean right) {
        // Only the first option with the wanted rightness is clicked. The system clock moves 600
        // ms before the click, and 100 ms of main-looper idling runs what the click posted. With
        // no such option the test fails with an AssertionError.
        ListView options = (ListView) shown(study, R.id.choose);
        for (int i = 0; i < options.getCount(); i++) {
            if (((Question) options.getItemAtPosition(i)).getIs_right() == right) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(600));
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no such option");
    }

    private ReviewDetailActivity openReviewList(Activity from) throws Exception {
        final ReviewDetailActivity detail = next(from);
        // The page text is filled after the list opens, so reads wait until it shows 1/1.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.pageNumView.getText().toString().equals("1/1");
            }
        });
        return detail;
    }

    /**
     * start_learn must be shown. The review screen is built from the intent it started, and the
     * controller is returned so callers can destroy the screen.
     */
    private static ActivityController<ReviewStudyManagerActivity> startReview(ReviewDetailActivity detail) {
        tap(shown(detail, R.id.start_learn));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewStudyManagerActivity.class, intent).setup();
    }

    @Test
    public void aRightAndAWrongAnswerFinishTheRound() throws Exception {
        ActivityController<WordPracticeActivity> homeController = Robolectric.buildActivity(WordPracticeActivity.class).setup();
        WordPracticeActivity home = homeController.get();
        tap(home.findViewById(R.id.btn_review));
        // The word home is paused, so its resume at the end shows the updated review progress.
        homeController.pause();
        ReviewDetailActivity detail = openReviewList(home);
        // The word image opens a help dialog, and yes closes it.
        tap(detail.findViewById(R.id.word_img));
        Dialog help = ShadowDialog.getLatestDialog();
        tap(help.findViewById(R.id.btn_yes));
        assertFalse(help.isShowing());

        ActivityController<ReviewStudyManagerActivity> controller = startReview(detail);
        ReviewStudyManagerActivity study = controller.get();
        // A right answer raises the title from 0 to 1 of 3. A wrong one keeps the word and shows
        // its meaning until ok, then another word comes and the wrong word returns after it, so
        // four answers finish three words.
        assertEquals(study.getString(R.string.review_title, 0, 3), text(study, R.id.tv_topbar_title));
        answer(study, true);
        assertEquals(study.getString(R.string.review_title, 1, 3), text(study, R.id.tv_topbar_title));
        String wrong = text(study, R.id.word);
        answer(study, false);
        assertEquals(wrong, text(study, R.id.word));
        assertTrue(text(study, R.id.meaning_words).length() > 0);
        tap(shown(study, R.id.ok));
        assertFalse(wrong.equals(text(study, R.id.word)));
        answer(study, true);
        assertEquals(wrong, text(study, R.id.word));
        answer(study, true);
        assertTrue(study.isFinishing());
        controller.destroy();

        ReviewFinishActivity finish = next(study);
        assertEquals(finish.getString(R.string.review_finish), text(finish, R.id.choose_review));
        assertEquals(3, finish.reviewList.getExpandableListAdapter().getGroupCount());
        // Expanding group 1 must collapse group 0.
        finish.reviewList.expandGroup(0);
        finish.reviewList.expandGroup(1);
        assertFalse(finish.reviewList.isGroupExpanded(0));
        ExpandableListAdapter rows = finish.reviewList.getExpandableListAdapter();
        // Group 1's means are emptied and its row is built on group 0's view, so a reused row must
        // drop the old meaning and show an empty mean.
        WordBean bare = (WordBean) rows.getGroup(1);
        bare.setMeans(new ArrayList<Mean>());
        View row = rows.getGroupView(1, false, rows.getGroupView(0, false, null, finish.reviewList), finish.reviewList);
        assertEquals(bare.getWord(), ((TextView) row.findViewById(R.id.word)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.mean)).getText().toString());

        // The stored reviewed figure for today is 1, and after resume the home shows review
        // progress 0.
        assertEquals(1, JSON.parseObject(engine().getHomeData(DateUtils.getToday()), WordHomeData.class).reviewed);
        homeController.resume();
        assertEquals(home.getString(R.string.word_practice_review_progress_str, "0"),
                ((TextView) home.findViewById(R.id.tv_reviewProgress)).getText().toString());
    }

    @Test
    public void aReviewOpenedWithoutAGroupClosesQuietly() {
        // With no intent extras, the review screen must get through setup and destroy without
        // throwing.
        Robolectric.buildActivity(ReviewStudyManagerActivity.class).setup().destroy();
    }

    @Test
    public void leavingMidwayResumesTheRound() throws Exception {
        WordPracticeActivity home = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_review));
        ReviewDetailActivity detail = openReviewList(home);
        ActivityController<ReviewStudyManagerActivity> controller = startReview(detail);
        ReviewStudyManagerActivity study = controller.get();
        // After one right answer, back and yes finish the screen. Reopening shows start_learn with
        // the go_learn text, and the round resumes at 1 of 3.
        answer(study, true);
        study.onBackPressed();
        tap(((AppWarnDialog) ShadowDialog.getLatestDialog()).btn_yes);
        assertTrue(study.isFinishing());
        controller.destroy();

        tap(home.findViewById(R.id.btn_review));
        detail = openReviewList(home);
        assertEquals(detail.getString(R.string.go_learn), text(detail, R.id.start_learn));
        study = startReview(detail).get();
        assertEquals(study.getString(R.string.review_title, 1, 3), text(study, R.id.tv_topbar_title));
    }
}
