/*
 * Reads an EPUB zip. The constructor scans entry names and parses the OPF manifest, the spine and
 * the NCX titles into spineChapters, then copies them into the chapter list. Each chapter is
 * served as an HTML file extracted into cachePath, together with the images and stylesheets it
 * references, and callers get back that file's path rather than its text. Every cache write is
 * first checked to stay inside the cache directory.
 */
package com.belderix.iydreader.document;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.util.ZipHelper;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * epub文档
 */
public class EpubDocument extends BookDocument {

    protected OpfParser opfParser = new OpfParser();

    /**
     * Set by EntryNameCollector to the first .opf entry. When it stays null, parseChapters gives
     * up.
     */
    protected String opfPath;
    protected String basePath;
    protected List<ChapterInfo> spineChapters;
    /**
     * All entry names in the zip, filled during parseChapters and searched by suffix in
     * extractImages.
     */
    protected Set<String> zipEntryNames;

    public EpubDocument(File file) {
        super(file);
        // super(file) has already called loadChapters, but then opfParser was not yet initialised
        // and spineChapters was null, so that call did nothing. Parsing and loading therefore
        // happen here.
        if (spineChapters == null) {
            spineChapters = parseChapters(file.getPath());
        }
        loadChapters();
    }

    /**
     * Returns the path of the cached HTML file, or null, not the chapter text.
     */
    @Override
    public String getChapterContent(String chapterId) {
        String chapterContent = renderChapter(getBookPath(), chapterId, cachePath);
        return chapterContent;
    }

    @Override
    public void loadChapters() {
        if (spineChapters != null) {
            setChapterList(spineChapters);
        }
    }

    /**
     * 装载目录
     */
    protected List<ChapterInfo> parseChapters(String dataPath) {

        // Each failed step returns null and leaves the chapter list empty: no path, a missing
        // file, no .opf, or an empty OPF, manifest or spine.
        if (TextUtils.isEmpty(dataPath)) {
            logDebug(dataPath + "bookPath == null");
            return null;
        } else {
            File f = new File(dataPath);
            if (!f.exists()) {
                logDebug(dataPath + "file.exists() == null");
                return null;
            }
        }

        // Created before the scan because EntryNameCollector adds to it and sets opfPath as it
        // goes.
        zipEntryNames = new HashSet<String>();
        // 收集压缩包实体的名字到zipEntryNames
        ZipHelper.forEachEntry(dataPath, new EntryNameCollector(this));
        if (TextUtils.isEmpty(opfPath)) {
            logDebug("opfPath == null");
            return null;
        }

        basePath = opfParser.getBasePath(opfPath);
        final String opfStr = readZipEntry(dataPath, opfPath);
        if (TextUtils.isEmpty(opfStr)) {
            logDebug("opfStr == null");
            return null;
        }

        String mainfestStr = opfParser.getManifest(opfStr);
        if (TextUtils.isEmpty(mainfestStr)) {
            logDebug("manifest == null");
            return null;
        }

        String spineStr = opfParser.getSpine(opfStr);
        if (TextUtils.isEmpty(spineStr)) {
            logDebug("spine == null");
            return null;
        }
        List<String> spineIds = opfParser.parseSpineIds(spineStr);
        HashMap<String, ChapterInfo> opfMapChapter = opfParser.parseManifest(mainfestStr, basePath);

        List<ChapterInfo> chapterInfoList = new ArrayList<>();

        Map<String, String> ncxNameMap = new HashMap<String, String>();
        ChapterInfo chapter = null;
        if (opfMapChapter != null) {
            // The manifest item keyed "ncx" supplies the table of contents, read into a map from
            // chapter path to title.
            chapter = opfMapChapter.get("ncx");
        }
        if (chapter != null) {
            String ncxStr = readEntryIfPresent(dataPath, chapter.path);
            ncxNameMap = opfParser.parseNcx(basePath, ncxStr);
        }

        int size = spineIds.size();
        int ncxSize = ncxNameMap.size();
        // j counts only the chapters actually kept and supplies the fallback title, while
        // playOrder keeps the raw spine index. For spine ids ["cover", "toc.1", "c1"], both others
        // in the manifest and no NCX titles, "toc.1" is skipped. Cover becomes "1" with playOrder
        // 0, and c1 becomes "2" with playOrder 2.
        int j = 1;
        for (int i = 0; i < size; i++) {
            String chapterId = spineIds.get(i);
            // Ids starting with "toc." or "catalog", ignoring case, are left out; ids missing from
            // the manifest are dropped below without advancing j.
            if (chapterId.toLowerCase().startsWith("toc.")
                    || chapterId.toLowerCase().startsWith("catalog")) {
                continue;
            }
            ChapterInfo chapterTmp = opfMapChapter.get(chapterId);
            if (chapterTmp != null) {
                ChapterInfo chapterX = new ChapterInfo();
                String chapterName = ncxNameMap.get(chapterTmp.path);
                if (TextUtils.isEmpty(chapterName)) {
                    chapterName = j + "";
                }
                j++;
                chapterX.chapterId = chapterTmp.chapterId;
                chapterX.path = chapterTmp.path;
                chapterX.playOrder = i;
                chapterX.title = chapterName;
                chapterInfoList.add(chapterX);
            }
        }
        // playOrder is the spine index, so sorting keeps spine order.
        Collections.sort(chapterInfoList, new ChapterOrderComparator(this));
        return chapterInfoList;
    }

    /**
     * The cache file sits under the chapter's own directory in the zip and is named by chapter id:
     * path "OEBPS/Text/ch1.xhtml" with id "c1" gives cachePath + "OEBPS/Text/c1.html". A path with
     * no separator, or one only at position 0, gets no subdirectory. Returns null when
     * spineChapters is null, the id is unknown or the file would fall outside the cache.
     */
    private String renderChapter(String bookPath, String chapterId, String localCachePath) {
        String filePath = null;

        if (spineChapters != null) {
            ChapterInfo chapter = findChapterById(spineChapters, chapterId);
            if (chapter == null) {
                logDebug(chapterId + "没有对应的章节");
                return null;
            }
            logDebug("item.href:" + chapter.path);
            String chapterSubDir = "";
            System.out.println("item.path" + chapter.path);
            int index = chapter.path.lastIndexOf(File.separatorChar);
            if (index > 0 && chapter.path.length() > index) {
                String parentPath = chapter.path.substring(0, index + 1);
                chapterSubDir = parentPath;
            }
            filePath = localCachePath + chapterSubDir + chapterId + ".html";
            if (!isInsideDir(localCachePath, filePath)) {
                logDebug("chapter path outside cache: " + chapter.path);
                return null;
            }
            String strPath = chapter.path;
            // An image spine item gets a wrapper page whose img src is relative to the same
            // subdirectory: "OEBPS/Images/p1.jpg" becomes "p1.jpg". It resolves because the image
            // is extracted to its full entry path under the cache.
            if ((!strPath.endsWith("html")) && (strPath.endsWith(".jpg") || strPath.endsWith(".png"))) {
                String basePath = opfParser.getBasePath(chapter.path);
                String href = strPath.substring(chapterSubDir.length());

                extractResource(bookPath, strPath, localCachePath);

                String cont = "<html><head></head><body><img src=\"" + href + "\"/></body></html>";
                // hasLocalFile skips FileUtils.downloadFile when the HTML file already exists, so
                // a cached page is kept. Its result is not checked.
                hasLocalFile(cont, filePath);
                return filePath;
            }

            // A text chapter is read, and its images and stylesheets extracted, on every call,
            // even when its HTML is already cached.
            String str = readZipEntry(bookPath, chapter.path);
            if (str != null) {
                List<String> imagePaths = opfParser.getImagePaths(str);
                List<String> stylePaths = opfParser.getStylePaths(str);
                extractImages(imagePaths, bookPath, localCachePath);
                extractImages(stylePaths, bookPath, localCachePath);
                String content = removeCoverImage(str);
                hasLocalFile(content, filePath);
                return filePath;
            } else {
                logDebug("itemStr == null : " + chapter.path);
                // An unreadable entry still gets a page from empty content, and its path is
                // returned below.
                String content = "";
                hasLocalFile(content, filePath);
            }
        }
        return filePath;
    }

    /**
     * 去掉第一个指向178.png的图片标签
     */
    private String removeCoverImage(String containString) {
        // Without DOTALL, the greedy .+ stays on one line, so this removes from the first <img on
        // that line through the last /178.png"/> on it.
        return containString.replaceFirst("<img.+/178.png\\\"/>", "");
    }

    /**
     * 将资源解压到cache目录
     */
    private void extractImages(List<String> imagePaths, String bookPath, String localCachePath) {
        if (imagePaths != null) {
            int imageSize = imagePaths.size();
            for (int j = 0; j < imageSize; j++) {
                String imagePath = imagePaths.get(j);

                // The first entry name ending with the referenced path is extracted. zipEntryNames
                // is a HashSet, so which of several names with that suffix wins is not fixed.
                for (String imgName : zipEntryNames) {
                    if (imgName.endsWith(imagePath)) {
                        extractResource(bookPath, imgName, localCachePath);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 遍历 ChapterInfo 找出与 ChapterId 相同 的 ChapterInfo
     */
    private ChapterInfo findChapterById(List<ChapterInfo> spineChapters, String chapterId) {
        if (spineChapters != null) {
            int size = spineChapters.size();
            for (int j = 0; j < size; j++) {
                ChapterInfo chapter = spineChapters.get(j);
                if (chapterId.equals(chapter.chapterId)) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * 条目名不为空时返回压缩包中该条目的文本
     */
    public String readEntryIfPresent(String dataPath, String entryName) {
        String str = null;
        if (!TextUtils.isEmpty(entryName)) {
            str = readZipEntry(dataPath, entryName);
        }
        return str;
    }

    /**
     * 返回压缩包中条目的文本
     */
    public String readZipEntry(String zipPath, String entryName) {
        return ZipHelper.readEntryText(zipPath, entryName);
    }

    /**
     * 匹配到相应的路径,如果本地不存在该文件,则生成该文件
     */
    private void extractResource(String bookPath, String imgName, String localCachePath) {
        // Locking Logger.class makes extraction run one at a time across all EpubDocument
        // instances, so two renderings never write a cache file at the same moment.
        synchronized (Logger.class) {
            Logger.prepare();
            String filePath = localCachePath + imgName;
            if (!isInsideDir(localCachePath, filePath)) {
                logDebug("entry path outside cache: " + imgName);
                return;
            }
            File newFile = new File(filePath);
            if (!newFile.exists()) {
                File file = new File(bookPath);
                if (file.exists()) {
                    byte[] entry = ZipUtil.unpackEntry(file, imgName);
                    if (entry != null) {
                        saveBytes(entry, newFile);
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The base gets a
     * trailing separator, so "/cache/book2/x" does not pass for base "/cache/book". For example
     * "/c/b/../x.html" resolves to "/c/x.html" and is rejected for base "/c/b". Any IOException
     * counts as outside.
     */
    private boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void saveBytes(byte[] bs, File file) {
        if (!file.exists()) {
            FileUtils.writeBytes(bs, file.getPath(), false);
        }
    }

    public void logDebug(String str) {
        Log.d("devlog", "str:" + str);
    }

}
