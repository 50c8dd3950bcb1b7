/*
 * Parses a splash ad response and loads the ad image into the given view. When a target link and
 * an image URL are present, the link is stored in AdCache and the image is loaded, with the raw
 * response handed to LogoAdImageLoadListener. Failures, undecodable bodies and error replies are
 * only logged, and the view is left as it was.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.app.HttpRequest;
import com.belderix.iydtools.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

class IydLogoAdRequestCallback implements HttpRequest.Callback {

    final IydLogoActivity activity;
    final ImageView imageView;
    final long requestTime;

    IydLogoAdRequestCallback(IydLogoActivity activity, ImageView imageView, long requestTime) {
        this.activity = activity;
        this.imageView = imageView;
        this.requestTime = requestTime;
    }

    @Override
    public void onFailure(int statusCode) {
        Logger.i("ADAD", "失败：statusCode:" + statusCode);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        Logger.i("ADAD", "成功");

        String responseStr = null;
        try {
            // If the bytes cannot be decoded, responseStr stays null and the empty branch below
            // only logs.
            responseStr = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (TextUtils.isEmpty(responseStr)) {
            Logger.i("ADAD", "responseStr=null");
        } else {
            Logger.i("ADAD", "成功：" + responseStr);
            try {
                JSONObject object = new JSONObject(responseStr);
                String res = object.optString("res");
                if (res.equals("0")) {//返回错误
                    Logger.i("ADAD", "返回信息：" + object.optString("mg"));
                } else {

                    // Any res other than "0" is treated as an ad, including a missing res that
                    // optString turns into an empty string. Only the first entry of the ad array
                    // is read.
                    JSONArray adArray = object.optJSONArray("ad");
                    JSONObject adJb = adArray.optJSONObject(0);

                    JSONArray apiArray = adJb.optJSONArray("api");

                    String al = adJb.optString("al");
                    Logger.i("ADAD", "跳转链接:" + al);
                    // When al is empty the fallback link is used instead. If both are empty, the
                    // method returns without caching anything or loading an image.
                    if (TextUtils.isEmpty(al)) {
                        al = adJb.optString("fallback");
                        if (TextUtils.isEmpty(al)) {
                            return;
                        }
                    }

                    AdCache.put(activity.mApp, "al_url", al);

                    String adImageUrl = apiArray.optString(0);
                    Logger.i("ADAD", "adImageUrl:" + adImageUrl);

                    int at = adJb.optInt("at");
                    Logger.i("ADAD", "返回的广告素材类型:" + at);

                    // An empty first api entry leaves the link cached but loads no image.
                    if (!TextUtils.isEmpty(adImageUrl)) {
                        activity.mApp.imageLoader.displayImage(adImageUrl, imageView, new LogoAdImageLoadListener(this, responseStr));
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the JSON, such as a missing ad or api array, is
                // printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

}
