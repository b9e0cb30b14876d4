/*
 * Sends a web link with a title, a description and an optional thumbnail to WeChat through the
 * open SDK. Each getInstance call builds a new object, which creates its own API handle and
 * registers the shared app id; WXPayEntryActivity reads that id too. shareWX maps scene 2 to the
 * timeline and any other value to a chat session. It shows a toast when the SDK refuses to send
 * the request.
 */
package com.veldelia.hui.alliance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述： 分享链接到微信(1 好友, 2 朋友圈)
 */
public class WXShare {

    /**
     * 微信开放平台的 AppID, 支付回调页也用它
     */
    public static final String APP_ID = "wx5a1b2c3d4e5f6a7b";

    private final Context context;
    private final IWXAPI api;

    private WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * Nothing is cached, so each call registers the app with WeChat again.
     */
    public static WXShare getInstance(Context context) {
        return new WXShare(context);
    }

    public void shareWX(int scene, String title, String url, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // 缩略图不能超过 32K
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries the send time in milliseconds, so requests sent in different
        // milliseconds get different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 means the timeline: 1, 0 or any other value all go to a chat.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            Toast.makeText(context, "分享失败, 请确认已安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
