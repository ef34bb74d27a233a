package com.velvora;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application with new data folders, while the app's
 * singletons are static; they are dropped before each test so that they open the new ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final String[] SINGLETONS = {
        "com.velvora.db.EasyCetDbHelper",
        "com.velvora.db.AudioDbHelper",
        "com.velvora.easyofflinelib.db.OfflineDbHelper",
        "com.velvora.easyofflinelib.db.NewWordDbHelper",
        "com.velvora.login.db.UserDatabaseHelper",
        "com.velvora.practice.PracticePrefs",
        "com.velvora.core.prefs.ProjectPreferences",
    };

    @Before
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
