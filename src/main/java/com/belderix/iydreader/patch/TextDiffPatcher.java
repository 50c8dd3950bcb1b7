package com.belderix.iydreader.patch;

import com.belderix.iydtools.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Merges two downloads of one text book (.iydt: its chapters one after another, each starting
 * with its title line, which has the chapter's "#id" line under it when the file has id lines)
 * into this patcher's file: the chapters of the other file that this one lacks (by title) are
 * added, and all are put in the order of their numbers ("第十二章"; "第二卷 第十一章" by its
 * volume, then its chapter), the text before the first title (a foreword) first, and a volume's
 * own heading just before the chapter after it.
 */
public class TextDiffPatcher {

    /** A chapter or volume numeral: Arabic or Chinese. */
    private static final String NUMERAL = "([0-9０-９零〇一二两三四五六七八九十百千万]+)";
    private static final Pattern TITLE = Pattern.compile(
            "^[ \\t\\u3000]*第" + NUMERAL + "([章节回卷集部篇])[^\\n]{0,30}$", Pattern.MULTILINE);
    /** A title line with the chapter's id line ("#id") under it, as a downloaded chapter has. */
    private static final Pattern MARKED_TITLE = Pattern.compile(TITLE.pattern() + "(?=\\r?\\n#\\S)", Pattern.MULTILINE);
    /** The chapter's own number in a volume's title: "第十一章" of "第二卷 第十一章". */
    private static final Pattern CHAPTER_NUMBER = Pattern.compile("第" + NUMERAL + "[章节回]");
    /** A volume's chapters come after those of the volumes before it and of no volume. */
    private static final int VOLUME = 100000;
    private static final String DIGITS = "零一二三四五六七八九";

    private final File file;

    public TextDiffPatcher(File file) {
        this.file = file;
    }

    /**
     * Adds the chapters of the file at oldPath to this file.
     */
    public void patch(String oldPath) {
        List<Chapter> chapters = split(FileUtils.readFile(file.getPath()));
        Set<String> titles = new HashSet<String>();
        for (Chapter chapter : chapters) {
            titles.add(chapter.title);
        }
        for (Chapter chapter : split(FileUtils.readFile(oldPath))) {
            if (!titles.contains(chapter.title)) {
                chapters.add(chapter);
            }
        }
        Collections.sort(chapters, new ChapterNumberComparator());
        StringBuilder text = new StringBuilder();
        for (Chapter chapter : chapters) {
            text.append(chapter.text);
            if (!chapter.text.endsWith("\n")) {
                text.append('\n');
            }
        }
        FileUtils.writeString(text.toString(), file.getPath());
    }

    /** One chapter: its title line, its text (title included) and its number. */
    static class Chapter {
        String title;
        String text;
        int number;
    }

    private static List<Chapter> split(String text) {
        List<Chapter> chapters = new ArrayList<Chapter>();
        if (text == null) {
            return chapters;
        }
        // in a file whose chapters carry id lines only those title lines start chapters
        Matcher matcher = (MARKED_TITLE.matcher(text).find() ? MARKED_TITLE : TITLE).matcher(text);
        List<int[]> titles = new ArrayList<int[]>();
        while (matcher.find()) {
            int number = number(matcher.group(1));
            if ("卷集部篇".indexOf(matcher.group(2)) >= 0) {
                Matcher chapter = CHAPTER_NUMBER.matcher(matcher.group());
                number = chapter.find() ? number * VOLUME + number(chapter.group(1)) : -1;
            }
            titles.add(new int[]{matcher.start(), matcher.end(), number});
        }
        // a volume's own heading ("第二卷 归途") goes with the chapter after it
        for (int i = titles.size() - 1; i >= 0; i--) {
            if (titles.get(i)[2] < 0) {
                titles.get(i)[2] = i + 1 < titles.size() ? titles.get(i + 1)[2] : Integer.MAX_VALUE;
            }
        }
        int start = 0;
        int number = 0;
        String title = "";
        for (int[] at : titles) {
            addChapter(chapters, title, text.substring(start, at[0]), number);
            start = at[0];
            title = text.substring(at[0], at[1]).trim();
            number = at[2];
        }
        addChapter(chapters, title, text.substring(start), number);
        return chapters;
    }

    private static void addChapter(List<Chapter> chapters, String title, String text, int number) {
        if (text.trim().length() > 0) {
            Chapter chapter = new Chapter();
            chapter.title = title;
            chapter.text = text;
            chapter.number = number;
            chapters.add(chapter);
        }
    }

    /**
     * The value of a chapter numeral: Arabic ("12", "１２") or Chinese ("十二", "一百零五").
     */
    static int number(String numeral) {
        if (Character.isDigit(numeral.charAt(0))) {
            int value = 0;
            for (int i = 0; i < numeral.length(); i++) {
                value = value * 10 + Character.digit(numeral.charAt(i), 10);
            }
            return value;
        }
        int result = 0;
        int section = 0;
        int digit = 0;
        for (int i = 0; i < numeral.length(); i++) {
            char c = numeral.charAt(i);
            int d = c == '〇' ? 0 : c == '两' ? 2 : DIGITS.indexOf(c);
            if (d >= 0) {
                digit = d;
            } else if (c == '万') {
                result += (section + digit) * 10000;
                section = 0;
                digit = 0;
            } else {
                int unit = c == '十' ? 10 : c == '百' ? 100 : 1000;
                section += (digit == 0 && unit == 10 ? 1 : digit) * unit;
                digit = 0;
            }
        }
        return result + section + digit;
    }
}
