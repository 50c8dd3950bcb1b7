/*
 * Base for opened books: it holds the book File, a per-book cache directory and a chapter list
 * that subclasses fill in loadChapters, and it turns raw chapter text into simple HTML. The
 * constructor creates the cache directory and then calls loadChapters, so an override runs before
 * the subclass's own field initializers and constructor body. Chapter navigation matches chapterId
 * in list order.
 */
package com.belderix.iydreader.document;

import android.text.TextUtils;

import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BookDocument {
    /**
     * Always the same list instance: setChapterList replaces its contents, and getChapterList
     * hands out this list itself rather than a copy.
     */
    private List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();

    public String cachePath;

    protected File file;

    public BookDocument(File file) {
        this.file = file;

        cachePath = BookFileUtils.getBookCacheDir(this.file.getAbsolutePath());
        final File cacheDir = new File(this.cachePath);
        if (!cacheDir.exists()) {
            // A failed mkdirs is ignored and construction continues.
            if (!cacheDir.mkdirs()) { // ensure cache dir
                // mkdir failed!
            }
        }

        loadChapters();
    }

    public abstract void loadChapters();

    /**
     * Returns true at once when filePath exists, without calling FileUtils.downloadFile, because
     * || short-circuits. Otherwise it returns whatever downloadFile(str, filePath) reports. An
     * empty or null path gives false.
     */
    boolean hasLocalFile(String str, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);
            if (file.exists() || FileUtils.downloadFile(str, filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据章节id获取文件路径
     */
    public abstract String getChapterContent(String chapterId);

    public synchronized List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    public synchronized void setChapterList(List<? extends ChapterInfo> chapterList) {
        this.chapterList.clear();
        this.chapterList.addAll(chapterList);
    }

    public String getBookPath() {
        return file.getAbsolutePath();
    }

    /**
     * Any Throwable from buildHtml, OutOfMemoryError included, falls back to the raw text with the
     * same newline and character clean-up but no HTML wrapper. If that clean-up also runs out of
     * memory, the original content comes back unchanged. Null content or chapterName makes
     * buildHtml return null without throwing.
     */
    protected String buildContent(String content, String chapterName, boolean isTitle) {
        try {
            content = buildHtml(content, chapterName, isTitle);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                //将换行符替换成</p><p>,去掉回车符、全角空格和\uFFFC
                content = content.replaceAll("\\n", "</p><p>").replaceAll("\\r", "").replaceAll("　　", "")
                        .replaceAll("\uFFFC", "");
            } catch (OutOfMemoryError e2) {
            }
        }
        return content;
    }

    /**
     * With isTitle, the given name becomes the heading. Otherwise, only when chapterName looks
     * like a chapter title, a heading line is searched for in the text itself. If neither gives
     * HTML, the text is wrapped in one paragraph: content "a\nb" becomes
     * "<html><head></head><body><p>a</p><p>b</p></body></html>".
     */
    protected String buildHtml(String content, String chapterName, boolean isTitle) {
        if (content != null && chapterName != null) {
            String str = null;

            if (isTitle) {
                //出错会返回null
                str = buildTitledHtml(content, chapterName);
            } else if (isChapterTitle(chapterName)) {
                //出错会返回null
                str = buildChapterHtml(content);
            }

            if (str == null) {
                str = "<html><head></head><body><p>" + content + "</p></body></html>";
            }

            // These replacements run over the whole built page, heading included.
            str = str.replaceAll("\\n", "</p><p>");
            str = str.replaceAll("\\r", "");
            str = str.replaceAll("　　", "");
            str = str.replaceAll("\uFFFC", "");
            return str;
        }
        return null;
    }

    public static class ChapterInfo {
        public String title;
        
        public String chapterId;

        public String bookcityChapterId;

        public String path;

        public int playOrder;

        public boolean isLocal = true;

        /**
         * Equality and hash use chapterId alone, so chapterId must be non-null. Two entries with
         * the same id but different titles or paths are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ChapterInfo that = (ChapterInfo) o;

            if (!chapterId.equals(that.chapterId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return chapterId.hashCode();
        }

        @Override
        public String toString() {
            return "ChapterInfo{" +
                    "title='" + title + '\'' +
                    ", chapterId='" + chapterId + '\'' +
                    ", bookcityChapterId='" + bookcityChapterId + '\'' +
                    ", path='" + path + '\'' +
                    ", playOrder=" + playOrder +
                    ", isLocal=" + isLocal +
                    '}';
        }
    }

    /**
     * MULTILINE without DOTALL keeps the match on one line, so this finds the first line with 第
     * followed later by one of the heading characters. A line under 36 characters becomes the
     * heading, and only the text after it is kept. For example "前言\n第一章 开始\n正文" gives heading "第一章
     * 开始" and body "\n正文", dropping "前言\n". Returns null when no line matches or the line is too
     * long.
     */
    private String buildChapterHtml(String s) {
        String str = null;
        int end = 0;
        Matcher matcher = Pattern.compile(".*第.*[章|篇|节|卷].*", Pattern.MULTILINE).matcher(s);
        String group;
        if (matcher.find()) {
            group = matcher.group();
            end = matcher.end();
        } else {
            group = null;
        }
        if (group != null && group.length() < 36) {
            String rest = s.substring(end);
            String title = "<p></p><h6 class=\"aaa\" style=\"line-height: 1.2em;text-align: left;text-indent: 0.3em;font-size:1.2em;font-style: bold;color: #456A4A;padding-top: 4em;padding-bottom: 4.5em;\">" + group + "</h6>";
            str = "<html><head></head><body><p>" + title + rest + "</p></body></html>";
        }
        return str;
    }

    /**
     * Takes at most the last 10 characters of the title and drops content up to the end of their
     * first occurrence, so the title is not shown twice. For the 11-character title "第十二章 风起云涌之时",
     * the search text is "十二章 风起云涌之时". If it is absent, all content is kept. Never returns null.
     */
    private String buildTitledHtml(String content, String title) {
        String heading = "<p></p><h6 class=\"aaa\" style=\"line-height: 1.2em;text-align: left;text-indent: 0.3em;font-size:1.2em;font-style: bold;color: #456A4A;padding-top: 4em;padding-bottom: 4.5em;\">" + title + "</h6>";
        int end = title.length();
        int start = end > 10 ? end - 10 : 0;
        String end_str = title.substring(start, end);
        //章节名如果存在于内容中,则会返回章节在内容中开始的位置
        int index = content.indexOf(end_str);
        String body = content;
        if (index >= 0) {
            body = content.substring(index + end_str.length());
        }

        return "<html><head></head><body><p>" + heading + body + "</p></body></html>";
    }

    /**
     * DOTALL with matches() tests the whole name, across line breaks, for 第 followed later by one
     * of the heading characters.
     */
    private boolean isChapterTitle(String s) {
        Matcher matcher = Pattern.compile(".*第.*[章|篇|节|卷].*", Pattern.DOTALL).matcher(s);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Linear search in list order. Returns null when the id is not found or names the last
     * chapter. Every entry needs a non-null chapterId.
     */
    public ChapterInfo getNextChapter(String currentChapterId) {
        int size = chapterList.size();
        for (int i = 0; i < size; i++) {
            ChapterInfo chapterInfo = chapterList.get(i);
            if (chapterInfo.chapterId.equals(currentChapterId)) {
                int nextIndex = i + 1;
                if (nextIndex < size) {
                    return chapterList.get(nextIndex);
                }
            }
        }
        return null;
    }

    public ChapterInfo getChapterById(String currentChapterId) {
        if (TextUtils.isEmpty(currentChapterId)) {
            return null;
        }
        if (chapterList != null) {
            int size = chapterList.size();
            for (int i = 0; i < size; i++) {
                ChapterInfo chapterInfo = chapterList.get(i);
                if (chapterInfo != null && currentChapterId.equals(chapterInfo.chapterId)) {
                    return chapterInfo;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getNextChapter: returns null when the id is missing or names the first chapter.
     */
    public ChapterInfo getPrevChapter(String currentChapterId) {
        int size = chapterList.size();
        for (int i = 0; i < size; i++) {
            ChapterInfo chapterInfo = chapterList.get(i);
            if (chapterInfo.chapterId.equals(currentChapterId)) {
                int nextIndex = i - 1;
                if (nextIndex > -1) {
                    return chapterList.get(nextIndex);
                }
            }
        }
        return null;
    }


}
