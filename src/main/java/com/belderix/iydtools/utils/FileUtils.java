package com.belderix.iydtools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Files: text in UTF-8, names and types, copies and downloads. Writers create missing parent
 * folders.
 */
public class FileUtils {

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension in upper case without the dot, e.g. "EPUB", "TXT" or "APK"; "" when there is
     * none.
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toUpperCase(Locale.US);
    }

    public static String getFileExtension(String path) {
        return getFileType(path);
    }

    /**
     * The extension of a file name or URL with its dot, as written, e.g. ".apk"; "" when there
     * is none. A URL's query is ignored.
     */
    public static String getExtension(String url) {
        String name = getFileName(url);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * "1.5M"-style sizes: bytes below 1 KB as B, then K, M and G with one decimal.
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) {
            return size + "B";
        }
        String[] units = {"K", "M", "G"};
        double value = size;
        int unit = -1;
        while (value >= 1024D && unit < units.length - 1) {
            value /= 1024D;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static void createDir(String dirPath) {
        new File(dirPath).mkdirs();
    }

    public static void deleteIfExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The whole file as text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        try {
            return readFileToString(new File(path), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileToString(File file, String charset) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, charset);
        } finally {
            in.close();
        }
    }

    /**
     * The first lines of a text file joined with "\n"; "" when it cannot be read.
     */
    public static String readHead(int lines, String path) {
        StringBuilder head = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
            try {
                String line;
                for (int i = 0; i < lines && (line = reader.readLine()) != null; i++) {
                    if (i > 0) {
                        head.append('\n');
                    }
                    head.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return head.toString();
    }

    /**
     * Throws UncheckedIOException when the file cannot be written.
     */
    public static void writeBytes(byte[] data, String path, boolean append) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Replaces the file's content with the text.
     */
    public static void writeString(String content, String path) {
        writeBytes(content.getBytes(StandardCharsets.UTF_8), path, false);
    }

    public static void writeFile(String content, String path) {
        writeString(content, path);
    }

    public static void writeToFile(String content, String path) {
        writeString(content, path);
    }

    public static void writeUserId(String userId, String path) {
        writeString(userId, path);
    }

    /**
     * Adds the text at the end of the file as it is.
     */
    public static void appendFile(String content, String path) {
        writeBytes(content.getBytes(StandardCharsets.UTF_8), path, true);
    }

    /**
     * Adds the text at the end of the file as one line.
     */
    public static void appendToFile(String line, String path) {
        appendFile(line + "\n", path);
    }

    /**
     * Copies the stream into the file and closes the stream.
     */
    public static void copy(InputStream in, File file) throws IOException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Writes the text (UTF-8) into the file, making its folder; false when it cannot be written.
     * The document classes save a chapter's html with it.
     */
    public static boolean downloadFile(String content, String path) {
        try {
            writeString(content, path);
            return true;
        } catch (UncheckedIOException e) {
            Logger.e("FileUtils", "write failed: " + path + " " + e);
            return false;
        }
    }

    /**
     * True when the external storage has less than the given number of megabytes free.
     */
    public static boolean isStorageLow(int megabytes) {
        return Environment.getExternalStorageDirectory().getUsableSpace() < megabytes * 1024L * 1024L;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A file's URI for another app: from Android 7 on through the app's file provider, as a file
     * URI may not leave the app there.
     */
    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, ChannelUtils.getPackageName() + ".amuse.provider", file)
                : Uri.fromFile(file);
    }

    /** The system installer's intent for an apk, through getFileUri. */
    public static Intent getInstallIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
