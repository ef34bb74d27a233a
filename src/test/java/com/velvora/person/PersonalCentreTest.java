/*
 * Tests the personal centre through its screens with a logged-in user. Covered are the profile
 * name and feedback, picking and uploading a photo, the update check and download, clearing the
 * cache, and logging out after pending learning records are sent. The helpers build
 * PersonalActivity, confirm the latest warning dialog and wait for one exact toast. Another helper
 * builds the home screen and waits until its update check has stored updateData, which the update
 * and cache tests rely on.
 */
package com.velvora.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.AppSession;
import com.velvora.backend.BackendServer;
import com.velvora.cet6.R;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.db.dao.AudioFileDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.ConnectionService;
import com.velvora.login.LoginActivity;
import com.velvora.login.session.UserDao;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.main.MainActivity;
import com.velvora.model.AudioFile;
import com.velvora.service.UpdateCompleteService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public class PersonalCentreTest extends AppSession {

    private final Application app = RuntimeEnvironment.getApplication();

    private PersonalActivity personal() {
        return Robolectric.buildActivity(PersonalActivity.class).setup().get();
    }

    /**
     * Assumes the latest dialog is an AppWarnDialog; any other dialog type throws
     * ClassCastException here.
     */
    private static void confirm() {
        tap(((AppWarnDialog) ShadowDialog.getLatestDialog()).btn_yes);
    }

    /**
     * Compares against the resource text, so the wait ends only when that exact toast is shown.
     */
    private static Callable<Boolean> toast(final Context context, final int text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return context.getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * The home screen runs the update check, and a non-empty updateData in ProjectPreferences
     * shows its reply was stored.
     */
    private MainActivity homeAfterUpdateCheck() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ProjectPreferences.getStringValue("updateData").isEmpty();
            }
        });
        return home;
    }

    @Test
    public void showsTheUserAndSendsFeedback() throws Exception {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.iv_gerenzhuye));
        PersonalActivity personal = next(home);
        // Li Lei is the nickname of the user that logIn sets up.
        assertEquals("Li Lei", ((TextView) personal.findViewById(R.id.tv_nickname)).getText().toString());

        tap(personal.findViewById(R.id.feedback_layout));
        FeedbackActivity feedback = next(personal);
        // Submitting with nothing typed shows please_input_content.
        tap(feedback.findViewById(R.id.submit_feedback_btn));
        assertEquals(feedback.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_edit_text)).setText("More listening tests, please");
        ((EditText) feedback.findViewById(R.id.contact_edit_text)).setText("lilei@example.com");
        tap(feedback.findViewById(R.id.submit_feedback_btn));
        waitFor(toast(feedback, R.string.set_feedback_success));
        // The server keeps each feedback as a map of its fields. The first one must hold the typed
        // content and contact.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("More listening tests, please", sent.get("content"));
        assertEquals("lilei@example.com", sent.get("contact"));
    }

    @Test
    public void uploadsAPhotoFromTheGallery() throws Exception {
        final BackendServer.User user = logIn();
        // After recreate(), the content container must still hold exactly one child.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) personal.findViewById(R.id.content)).getChildCount());
        tap(personal.findViewById(R.id.profile_image));
        // Tapping the photo opens a popup whose tv_photo item starts a gallery pick for a result.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Intent pick = shadowOf(personal).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A 16 by 16 PNG written to the cache folder is handed back as the gallery result through
        // its file URI.
        File picture = new File(app.getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(toast(personal, R.string.profile_upload_success));
        // Success means the server stored bytes for this uid, the image view now holds a bitmap,
        // and the user's head_url points at a local file.
        assertTrue(server.photo(user.uid).length > 0);
        assertTrue(((ImageView) personal.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(new UserDao(app).getCurrentUser().head_url.startsWith("file://"));
    }

    @Test
    public void checksForAnUpdateAndDownloadsIt() throws Exception {
        logIn();
        // First round: the server reports no newer version, so the update entry only toasts
        // set_is_new_version.
        homeAfterUpdateCheck();
        tap(personal().findViewById(R.id.update_layout));
        assertEquals(app.getString(R.string.set_is_new_version), ShadowToast.getTextOfLatestToast());

        // Second round: the server offers version 2 named 2.0. ProjectPreferences is cleared so
        // that the old updateData cannot end homeAfterUpdateCheck's wait at once.
        server.setLatestVersion(2, "2.0", false);
        ProjectPreferences.clearAll();
        homeAfterUpdateCheck();
        // The home screen now offers the update in its own dialog; btn_no dismisses it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
        // External storage is marked mounted before the personal centre is opened and the download
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalActivity personal = personal();
        tap(personal.findViewById(R.id.update_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.0 is out.\nUpdate now?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        tap(dialog.findViewById(R.id.btn_yes));

        Intent download = shadowOf(app).getNextStartedService();
        // Started services come back in order. Earlier ones are skipped until the
        // UpdateCompleteService intent appears.
        while (!download.getComponent().getClassName().equals(UpdateCompleteService.class.getName())) {
            download = shadowOf(app).getNextStartedService();
        }
        // Robolectric only records started services, so this one is built and started by hand with
        // the captured intent.
        Robolectric.buildService(UpdateCompleteService.class, download).create().startCommand(0, 1);
        final File apk = new File(app.getExternalFilesDir(null), "cet6-2.0.apk");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The download counts as done when the file reaches 64 * 1024 = 65536 bytes.
                return apk.length() == 64 * 1024;
            }
        });
        // The download must post exactly one notification.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void clearsTheCache() throws Exception {
        logIn();
        homeAfterUpdateCheck();
        // Saves an audio row for g_id 101 so there is cached audio to clear.
        AudioFile audio = new AudioFile();
        audio.g_id = "101";
        audio.category_id = "1";
        audio.audiofile = "/audio/101.wav";
        new AudioFileDao().save(audio);
        PersonalActivity personal = personal();
        tap(personal.findViewById(R.id.cache_layout));
        confirm();
        // Clearing empties updateData and sets the row's audiofile to null, while the row is still
        // found by id 101.
        assertEquals(personal.getString(R.string.set_clear_cache_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", ProjectPreferences.getStringValue("updateData"));
        assertEquals(null, new AudioFileDao().getAudioFile(101).audiofile);
    }

    @Test
    public void logoutSendsThePendingRecordsFirst() throws Exception {
        final BackendServer.User user = logIn();
        // A pending learning record for the logged-in user, which logout has to upload.
        OsrBean record = new OsrBean();
        record.uid = String.valueOf(user.uid);
        record.type = "wordselect";
        record.parameters = "{\"wguid\":\"g1\"}";
        record.start_time = "2026-12-15 08:00:00";
        record.finish_time = "2026-12-15 08:05:00";
        new LearningRecordDao(app).insertRecord(record);

        final PersonalActivity personal = personal();
        tap(personal.findViewById(R.id.exit_layout));
        confirm();
        // Logout starts ConnectionService with is_quit set to true, and islogin stays 1 until that
        // service has run.
        Intent upload = shadowOf(app).getNextStartedService();
        while (!upload.getComponent().getClassName().equals(ConnectionService.class.getName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        assertTrue(upload.getBooleanExtra("is_quit", false));
        assertTrue(new UserDao(app).getCurrentUser().islogin == 1);

        // Running the service sends the record, and only then does logout complete. The activity
        // finishes, the server holds one record for the user, LoginActivity is started and islogin
        // drops to 0.
        Robolectric.buildService(ConnectionService.class, upload).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return personal.isFinishing();
            }
        });
        assertEquals(1, server.learningRecords(user.uid).size());
        assertEquals(LoginActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, new UserDao(app).getCurrentUser().islogin);
    }
}
