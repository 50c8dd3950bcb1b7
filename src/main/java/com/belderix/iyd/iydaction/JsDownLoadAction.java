/*
 * Handles download requests that arrive as JsDownloadEvent. Accepted requests move to the main
 * thread, where a file name is worked out and checked to stay inside the APK directory. The
 * download then starts, with ApkDownloadCallback handling progress and completion.
 */
package com.belderix.iyd.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.JsDownloadEvent;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.IOException;

public class JsDownLoadAction extends BaseAction {

    public JsDownLoadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(JsDownloadEvent event) {
        // Requests are ignored unless a user id is stored in preferences.
        if (event.isRequest() && !TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, null))) {
            Logger.i("GKF", "event:" + event.toString());
            mMainHandler.post(new DownFileTask(this, event));
        }
    }

    // Without a file name, the last path segment of the url minus its extension is used.
    final void downFile(String url, String fileName) {
        if (fileName.equals("") && fileName.length() <= 0) {
            int start = url.lastIndexOf("/") + 1;
            int end = url.lastIndexOf(".");
            fileName = url.substring(start, end < start ? url.length() : end);
        }
        Logger.i("GKF", "fileName:" + fileName);
        String apkDir = StorageUtil.getApkDir();
        String filePath = apkDir + fileName + ".apk";
        // A name such as "../x" would resolve outside the APK directory; such paths get a failure
        // toast and no download.
        if (!isInsideDir(apkDir, filePath)) {
            Logger.i("GKF", "invalid fileName:" + fileName);
            ToastUtil.showLong(mIydApp, mIydApp.getResources().getString(R.string.down4));
            return;
        }
        ToastUtil.showLong(mIydApp, mIydApp.getResources().getString(R.string.down1));
        mIydApp.getDownloadManager().download(url, JsDownLoadAction.class, "DownLoadFile", null, new ApkDownloadCallback(this, filePath, url, fileName));
    }

    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." and links. The added separator keeps a sibling such as
            // "apk2" from matching the base "apk", and any IO error counts as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
