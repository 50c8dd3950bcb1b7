package com.belderix.iydreader.document;

import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Mobipocket (.mobi, .prc) or PalmDOC (.pdb) book: a Palm database whose text records hold the
 * book's html (plain text in a PalmDOC book, cut into chapters as a TXT's), uncompressed or
 * PalmDOC-compressed. The html is cut into chapters at its page breaks; a chapter's title is its
 * first heading. Books compressed otherwise (HUFF/CDIC) or encrypted give no chapters.
 */
public class MobiDocument extends TxtDocument {

    private static final Pattern HEADING = Pattern.compile("<h[1-3][^>]*>(.*?)</h[1-3]>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public MobiDocument(File file) {
        super(file);
    }

    @Override
    protected List<String[]> readChapters() throws IOException {
        List<String[]> chapters = new ArrayList<String[]>();
        byte[] data = readBytes(file);
        int records = u16(data, 76);
        int record0 = (int) u32(data, 78);
        int compression = u16(data, record0);
        int textRecords = u16(data, record0 + 8);
        boolean encrypted = u16(data, record0 + 12) != 0;
        if (encrypted || compression != 1 && compression != 2) {
            return chapters;
        }
        Charset charset = Charset.forName("windows-1252");
        int extraFlags = 0;
        if (record0 + 20 <= data.length && "MOBI".equals(new String(data, record0 + 16, 4, "US-ASCII"))) {
            if (u32(data, record0 + 28) == 65001) {
                charset = Charset.forName("UTF-8");
            }
            if (u32(data, record0 + 20) >= 0xE4) {
                extraFlags = u16(data, record0 + 0xF2);
            }
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 1; i <= textRecords && i < records; i++) {
            int start = (int) u32(data, 78 + i * 8);
            int end = i + 1 < records ? (int) u32(data, 78 + (i + 1) * 8) : data.length;
            end -= trailingSize(data, end, extraFlags);
            if (compression == 2) {
                decompress(data, start, end, text);
            } else {
                text.write(data, start, end - start);
            }
        }
        String html = new String(text.toByteArray(), charset);
        if ("TEXtREAd".equals(new String(data, 60, 8, "US-ASCII"))) {
            // a PalmDOC book's text is plain, read as a TXT book's
            return textChapters(html);
        }
        for (String part : html.split("(?i)<mbp:pagebreak[^>]*>")) {
            String plain = part.replaceAll("<[^>]*>", "").trim();
            if (plain.length() > 0) {
                Matcher heading = HEADING.matcher(part);
                String title = heading.find() ? Html.fromHtml(heading.group(1)).toString().trim() : "";
                if (title.length() == 0) {
                    title = String.valueOf(chapters.size() + 1);
                }
                chapters.add(new String[]{title, "<html><body>" + part + "</body></html>"});
            }
        }
        return chapters;
    }

    /**
     * PalmDOC's LZ77: literals, runs of literals, space + letter pairs and back references.
     */
    private static void decompress(byte[] in, int start, int end, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        int size = 0;
        int i = start;
        while (i < end) {
            int c = in[i++] & 0xFF;
            if (size + 10 > buffer.length) {
                byte[] bigger = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, bigger, 0, size);
                buffer = bigger;
            }
            if (c >= 1 && c <= 8) {
                for (int k = 0; k < c && i < end; k++) {
                    buffer[size++] = in[i++];
                }
            } else if (c < 0x80) {
                buffer[size++] = (byte) c;
            } else if (c >= 0xC0) {
                buffer[size++] = ' ';
                buffer[size++] = (byte) (c ^ 0x80);
            } else if (i < end) {
                int pair = (c << 8) | (in[i++] & 0xFF);
                int distance = (pair >> 3) & 0x7FF;
                int length = (pair & 7) + 3;
                for (int k = 0; k < length && distance > 0 && distance <= size; k++) {
                    buffer[size] = buffer[size - distance];
                    size++;
                }
            }
        }
        out.write(buffer, 0, size);
    }

    /**
     * Bytes of extra data at the end of a text record, as the header's flags announce them.
     */
    private static int trailingSize(byte[] data, int end, int flags) {
        int size = 0;
        for (int bits = flags >> 1; bits != 0; bits >>= 1) {
            if ((bits & 1) != 0) {
                int value = 0;
                int shift = 0;
                int pos = end - size;
                while (pos > 0) {
                    int b = data[--pos] & 0xFF;
                    value |= (b & 0x7F) << shift;
                    shift += 7;
                    if ((b & 0x80) != 0 || shift >= 28) {
                        break;
                    }
                }
                size += value;
            }
        }
        if ((flags & 1) != 0 && end - size - 1 >= 0) {
            size += (data[end - size - 1] & 3) + 1;
        }
        return size;
    }

    private static int u16(byte[] data, int at) {
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    private static long u32(byte[] data, int at) {
        return ((long) (data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16) | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }
}
