/*
 * Shares images, web-page cards and mini-program cards to WeChat through one lazily created
 * instance that owns the SDK handle. Variants that take a URL first decode it into a Bitmap with
 * Glide and build the request inside the load callback. Variants that take a Bitmap build and send
 * at once on the calling thread. Every method first hands the caller's handler to the shared
 * WXAPIEvent. It then builds a WXMediaMessage, wraps it in a SendMessageToWX.Req with a
 * timestamped transaction and a scene, and sends it through the IWXAPI registered in the
 * constructor.
 */
package com.renlevel.huayuancrm.common.utiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlevel.huayuancrm.wxapi.WXAPIEvent;
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;

public class WechatShareManager {

    /**
     * The methods taking shareType copy it straight into req.scene, so these values must be the
     * SDK's scene codes. The mini-program methods ignore them and always use the chat scene.
     */
    public static final int WECHAT_SHARE_TYPE_FRENDS=1;//微信朋友圈
    public static final int WECHAT_SHARE_TYPE_TALK=0;//微信好友

    /**
     * Built by the first getInstance call and kept in a static field from then on; nothing resets
     * it.
     */
    private static WechatShareManager mInstance;
    /**
     * Context from that first call; later getInstance calls keep it and ignore their own argument.
     */
    private Context mContext;
    /**
     * Shared by every share method; it is created and registered in the constructor, so it exists
     * before any send can happen.
     */
    private IWXAPI mWXApi;//微信的api

    /**
     * Edge length in pixels of the square thumbnails made by the URL and plain bitmap shares; the
     * other methods use their own literal sizes.
     */
    private static final int THUMB_SIZE = 150;

    private WechatShareManager(Context context){
        this.mContext = context;
        initWechatShare(mContext);
    }

    /**
     * Only the first call builds the instance, so its context and SDK registration serve every
     * later share.
     */
    public static WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * Creates the SDK handle with signature checking on (third argument true) and registers the
     * app id. Both calls use the same id string, and the sends through mWXApi depend on this
     * registration.
     */
    private void initWechatShare(Context mContext) {
        if(null==mWXApi){
            mWXApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        }
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * 默认图片地址分享
     */
    public void sharePicture(Activity activity, String pathUrl, final int shareType, WXAPIEventHandler iwxapiEventHandler) {
        // The handler is set on the shared WXAPIEvent before loading starts, so it is in place
        // before the request can go out.
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        // Glide ties this load to the activity's lifecycle. The request is built only in
        // onResourceReady, so a failed or cancelled load sends nothing.
        Glide.with(activity).asBitmap().load(pathUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(null!=resource){
                    try {
                        WXImageObject imageObject = new WXImageObject(resource);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // Scales to exactly 150x150 without keeping the aspect ratio, so a 600x300
                        // image becomes a squashed square thumbnail. The full-size bitmap still
                        // goes in imageObject.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        req.scene = shareType;
                        mWXApi.sendReq(req);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 默认图片地址分享
     */
    public void sharePicture(Context context, String pathUrl, final int shareType, WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        // Same flow as the Activity overload, but Glide scopes the load to whatever Context is
        // passed, so an application context keeps it running independent of any screen.
        Glide.with(context).asBitmap().load(pathUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(null!=resource){
                    try {
                        WXImageObject imageObject = new WXImageObject(resource);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        req.scene = shareType;
                        mWXApi.sendReq(req);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * 分享车
     */
    public void shareCarPicture(Context context, Bitmap resource, final int shareType, WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        // A null bitmap returns without sending, after the handler has already been set.
        if(null!=resource){
            WXImageObject imageObject = new WXImageObject(resource);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            if(null!=resource){
                // Same 150x150 size as THUMB_SIZE, but the thumbnail bytes come from
                // BitmapUtils.compressBitmap with 128 instead of Util.bmpToByteArray.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
                msg.thumbData = BitmapUtils.compressBitmap(thumbBmp, 128);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = shareType;
            mWXApi.sendReq(req);
        }
    }

    /**
     * 默认图片分享
     */
    public void sharePicture(Context context, Bitmap resource, final int shareType, WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        // Nothing is loaded here; the caller's bitmap is sent at once on the calling thread, and a
        // null bitmap sends nothing.
        if(null!=resource){
            WXImageObject imageObject = new WXImageObject(resource);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = shareType;
            mWXApi.sendReq(req);
        }
    }

    /**
     * 默认图片地址分享
     */
    public void sharePostPicture(Context context, String pathUrl, final int shareType, WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        Glide.with(context).asBitmap().load(pathUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(null!=resource){
                    try {
                        WXImageObject imageObject = new WXImageObject(resource);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // Only difference from the URL sharePicture is this smaller 100x100
                        // thumbnail.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 100, 100, true);
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        req.scene = shareType;
                        mWXApi.sendReq(req);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 默认WEB页面分享
     */
    public void shareWeb(Activity activity, String shareImg, String shareSubTitle, String shareTitle, String shareUrl, final int shareType,
                         WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        Glide.with(activity).asBitmap().load(shareImg).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // If shareImg fails to load, onResourceReady never runs and no card is sent, even
                // though the link itself needs no image.
                if(null!=resource){
                    try {
                        // The card carries shareUrl as its link and shareTitle and shareSubTitle
                        // as its title and description. shareImg is used only as the thumbnail
                        // source.
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = shareTitle;
                        msg.description = shareSubTitle;
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = shareType;
                        mWXApi.sendReq(req);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * 默认小程序
     */
    public void shareWebPage(Context context, String URL, String TITLE,
                             String CONTENT, String APPIMAGE, String infoId, WXAPIEventHandler iwxapiEventHandler) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        Glide.with(context).asBitmap().load(APPIMAGE).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    WXMiniProgramObject object = new WXMiniProgramObject();
                    object.webpageUrl = APPIMAGE;
                    object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
                    object.userName = infoId;    //小程序原始ID
                    object.path = URL;            //小程序页面路径
                    // The image is scaled to 270x210, then passed through Util.compressImage
                    // before being turned into bytes. An exception from either helper cancels the
                    // send.
                    Bitmap compressImage = Util.compressImage(Bitmap.createScaledBitmap(resource, 270, 210, true));
                    WXMediaMessage msg = new WXMediaMessage(object);
                    msg.title = TITLE;
                    msg.description = CONTENT;
                    msg.thumbData = Util.bmpToByteArray(compressImage, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    // Always sent to a chat session; this overload has no shareType parameter.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    mWXApi.sendReq(req);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 默认小程序,通过本地图片分享
     */
    public void shareWebPage(Context context, String URL, String TITLE, String CONTENT, String APPIMAGE,
                             String infoId, WXAPIEventHandler iwxapiEventHandler, Bitmap resource) {
        // Uses the caller's bitmap instead of loading APPIMAGE, and sends synchronously.
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = APPIMAGE;
        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
        object.userName = infoId;    //小程序原始ID
        object.path = URL;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = TITLE;
        msg.description = CONTENT;
        // With a null bitmap the card is still sent, only without thumbData, unlike the image
        // methods, which send nothing.
        if(null!=resource){
            // Scaled to 500x400 whatever the source shape, then reduced by
            // BitmapUtils.compressBitmap with 128 to form the thumbnail bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 500, 400, true);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            msg.thumbData = BitmapUtils.compressBitmap(thumbBmp, 128);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // There is no try/catch here, so an exception from scaling, compressing or sending reaches
        // the caller.
        mWXApi.sendReq(req);
    }

    /**
     * 默认图片分享
     */
    public void shareCardPicture(Context context, final int shareType, WXAPIEventHandler iwxapiEventHandler, Bitmap bitmap) {
        WXAPIEvent.getInstance().setWxapiEventHandler(iwxapiEventHandler);
        if(null!=bitmap){
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // Thumbnail is 500x400, larger than the 150x150 used by sharePicture, and converted
            // through Util.bmpToByteArray.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = shareType;
            mWXApi.sendReq(req);
        }
    }

    /**
     * Appends the current millisecond count to type: "img" at 1234 ms gives "img1234", and a null
     * type gives just "1234". Two sends of the same type in the same millisecond get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
