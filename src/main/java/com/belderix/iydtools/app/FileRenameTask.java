package com.belderix.iydtools.app;

import java.io.File;

import okhttp3.Response;

/**
 * Moves a finished download from its temporary file to the listener's target path, then reports
 * success.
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
        this.tempFile.renameTo(toFile);

        this.owner.listener.onSuccess(this.code, this.response, toFile);
    }
}
