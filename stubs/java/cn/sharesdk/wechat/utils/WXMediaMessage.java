package cn.sharesdk.wechat.utils;

/**
 * Part of the ShareSDK WeChat stand-in (see WechatHandlerActivity): a message from WeChat.
 */
public class WXMediaMessage {
    public Object mediaObject;
}
