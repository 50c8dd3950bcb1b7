// Stand-in for the AdView (open.adview.cn) SDK helpers.
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.os.Build;

import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the AdView (open.adview.cn) SDK helpers: the request parameters of an ad and its
 * show/click reports. There is no AdView account here, so a report is only logged.
 */
public class AdviewUtils {

    /**
     * The parameters of an ad request of adType for a screen of width x height pixels.
     */
    public static Map<String, String> buildParams(Context context, String adType, String width, String height) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("at", adType);
        params.put("w", width);
        params.put("h", height);
        params.put("pack", context.getPackageName());
        params.put("os", "0");
        params.put("osv", Build.VERSION.RELEASE);
        params.put("channel", ChannelUtils.getChannel(context));
        return params;
    }

    public static void report(Context context, String action, String adId) {
        Logger.i("ADAD", "adview report " + action + " " + adId);
    }
}
