package com.belderix.iydtools.app;

import com.belderix.iydtools.R;

import java.io.File;

import okhttp3.Response;

/**
 * Moves a finished download from its temporary file to the listener's target path, then reports
 * success, or failure when the move fails.
 */
class FileRenameTask implements Runnable {
    final int code;
    final Response response;
    final File tempFile;

    final FileDownloadCallback owner;

    FileRenameTask(FileDownloadCallback owner, File tempFile, int code, Response response) {
        this.owner = owner;
        this.tempFile = tempFile;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run() {
        File toFile = new File(this.owner.listener.getFilePath());

        // Any existing file at the target path is deleted first, so the new download replaces it.
        if (toFile.exists()) {
            toFile.delete();
        }
        if (!this.tempFile.renameTo(toFile)) {
            this.owner.listener.onFailure(this.code, this.owner.manager.mApp.getString(R.string.down4) + "(" + this.code + ")", null);
            return;
        }

        this.owner.listener.onSuccess(this.code, this.response, toFile);
    }
}
