/*
 * Base for tests that drive the app's screens. Each test gets a fresh BackendServer from
 * TestBackend before it runs, and the server is stopped afterwards. The helpers act like a user:
 * they log in through the login screen, tap with the virtual clock moved on, and open whatever
 * activity the last screen started. They also look up views by id among those actually showing.
 */
package com.velvora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvora.backend.BackendServer;
import com.velvora.cet6.R;
import com.velvora.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * A test with the backend stand-in running, and the steps a user takes: log in, tap, go to the
 * screen an activity opened.
 */
public abstract class AppSession extends AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs a new account in through the login screen.
     */
    protected BackendServer.User logIn() throws Exception {
        // The server is new for each test, so these credentials go into an empty user set.
        BackendServer.User user = server.addUser("13800000000", "secret", "Li Lei");
        // setup takes the activity through create, start and resume, so its views exist.
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.email)).setText(user.mobile);
        ((EditText) login.get().findViewById(R.id.password)).setText(user.password);
        tap(login.get().findViewById(R.id.submit_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Login counts as done once LoginActivity starts finishing.
                return login.get().isFinishing();
            }
        });
        return user;
    }

    /**
     * A tap, half a second after the one before, so that no double-tap guard drops it.
     */
    protected static void tap(View view) {
        // Moves the Robolectric clock on by 600 ms before each click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        // Runs whatever the click posted to the main looper before returning.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        TestBackend.waitFor(done);
    }

    /**
     * Starts the activity that from started last.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds the class named in the intent, with that intent, and runs setup. The intent is
        // taken off the shadow's record, so each call moves on to the next started activity.
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /**
     * The view with this id that is on screen: hidden fragments keep theirs.
     */
    protected static View shown(View view, int id) {
        // Searches depth first and returns the first match. isShown is false if the view or any
        // ancestor is not visible, so a hidden fragment's view is passed over and a visible one
        // with the same id is found.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Activity activity, int id) {
        // Expects the id to be on screen and to belong to a TextView.
        return ((TextView) shown(activity, id)).getText().toString();
    }
}
