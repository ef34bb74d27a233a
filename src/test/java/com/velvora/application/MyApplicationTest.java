/*
 * Checks three things: the test runtime's application is the one BaseApplication returns,
 * analytics reports the cet6 app name, and the splash screen uses the cet6 theme and shows the app
 * name.
 */
package com.velvora.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvora.AppTestCase;
import com.velvora.baselib.analytics.AnalyticsHelper;
import com.velvora.baselib.application.BaseApplication;
import com.velvora.cet6.R;
import com.velvora.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyApplicationTest extends AppTestCase {

    @Test
    public void startsWithTheCet6KeyAndShowsTheSplashInItsTheme() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertEquals("velvora.android.cet6ezj", AnalyticsHelper.getAppName());

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(R.style.AppThemeCetSix, splash.getThemeResId());
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Assumes the splash layout's root is a ViewGroup whose first child is the TextView
        // holding the name. Reordering that layout breaks these casts.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
    }
}
