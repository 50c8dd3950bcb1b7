package com.belderix.iydtools.utils;

import android.content.Context;

import com.belderix.iydtools.util.FileSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shares a copy of a file: the file is copied to the given path first, so the other app gets
 * the copy's name.
 */
public class FileShareUtil {

    public void share(Context context, String sourcePath, String copyPath) {
        File copy = new File(copyPath);
        File dir = copy.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            FileUtils.copy(new FileInputStream(sourcePath), copy);
        } catch (IOException e) {
            Logger.e(e);
            return;
        }
        new FileSender().send(context, copyPath, copy.getName());
    }
}
