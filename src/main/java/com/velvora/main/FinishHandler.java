/*
 * Finishes the held MainActivity when a message whose what is 111 arrives; other what values are
 * ignored.
 */
package com.velvora.main;

import android.os.Handler;
import android.os.Message;

/**
 * <p/>
 * 结束处理器
 * 
 */
final class FinishHandler extends Handler {

    final MainActivity activity;

    FinishHandler(MainActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                activity.finish();
                break;
        }
    }
}
