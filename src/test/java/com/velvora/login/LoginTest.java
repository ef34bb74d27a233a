/*
 * Logs in through the real screens. A user is registered on the test server, the home screen's
 * reading entry leads to LoginActivity, and the form is filled in and submitted. A correct
 * password must finish the activity with RESULT_OK and mark the user logged in both in UserDao and
 * in UserInfo. A wrong one must leave the activity open and show the server's message as a toast.
 * A third test checks that the warning dialog's yes button runs onConfirm only and closes the
 * dialog.
 */
package com.velvora.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.velvora.AppSession;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.DialogListener;
import com.velvora.cet6.R;
import com.velvora.login.session.UserDao;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LoginTest extends AppSession {

    private LoginActivity loginFromHome(String password) throws Exception {
        server.addUser("13900000000", "right", "Han Meimei");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the reading entry opens LoginActivity instead of its own screen.
        tap(home.findViewById(R.id.ll_read_layout));
        LoginActivity login = next(home);
        ((EditText) login.findViewById(R.id.email)).setText("13900000000");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.submit_btn));
        return login;
    }

    @Test
    public void aKnownAccountComesBackLoggedInInBothStores() throws Exception {
        final LoginActivity login = loginFromHome("right");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserDao users = new UserDao(login);
        assertTrue(users.isLoggedIn());
        assertEquals("Han Meimei", users.getCurrentUser().nick_name);
        assertTrue(UserInfo.getInstance(login).isLogin());
        // The two stores must agree. UserDao keeps uid as a string and UserInfo as a number, so
        // the number is converted before comparing.
        assertEquals(users.getCurrentUser().uid, String.valueOf(UserInfo.getInstance(login).userId));
    }

    @Test
    public void aWrongPasswordStaysWithTheServersMessage() throws Exception {
        final LoginActivity login = loginFromHome("wrong");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on any toast, and only then is its text checked. An earlier toast
                // with different text would end the wait and fail the assert.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(new UserDao(login).isLoggedIn());
    }

    @Test
    public void confirmingAWarningRunsItsListener() {
        // Index 0 records onConfirm and index 1 records onCancel. An array lets the anonymous
        // listener write to them.
        final boolean[] confirmed = new boolean[2];
        AppWarnDialog dialog = new AppWarnDialog(RuntimeEnvironment.getApplication(), R.style.customDialog);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
                confirmed[1] = true;
            }
        });
        dialog.show();
        dialog.btn_yes.performClick();
        assertTrue(confirmed[0]);
        assertFalse(confirmed[1]);
        assertFalse(dialog.isShowing());
    }
}
