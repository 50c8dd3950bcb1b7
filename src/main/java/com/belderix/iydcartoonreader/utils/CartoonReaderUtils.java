package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings and stored pictures of the cartoon reader. A chapter's pictures are kept in the
 * folder named by its chapter id inside the book's cache folder, one file per picture named by
 * the MD5 of its address.
 */
public class CartoonReaderUtils {

    private static final String PART_SUFFIX = ".part";
    private static OkHttpClient client;

    /**
     * 0: the volume keys turn pages; 1: they change the volume.
     */
    public static int getVolumeKeyMode() {
        return PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0);
    }

    /**
     * Number of pictures stored in a chapter's folder (a picture still downloading does not
     * count).
     */
    public static int countLocalPics(String dir) {
        File[] files = new File(dir).listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(PART_SUFFIX)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static File getPictureFile(String bookPath, String chapterId, String url) {
        return new File(BookFileUtils.getBookCacheDir(bookPath) + chapterId + File.separator + FileNameUtils.toFileName(url));
    }

    /**
     * Fetches url into file (through a part file, so an interrupted fetch leaves no picture);
     * true when the picture is stored. The page and the chapter's prefetch may fetch the same
     * picture at once: each writes its own part file.
     */
    static boolean downloadPicture(String url, File file) {
        if (file.exists()) {
            return true;
        }
        File part = new File(file.getPath() + "." + Thread.currentThread().getId() + PART_SUFFIX);
        file.getParentFile().mkdirs();
        try {
            Response response = client().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return false;
                }
                FileUtils.copy(response.body().byteStream(), part);
            } finally {
                response.close();
            }
            return part.renameTo(file) || file.exists();
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
            return false;
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }
}
