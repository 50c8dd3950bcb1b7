package com.belderix.iydtools.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.support.v4.content.FileProvider;

import com.belderix.iydtools.i.MimeTypeUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

/**
 * Hands a file to another app (mail, chat, cloud) through the system's share chooser.
 */
public class FileSender {

    public void send(Context context, String path, String fileName) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, ChannelUtils.getPackageName() + ".amuse.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(new MimeTypeUtils().getMimeType(FileUtils.getFileType(path)));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, fileName);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
