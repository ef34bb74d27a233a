package cn.sharesdk.wechat.utils;

/**
 * Part of the ShareSDK WeChat stand-in (see WechatHandlerActivity): app data shared from WeChat.
 */
public class WXAppExtendObject {
}
