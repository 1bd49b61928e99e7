/*
 * Shares content to WeChat. Three entry points open a bottom dialog and wrap their send in a Share
 * callback, which runs with the scene the user picks; sharImageWeiXin skips the dialog and goes
 * straight to a friend chat. Webpage shares send a WXWebpageObject at once. Image shares first
 * load the bitmap with Glide and send only when it arrives, showing a toast if loading fails.
 * Every send goes through send, which stamps a transaction id and hands the request to a freshly
 * created and registered IWXAPI.
 */
package cc.vv.baselibrary.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.util.LKDialogUtil;

/**
 * Description：分享到微信：底部弹窗选择微信好友或朋友圈，分享网页链接或网络图片
 */
public class BCShareDialog {

    private static BCShareDialog sInstance;

    /**
     * Created lazily on the first call; the instance has no fields, so all callers share one
     * stateless object.
     */
    public static BCShareDialog getInstance() {
        if (sInstance == null) {
            sInstance = new BCShareDialog();
        }
        return sInstance;
    }

    /**
     * 分享网页：标题和描述都用 title
     */
    public void initGameResultWeiXin(final Activity activity, final String url, final String title) {
        showChoice(activity, new Share() {
            @Override
            public void to(int scene) {
                sendWebpage(activity, url, title, "webpage", scene);
            }
        });
    }

    /**
     * 分享比赛结果网页，gameId 标记这次分享
     */
    public void initDialogOnlyWeiXin(final Activity activity, final String gameId, final String url, final String title) {
        showChoice(activity, new Share() {
            @Override
            public void to(int scene) {
                // The transaction is prefixed with the game id, so gameId "42" yields "game42"
                // followed by the current milliseconds.
                sendWebpage(activity, url, title, "game" + gameId, scene);
            }
        });
    }

    /**
     * 分享网络图片，选择好友或朋友圈
     */
    public void sharImage(final Activity activity, final String imageUrl) {
        showChoice(activity, new Share() {
            @Override
            public void to(int scene) {
                sendImage(activity, imageUrl, scene);
            }
        });
    }

    /**
     * 直接把网络图片分享给微信好友
     */
    public void sharImageWeiXin(Activity activity, String imageUrl) {
        sendImage(activity, imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    private void showChoice(Activity activity, final Share share) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_bc_share, null);
        final Dialog dialog = LKDialogUtil.getBottomDialog(activity, view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses the dialog first; only the friend and timeline buttons go
                // on to share, so cancel just closes it.
                dialog.dismiss();
                if (v.getId() == R.id.tv_bcsd_session) {
                    share.to(SendMessageToWX.Req.WXSceneSession);
                } else if (v.getId() == R.id.tv_bcsd_timeline) {
                    share.to(SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        };
        view.findViewById(R.id.tv_bcsd_session).setOnClickListener(listener);
        view.findViewById(R.id.tv_bcsd_timeline).setOnClickListener(listener);
        view.findViewById(R.id.tv_bcsd_cancel).setOnClickListener(listener);
        dialog.show();
    }

    private static IWXAPI api(Activity activity) {
        // A new API object is created and registered with the app id on each send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WeiXinConstants.WECHAT_APP_ID, true);
        api.registerApp(WeiXinConstants.WECHAT_APP_ID);
        return api;
    }

    private static void sendWebpage(Activity activity, String url, String title, String transaction, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = title;
        send(activity, message, transaction, scene);
    }

    private static void sendImage(final Activity activity, String imageUrl, final int scene) {
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMediaMessage message = new WXMediaMessage(new WXImageObject(resource));
                // The thumbnail is 120 px wide and keeps the aspect ratio, so 1080x1920 becomes
                // 120x213 by integer division. The Math.max call avoids dividing by a zero width.
                message.setThumbImage(Bitmap.createScaledBitmap(resource, 120, 120 * resource.getHeight() / Math.max(1, resource.getWidth()), true));
                send(activity, message, "img", scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(activity, "图片加载失败，无法分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void send(Activity activity, WXMediaMessage message, String transaction, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current milliseconds to the prefix gives repeated shares distinct
        // transaction ids.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api(activity).sendReq(req);
    }

    /**
     * Deferred share action, run with the scene constant chosen in the dialog.
     */
    private interface Share {
        void to(int scene);
    }
}
