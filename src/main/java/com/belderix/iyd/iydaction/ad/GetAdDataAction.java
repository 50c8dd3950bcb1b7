package com.belderix.iyd.iydaction.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.config.ConfigLoadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.List;

/**
 * At start, readies the splash's own ad for the next start: the picture of the unexpired ad of
 * the ad cache ("ZHIKE") is fetched into the ad folder as "zhike", where the splash reads it; an
 * expired ad's picture goes.
 */
public class GetAdDataAction extends BaseAction {

    public GetAdDataAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ConfigLoadEvent event) {
        File picture = new File(StorageUtil.getAdDir(), "zhike");
        List<AdModel> ads = AdStore.read(mIydApp, "ZHIKE");
        if (ads.isEmpty()) {
            picture.delete();
            return;
        }
        String url = ads.get(0).getAdUrl();
        SharedPreferences prefs = mIydApp.getSharedPreferences("ad_picture", Context.MODE_PRIVATE);
        if (url != null && !url.equals(prefs.getString("zhike_url", null))) {
            picture.delete();
            prefs.edit().putString("zhike_url", url).apply();
        }
        if (!picture.exists() && ads.get(0).getAdUrl() != null) {
            FileUtils.createDir(StorageUtil.getAdDir());
            mIydApp.getDownloadManager().download(ads.get(0).getAdUrl(), ConfigLoadEvent.class, "ZHIKE_PICTURE",
                    new AdPictureCallback(picture.getPath()));
        }
    }
}
