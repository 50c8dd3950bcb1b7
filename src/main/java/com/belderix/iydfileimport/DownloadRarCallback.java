package com.belderix.iydfileimport;

/**
 * The unpack plugin's download asked for by the search page.
 */
class DownloadRarCallback extends PluginDownloadCallback {

    DownloadRarCallback(SearchFragment fragment, String dir, boolean resumable, String tag, String unpackDir, UnRarEvent event) {
        super(fragment, dir, resumable, tag, unpackDir, event);
    }
}
