/*
 * Activity that builds a Weibo multi-message from its launch extras, hands it to the Weibo share
 * SDK and finishes once the SDK reports a result. onCreate reads the app credentials and content
 * from the extras, registers the app and starts a worker thread. sendMultiMessage picks a webpage,
 * image or text message, attaches the stored access token and sends the request. Results come back
 * through onNewIntent, or through onCreate after recreation; both let the SDK call onResponse,
 * which turns the outcome into a notifier code.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydtools.R;
import com.belderix.iydtools.utils.Logger;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;

public class ShareSinaWBActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Created only when the launch intent has extras; otherwise it stays null, which the check in
     * onNewIntent guards against.
     */
    IWeiboShareAPI weiboShareApi;

    private String imagePath;
    private String title;
    private String description;
    private String mUrl;

    private String appKey;
    private String redirectUrl;
    private String scope;
    private DisplayImageOptions imageOptions;

    /**
     * Created in onCreate on the main thread, so tasks posted through it run there.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.e("WeiBo", "ShareSinaWBActivity  onCreate 1111111");

        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // Without extras, nothing is initialized and no share is attempted.
        if (bundle != null) {

            mHandler = new Handler();

            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).considerExifParams(true).build();

            appKey = bundle.getString("appkey");
            redirectUrl = bundle.getString("redirectUrl");
            scope = bundle.getString("scope");

            title = bundle.getString("title");
            description = bundle.getString("description");
            imagePath = bundle.getString("image");
            mUrl = bundle.getString("url");
            Logger.e("WeiBo", "ShareSinaWBActivity  mTitle =" + title + " mDescription=" + description + " mImagePath=" + imagePath + " mUrl=" + mUrl);

            Logger.e("WeiBo", "ShareSinaWBActivity  mImagePath =" + imagePath);
            weiboShareApi = WeiboShareSDK.createWeiboAPI(this, appKey);
            weiboShareApi.registerApp();

            // A non-null saved state means the activity is being recreated, so a response already
            // carried by the launch intent is processed through onResponse.
            if (savedInstanceState != null) {
                weiboShareApi.handleWeiboResponse(getIntent(), this);
            }

            PdfReadTask mTask = new PdfReadTask(this);
            Thread mThread = new Thread(mTask);
            mThread.start();
        }
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WeiboMultiMessage createWebpageMessage() {

        Logger.e("WeiBo", "getWebpageObj  11111");
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();

        textObject.text = this.description;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        try {
            // With no image path, the bundled small default drawable is used instead.
            if (TextUtils.isEmpty(imagePath)) {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_image_small);
                imageObject.setImageObject(bitmap);
            } else {
                Logger.e("WeiBo", "getWebpageObj  22222");
                // loadImageSync blocks the calling thread until the image is loaded and returns
                // null on failure. A null result makes compress throw, and the catch below absorbs
                // that.
                Bitmap url = ImageLoader.getInstance().loadImageSync(imagePath, imageOptions);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JPEG at quality 100 is encoded only to measure its size.
                url.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // 超过 32KB 时按比例缩小
                if (baos.toByteArray().length > 32 * 1024) {
                    // h is the square root of the size ratio, so dividing both width and height by
                    // it divides the pixel count by the ratio. For example, a 128 KB encoding
                    // gives ratio 4 and h = 2, so 800x600 becomes 400x300. The scaled bitmap is
                    // not re-encoded or checked again.
                    double h = Math.sqrt(baos.toByteArray().length * 1.0 / (32 * 1024));
                    url = Bitmap.createScaledBitmap(url, (int) (url.getWidth() / h), (int) (url.getHeight() / h), true);

                }

                imageObject.setImageObject(url);
            }
        } catch (Exception e) {
            Logger.e("WeiBo ", "getWebpageObj  3333333");
            e.printStackTrace();
        }

        weiboMessage.imageObject = imageObject;

        WebpageObject mediaObject = new WebpageObject();
        // Each message gets a fresh GUID. The title and actionUrl carry the share, while
        // defaultText and description are left empty.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title; // 内容个标题
        mediaObject.actionUrl = mUrl;
        mediaObject.defaultText = "";
        mediaObject.description = "";

        try {
            // The thumbnail is always the default drawable, never the shared image.
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_image_small);
            mediaObject.setThumbImage(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e("WeiBo", "getWebpageObj  mediaObject=" + mediaObject);
        weiboMessage.mediaObject = mediaObject;
        return weiboMessage;
    }

    /**
     * Text-only message whose body is the description; the title is not used.
     */
    private WeiboMultiMessage createTextMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = this.description;
        textObject.description = "";
        weiboMessage.textObject = textObject;
        return weiboMessage;
    }

    private WeiboMultiMessage createImageMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.title = title;
        imageObject.description = description;
        // The path is handed to the SDK as is, with no loading or scaling, unlike the webpage
        // case.
        imageObject.imagePath = imagePath;

        weiboMessage.imageObject = imageObject;

        TextObject textObject = new TextObject();
        textObject.text = this.description;
        weiboMessage.textObject = textObject;
        return weiboMessage;
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    final void sendMultiMessage() {

        Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage ");

        WeiboMultiMessage weiboMessage;
        // Priority order: a non-empty url makes a webpage message even when an image is also
        // present. Otherwise an image path makes an image message, and failing both the message is
        // text only.
        if (!TextUtils.isEmpty(mUrl)) {
            // 是网页
            Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage 111111111");
            weiboMessage = createWebpageMessage();
        } else {

            if (!TextUtils.isEmpty(imagePath)) {
                // 是图片分享
                Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage 2222222222222");
                weiboMessage = createImageMessage();
            } else {
                Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage 3333333");
                weiboMessage = createTextMessage();
            }
        }

        Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage 44444 ");
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as this request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(ShareSinaWBActivity.this, appKey, redirectUrl, scope);
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
        // An empty string is sent when no token has been stored.
        String token = "";
        if (accessToken != null) {
            Logger.e("WeiBo", "ShareSinWBActivity sendMultiMessage 555555555 ");
            token = accessToken.getToken();
        }
        weiboShareApi.sendRequest(ShareSinaWBActivity.this, request, authInfo, token, new DownloadAllChaptersTask(ShareSinaWBActivity.this));

    }

    @Override
    protected void onNewIntent(Intent intent) {

        Logger.e("WeiBo", "ShareSinWBActivity onNewIntent ");

        super.onNewIntent(intent);

        if (weiboShareApi != null) {
            // handleWeiboResponse parses the intent and, when it carries a Weibo response, calls
            // onResponse on this activity; the returned flag is only printed.
            boolean bbb = weiboShareApi.handleWeiboResponse(intent, this);
            System.out.println("onNewIntent:" + bbb);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("WeiBo", "ShareSinWBActivity onActivityResult ");
        System.out.println("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // The task is posted to the main-thread handler with a one-second delay rather than run
        // immediately.
        mHandler.postDelayed(new KnowledgeRecommendTask(this), 1000);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {

        Logger.e("WeiBo", "ShareSinWBActivity onResponse ");

        // SDK codes 0, 1 and 2 become notifier codes 0, 2 and 1, which matches QqShare's mapping
        // for success, cancel and failure. Any other code neither notifies nor finishes the
        // activity.
        switch (baseResp.errCode) {
            case 0:
                Logger.e("WeiBo", "onResponse  ERR_OK");
                CancelBindingTask.notify(0, ShareMessages.getMessage(0));
                System.out.println("ERR_OK");
                finish();
                break;
            case 1:
                Logger.e("WeiBo", "onResponse  ERR_CANCEL");
                CancelBindingTask.notify(2, ShareMessages.getMessage(2));
                System.out.println("ERR_CANCEL");
                finish();
                break;
            case 2:
                Logger.e("WeiBo", "onResponse  ERR_FAIL");
                CancelBindingTask.notify(1, ShareMessages.getMessage(1));
                finish();
                break;
        }
        System.out.println(baseResp.errMsg);
    }
}
