/*
 * Turns broadcasts about the cn.wps.moffice_eng package, and the cn.wps.moffice.file.close action,
 * into posts on the inherited mEventBus. Installing that package posts WpsInstalledEvent and then
 * a wps_plugin install PluginStateEvent. Removing it posts a wps_plugin uninstall event, and the
 * close action posts FileCloseEvent.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.event.FileCloseEvent;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.utils.Logger;

public class IydWpsReceiver extends IydBaseReceiver {

    @Override
    public void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
        Logger.i("download2", "广播接受包是否安装" + mContext + " " + intent.getDataString());
        String action = intent.getAction();
        if ("cn.wps.moffice.file.close".equals(action)) {
            mEventBus.post(new FileCloseEvent());
        }
        // The checks are separate ifs, but an intent carries one action, so at most one of them
        // matches.
        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            // For package broadcasts the data URI has the package scheme, so its scheme-specific
            // part is the package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            Logger.i("download2", "packageName是否有数据 " + packageName);
            if ("cn.wps.moffice_eng".equals(packageName)) {
                mEventBus.post(new WpsInstalledEvent());
                Logger.i("PluginCentric", "install：" + packageName);
                mEventBus.post(new PluginStateEvent("wps_plugin", "install"));
            }
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(action)
                && "cn.wps.moffice_eng".equals(intent.getData().getSchemeSpecificPart())) {
            Logger.i("PluginCentric", "uninstall：" + intent.getData().getSchemeSpecificPart());
            mEventBus.post(new PluginStateEvent("wps_plugin", "uninstall"));
        }
    }
}
