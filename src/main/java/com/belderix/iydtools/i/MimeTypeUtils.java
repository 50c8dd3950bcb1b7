package com.belderix.iydtools.i;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME types of file types.
 */
public class MimeTypeUtils {

    /**
     * The MIME type for an extension such as "PDF" or "txt"; any type for one not known.
     */
    public String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }
}
