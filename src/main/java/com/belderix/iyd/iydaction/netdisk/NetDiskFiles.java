package com.belderix.iyd.iydaction.netdisk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydfileimport.IydFileImportResultActivity;

/**
 * The files the net disk (or another app) hands over: their kinds, and the page that imports an
 * archive.
 */
public class NetDiskFiles {

    public static boolean isArchive(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".zip") || lower.endsWith(".rar") || lower.endsWith(".7z") || lower.endsWith(".gzip");
    }

    /**
     * The file import's page that unpacks the archive at path next to itself and lists its books;
     * bundle may carry more of the page's extras.
     */
    public static Intent importIntent(Context context, String path, Bundle bundle) {
        bundle.putString("inpath", path);
        bundle.putString("outpath", path.substring(0, path.lastIndexOf('.')));
        return new Intent(context, IydFileImportResultActivity.class).putExtra("bundle", bundle);
    }
}
