/*
 * Unpacks bundled HTML zips from the app assets into folders under the storage base directory.
 * copyAssetsFile copies one asset into a folder. Each of the three init methods copies one zip,
 * unzips it beside itself, deletes the zip and records version 1 in preferences, so the work
 * repeats only while the marker HTML file is missing or the stored version is below 1. All three
 * do nothing for the AiXiaoShuo channel.
 */
package com.belderix.iydtools.asset;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.util.ZipUtil;

import java.io.File;
import java.io.IOException;

public class AssetInitializer {
    /**
     * Returns the copied file's path, or null when either argument is empty or the copy throws.
     * toDirPath is joined to the file name with no separator, so it must end with one: "a/" and
     * "x.zip" give "a/x.zip", while "a" would give "ax.zip".
     */
    public static String copyAssetsFile(AssetManager manager, String toDirPath, String fromFilePath) {
        String toDirPath2 = null;
        if (!TextUtils.isEmpty(toDirPath) && !TextUtils.isEmpty(fromFilePath)) {
            File toFileFolder = new File(toDirPath);
            if (!toFileFolder.exists()) {
                toFileFolder.mkdirs();
            }
            String fileName = FileUtils.getFileName(fromFilePath);
            File toFile = new File(toDirPath + fileName);
            try {
                FileUtils.copy(manager.open(fromFilePath), toFile);
                toDirPath2 = toFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return toDirPath2;
    }

    public static void initChuban(IydBaseApplication application) {
        if (!"AiXiaoShuo".equals(Logger.getChannelName())) {
            String filePath = StorageUtil.getBaseDir() + "public/mobile/webview/bookIndex/chuban/public.html";
            int existVersion = PrefUtil.getInt(SPKey.CHUBAN_VERSION, 0);
            File file = new File(filePath);
            // A missing marker page or a stored version of 0, which is the default when the key
            // was never set, triggers extraction, so deleting the page forces it again.
            if (!file.exists() || existVersion < 1) {
                AssetManager manager = application.getAssets();
                try {
                    File htmlZipFile = new File(StorageUtil.getBaseDir() + "public/html.zip");
                    copyAssetsFile(manager, StorageUtil.getBaseDir() + "public/", "html/public/html.zip");
                    // The zip is extracted into the same folder that holds it, which is why it is
                    // deleted right after.
                    ZipUtil.unzip(StorageUtil.getBaseDir() + "public/html.zip", StorageUtil.getBaseDir() + "public");
                    htmlZipFile.delete();
                    // The version is saved only after the copy, unzip and delete all succeed; an
                    // exception skips it, so the next call retries.
                    PrefUtil.put(SPKey.CHUBAN_VERSION, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not extraction succeeded, and clears the stored CHUBAN value.
                PrefUtil.put(SPKey.CHUBAN, "");
            }
        }
    }

    public static void initBoyChannel(IydBaseApplication application) {
        if (!"AiXiaoShuo".equals(Logger.getChannelName())) {
            String filePath = StorageUtil.getBaseDir() + "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
            int existVersion = PrefUtil.getInt(SPKey.BOY_VERSION, 0);
            File file = new File(filePath);
            // Same check and steps as initChuban, for the boyChannel folder and its own version
            // and channel keys.
            if (!file.exists() || existVersion < 1) {
                AssetManager manager = application.getAssets();
                try {
                    File htmlZipFile = new File(StorageUtil.getBaseDir() + "boyChannel/html.zip");
                    copyAssetsFile(manager, StorageUtil.getBaseDir() + "boyChannel/", "html/boyChannel/html.zip");
                    ZipUtil.unzip(StorageUtil.getBaseDir() + "boyChannel/html.zip", StorageUtil.getBaseDir() + "boyChannel");
                    htmlZipFile.delete();
                    PrefUtil.put(SPKey.BOY_VERSION, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PrefUtil.put(SPKey.BOY_CHANNEL, "");
            }
        }
    }

    public static void initGirlChannel(IydBaseApplication application) {
        if (!"AiXiaoShuo".equals(Logger.getChannelName())) {
            String filePath = StorageUtil.getBaseDir() + "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
            int existVersion = PrefUtil.getInt(SPKey.GIRL_VERSION, 0);
            File file = new File(filePath);
            // Same check and steps as initChuban, for the girlChannel folder and its own version
            // and channel keys.
            if (!file.exists() || existVersion < 1) {
                AssetManager manager = application.getAssets();
                try {
                    File htmlZipFile = new File(StorageUtil.getBaseDir() + "girlChannel/html.zip");
                    copyAssetsFile(manager, StorageUtil.getBaseDir() + "girlChannel/", "html/girlChannel/html.zip");
                    ZipUtil.unzip(StorageUtil.getBaseDir() + "girlChannel/html.zip", StorageUtil.getBaseDir() + "girlChannel");
                    htmlZipFile.delete();
                    PrefUtil.put(SPKey.GIRL_VERSION, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PrefUtil.put(SPKey.GIRL_CHANNEL, "");
            }
        }
    }

    public static String[] channelIds = {"yidongMM#cmiap#3004016518", "vivostore", "yidongMM#cmiap#3000009488", "oppo"};
}
