package com.belderix.iydreader.document;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an EPUB's package file (.opf: metadata, manifest, spine), its ncx table of contents and
 * the resources a chapter's XHTML refers to. Paths inside the book are zip entry names.
 */
public class OpfParser {

    private static final Pattern ITEM = Pattern.compile("<(?:\\w+:)?item\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ITEMREF = Pattern.compile("<(?:\\w+:)?itemref\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAV_POINT = Pattern.compile(
            "<navLabel[^>]*>.*?<text[^>]*>(.*?)</text>.*?</navLabel>\\s*<content\\b([^>]*)>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern IMAGE = Pattern.compile("<(?:img|image)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern LINK = Pattern.compile("<link\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    /** A numeric character reference, decimal (&#12288;) or hexadecimal (&#x3000;). */
    private static final Pattern REFERENCE = Pattern.compile("&#(?:[xX]([0-9a-fA-F]+)|([0-9]+));");

    /**
     * The directory of a path inside the book with its '/', e.g. "OEBPS/" for
     * "OEBPS/content.opf"; "" at the top.
     */
    public String getBasePath(String path) {
        int slash = path == null ? -1 : path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash + 1);
    }

    public String getManifest(String opf) {
        return element(opf, "manifest");
    }

    public String getSpine(String opf) {
        return element(opf, "spine");
    }

    /**
     * The idrefs of the spine, in reading order.
     */
    public List<String> parseSpineIds(String spine) {
        List<String> ids = new ArrayList<String>();
        Matcher matcher = ITEMREF.matcher(spine);
        while (matcher.find()) {
            String id = attribute(matcher.group(1), "idref");
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * The manifest's items by id, each with its entry name (basePath + href).
     */
    public HashMap<String, BookDocument.ChapterInfo> parseManifest(String manifest, String basePath) {
        HashMap<String, BookDocument.ChapterInfo> items = new HashMap<String, BookDocument.ChapterInfo>();
        Matcher matcher = ITEM.matcher(manifest);
        while (matcher.find()) {
            String id = attribute(matcher.group(1), "id");
            String href = attribute(matcher.group(1), "href");
            if (id != null && href != null) {
                BookDocument.ChapterInfo item = new BookDocument.ChapterInfo();
                item.chapterId = id;
                item.path = entryName(basePath, href);
                items.put(id, item);
            }
        }
        return items;
    }

    /**
     * The ncx's chapter titles by entry name (basePath + src, without its #fragment); the first
     * title of an entry is kept. Empty for a missing ncx.
     */
    public Map<String, String> parseNcx(String basePath, String ncx) {
        Map<String, String> titles = new HashMap<String, String>();
        if (ncx == null) {
            return titles;
        }
        Matcher matcher = NAV_POINT.matcher(ncx);
        while (matcher.find()) {
            String src = attribute(matcher.group(2), "src");
            if (src != null) {
                int hash = src.indexOf('#');
                String path = entryName(basePath, hash < 0 ? src : src.substring(0, hash));
                if (!titles.containsKey(path)) {
                    titles.put(path, unescape(matcher.group(1).replaceAll("<[^>]*>", "").trim()));
                }
            }
        }
        return titles;
    }

    /**
     * The images a chapter shows (img src, svg image href), without leading "../" or "./", so
     * they match entry names by their end.
     */
    public List<String> getImagePaths(String html) {
        List<String> paths = new ArrayList<String>();
        Matcher matcher = IMAGE.matcher(html);
        while (matcher.find()) {
            String src = attribute(matcher.group(1), "src");
            if (src == null) {
                src = attribute(matcher.group(1), "xlink:href");
            }
            if (src == null) {
                src = attribute(matcher.group(1), "href");
            }
            if (src != null) {
                paths.add(relative(src));
            }
        }
        return paths;
    }

    /**
     * The stylesheets a chapter links, like getImagePaths.
     */
    public List<String> getStylePaths(String html) {
        List<String> paths = new ArrayList<String>();
        Matcher matcher = LINK.matcher(html);
        while (matcher.find()) {
            String href = attribute(matcher.group(1), "href");
            if (href != null && href.toLowerCase().endsWith(".css")) {
                paths.add(relative(href));
            }
        }
        return paths;
    }

    /**
     * dc:title of the metadata, or null.
     */
    public String getTitle(String opf) {
        String title = element(opf, "dc:title");
        return title == null ? null : unescape(title.trim());
    }

    /**
     * dc:creator of the metadata, or null.
     */
    public String getAuthor(String opf) {
        String author = element(opf, "dc:creator");
        return author == null ? null : unescape(author.trim());
    }

    /**
     * The content of the first element with this name (with or without a namespace prefix), or
     * null.
     */
    private static String element(String xml, String name) {
        if (xml == null) {
            return null;
        }
        String local = name.substring(name.indexOf(':') + 1);
        Matcher matcher = Pattern.compile("<((?:\\w+:)?" + Pattern.quote(local) + ")\\b[^>]*>(.*?)</\\1\\s*>",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(xml);
        return matcher.find() ? matcher.group(2) : null;
    }

    private static String attribute(String attributes, String name) {
        Matcher matcher = Pattern.compile("(?:^|\\s)" + Pattern.quote(name) + "\\s*=\\s*([\"'])(.*?)\\1",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(attributes);
        return matcher.find() ? unescape(matcher.group(2)) : null;
    }

    private static String relative(String path) {
        while (path.startsWith("../") || path.startsWith("./")) {
            path = path.substring(path.indexOf('/') + 1);
        }
        return Uri.decode(path);
    }

    /**
     * The entry name of an href relative to basePath, its "../" and "./" resolved.
     */
    private static String entryName(String basePath, String href) {
        LinkedList<String> names = new LinkedList<String>();
        for (String name : (basePath + Uri.decode(href)).split("/")) {
            if (name.equals("..")) {
                if (!names.isEmpty()) {
                    names.removeLast();
                }
            } else if (!name.equals(".")) {
                names.add(name);
            }
        }
        return TextUtils.join("/", names);
    }

    private static String unescape(String text) {
        Matcher reference = REFERENCE.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (reference.find()) {
            int code = reference.group(1) != null ? Integer.parseInt(reference.group(1), 16) : Integer.parseInt(reference.group(2));
            reference.appendReplacement(decoded, Matcher.quoteReplacement(new String(Character.toChars(code))));
        }
        text = reference.appendTail(decoded).toString();
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
