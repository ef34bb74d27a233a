package com.velvora.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.velvora.baselib.analytics.AnalyticsHelper;
import com.velvora.baselib.application.BaseApplication;
import com.velvora.cet6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsWithTheCet6AnalyticsKeyAndTheme() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertEquals("velvora.android.cet6ezj", AnalyticsHelper.getAppName());

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(R.style.AppThemeCetSix, activity.getThemeResId());
    }
}
