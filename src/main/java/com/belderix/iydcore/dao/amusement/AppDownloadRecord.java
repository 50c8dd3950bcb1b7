package com.belderix.iydcore.dao.amusement;

/**
 * One app download of the amusement center, as the download list shows it.
 */
public class AppDownloadRecord {

    /** The app's id on the server. */
    private String resId;
    /** The app's name. */
    private String fileName;
    private String packageName;
    private String iconUrl;
    private String downloadUrl;
    /** Size of the apk in bytes. */
    private Long fileSize;
    private String version;
    private String source;
    /** Gift type of the app; "1" has a gift to receive. */
    private String extStrA;
    /** Download or install state, as AppItemInfo.state counts it. */
    private Integer status;

    public String getResId() {
        return resId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public Integer getStatus() {
        return status;
    }
}
