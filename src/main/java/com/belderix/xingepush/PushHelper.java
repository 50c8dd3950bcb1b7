package com.belderix.xingepush;

import android.content.Context;

/**
 * Applies a changed push setting: registers push for the account when showing push is on,
 * unregisters it when off.
 */
public class PushHelper {

    public static void refreshPush(Context context, String account) {
        PushUtil.registerIfEnabled(context, account);
    }
}
