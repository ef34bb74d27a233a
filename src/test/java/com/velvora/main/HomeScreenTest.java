/*
 * Tests the home screen against the test server. Covered are the splash hand-off, the daily
 * message and exam countdown, the login gate on entries, where each entry leads once logged in,
 * and praise counting once a day. home() builds MainActivity and waits until the daily message has
 * been applied, so tests read loaded values.
 */
package com.velvora.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvora.AppSession;
import com.velvora.cet6.R;
import com.velvora.login.LoginActivity;
import com.velvora.person.PersonalActivity;
import com.velvora.word.WordPracticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;

public class HomeScreenTest extends AppSession {

    private MainActivity home() throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded means either the author text has become Proverb or the message no longer
                // starts with Every word.
                return home.everyDayWarnAuthorText.getText().toString().equals("Proverb")
                        || !home.everyDayWarnText.getText().toString().startsWith("Every word");
            }
        });
        return home;
    }

    @Test
    public void splashOpensTheHomeScreenAfterItsDelay() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper by 1.5 seconds fires the splash's delayed start; before that,
        // no activity had been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash also starts ConnectionService, which must be the next started service.
        assertEquals("com.velvora.easyofflinelib.service.ConnectionService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void showsTheDailyMessageAndCountdownFromTheServer() throws Exception {
        server.setExamDate(LocalDate.now().plusDays(12));
        MainActivity home = home();
        // With the exam 12 days out, the counter shows 12, the hint fills the date into
        // home_exam_date, and praise starts at 0.
        assertEquals("12", home.dayText.getText().toString());
        assertEquals(home.getString(R.string.home_exam_date, LocalDate.now().plusDays(12).toString()), home.examHintText.getText().toString());
        assertEquals("0", home.zanText.getText().toString());
        assertTrue(home.everyDayWarnZhText.getText().length() > 0);
    }

    @Test
    public void entriesNeedALogin() throws Exception {
        MainActivity home = home();
        // While logged out, the word entry opens LoginActivity.
        tap(home.wordLayout);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirScreensOnceLoggedIn() throws Exception {
        logIn();
        MainActivity home = home();
        tap(home.wordLayout);
        assertEquals(WordPracticeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.listenLayout);
        Intent listen = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialPracticeActivity.class.getName(), listen.getComponent().getClassName());
        // Listening and reading both open SpecialPracticeActivity and differ only in the
        // practice_type extra.
        assertEquals("type_listen", listen.getStringExtra("practice_type"));
        tap(home.readLayout);
        assertEquals("type_reading", shadowOf(home).getNextStartedActivity().getStringExtra("practice_type"));
        tap(home.personCenterIcon);
        assertEquals(PersonalActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void praiseCountsOnceADay() throws Exception {
        logIn();
        final MainActivity home = home();
        TextView zan = home.findViewById(R.id.tv_zan);
        // The first praise reaches the server, and the wait ends once the on-screen counter reads
        // 1.
        tap(home.findViewById(R.id.ll_zan));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.zanText.getText().toString().equals("1");
            }
        });
        assertEquals(1, server.praiseCount());

        // A second tap on the same day shows main_zan_tip, and both the on-screen count and the
        // server count stay at 1.
        tap(home.findViewById(R.id.ll_zan));
        assertEquals(home.getString(R.string.main_zan_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("1", zan.getText().toString());
        assertEquals(1, server.praiseCount());
    }
}
