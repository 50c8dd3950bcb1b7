package com.belderix.iydcore.font;

import android.text.TextUtils;

import com.belderix.iydtools.utils.StorageUtil;
import com.google.gson.Gson;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The reader's font list: where font files live, the saved list, and each font's languages. A
 * downloaded font is the file "<font dir><id>.ttf".
 */
public class FontUtils {

    /**
     * Id of the system font, which has no file and is always available.
     */
    public static final String DEFAULT_FONT_ID = "default";

    public static final String LANGUAGE_ZH_CN = "zh_CN";

    public static final String LANGUAGE_ZH_TW = "zh_TW";

    private static final String FONT_LIST_FILE = "fontlist.json";

    public static String getFontPath(String fontId) {
        return StorageUtil.getFontDirectory() + fontId + ".ttf";
    }

    public static String toJson(List<FontInfo> fonts) {
        return new Gson().toJson(fonts);
    }

    /**
     * Reads what toJson wrote. Empty or unreadable input gives an empty list.
     */
    public static List<FontInfo> parseFontList(String json) {
        List<FontInfo> fonts = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                FontInfo[] array = new Gson().fromJson(json, FontInfo[].class);
                if (array != null) {
                    fonts = new ArrayList<FontInfo>(Arrays.asList(array));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fonts == null ? new ArrayList<FontInfo>() : fonts;
    }

    /**
     * Saves the list to path, or to the font list file in the font directory when path is null.
     */
    public static void saveFontList(List<FontInfo> fonts, String path) {
        File file = new File(path == null ? StorageUtil.getFontDirectory() + FONT_LIST_FILE : path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(toJson(fonts).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * The list saveFontList saved in the font directory; empty when none was saved.
     */
    public static List<FontInfo> getFontList() {
        File file = new File(StorageUtil.getFontDirectory() + FONT_LIST_FILE);
        if (!file.exists()) {
            return new ArrayList<FontInfo>();
        }
        try {
            return parseFontList(FileUtils.readFileToString(file, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<FontInfo>();
        }
    }

    /**
     * Name of the saved font with this id, or null.
     */
    public static String getFontNameFromId(String fontId) {
        for (FontInfo font : getFontList()) {
            if (TextUtils.equals(font.id, fontId)) {
                return font.name;
            }
        }
        return null;
    }

    /**
     * A font is valid for every setting when it also covers traditional characters, so it may be
     * applied whatever the simplified or traditional choice. Looked up by name in the saved list.
     */
    public static boolean isFontValid(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        for (FontInfo font : getFontList()) {
            if (fontName.equals(font.name)) {
                return supportsTraditional(font);
            }
        }
        return false;
    }

    /**
     * Gives fonts of the list that have no preview picture the bundled preview of the built-in
     * font with the same id.
     */
    public static void syncDefaultFonts(List<FontInfo> defaultFonts, List<FontInfo> fonts) {
        for (FontInfo font : fonts) {
            if (!TextUtils.isEmpty(font.imageUrl)) {
                continue;
            }
            for (FontInfo defaultFont : defaultFonts) {
                if (TextUtils.equals(font.id, defaultFont.id)) {
                    font.imageResId = defaultFont.imageResId;
                    break;
                }
            }
        }
    }

    public static boolean supportsTraditional(FontInfo font) {
        return hasLanguage(font, LANGUAGE_ZH_TW);
    }

    public static boolean supportsSimplified(FontInfo font) {
        return hasLanguage(font, LANGUAGE_ZH_CN);
    }

    /**
     * True when the font's language tag lists the language. No font (null) lists none.
     */
    private static boolean hasLanguage(FontInfo font, String language) {
        if (font == null || TextUtils.isEmpty(font.language)) {
            return false;
        }
        try {
            String languages = new JSONObject(font.language).optString("language");
            for (String item : languages.split(",")) {
                if (language.equals(item.trim())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
