package com.belderix.iydtools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * The look of the app. A skin is a resource package (an .iydthm file, built like an APK) in the
 * skin folder; it overrides colours and drawables by resource name, e.g. "skin_tab_text". The
 * current skin is the file named by SPKey.CURRENT_SKIN; without that file ("default.iydthm" is
 * never downloaded) the app's own resources are used.
 */
public class SkinManager {

    private final Context context;

    private Resources skinResources;

    private String skinPackage;

    public SkinManager(Context context) {
        this.context = context;
    }

    /**
     * Loads the current skin; called at start and after the user picks another skin.
     */
    public void loadSkin(Context app) {
        skinResources = null;
        skinPackage = null;
        String skinPath = StorageUtil.getAppDir() + "skin" + File.separator
                + PrefUtil.getString(SPKey.CURRENT_SKIN, "default.iydthm");
        if (!new File(skinPath).isFile()) {
            return;
        }
        PackageManager manager = app.getPackageManager();
        PackageInfo info = manager.getPackageArchiveInfo(skinPath, 0);
        if (info == null || info.applicationInfo == null) {
            Logger.e("SkinManager", "not a skin package: " + skinPath);
            return;
        }
        info.applicationInfo.sourceDir = skinPath;
        info.applicationInfo.publicSourceDir = skinPath;
        try {
            skinResources = manager.getResourcesForApplication(info.applicationInfo);
            skinPackage = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * The skin's colour of that name, or the app's colour defResId.
     */
    public int getColor(String name, int defResId) {
        int id = skinId(name, "color");
        if (id != 0) {
            return skinResources.getColor(id, null);
        }
        return context.getResources().getColor(defResId, null);
    }

    /**
     * The skin's drawable of that name, or the app's drawable defResId.
     */
    public Drawable getDrawable(String name, int defResId) {
        int id = skinId(name, "drawable");
        if (id != 0) {
            return skinResources.getDrawable(id, null);
        }
        return context.getResources().getDrawable(defResId, null);
    }

    private int skinId(String name, String type) {
        if (skinResources == null) {
            return 0;
        }
        return skinResources.getIdentifier(name, type, skinPackage);
    }
}
