/*
 * Handles WeChat callbacks. A message request from WeChat reopens the app through its own launch
 * intent. A shown message whose media object is a WXAppExtendObject triggers a short toast; null
 * messages and other media types do nothing.
 */
package com.velvora.cet6.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(
				getPackageName()));
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {

			Toast.makeText(this, "微信分享！！", Toast.LENGTH_SHORT).show();
		}
	}
}
