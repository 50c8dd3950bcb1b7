package com.belderix.iydreader.reader;

import android.content.Context;
import android.graphics.Typeface;

import com.belderix.iydtools.utils.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's text engine. It lays chapters out in Java (DocView, with Android's text layout),
 * so it needs no native library; the application creates it once. It keeps the list of font
 * files found in the font directory.
 */
public class Engine {

    /**
     * Face name of the built-in font, used when no downloaded font is chosen.
     */
    public static final String fontName = "Droid Sans";

    /**
     * Face used for characters the chosen font lacks.
     */
    public static final String defFontName = "Droid Sans Fallback";

    public static final BackgroundTexture NO_TEXTURE = new BackgroundTexture("(NONE)");

    /**
     * The installed fonts: each file path followed by its face name (the file name without its
     * extension).
     */
    public static String[] mPath = new String[0];

    private static boolean initialized;

    private final Context context;

    public Engine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        updateFontList();
        initialized = true;
    }

    public static boolean hasInit() {
        return initialized;
    }

    /**
     * True when text can be shown: a downloaded font or the system's default face.
     */
    public static boolean hasFonts() {
        return mPath.length > 0 || Typeface.DEFAULT != null;
    }

    /**
     * Scans the font directory again for .ttf and .otf files.
     */
    public static synchronized void updateFontList() {
        List<String> list = new ArrayList<String>();
        File[] files = new File(StorageUtil.getFontDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                String lower = name.toLowerCase();
                if (file.isFile() && (lower.endsWith(".ttf") || lower.endsWith(".otf"))) {
                    list.add(file.getAbsolutePath());
                    list.add(name.substring(0, name.lastIndexOf('.')));
                }
            }
        }
        mPath = list.toArray(new String[list.size()]);
    }

    /**
     * The file of a face name from mPath, or null for the built-in font.
     */
    static synchronized String getFontFile(String face) {
        for (int i = 1; i < mPath.length; i += 2) {
            if (mPath[i].equals(face)) {
                return mPath[i - 1];
            }
        }
        return null;
    }

    /**
     * The app's data directories that exist (with subdir appended when given); createIfNotExists
     * makes them, writableOnly leaves out those that cannot be written.
     */
    public static File[] getDataDirectories(String subdir, boolean createIfNotExists, boolean writableOnly) {
        List<File> dirs = new ArrayList<File>();
        File dir = new File(StorageUtil.getDataPath(), subdir == null ? "" : subdir);
        if (!dir.exists() && createIfNotExists) {
            dir.mkdirs();
        }
        if (dir.isDirectory() && (!writableOnly || dir.canWrite())) {
            dirs.add(dir);
        }
        return dirs.toArray(new File[dirs.size()]);
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String loadFileUtf8(File file) {
        try {
            return readUtf8(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text of a raw resource; null for id 0 (no resource) or when it cannot be read.
     */
    public String loadResourceUtf8(int id) {
        if (id == 0) {
            return null;
        }
        try {
            return readUtf8(context.getResources().openRawResource(id));
        } catch (Exception e) {
            return null;
        }
    }

    private static String readUtf8(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * A page background texture, known by id.
     */
    public static class BackgroundTexture {
        public final String id;

        BackgroundTexture(String id) {
            this.id = id;
        }
    }
}
