package com.belderix.iydcore.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belderix.iydcore.R;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PermissionRequester {

    IydBaseActivity activity;
    private final int requestCode = 124;

    private Runnable mRunnable;

    Runnable cancelRunnable;

    public PermissionRequester(IydBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 授权成功后执行的Runnable
     */
    public void setRunnable(Runnable runnable) {
        this.mRunnable = runnable;
    }

    /**
     * 授权失败后执行的Runnable
     */
    public void setCancelRunnable(Runnable cancelRunnable) {
        this.cancelRunnable = cancelRunnable;
    }

    class PermissionInfo {
        String permission;
        String name;

    }


    /**
     * 请求权限
     */
    public void requestPermissions(List<String> list) {
        Logger.i("permission", "insertDummyContactWrapper ");
        if (list == null || list.size() == 0) {
            if (mRunnable != null) {
                activity.runOnUiThread(mRunnable);
            }
            return;
        }
        List<PermissionInfo> permissionsList = new ArrayList<>();
        for (String permi : list) {
            PermissionInfo info = new PermissionInfo();
            switch (permi) {
                case Manifest.permission.READ_PHONE_STATE://获取手机通话状态
                    info.name = "";
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE://写入或者修改外部存储
                    info.name = "";
                    break;
                case Manifest.permission.CAMERA://获取摄像头
                    info.name = "";
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION://定位权限
                    info.name = "";
                    break;
                case Manifest.permission.SEND_SMS://发送短信权限
                    info.name = "";
                    break;
                case Manifest.permission.READ_SMS://读取短信权限
                    info.name = "";
                    break;
                default:
                    info.name = "";
                    break;
            }
            info.permission = permi;
            Logger.i("permission", "insertDummyContactWrapper data=" + info.permission + " " + info.name);
            //判定权限有没有授权
            if (PermissionUtils.needsPermission(permi, activity.getApp())) {
                Logger.i("permission", "insertDummyContactWrapper 11111");
                permissionsList.add(info);
            }

        }

        if (permissionsList.size() > 0) {
            List<String> listPermission = new ArrayList<>();
            for (PermissionInfo info : permissionsList) {
                listPermission.add(info.permission);
            }
            Logger.i("permission", "insertDummyContactWrapper 22222 permissionsList.get(0).permission=" + permissionsList.get(0).permission);
            Logger.i("permission", "ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionsList.get(0).permission)=" + ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsList.get(0).permission));
            if (needsRationale(listPermission)) {
                Logger.i("permission", "insertDummyContactWrapper 33333");
                //弹出自定义的弹框
                String contact = permissionsList.get(0).name;
                for (int i = 1; i < permissionsList.size(); i++) {
                    contact += ", " + permissionsList.get(i).name;
                }
                String message = activity.getResources().getString(R.string.permissions1)
                        + contact + activity.getResources().getString(R.string.permissions4);
                //弹出自定义的弹框
                showRationaleDialog(message, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Request the permission. The result will be received in onRequestPermissionResult().
                        saveNoReasonState(listPermission);
                        ActivityCompat.requestPermissions(activity, listPermission.toArray(new String[listPermission.size()]),
                                requestCode);
                    }
                }, new CancelClickListener(this));
            } else {
                Logger.i("permission", "insertDummyContactWrapper 444444");
                // Permissions have not been granted yet. Request them directly.
                saveNoReasonState(listPermission);
                ActivityCompat.requestPermissions(activity, listPermission.toArray(new String[listPermission.size()]),
                        requestCode);
            }
        } else {
            if (mRunnable != null) {
                Logger.i("permission", "insertDummyContactWrapper 555555");
                activity.runOnUiThread(mRunnable);
            }
        }
    }

    /**
     * 弹出框
     */
    private void showRationaleDialog(String rationale, DialogInterface.OnClickListener positiveButtonOnClick, DialogInterface.OnClickListener negativeButtonOnClick) {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setOnKeyListener(new DismissKeyListener())
                .setNegativeButton(activity.getResources().getString(R.string.permissions3), negativeButtonOnClick)
                .setPositiveButton("", positiveButtonOnClick)
                .create().show();
    }

    /**
     * 处理权限系统授权回调结果
     */
    public boolean handlePermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        switch (requestCode) {
            case 124:
                // Check whether all requested permissions have been granted
                if (permissions.length != 0 && grantResults.length != 0) {
                    boolean isgranted = false;
                    for (int i = 0; i < permissions.length; i++) {
                        Logger.i("permission", "permissions[" + i + "]=" + permissions[i] + " grantResults[" + i + "]=" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            isgranted = true;
                        } else {
                            isgranted = false;
                            break;
                        }
                    }
                    if (isgranted) {
                        // All requested permissions have been granted
                        if (mRunnable != null) {

                            activity.runOnUiThread(mRunnable);
                        }
                    } else {
                        ToastUtil.showLong(activity.getApp(), activity.getResources().getString(R.string.permissions5));
                        Logger.io("");
                        if (cancelRunnable != null) {
                            activity.runOnUiThread(cancelRunnable);
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private class DismissKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                dialog.dismiss();
                if (cancelRunnable != null) {
                    activity.runOnUiThread(cancelRunnable);
                }
                return true;
            }

            return false;
        }
    }

    /**
     * 保存无勾选不再提示的授权状态
     */
    private void saveNoReasonState(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        String noReasonStateJson = PrefUtil.getString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, "");
        try {
            JSONObject jsonObject = null;
            if (TextUtils.isEmpty(noReasonStateJson)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(noReasonStateJson);
            }
            for (String permi : list) {
                jsonObject.put(permi, false);
            }
            PrefUtil.putString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否需要解释 default
     *
     * @param list 权限
     */
    public boolean needsRationale(List<String> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (String permi : list) {
            boolean isFirstNoReason = PermissionUtils.isNoReasonRecorded(permi);
            boolean shouldShowRequestPermissionRatio = ActivityCompat.shouldShowRequestPermissionRationale(activity, permi);

            if (isFirstNoReason) {
                continue;
            }

            if (shouldShowRequestPermissionRatio) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }
}
