/*
 * Opens CustomWebviewActivity for an OpenSkinPageEvent by posting an OpenActivityEvent for the
 * requesting activity. The intent carries the event's URL, display flags, book and list ids, ref
 * and post data. The search box flag is forced off for URLs that contain any entry of loadURL.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.Logger;

public class OpenCustomWebviewAction extends BaseAction {

    public OpenCustomWebviewAction(Context context) {
        super(context);
    }

    // 包含这些地址的页面不显示搜索框
    private String[] loadURL = new String[]{"mobile/reader/bs/apply/member", "http://app.billing.example/billing/services/",
            "/mobile/webview/member/bookIndex", "ref=huiyuanzhuanqu"};

    public void onEventBackgroundThread(OpenSkinPageEvent event) {
        if (event.isValid()) {
            String url = event.url;
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("showTitle", event.isShowTitle());
            intent.putExtra("isFullUrl", event.isFullUrl());
            intent.putExtra("category", event.category);
            intent.putExtra("action", event.action);
            intent.putExtra("ref", event.ref);
            Logger.i("WebviewRef","ref="+event.ref);
            intent.putExtra("bookId", event.bookId);
            intent.putExtra("bookName", event.bookName);
            intent.putExtra("isOpenBackWebview", event.isOpenBackWebview());
            intent.putExtra("postData", event.getPostData());
            intent.putExtra("booklistId", event.booklistId);
            boolean showsearch = event.isShowSearch();
            // This is a plain substring test against each of the four entries, so url must be
            // non-null. For example, any url containing "ref=huiyuanzhuanqu" gets showSearch false
            // even if the event asked for it.
            if (url.contains(loadURL[0]) || url.contains(loadURL[1]) || url.contains(loadURL[2]) || url.contains(loadURL[3])) {
                showsearch = false;
                intent.putExtra("showSearch", false);
            } else {
                intent.putExtra("showSearch", showsearch);
            }
            Logger.i("WebviewSearch","showSearch="+showsearch);

            // The event's bundle is added last, so any key it shares with the extras above,
            // showSearch included, overrides them.
            if (event.bundle != null)
                intent.putExtras(event.bundle);
            intent.setClass(mIydApp, CustomWebviewActivity.class);
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(event.activityClass, intent);
            mEventBus.post(openActivityEvent);
        }
    }

}
