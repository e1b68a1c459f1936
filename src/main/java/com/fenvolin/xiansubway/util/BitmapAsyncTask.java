/*
 * Downloads one image in doInBackground and hands the decoded Bitmap, or null on any failure, to
 * onBitmapLoaded on the UI thread. The default hook shares a web page only when a non-zero view id
 * was given, and the no-argument constructor sets viewId to 0, so that form shares nothing.
 * Subclasses can override the hook to use the bitmap another way.
 */
package com.fenvolin.xiansubway.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.wechat.WeChatSender;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at the given URL off the UI thread; with a share view id it then shares the page
 * to WeChat (friend or timeline by the id of the view tapped).
 */
public class BitmapAsyncTask extends AsyncTask<String, Void, Object> {
    private final int viewId;
    private final String url;
    private final String title;
    private final String desc;

    public BitmapAsyncTask() {
        this(0, null, null, null);
    }

    public BitmapAsyncTask(int viewId, String url, String title, String desc) {
        this.viewId = viewId;
        this.url = url;
        this.title = title;
        this.desc = desc;
    }

    @Override
    protected Object doInBackground(String... urls) {
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        // Any error in opening or decoding yields null instead of an exception, and
        // try-with-resources closes the stream either way.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        onBitmapLoaded((Bitmap) o);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        if (viewId != 0) {
            share(viewId, url, title, desc, bitmap);
        }
    }

    /**
     * Without a bitmap, the launcher icon becomes the thumbnail. Only the timeline view id sends
     * to the timeline; every other id sends to a friend.
     */
    public static void share(int viewId, String url, String title, String desc, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumb == null ? BitmapUtils.thumbFromResource(R.mipmap.ic_launcher)
                : BitmapUtils.thumbFromBitmap(thumb);
        if (viewId == R.id.ll_share_wechat_timeline) {
            WeChatSender.sendToTimeline(msg);
        } else {
            WeChatSender.sendToFriend(msg);
        }
    }
}
