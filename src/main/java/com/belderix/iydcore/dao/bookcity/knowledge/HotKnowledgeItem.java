package com.belderix.iydcore.dao.bookcity.knowledge;

/**
 * A knowledge item of the hot list: a zipped page set that is downloaded and unpacked
 * before it opens.
 */
public class HotKnowledgeItem {

    private String id;
    private String title;
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The item unpacks into a folder of the knowledge dir named by its id. */
    public String getFolderName() {
        return id;
    }
}
