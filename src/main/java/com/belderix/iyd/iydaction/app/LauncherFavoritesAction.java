package com.belderix.iyd.iydaction.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Puts the app's shortcut on the launcher's home screen once (at the first start that allows
 * it), starting the app from its splash screen.
 */
public class LauncherFavoritesAction extends BaseAction {

    public LauncherFavoritesAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AppStartEvent event) {
        if (PrefUtil.getBoolean(SPKey.SHOW_SHORTCUT, false)) {
            return;
        }
        Intent launch = new Intent(mIydApp, IydLogoActivity.class);
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        String name = mIydApp.getApplicationInfo().loadLabel(mIydApp.getPackageManager()).toString();
        int icon = mIydApp.getApplicationInfo().icon;
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = (ShortcutManager) mIydApp.getSystemService(Context.SHORTCUT_SERVICE);
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                return;
            }
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(mIydApp, "launcher").setShortLabel(name).setIntent(launch);
            if (icon != 0) {
                builder.setIcon(Icon.createWithResource(mIydApp, icon));
            }
            manager.requestPinShortcut(builder.build(), null);
        } else {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mIydApp, icon));
            shortcut.putExtra("duplicate", false);
            mIydApp.sendBroadcast(shortcut);
        }
        PrefUtil.putBoolean(SPKey.SHOW_SHORTCUT, true);
    }
}
