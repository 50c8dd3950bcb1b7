/*
 * Handles the broadcast fired when a push notification is tapped. It reads the url extra, parses
 * it as a scheme and posts an action event on the event bus. The event carries the parsed bundle
 * and an action name: the scheme's action prefix followed by the url's action query parameter.
 */
package cn.velvinor.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.scheme.SchemeData;
import com.belderix.iydtools.scheme.SchemeParser;
import com.belderix.iydtools.utils.Logger;

public class IydPushMessageReceiver extends IydBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.e("IydPushMessageReceiver", "IydPushMessageReceiver 1111111");
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // Nothing is posted for a null intent, missing extras, an empty url, or a url the parser
        // turns into null.
        if (bundle != null) {
            String url = bundle.getString("url");
            Logger.e("IydPushMessageReceiver", "IydPushMessageReceiver url=" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                SchemeData uriBundle = SchemeParser.parse(uri);
                Logger.e("IydPushMessageReceiver", "IydPushMessageReceiver uriBundle=" + uriBundle);
                if (uriBundle != null) {
                    String action = uri.getQueryParameter("action");
                    String targetAction = "";
                    if (!TextUtils.isEmpty(uriBundle.actionPrefix)) {
                        targetAction += uriBundle.actionPrefix;
                    }
                    // Example: prefix "pre_" and ?action=open give "pre_open". A missing action
                    // parameter leaves just the prefix, and an empty prefix leaves just the
                    // action.
                    targetAction = targetAction + (action == null ? "" : action);

                    PushActionEvent event = new PushActionEvent(uriBundle.bundle, targetAction);
                    mEventBus.post(event);
                }
            }
        }

    }
}
