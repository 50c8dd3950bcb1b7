package com.belderix.iydcore.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.PrefUtil;

import org.json.JSONObject;

public class PermissionUtils {

    public static boolean needsPermission(String permission, IydBaseApplication app) {
        if (Build.VERSION.SDK_INT >= 23) {
            Logger.i("permission", "isRequestPermission permission=" + permission);
            try {
                Logger.i("permission", "isRequestPermission 111111 result=" + android.support.v4.content.ContextCompat.checkSelfPermission(app, permission));
                if (android.support.v4.content.ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                    Logger.i("permission", "isRequestPermission " + permission + " true");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i("permission", "isRequestPermission " + permission + " false");
        }
        return false;
    }

    /**
     * 判断是否权限是否被记录过不再提示
     *
     * @param permission 权限
     */
    public static boolean isNoReasonRecorded(String permission) {
        String noReasonStateJson = PrefUtil.getString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, "");
        boolean isNoReasonRecorded = true;
        if (TextUtils.isEmpty(permission)) {
            isNoReasonRecorded = false;
        } else if (!TextUtils.isEmpty(noReasonStateJson)) {
            try {
                JSONObject jsonObject = new JSONObject(noReasonStateJson);
                isNoReasonRecorded = jsonObject.optBoolean(permission, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNoReasonRecorded;
    }
}
