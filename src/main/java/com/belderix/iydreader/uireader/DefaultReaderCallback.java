/*
 * Handles reader-engine callbacks with empty handlers, and returns true from every progress and
 * reload hook. Its only real work is building a stylesheet once the engine reports the detected
 * document format. That stylesheet starts from the engine's bundled CSS resource for the format,
 * which is then merged with or replaced by the first readable external CSS file of the same name
 * found in the data directories.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.reader.DocumentFormat;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.ReaderCallback;

import java.io.File;

public class DefaultReaderCallback implements ReaderCallback {
    private Engine mEngine;

    public DefaultReaderCallback(Engine engine) {
        mEngine = engine;
    }

    @Override
    public boolean OnLoadFileProgress(int percent) {
        return true;
    }

    @Override
    public void OnLoadFileFirstPagesReady() {
    }

    @Override
    public void OnLoadFileStart(String filename) {
    }

    @Override
    public void OnLoadFileEnd() {
    }

    @Override
    public void OnLoadFileError(String message) {
    }

    @Override
    public boolean OnRequestReload() {
        return true;
    }

    @Override
    public void OnExternalLink(String url, String nodeXPath) {
    }

    @Override
    public boolean OnExportProgress(int percent) {
        return true;
    }

    @Override
    public boolean OnFormatProgress(int percent) {
        return true;
    }

    @Override
    public void OnFormatStart() {
    }

    @Override
    public void OnFormatEnd() {
    }

    @Override
    public void OnImageCacheClear() {
    }

    @Override
    public String OnLoadFileFormatDetected(DocumentFormat fileFormat) {
        // A null format gives a null stylesheet, so the engine gets no CSS at all in that case.
        return fileFormat != null ? buildStylesheet(fileFormat) : null;
    }

    private String buildStylesheet(DocumentFormat fileFormat) {
        if (fileFormat == null)
            fileFormat = DocumentFormat.FB2;

        String styles = null;
        // Directories are scanned in the order returned, and the first one holding a loadable file
        // of the format's CSS name wins.
        File[] f = Engine.getDataDirectories(null, false, false);

        // get base style
        styles = mEngine.loadResourceUtf8(fileFormat.getCSSResourceId());

        // get extended style (external)
        for (File dir : f) {
            File file = new File(dir, fileFormat.getCssName());
            if (file.exists()) {
                String s = Engine.loadFileUtf8(file);
                if (s != null) {
                    // "@include" is searched only when there is no "@import".
                    int ix = s.indexOf("@import");
                    if (ix < 0)
                        ix = s.indexOf("@include");
                    // The end marker is the first quote-semicolon anywhere in the file, so it must
                    // come after the directive for a merge to happen.
                    int ix2 = s.indexOf("\";");
                    // When merging, everything from the directive through its closing
                    // quote-semicolon is replaced by the base style. For example `a{} @import "x";
                    // b{}` becomes `a{} `, a newline, the base CSS, a newline and ` b{}`. Without
                    // a well-placed directive, the external file replaces the base style entirely.
                    if (ix >= 0 && ix2 >= 0 && ix < ix2) {
                        styles = s.substring(0, ix) + "\n" + styles + "\n"
                                + s.substring(ix2 + 2);
                    } else
                        styles = s;
                    // The loop stops only after a successful load; an existing file that loads as
                    // null lets the next directory be tried.
                    break;
                }
            }
        }
        return styles;
    }

}
