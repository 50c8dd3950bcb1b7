package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Refreshes the catalog of the book the text reader has open: a request (tag 0) names the book
 * and the catalog file; the server's chapter list is written there and the reader is told to
 * read it (tag 1), or that it failed (tag 2).
 */
public class RefreshCatalogAction extends BaseAction {

    public RefreshCatalogAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CatalogLoadEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookStringId) || TextUtils.isEmpty(event.catalogData)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", event.bookStringId);
        mIydApp.getHttpClient().get(ApiUrls.BOOK_CHAPTERS_URL, CatalogLoadEvent.class, "CATALOG_" + event.bookStringId,
                params, new CatalogFileCallback(this, event.bookStringId, event.catalogData, false));
    }
}
