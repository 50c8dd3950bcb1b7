/*
 * Starts listen-to-book mode from the main menu or routes the user to a plugin download. With no
 * network, or when the listen plugin file exists and is readable, it calls
 * requestAudioFocusOrStart with empty arguments. Otherwise it opens the plugin center if a listen
 * download is running or the speak plugin file exists. If neither holds, it opens the plugin
 * install flow.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.event.OpenPluginCenterEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydreader.AppResourceIds;

import java.io.File;

class ListenBookClickListener implements View.OnClickListener
{
    final MenuFragment menuFragment;

    ListenBookClickListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        menuFragment.hideMenu();
        EventTracker.track(menuFragment, menuFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.btn_listen_book)));
        // Offline, it starts directly without checking the plugin file.
        if (!NetworkUtils.isNetworkAvailable(menuFragment.appContext))
        {
            menuFragment.readerActivity.requestAudioFocusOrStart("", "");
            return;
        }
        File pluginFile = new File(StorageUtil.getListenPluginPath());
        if ((pluginFile.exists()) && (pluginFile.canRead()))
        {
            Logger.i("ListenBook", "MenuFragmen--->插件已存在");
            menuFragment.readerActivity.requestAudioFocusOrStart("", "");
            return;
        }
        Logger.i("ListenBook", "MenuFragmen--->下载插件");
        if (!menuFragment.appContext.getPluginManager().isDownloading("DownLoadListenBookPlugin_id"))
        {
            // A speak plugin file on disk with no running download is logged as paused, so the
            // plugin center opens rather than a new install.
            if (new File(StorageUtil.getSpeakPluginPath()).exists())
            {
                Logger.i("PluginCentric", "MenuFragment:SPEAK插件暂停中，点击打开插件中心");
                menuFragment.mEvent.post(new OpenPluginCenterEvent(menuFragment.readerActivity.getThisClass()));
                return;
            }
            menuFragment.readerActivity.openListenPluginInstall();
            return;
        }
        Logger.i("PluginCentric", "MenuFragment:SPEAK插件下载中");
        menuFragment.mEvent.post(new OpenPluginCenterEvent(menuFragment.readerActivity.getThisClass()));
    }
}
