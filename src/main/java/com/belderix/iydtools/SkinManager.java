package com.belderix.iydtools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The look of the app. A skin is a zip file in the skin folder holding skin.properties (colour
 * name=#hex, e.g. "skin_tab_text") and PNG drawables named NAME.png; it overrides the app's colours
 * and drawables of those names. The current skin is the file named by SPKey.CURRENT_SKIN; without
 * that file ("default.iydthm" is never downloaded) the app's own resources are used.
 */
public class SkinManager {

    private final Context context;

    private final Map<String, Integer> skinColors = new HashMap<String, Integer>();

    private final Map<String, Bitmap> skinBitmaps = new HashMap<String, Bitmap>();

    public SkinManager(Context context) {
        this.context = context;
    }

    /**
     * Loads the current skin; called at start and after the user picks another skin.
     */
    public void loadSkin(Context app) {
        skinColors.clear();
        skinBitmaps.clear();
        File skinFile = new File(StorageUtil.getAppDir() + "skin" + File.separator
                + PrefUtil.getString(SPKey.CURRENT_SKIN, "default.iydthm"));
        if (!skinFile.isFile()) {
            return;
        }
        try (ZipFile zip = new ZipFile(skinFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.equals("skin.properties")) {
                    Properties colors = new Properties();
                    colors.load(new InputStreamReader(zip.getInputStream(entry), "UTF-8"));
                    for (String key : colors.stringPropertyNames()) {
                        // "name" is the skin's title, not a colour
                        if (colors.getProperty(key).startsWith("#")) {
                            try {
                                skinColors.put(key, Color.parseColor(colors.getProperty(key).trim()));
                            } catch (IllegalArgumentException e) {
                                Logger.e("SkinManager", "not a colour: " + key);
                            }
                        }
                    }
                } else if (name.endsWith(".png")) {
                    skinBitmaps.put(name.substring(0, name.length() - 4),
                            BitmapFactory.decodeStream(zip.getInputStream(entry)));
                }
            }
        } catch (IOException e) {
            Logger.e("SkinManager", "not a skin file: " + skinFile);
        }
    }

    /**
     * The skin's colour of that name, or the app's colour defResId.
     */
    public int getColor(String name, int defResId) {
        if (skinColors.containsKey(name)) {
            return skinColors.get(name);
        }
        return context.getResources().getColor(defResId, null);
    }

    /**
     * The skin's drawable of that name, or the app's drawable defResId.
     */
    public Drawable getDrawable(String name, int defResId) {
        if (skinBitmaps.get(name) != null) {
            return new BitmapDrawable(context.getResources(), skinBitmaps.get(name));
        }
        return context.getResources().getDrawable(defResId, null);
    }
}
