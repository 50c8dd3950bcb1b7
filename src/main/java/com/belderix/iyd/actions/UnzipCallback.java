/*
 * Completion handler for unpackBook. Once unzipping finishes, it takes the first file listed in
 * the emptied target folder as the chapter, records it and posts success with index 0 and a total
 * of 1. If the folder is empty, it posts a failure instead.
 */
package com.belderix.iyd.actions;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadManager;

import java.io.File;

class UnzipCallback implements DownloadManager.CompletionCallback {

    final File chapterDir;
    final BookDownloader owner;
    final File zipFile;

    UnzipCallback(BookDownloader owner, File targetDirectory,
                  File expectedZipFile) {
        this.owner = owner;
        chapterDir = targetDirectory;
        zipFile = expectedZipFile;
    }

    @Override
    public void onComplete(String targetDir) {
        File[] files = chapterDir.listFiles();
        boolean listed = files != null && files.length > 0;
        if (listed) {
            File chapterFile = files[0];
            owner.updateBookRecord(chapterFile);
            owner.postSuccess(0, 1);
        } else {
            owner.sendFail(0, null, 0);
        }
        // The archive is deleted in both outcomes, and the toast appears only after a successful
        // listing.
        zipFile.delete();
        if (owner.notifyUser && listed) {
            ToastUtil.showShort(owner.app, "《" + owner.bookName
                    + "》" + owner.app.getString(R.string.down3));
        }
    }

}
