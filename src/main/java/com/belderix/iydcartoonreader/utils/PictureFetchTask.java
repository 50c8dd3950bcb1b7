package com.belderix.iydcartoonreader.utils;

import java.io.File;

/**
 * Stores one picture (a download of the chapter's pictures ahead of reading).
 */
class PictureFetchTask implements Runnable {

    final File file;
    final String url;

    PictureFetchTask(File file, String url) {
        this.file = file;
        this.url = url;
    }

    @Override
    public void run() {
        CartoonReaderUtils.downloadPicture(url, file);
    }
}
