package com.belderix.iydreader.document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A UMD text book: after its magic number come "#" chunks (id, flag, length, data) and "$" data
 * chunks (check, length, data). The "$" chunk after chunk 0x83 holds the chapter offsets, after
 * 0x84 the chapter titles (length byte + UTF-16LE); other "$" chunks not following 0x81, 0x82 or
 * 0x87 are the zlib-packed UTF-16LE text.
 */
public class UmdDocument extends TxtDocument {

    private static final Charset UTF_16LE = Charset.forName("UTF-16LE");

    public UmdDocument(File file) {
        super(file);
    }

    @Override
    protected List<String[]> readChapters() throws IOException {
        byte[] data = readBytes(file);
        List<Integer> offsets = new ArrayList<Integer>();
        List<String> titles = new ArrayList<String>();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int pos = 4;
        int lastId = -1;
        while (pos + 5 <= data.length) {
            if (data[pos] == '#') {
                lastId = (data[pos + 1] & 0xFF) | ((data[pos + 2] & 0xFF) << 8);
                int length = data[pos + 4] & 0xFF;
                pos += Math.max(length, 5);
            } else if (data[pos] == '$' && pos + 9 <= data.length) {
                int length = (int) le32(data, pos + 5);
                int start = pos + 9;
                int end = Math.min(data.length, pos + Math.max(length, 9));
                if (lastId == 0x83) {
                    for (int i = start; i + 4 <= end; i += 4) {
                        offsets.add((int) le32(data, i));
                    }
                } else if (lastId == 0x84) {
                    for (int i = start; i < end; ) {
                        int size = data[i] & 0xFF;
                        titles.add(new String(data, i + 1, Math.min(size, end - i - 1), UTF_16LE));
                        i += size + 1;
                    }
                } else if (lastId != 0x81 && lastId != 0x82 && lastId != 0x87) {
                    inflate(data, start, end - start, content);
                }
                lastId = -1;
                pos = end;
            } else {
                break;
            }
        }
        String text = new String(content.toByteArray(), UTF_16LE).replace('\u2029', '\n');
        List<String[]> chapters = new ArrayList<String[]>();
        if (offsets.isEmpty()) {
            offsets.add(0);
        }
        for (int i = 0; i < offsets.size(); i++) {
            int start = Math.min(text.length(), offsets.get(i) / 2);
            int end = i + 1 < offsets.size() ? Math.min(text.length(), offsets.get(i + 1) / 2) : text.length();
            String title = i < titles.size() ? titles.get(i).trim() : String.valueOf(i + 1);
            if (end > start) {
                // the heading drops the text up to the title, so a text that does not begin with it starts under it
                String body = text.substring(start, end);
                body = body.trim().startsWith(title) ? body : title + "\n" + body;
                chapters.add(new String[]{title, buildContent(body, title, true)});
            }
        }
        return chapters;
    }

    private static void inflate(byte[] data, int start, int length, ByteArrayOutputStream out) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data, start, length);
        byte[] buffer = new byte[32768];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
    }

    private static long le32(byte[] data, int at) {
        return (data[at] & 0xFF) | ((data[at + 1] & 0xFF) << 8) | ((data[at + 2] & 0xFF) << 16) | ((long) (data[at + 3] & 0xFF) << 24);
    }
}
