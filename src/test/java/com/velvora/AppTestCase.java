/*
 * Before every test, clears a fixed list of static singleton fields by reflection, then the
 * default event bus, then the offline service's running flag. Subclasses get all of this just by
 * extending the class.
 */
package com.velvora;

import com.velvora.easyofflinelib.service.OfflineDataService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * Robolectric gives every test a new application with new data folders, while the app's
 * singletons are static; they are dropped before each test so that they open the new ones, and
 * the event bus starts without the subscribers of earlier tests.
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
        "com.velvora.utils.ImageLoaderHelper",
    };

    @Before
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            // Every listed class must declare a static field named instance. A missing class or
            // field throws here and fails each test in every subclass before it starts.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            // Passing null as the target works only because the field is static.
            field.set(null, null);
        }
        // Clearing the library's static defaultInstance makes the next EventBus.getDefault() build
        // a new bus.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // Reset so a running flag set during an earlier test does not carry over.
        OfflineDataService.isRunning = false;
    }
}
