/*
 * Runs the splash screen's startup. It sets up analytics and push, schedules a
 * WelcomeFinishRunnable for 1.5 seconds later, prepares app paths and starts the network-watching
 * and offline-data services. startMainActivity opens MainActivity.
 */
package com.velvora.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.velvora.application.MyApplication;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.service.ConnectionService;
import com.velvora.easyofflinelib.service.OfflineDataService;
import com.velvora.utils.AppUtils;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.activity_welcome)
/** 欢迎界面 */
public class WelcomeActivity extends BaseFragmentActivity {
    /**
     * Read when the activity is constructed: examType 2 sends word type 4 to OfflineDataService,
     * and any other value sends 3.
     */
    private int wordType = MyApplication.examType == 2 ? 4 : 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        MobclickAgent.updateOnlineConfig(this);// 友盟更新
        MobclickAgent.openActivityDurationTrack(false);

        PushManager.getInstance().initialize(this);

        // The 1500 ms delay runs on a Handler for the calling thread's looper, so the rest of
        // onCreate finishes before the runnable fires.
        new Handler().postDelayed(new WelcomeFinishRunnable(this), 1500);
        AppUtils.initPaths(this);
        Intent intent = new Intent(this, ConnectionService.class);//监听网络变化
        startService(intent);
        intent = new Intent(this, OfflineDataService.class);//后台加载离线数据
        intent.putExtra("word_type_key", wordType);
        startService(intent);
    }

    void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClickEvent(View view) {
    }
}
