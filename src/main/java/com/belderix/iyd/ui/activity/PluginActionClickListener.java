/*
 * Handles the action button in a plugin popup. It dismisses the popup, drops the plugin from the
 * plugin manager and deletes its local file when one was given. It then either starts the system
 * uninstall flow or cancels a pending download, and finally records an analytics event.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

class PluginActionClickListener implements View.OnClickListener {
    final PluginCentricActivity activity;
    final Button actionButton;
    final String action;
    final File pluginFile;
    final String pluginKey;
    final String pluginName;
    final PopupWindow popupWindow;

    PluginActionClickListener(PluginCentricActivity pluginCentricActivity, PopupWindow popupWindow, String pluginKey, File file, String pluginName, String action, Button button) {
        this.activity = pluginCentricActivity;
        this.popupWindow = popupWindow;
        this.pluginKey = pluginKey;
        this.pluginFile = file;
        this.pluginName = pluginName;
        this.action = action;
        this.actionButton = button;
    }

    @Override
    public void onClick(View view) {
        String eventName;
        this.popupWindow.dismiss();
        this.activity.mApp.getPluginManager().remove(this.pluginKey);
        if (this.pluginFile != null) {
            PluginCentricActivity pluginCentricActivity = this.activity;
            pluginCentricActivity.println(new StringBuilder() + "showPluginsPop:删除插件文件:" + this.pluginName);
            this.pluginFile.delete();
        }
        // Only the uninstall action on wps_plugin launches ACTION_DELETE with a package: URI,
        // which opens the system prompt for removing that installed package. Every other
        // combination is treated as a download cancel.
        if (this.pluginName.equals("wps_plugin") && this.action.equals("uninstall")) {
            PluginCentricActivity pluginCentricActivity = this.activity;
            pluginCentricActivity.println(new StringBuilder() + "showPluginsPop:卸载wps");
            Intent intent = new Intent();
            Uri parse = Uri.parse("package:cn.wps.moffice_eng");
            intent.setAction("android.intent.action.DELETE");
            intent.setData(parse);
            this.activity.startActivity(intent);
        } else {
            // Each known plugin name sets its paused flag and points file at the path its download
            // would be written to. For wps_plugin that name is derived from the download URL plus
            // ".apk".
            PluginCentricActivity pluginCentricActivity2 = this.activity;
            pluginCentricActivity2.println(new StringBuilder() + "取消下载：" + this.pluginName);
            File file = null;
            if (this.pluginName.equals("speak_plugin")) {
                this.activity.speakPaused = true;
                file = new File(StorageUtil.getSpeakPluginPath());
            } else if (this.pluginName.equals("pdf_plugin")) {
                this.activity.pdfPaused = true;
                file = new File(StorageUtil.getPdfPluginPath());
            } else if (this.pluginName.equals("wps_plugin")) {
                this.activity.wpsPaused = true;
                file = new File(StorageUtil.getDownloadPath() + FileNameUtils.getFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk");
            }
            // A file that already exists and is readable means the download finished, so no cancel
            // event is posted; otherwise a PluginStateEvent with "cancel" tells listeners to stop
            // it.
            if (file.exists() && file.canRead()) {
                PluginCentricActivity pluginCentricActivity3 = this.activity;
                pluginCentricActivity3.println(new StringBuilder() + "已经下载完了");
            } else {
                this.activity.mEvent.post(new PluginStateEvent(this.pluginName, "cancel"));
            }
        }
        // The event name depends on the button label rather than on action. For example,
        // pdf_plugin with a label other than the uninstall string yields
        // plugin_centric_cancel_download_pdf_plugin.
        if (this.actionButton.getText().toString().equals(this.activity.getString(R.string.str_main_plugin_centric_uninstall_plugin))) {
            eventName = "plugin_centric_uninstall_" + this.pluginName;
        } else {
            eventName = "plugin_centric_cancel_download_" + this.pluginName;
        }
        EventTracker.track(this.activity, eventName);
    }
}
