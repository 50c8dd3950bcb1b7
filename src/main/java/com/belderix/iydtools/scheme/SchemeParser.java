package com.belderix.iydtools.scheme;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Reads app links from web pages and push messages.
 */
public class SchemeParser {

    /**
     * Null for a missing link or one that is not hierarchical (has no query part to read).
     */
    public static SchemeData parse(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            if (!"action".equals(name)) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        String host = uri.getHost();
        return new SchemeData(bundle, TextUtils.isEmpty(host) ? null : host + ".");
    }
}
