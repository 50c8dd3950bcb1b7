/*
 * Maps typed debug codes to developer actions: one code records the app's first-release mode and
 * opens a dialog of app, channel and device details; an eight-character code sets the statistics
 * upload count; another turns on the pre-release URL config; a fourth family is passed to
 * DebugCodeUtil. handleDebugCode is the entry point and reports whether a code was recognised. The
 * static mode field is written by handleDebugCode just before showInfoDialog runs, and
 * buildDeviceInfo reads it for the first-release line, so the dialog reflects the mode at the
 * moment the code was entered.
 */
package com.belderix.iydfileimport.debug;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belderix.iydfileimport.R;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.PhoneInfo;
import com.belderix.iydtools.util.DebugCodeUtil;
import com.belderix.iydtools.PrefUtil;

public class DebugCommands {

    /**
     * Shared by handleDebugCode and buildDeviceInfo. It stays "default" until the info code is
     * entered, and because it is static it keeps the last value across later calls.
     */
    private static String mode = "default";

    /**
     * Returns true only when the code matched a branch and that branch succeeded; null or empty
     * input and unmatched prefixes return false. Branches are checked in order by exact match or
     * prefix, so the first one that fits wins.
     */
    public static boolean handleDebugCode(IydBaseActivity context, String str) {
        boolean result = false;

        if (!TextUtils.isEmpty(str)) {
            if ("493837".equals(str)) {
                mode = context.getApp().getFirstReleaseMode();
                showInfoDialog(context, str);
                result = true;
            } else if (str.startsWith("493838") && str.length() == 8) {
                // Example: "49383815" gives "15", which becomes an upload count of 15.
                String num = str.substring(6, 8);
                // Guards parseInt against non-digit input: "4938381a" returns false instead of
                // throwing.
                if (num.matches("[0-9]*")) {
                    int i = Integer.parseInt(num);
                    context.getApp().setStatUploadCount(i);
                    ToastUtil.showShort(context.getApplication(), "修改：统计提交的单位数量：" + i);
                    result = true;
                } else
                    result = false;
            } else if (str.startsWith("493839")) {
                context.getApp().getUrlConfig().setPreRelease(true);
                ToastUtil.showShort(context.getApplication(), "修改：预发布地址");
                result = true;
            } else if (str.startsWith("493840")) {
                result = DebugCodeUtil.handle(str);
            }
        }

        return result;
    }

    /**
     * Builds a dialog only for the info code; any other code does nothing here.
     */
    private static void showInfoDialog(final Context context, String str) {
        String info = "";

        if ("493837".equals(str)) {
            info += buildDeviceInfo(context);
            // An exception while building or showing the dialog is dropped, so handleDebugCode
            // still returns true.
            try {
                new android.app.AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.str_search_test)).setMessage(info)
                        .setNegativeButton(context.getResources().getString(R.string.str_common_cancel), new CloseScreenTask()).show();
            } catch (Exception e) {
                // failures while showing the dialog are ignored
            }
        }
    }

    /**
     * Collects values into one newline-separated text in two sections, app and phone, whose
     * headings come from string resources.
     */
    private static String buildDeviceInfo(Context context) {
        String swVer = com.belderix.iydtools.util.AppInfo.getVersionName(context);
        String channel_code = com.belderix.iydtools.util.AppInfo.getVersionCode(context);

        String sys_imsi = "";
        String sys_operator = "";

        String sys_sim_num = "";
        int sims_state = -1;

        // Telephony queries can throw, for example without the phone-state permission. The
        // defaults then remain, empty strings and a SIM state of -1, and the report still builds.
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            sys_imsi = tManager.getSubscriberId();
            sys_operator = tManager.getNetworkOperator();
            sys_sim_num = tManager.getSimSerialNumber();
            sims_state = tManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String imsi = PhoneInfo.getImsi(context.getApplicationContext());
        String sim_number = PhoneInfo.getSimSerial(context.getApplicationContext());

        // Slot 0 and slot 1 are queried separately for dual-SIM devices; a null result leaves that
        // slot's line out below.
        String imsi1 = PhoneInfo.getSlotImsi(context.getApplicationContext(), 0);
        String sim_number1 = PhoneInfo.getSlotSimSerial(context.getApplicationContext(), 0);

        String imsi2 = PhoneInfo.getSlotImsi(context.getApplicationContext(), 1);
        String sim_number2 = PhoneInfo.getSlotSimSerial(context.getApplicationContext(), 1);

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        String info = "";
        info += context.getResources().getString(R.string.str_search_relevsoft);
        info += "AppVersion:" + swVer + "\n";
        info += "AppCode:" + channel_code + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_channel_num), com.belderix.iydtools.util.AppInfo.getChannelNum(context.getApplicationContext())) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_channel_type), com.belderix.iydtools.util.AppInfo.getChannelType(context.getApplicationContext())) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_channel_id), com.belderix.iydtools.util.AppInfo.getChannelId(context.getApplicationContext())) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_appid), com.belderix.iydtools.util.AppInfo.getAppId(context.getApplicationContext())) + "\n";
        // The user id is read from shared preferences, with an empty string when none is stored.
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_username), PrefUtil.getString(SPKey.USER_ID, "")) + "\n";


        // Checks the mode captured in handleDebugCode; only the exact value "shouFa" is reported
        // as on.
        if(mode.equals("shouFa")){
            info += "首发模式:已开启\n";
        }else{
            info += "首发模式:未开启\n";
        }




        info += context.getResources().getString(R.string.str_search_relevphone);
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_apn), com.belderix.iydtools.util.AppInfo.getApn(context)) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_model_name), android.os.Build.PRODUCT) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_brand), android.os.Build.MANUFACTURER) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_model), android.os.Build.MODEL) + "\n";
        info += "  os：android\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_os_version), android.os.Build.VERSION.SDK_INT) + "\n";
        // Screen size is given in raw pixels as width x height, for example 1080x1920.
        info += context.getResources().getString(R.string.str_search_screen) + dm.widthPixels + "x" + dm.heightPixels + "\n";
        info += context.getResources().getString(R.string.str_search_screendpi) + dm.densityDpi + " SCALE:" + dm.density + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_imei), PhoneInfo.getImei(context.getApplicationContext())) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_operator_id), sys_operator) + "\n";
        info += com.belderix.iydtools.share.sharemgr.TextFormat.format(context.getResources().getString(R.string.str_search_simstate), sims_state) + "\n";

        // These four lines are appended even when the value is empty, unlike the per-slot lines
        // after them.
        info += "  SysImsi：" + sys_imsi + "\n";
        info += "  SysSN：" + sys_sim_num + "\n";
        info += "  Imsi：" + imsi + "\n";
        info += "  SN：" + sim_number + "\n";
        if (imsi1 != null)
            info += "  Imsi1：" + imsi1 + "\n";
        if (sim_number1 != null)
            info += "  SN1：" + sim_number1 + "\n";
        if (imsi2 != null)
            info += "  Imsi2：" + imsi2 + "\n";
        if (sim_number2 != null)
            info += "  SN2：" + sim_number2 + "\n";
        return info;
    }

}
