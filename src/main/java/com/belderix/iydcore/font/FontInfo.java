package com.belderix.iydcore.font;

/**
 * One reader font: its resource id (also the name of its ".ttf" file), display name, download
 * URL, preview picture (a URL or a bundled drawable) and its language tag, a JSON object such as
 * {"language":"zh_CN,zh_TW"}.
 */
public class FontInfo {
    public String id;
    public String name;
    public String downUrl;
    public String imageUrl;
    /**
     * Bundled preview drawable; 0 or -1 when there is none.
     */
    public int imageResId;
    public String language;

    public FontInfo(String id, String name, String downUrl, String imageUrl, int imageResId, String language) {
        this.id = id;
        this.name = name;
        this.downUrl = downUrl;
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
        this.language = language;
    }
}
