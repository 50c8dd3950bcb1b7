package com.belderix.iydcore.jfq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

/**
 * Install state of one offer wall app: installed, apk downloaded, or neither. The apk is the file
 * the offer wall downloads it to, "<external storage>/<name from url>.apk".
 */
public class JfqSoftwareHelper {

    private JFQData data;

    private Context context;

    public JfqSoftwareHelper(JFQData data, Context context) {
        this.data = data;
        this.context = context;
    }

    public boolean isInstalled() {
        if (TextUtils.isEmpty(data.packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(data.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isDownloaded() {
        return !TextUtils.isEmpty(data.url) && new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + FileNameUtils.toFileName(data.url) + ".apk").exists();
    }

    /**
     * Starts the installed app at its launcher screen.
     */
    public void openApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(data.packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the downloaded apk at path to the system installer.
     */
    public void install(String path) {
        context.startActivity(FileUtils.getInstallIntent(context, new File(path)));
    }
}
