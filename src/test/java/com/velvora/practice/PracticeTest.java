/*
 * Drives the speaking, listening and reading practice hubs and two practice screens through
 * Robolectric, using AppSession's login and backend. home() logs in and builds the main screen.
 * hub() taps one of its entries and waits for the hub's counts, so tests call home() first, which
 * also sets the user that later server queries need. The tests check the done counts, the tips
 * dialog, the intent extras, answer checking and colouring, the one learning record sent to the
 * server, and audio download, timed playback and stopping.
 */
package com.velvora.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvora.AppSession;
import com.velvora.backend.BackendServer;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.db.dao.AudioFileDao;
import com.velvora.login.widget.CustomDialog;
import com.velvora.main.MainActivity;
import com.velvora.main.SpecialPracticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

public class PracticeTest extends AppSession {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by home() from logIn(); the reading test reads its uid to query the server's records, so
     * home() has to run before that.
     */
    private BackendServer.User user;

    /**
     * Logs in and opens the home screen, which copies the practice database.
     */
    private MainActivity home() throws Exception {
        user = logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks until the stored version_code preference reaches 1, which the doc above ties to
        // the database copy; hubs are only opened after this.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PreferenceUtils.getInt(context, "version_code", 0) == 1;
            }
        });
        return home;
    }

    private SpecialPracticeActivity hub(MainActivity home, int entry) throws Exception {
        // The tap must start a SpecialPracticeActivity, which next(home) supplies.
        tap(home.findViewById(entry));
        final SpecialPracticeActivity hub = next(home);
        // The careful-count text starts empty and is filled later, so waiting for any text keeps
        // the text() reads below from running before the counts load.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) hub.findViewById(R.id.tv_careful_num)).getText().length() > 0;
            }
        });
        return hub;
    }

    private static String text(SpecialPracticeActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    @Test
    public void hubsShowDoneOutOfAllPerSection() throws Exception {
        MainActivity home = home();
        SpecialPracticeActivity listening = hub(home, R.id.ll_listen_layout);
        // A fresh user has nothing done: the listening hub shows 0 of 6 and 0 of 4, and the first
        // practice item row stays hidden.
        assertEquals("Done 0/6", text(listening, R.id.tv_speak_num));
        assertEquals("Done 0/4", text(listening, R.id.tv_match_num));
        assertEquals(View.GONE, listening.findViewById(R.id.rl_practice_item_1).getVisibility());

        // The top-bar right icon opens the tips CustomDialog; on the listening hub its tv_4 line
        // must be visible, and btn_know must dismiss it.
        tap(listening.findViewById(R.id.iv_topbar_right));
        CustomDialog tips = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, tips.findViewById(R.id.tv_4).getVisibility());
        tap(tips.findViewById(R.id.btn_know));
        assertTrue(!tips.isShowing());

        SpecialPracticeActivity reading = hub(home, R.id.ll_read_layout);
        assertEquals("Done 0/8", text(reading, R.id.tv_fill_num));
        // The match entry on the reading hub must start the practice with the int extra from equal
        // to 5.
        tap(reading.findViewById(R.id.practice_with_match));
        Intent practice = shadowOf(reading).getNextStartedActivity();
        assertEquals(5, practice.getIntExtra("from", 0));
    }

    /**
     * Picks option for the matching slot of a row.
     */
    private static void choose(View row, int option) {
        // The row's answer text opens an AlertDialog whose ListView lists the options. The click
        // passes option as both position and id, and idle() lets the click's effects run before
        // the caller asserts.
        tap(row.findViewById(R.id.tv_read_answer_content));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.lv_dialog_list);
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        idle();
    }

    @Test
    public void aReadingGroupIsCheckedAndItsRecordReachesTheServer() throws Exception {
        MainActivity home = home();
        SpecialPracticeActivity reading = hub(home, R.id.ll_read_layout);
        tap(reading.findViewById(R.id.practice_with_match));
        Intent opened = shadowOf(reading).getNextStartedActivity();
        // Built from the hub's intent and recreated once, so the three question rows must survive
        // recreation.
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, opened).setup().recreate().get();
        ViewGroup questions = practice.findViewById(R.id.ll_read_exercises_question);
        assertEquals(3, questions.getChildCount());
        Button check = practice.findViewById(R.id.btn_read_check);
        // The check button stays disabled until all three rows have a choice: two picks leave it
        // off and the third turns it on.
        choose(questions.getChildAt(0), 1);
        choose(questions.getChildAt(1), 0);
        assertTrue(!check.isEnabled());
        choose(questions.getChildAt(2), 4);
        assertTrue(check.isEnabled());

        // Checking shows the analysis panel and retitles the top bar. The colours then show row
        // 0's option 1 as right and row 1's option 0 as wrong.
        tap(check);
        assertEquals(View.VISIBLE, practice.findViewById(R.id.rl_read_answer_anlysis).getVisibility());
        assertEquals(practice.getString(R.string.read_answer_analysis_title),
                ((TextView) practice.findViewById(R.id.tv_topbar_title)).getText().toString());
        TextView right = questions.getChildAt(0).findViewById(R.id.tv_read_answer_content);
        TextView wrong = questions.getChildAt(1).findViewById(R.id.tv_read_answer_content);
        assertEquals(practice.getResources().getColor(R.color.ask_right), right.getCurrentTextColor());
        assertEquals(practice.getResources().getColor(R.color.ask_wrong), wrong.getCurrentTextColor());

        // The checked group sends one learning record; the wait polls the server until it appears,
        // and its type must be cet_reading_matching.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.learningRecords(user.uid).size() == 1;
            }
        });
        assertEquals("cet_reading_matching", server.learningRecords(user.uid).get(0).getString("type"));
        // After a second tap on check, the reopened reading hub must show 3 of 6 matching
        // questions done.
        tap(check);
        SpecialPracticeActivity again = hub(home, R.id.ll_read_layout);
        assertEquals("Done 3/6", text(again, R.id.tv_match_num));
        // A new main screen must come to show 3 questions of reading progress. The server must
        // still hold exactly one record, so neither the second tap nor the reloads sent another.
        final MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) back.findViewById(R.id.tv_read_progress)).getText().toString().equals("3 questions done");
            }
        });
        assertEquals(1, server.learningRecords(user.uid).size());
    }

    @Test
    public void aListeningGroupDownloadsAndPlaysItsRecording() throws Exception {
        // Downloading needs mounted external storage. The stream URL is registered with
        // ShadowMediaPlayer as 60000 ms long with no preparation delay, so playback can be timed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String stream = "https://" + server.host() + "/audio/lecture_1.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity home = home();
        SpecialPracticeActivity listening = hub(home, R.id.ll_listen_layout);
        tap(listening.findViewById(R.id.practice_with_speak));
        final PracticeActivity practice = next(listening);
        // Waits for audio file row 101 to get a saved path; the file must be named after the URL's
        // last segment and be larger than 8000 bytes.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new AudioFileDao().getAudioFile(101).audiofile != null;
            }
        });
        File saved = new File(new AudioFileDao().getAudioFile(101).audiofile);
        assertEquals("lecture_1.wav", saved.getName());
        assertTrue(saved.length() > 8000);

        // Playing for 3500 ms shows 00:03, whole seconds only. The second tap pauses, and 3500 ms
        // more must leave the shown time unchanged.
        tap(practice.findViewById(R.id.iv_listen_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) practice.findViewById(R.id.tv_play_time)).getText().toString());
        tap(practice.findViewById(R.id.iv_listen_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String paused = ((TextView) practice.findViewById(R.id.tv_play_time)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(paused, ((TextView) practice.findViewById(R.id.tv_play_time)).getText().toString());

        // Playback is resumed before backing out, so the check below shows that leaving leaves no
        // messages with what 0 queued on the fragment's playbackHandler.
        tap(practice.findViewById(R.id.iv_listen_play));
        PracticeFragment fragment = (PracticeFragment) practice.getSupportFragmentManager().findFragmentById(R.id.fragment_practice);
        tap(practice.findViewById(R.id.iv_topbar_back));
        Thread.sleep(1500);
        assertTrue(!fragment.playbackHandler.hasMessages(0));
    }
}
