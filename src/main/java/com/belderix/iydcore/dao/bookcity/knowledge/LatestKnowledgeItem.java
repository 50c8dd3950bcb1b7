package com.belderix.iydcore.dao.bookcity.knowledge;

/**
 * A knowledge item of the latest list: a zipped page set that is downloaded and unpacked
 * before it opens.
 */
public class LatestKnowledgeItem {

    private String id;
    private String title;
    private String downloadUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** The item unpacks into a folder of the knowledge dir named by its id. */
    public String getFolderName() {
        return id;
    }
}
