package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.reader.CartoonCatalogEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the chapter list of a cartoon book that has no local catalog yet: the server's list is
 * written to the catalog file the cartoon reader named, and the reader is told it is ready.
 */
public class GetLocalChaptersAction extends BaseAction {

    public GetLocalChaptersAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CartoonCatalogEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId) || TextUtils.isEmpty(event.catalog)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", event.bookId);
        mIydApp.getHttpClient().get(ApiUrls.BOOK_CHAPTERS_URL, CartoonCatalogEvent.class, "CATALOG_" + event.bookId,
                params, new CatalogFileCallback(this, event.bookId, event.catalog, true));
    }
}
