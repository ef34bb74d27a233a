/*
 * Applies one of two app themes to each activity as it is created, choosing by the static
 * examType. Every other lifecycle event is ignored.
 */
package com.velvora.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velvora.cet6.R;

final class ThemeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final MyApplication application;

    ThemeLifecycleCallbacks(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only examType 2 selects the cet six theme; 0, 1 and any other value fall through to cet
        // four.
        if (MyApplication.examType == 2) {
            activity.setTheme(R.style.AppThemeCetSix);
        } else {
            activity.setTheme(R.style.AppThemeCetFour);
        }
    }

    /**
     * These remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
