package com.belderix.iydreader.reader;

/**
 * What a DocView reports while it loads and formats a document.
 */
public interface ReaderCallback {

    boolean OnLoadFileProgress(int percent);

    void OnLoadFileFirstPagesReady();

    void OnLoadFileStart(String filename);

    void OnLoadFileEnd();

    void OnLoadFileError(String message);

    boolean OnRequestReload();

    void OnExternalLink(String url, String nodeXPath);

    boolean OnExportProgress(int percent);

    boolean OnFormatProgress(int percent);

    void OnFormatStart();

    void OnFormatEnd();

    void OnImageCacheClear();

    /**
     * Returns the stylesheet for the detected format.
     */
    String OnLoadFileFormatDetected(DocumentFormat fileFormat);
}
