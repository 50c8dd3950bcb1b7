// Stand-in for the app backend's catalogue and account store: the seed folder stubs/seed.
package com.velvinor.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app backend's catalogue and account store: the seed folder (stubs/seed) read
 * once at start. Layout: user.properties (the one seed user), books/ID/book.properties with the
 * chapters as NN.txt (first line is the title), themes.txt, fonts.txt, products.txt, recharge.txt
 * (the pay methods and amounts of the recharge offer), coupons.txt (exchange codes), releases.txt
 * (app builds) and notices.txt (lines of
 * "|"-separated fields, # for comments) and files/ (static downloads; a folder is served zipped).
 */
final class SeedData {

    /** One book of the catalogue. */
    static final class Book {
        String id;
        String name;
        String author;
        String summary;
        int star;
        boolean finished;
        boolean member;
        int freeChapters;
        int price;
        int packSize;
        String date;
        int praise;
        /** A comic (type=cartoon): each chapter's text lines name its pictures under files/cartoon/ID/. */
        boolean cartoon;
        /** A PDF book (type=pdf): its one chapter is the file files/pdf/ID/ID.pdf. */
        boolean pdf;
        final List<Chapter> chapters = new ArrayList<Chapter>();
    }

    /**
     * One chapter; the id is the book id, "-" and the 1-based order, or the book's chapterIds entry
     * (a built-in book keeps its document's own chapter ids).
     */
    static final class Chapter {
        String id;
        int order;
        String title;
        String text;
        boolean free;
    }

    final Properties user = new Properties();
    final Map<String, Book> books = new LinkedHashMap<String, Book>();
    final List<String[]> themes;
    final List<String[]> fonts;
    final List<String[]> products;
    final List<String[]> recharge;
    final List<String[]> coupons;
    final List<String[]> releases;
    final List<String[]> notices;
    /** apps.txt: the app centre's apps. */
    final List<String[]> apps;
    /** knowledge.txt: the knowledge items. */
    final List<String[]> knowledge;
    final File files;

    SeedData(File dir) throws IOException {
        readProperties(new File(dir, "user.properties"), user);
        File[] bookDirs = new File(dir, "books").listFiles();
        if (bookDirs != null) {
            Arrays.sort(bookDirs);
            for (File bookDir : bookDirs) {
                if (bookDir.isDirectory()) {
                    Book book = readBook(bookDir);
                    books.put(book.id, book);
                }
            }
        }
        themes = readTable(new File(dir, "themes.txt"));
        fonts = readTable(new File(dir, "fonts.txt"));
        products = readTable(new File(dir, "products.txt"));
        recharge = readTable(new File(dir, "recharge.txt"));
        coupons = readTable(new File(dir, "coupons.txt"));
        releases = readTable(new File(dir, "releases.txt"));
        notices = readTable(new File(dir, "notices.txt"));
        apps = readTable(new File(dir, "apps.txt"));
        knowledge = readTable(new File(dir, "knowledge.txt"));
        files = new File(dir, "files");
    }

    /** The seed folder: system property backend.seed, else stubs/seed under the working folder. */
    static File defaultDir() {
        return new File(System.getProperty("backend.seed", "stubs/seed"));
    }

    private static Book readBook(File dir) throws IOException {
        Properties p = new Properties();
        readProperties(new File(dir, "book.properties"), p);
        Book book = new Book();
        book.id = dir.getName();
        book.name = p.getProperty("name", book.id);
        book.author = p.getProperty("author", "");
        book.summary = p.getProperty("summary", "");
        book.star = Integer.parseInt(p.getProperty("star", "3"));
        book.finished = Boolean.parseBoolean(p.getProperty("finished", "false"));
        book.member = Boolean.parseBoolean(p.getProperty("member", "false"));
        book.freeChapters = Integer.parseInt(p.getProperty("freeChapters", "0"));
        book.price = Integer.parseInt(p.getProperty("price", "0"));
        book.packSize = Math.max(1, Integer.parseInt(p.getProperty("packSize", "1")));
        book.date = p.getProperty("date", "");
        book.praise = Integer.parseInt(p.getProperty("praise", "0"));
        book.cartoon = "cartoon".equals(p.getProperty("type"));
        book.pdf = "pdf".equals(p.getProperty("type"));
        String[] ids = p.getProperty("chapterIds", "").split(",");
        File[] texts = dir.listFiles();
        Arrays.sort(texts);
        for (File text : texts) {
            if (text.getName().endsWith(".txt")) {
                String content = new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8).trim();
                int cut = content.indexOf('\n');
                Chapter chapter = new Chapter();
                chapter.order = book.chapters.size() + 1;
                chapter.id = chapter.order <= ids.length && ids[chapter.order - 1].trim().length() > 0
                        ? ids[chapter.order - 1].trim() : book.id + "-" + chapter.order;
                chapter.title = cut < 0 ? content : content.substring(0, cut).trim();
                chapter.text = cut < 0 ? "" : content.substring(cut + 1).trim();
                chapter.free = chapter.order <= book.freeChapters || book.price == 0;
                book.chapters.add(chapter);
            }
        }
        return book;
    }

    private static void readProperties(File file, Properties p) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            p.load(reader);
        } finally {
            reader.close();
        }
    }

    static List<String[]> readTable(File file) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    rows.add(line.split("\\|", -1));
                }
            }
        }
        return rows;
    }
}
