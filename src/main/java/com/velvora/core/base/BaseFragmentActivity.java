/*
 * Adds each screen to AppManager.activities on create and removes it on destroy, and forwards
 * View.OnClickListener clicks to the abstract onClickEvent. Subclasses must call super in onCreate
 * and onDestroy, or the list falls out of step.
 */
package com.velvora.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velvora.baselib.utils.AppManager;

/**
 * Base of every screen: it hands each click it listens to on to onClickEvent and keeps itself in
 * AppManager while it exists.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    public abstract void onClickEvent(View v);
}
