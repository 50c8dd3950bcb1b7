package com.belderix.iyd.iydaction.ad;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.utils.GsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's own ("zhike") ads as the ad cache holds them: under a key, one ad model or a list of
 * them; an ad is shown until the start of its expiry day.
 */
public class AdStore {

    /**
     * The unexpired ads stored under key; empty when there are none.
     */
    public static List<AdModel> read(Context context, String key) {
        List<AdModel> ads = new ArrayList<AdModel>();
        String json = AdCache.getString(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return ads;
        }
        AdModel[] stored = json.trim().startsWith("[") ? GsonUtils.fromJson(json, AdModel[].class)
                : new AdModel[] {GsonUtils.fromJson(json, AdModel.class)};
        if (stored == null) {
            return ads;
        }
        for (AdModel ad : stored) {
            if (ad != null && !isExpired(ad)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /**
     * True from the start of the ad's expiry day on; an ad without a readable date has expired.
     */
    public static boolean isExpired(AdModel ad) {
        try {
            return System.currentTimeMillis() >= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(ad.getExpiredate()).getTime();
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }
}
