package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WeChat entry activity; neither ShareSDK nor WeChat can be had here.
 * WeChat starts the entry activity with a request: the extra "wx_command" is "get" when WeChat
 * asks the app for a message and "show" when it hands one over, and "wx_app_extend" marks shared
 * app data. The request goes to the matching method, then the activity closes.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.getBooleanExtra("wx_app_extend", false)) {
            msg.mediaObject = new WXAppExtendObject();
        }
        if ("get".equals(intent.getStringExtra("wx_command"))) {
            onGetMessageFromWXReq(msg);
        } else if ("show".equals(intent.getStringExtra("wx_command"))) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
