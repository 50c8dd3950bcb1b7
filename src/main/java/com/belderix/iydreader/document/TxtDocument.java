package com.belderix.iydreader.document;

import android.text.TextUtils;

import com.belderix.iydtools.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain text book. Its text (UTF-8 or UTF-16 with a byte order mark, else UTF-8 when it decodes
 * cleanly, else GB18030) is cut into chapters at title lines such as "第一章 ..."; a book without
 * them is cut into parts of about CHUNK characters. Each chapter is written to the cache as html
 * ("<id>.html", ids counting from 1), and the list to "v2_list.catalog" (one "id TAB title" line
 * each); both are written again when the book file is newer.
 */
public class TxtDocument extends BookDocument {

    static final String CATALOG = "v2_list.catalog";

    private static final int CHUNK = 8000;

    private static final Pattern TITLE = Pattern.compile(
            "^[ \\t\\u3000]*((第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇])|序章|序言|楔子|引子|前言|后记|尾声|番外)[^\\n]{0,30}$",
            Pattern.MULTILINE);

    public TxtDocument(File file) {
        super(file);
    }

    @Override
    public void loadChapters() {
        File catalog = new File(cachePath + CATALOG);
        if (!catalog.exists() || catalog.lastModified() < file.lastModified()) {
            writeChapters(catalog);
        }
        List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
        String list = catalog.exists() ? FileUtils.readFile(catalog.getPath()) : null;
        if (list != null) {
            for (String line : list.split("\n")) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    ChapterInfo chapter = new ChapterInfo();
                    chapter.chapterId = line.substring(0, tab);
                    chapter.title = line.substring(tab + 1);
                    chapter.path = cachePath + chapter.chapterId + ".html";
                    chapter.playOrder = chapters.size();
                    chapters.add(chapter);
                }
            }
        }
        setChapterList(chapters);
    }

    @Override
    public String getChapterContent(String chapterId) {
        String path = cachePath + chapterId + ".html";
        if (!new File(path).exists()) {
            writeChapters(new File(cachePath + CATALOG));
        }
        return path;
    }

    /**
     * The book's chapters, each as {title, html}, or {title, html, id} where the file names the
     * chapter's id.
     */
    protected List<String[]> readChapters() throws IOException {
        return textChapters(decode(readBytes(file)));
    }

    /**
     * The chapters of a plain text, cut at its title lines or into parts.
     */
    List<String[]> textChapters(String text) {
        text = text.replace("\r\n", "\n").replace('\r', '\n');
        List<String[]> chapters = new ArrayList<String[]>();
        List<int[]> titles = new ArrayList<int[]>();
        Matcher matcher = TITLE.matcher(text);
        while (matcher.find()) {
            titles.add(new int[]{matcher.start(), matcher.end()});
        }
        if (titles.isEmpty()) {
            int start = 0;
            while (start < text.length()) {
                int end = Math.min(text.length(), start + CHUNK);
                int newline = text.indexOf('\n', end);
                end = end == text.length() || newline < 0 ? text.length() : newline + 1;
                String title = String.valueOf(chapters.size() + 1);
                chapters.add(new String[]{title, buildContent(text.substring(start, end), title, false)});
                start = end;
            }
            return chapters;
        }
        // text before the first title (a foreword) is a chapter of its own when it has any
        String head = text.substring(0, titles.get(0)[0]).trim();
        if (strip(head).length() > 0) {
            String title = strip(strip(head).split("\n")[0]);
            title = title.length() > 20 ? title.substring(0, 20) : title;
            chapters.add(new String[]{title, buildContent(head, title, false)});
        }
        for (int i = 0; i < titles.size(); i++) {
            int[] title = titles.get(i);
            int end = i + 1 < titles.size() ? titles.get(i + 1)[0] : text.length();
            String name = strip(text.substring(title[0], title[1]));
            chapters.add(new String[]{name, buildContent(text.substring(title[0], end), name, true)});
        }
        return chapters;
    }

    /** The text without the spaces at its ends, full-width ones (the usual indent) too. */
    private static String strip(String text) {
        return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }

    /**
     * The text is plain: its "<", ">" and "&" go into the chapter's html as signs to show.
     */
    @Override
    protected String buildContent(String content, String chapterName, boolean isTitle) {
        return super.buildContent(TextUtils.htmlEncode(content), TextUtils.htmlEncode(chapterName), isTitle);
    }

    private void writeChapters(File catalog) {
        try {
            List<String[]> chapters = readChapters();
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < chapters.size(); i++) {
                String id = chapters.get(i).length > 2 ? chapters.get(i)[2] : String.valueOf(i + 1);
                String html = chapters.get(i)[1];
                FileUtils.writeString(html == null ? "" : html, cachePath + id + ".html");
                list.append(id).append('\t').append(chapters.get(i)[0].replace('\t', ' ').replace('\n', ' ')).append('\n');
            }
            FileUtils.writeString(list.toString(), catalog.getPath());
        } catch (IOException | RuntimeException e) {
            // a file cut short or not of its kind gives no chapters: the reader says it is damaged
            e.printStackTrace();
        }
    }

    static byte[] readBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /**
     * Text of a book file by its charset: a byte order mark names it, else UTF-8 when the bytes
     * are valid UTF-8, else GB18030 (which covers GBK and GB2312).
     */
    static String decode(byte[] data) {
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return new String(data, 3, data.length - 3, Charset.forName("UTF-8"));
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return new String(data, 2, data.length - 2, Charset.forName("UTF-16LE"));
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return new String(data, 2, data.length - 2, Charset.forName("UTF-16BE"));
        }
        try {
            return Charset.forName("UTF-8").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GB18030"));
        }
    }
}
