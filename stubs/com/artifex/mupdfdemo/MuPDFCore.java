// Stand-in for MuPDF's document core (com.artifex.mupdfdemo.MuPDFCore, the MuPDF demo code over
// the native MuPDF library). The native library is not part of this build: this class reads the
// file's own structure (its objects, those deflated into object streams too, the page tree and
// the outline tree) for the page count and the outline; it renders nothing.
package com.artifex.mupdfdemo;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

/**
 * One opened PDF file: its pages in reading order and its outline.
 */
public class MuPDFCore {
    private static final Pattern OBJECT = Pattern.compile("(?s)(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj");
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog\\b");
    private static final Pattern REF_LIST = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern KIDS = Pattern.compile("(?s)/Kids\\s*\\[(.*?)\\]");
    private static final Pattern DEST = Pattern.compile("/(?:Dest|D)\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R");
    private static final Pattern NAMED_DEST = Pattern.compile("/(?:Dest|D)\\s*\\(([^)]*)\\)");
    private static final Pattern NAME_PAIR = Pattern.compile("\\(([^)]*)\\)\\s*(\\d+)\\s+\\d+\\s+R");
    private static final Pattern PAGE_REF = Pattern.compile("\\[\\s*(\\d+)\\s+\\d+\\s+R");
    private static final Pattern TITLE = Pattern.compile("/Title\\s*([(<])");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm\\b");
    private static final Pattern FIRST = Pattern.compile("/First\\s+(\\d+)");
    private static final Pattern STREAM = Pattern.compile(">>\\s*stream\\r?\\n");

    // Object number -> the object's body, and the page objects in reading order.
    private final Map<Integer, String> objects = new HashMap<Integer, String>();
    private final List<Integer> pages = new ArrayList<Integer>();
    private Integer catalog;
    // The named destinations of the name trees' /Names arrays: name -> the destination's object.
    private Map<String, Integer> names;

    public MuPDFCore(Context context, String filename) throws Exception {
        String text = new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.ISO_8859_1);
        Matcher matcher = OBJECT.matcher(text);
        while (matcher.find()) {
            int number = Integer.parseInt(matcher.group(1));
            objects.put(number, matcher.group(2));
            if (catalog == null && CATALOG.matcher(matcher.group(2)).find()) {
                catalog = number;
            }
        }
        // Objects packed into an object stream (PDF 1.5), as most tools write them.
        for (String body : new ArrayList<String>(objects.values())) {
            Matcher first = FIRST.matcher(body);
            Matcher stream = STREAM.matcher(body);
            if (OBJECT_STREAM.matcher(body).find() && first.find() && stream.find()) {
                try {
                    unpack(body.substring(stream.end()), Integer.parseInt(first.group(1)));
                } catch (IOException e) {
                    // Not deflated: its objects stay unread.
                }
            }
        }
        Integer root = ref(catalog == null ? null : objects.get(catalog), "Pages");
        if (root != null) {
            collectPages(root, new HashSet<Integer>());
        }
        if (pages.isEmpty()) {
            // No page tree found: every page object, in file order.
            for (Map.Entry<Integer, String> entry : objects.entrySet()) {
                if (PAGE_OBJECT.matcher(entry.getValue()).find()) {
                    pages.add(entry.getKey());
                }
            }
        }
    }

    // The stream's header gives each object's number and its offset from /First.
    private void unpack(String deflated, int first) throws IOException {
        InflaterInputStream in = new InflaterInputStream(
                new ByteArrayInputStream(deflated.getBytes(StandardCharsets.ISO_8859_1)));
        String data = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        String[] header = data.substring(0, first).trim().split("\\s+");
        for (int i = 0; i + 1 < header.length; i += 2) {
            int number = Integer.parseInt(header[i]);
            int end = i + 3 < header.length ? first + Integer.parseInt(header[i + 3]) : data.length();
            String body = data.substring(first + Integer.parseInt(header[i + 1]), end);
            objects.putIfAbsent(number, body);
            if (catalog == null && CATALOG.matcher(body).find()) {
                catalog = number;
            }
        }
    }

    public int countPages() {
        return pages.size();
    }

    public boolean hasOutline() {
        return getOutline() != null;
    }

    /**
     * The outline's entries in reading order, each with its depth; an entry whose destination is
     * not a page of this file points at page 0. Null when the file has no outline.
     */
    public OutlineItem[] getOutline() {
        Integer outlines = ref(catalog == null ? null : objects.get(catalog), "Outlines");
        if (outlines == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<OutlineItem>();
        collectOutline(ref(objects.get(outlines), "First"), 0, items, new HashSet<Integer>());
        return items.isEmpty() ? null : items.toArray(new OutlineItem[items.size()]);
    }

    private void collectPages(int node, Set<Integer> seen) {
        String body = objects.get(node);
        if (body == null || !seen.add(node)) {
            return;
        }
        Matcher kids = KIDS.matcher(body);
        if (kids.find()) {
            Matcher refs = REF_LIST.matcher(kids.group(1));
            while (refs.find()) {
                collectPages(Integer.parseInt(refs.group(1)), seen);
            }
        } else if (PAGE_OBJECT.matcher(body).find()) {
            pages.add(node);
        }
    }

    private void collectOutline(Integer item, int level, List<OutlineItem> items, Set<Integer> seen) {
        while (item != null && objects.get(item) != null && seen.add(item)) {
            String body = objects.get(item);
            OutlineItem entry = new OutlineItem();
            entry.level = level;
            // The title may stand in an object of its own, as pdfTeX writes it.
            String title = referenced(body, "Title");
            entry.title = title(title != null ? "/Title " + title.trim() : body);
            // The destination, in the entry or in its action, which may be an object of its own.
            String action = referenced(body, "A");
            String link = action != null ? action : body;
            Matcher dest = DEST.matcher(link);
            Matcher named = NAMED_DEST.matcher(link);
            Integer target = dest.find() ? Integer.valueOf(dest.group(1))
                    : named.find() ? namedPage(named.group(1)) : null;
            int page = target == null ? -1 : pages.indexOf(target);
            entry.page = page < 0 ? 0 : page;
            items.add(entry);
            collectOutline(ref(body, "First"), level + 1, items, seen);
            item = ref(body, "Next");
        }
    }

    /**
     * The page object of a named destination (as pdfTeX links its outline), or null.
     */
    private Integer namedPage(String name) {
        if (names == null) {
            names = new HashMap<String, Integer>();
            for (String body : objects.values()) {
                Matcher pair = NAME_PAIR.matcher(body.contains("/Names") ? body : "");
                while (pair.find()) {
                    names.put(pair.group(1), Integer.valueOf(pair.group(2)));
                }
            }
        }
        String dest = names.containsKey(name) ? objects.get(names.get(name)) : null;
        Matcher page = PAGE_REF.matcher(dest == null ? "" : dest);
        return page.find() ? Integer.valueOf(page.group(1)) : null;
    }

    /**
     * The body of the object a dictionary's /key refers to, or null.
     */
    private String referenced(String body, String key) {
        Integer number = ref(body, key);
        return number == null ? null : objects.get(number);
    }

    /**
     * The object number a dictionary's /key refers to, or null.
     */
    private static Integer ref(String body, String key) {
        if (body == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(body);
        return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
    }

    /**
     * The entry's /Title: a literal (escapes read) or hex string, UTF-16 when it starts with the
     * byte order mark, else one byte a character.
     */
    private static String title(String body) {
        Matcher matcher = TITLE.matcher(body);
        if (!matcher.find()) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = matcher.end();
        if ("<".equals(matcher.group(1))) {
            StringBuilder hex = new StringBuilder();
            for (; i < body.length() && body.charAt(i) != '>'; i++) {
                if (Character.digit(body.charAt(i), 16) >= 0) {
                    hex.append(body.charAt(i));
                }
            }
            if (hex.length() % 2 == 1) {
                hex.append('0');
            }
            for (int h = 0; h < hex.length(); h += 2) {
                bytes.write(Integer.parseInt(hex.substring(h, h + 2), 16));
            }
        } else {
            int depth = 1;
            for (; i < body.length(); i++) {
                char c = body.charAt(i);
                if (c == '\\' && i + 1 < body.length()) {
                    char n = body.charAt(++i);
                    if (n >= '0' && n <= '7') {
                        int end = i;
                        while (end < i + 3 && end < body.length() && body.charAt(end) >= '0' && body.charAt(end) <= '7') {
                            end++;
                        }
                        bytes.write(Integer.parseInt(body.substring(i, end), 8));
                        i = end - 1;
                    } else {
                        int k = "nrtbf".indexOf(n);
                        bytes.write(k >= 0 ? "\n\r\t\b\f".charAt(k) : n);
                    }
                    continue;
                }
                if (c == '(') {
                    depth++;
                } else if (c == ')' && --depth == 0) {
                    break;
                }
                bytes.write(c);
            }
        }
        byte[] raw = bytes.toByteArray();
        if (raw.length >= 2 && (raw[0] & 0xFF) == 0xFE && (raw[1] & 0xFF) == 0xFF) {
            return new String(raw, 2, raw.length - 2, StandardCharsets.UTF_16BE);
        }
        return new String(raw, StandardCharsets.ISO_8859_1);
    }
}
