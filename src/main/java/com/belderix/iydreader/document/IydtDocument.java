package com.belderix.iydreader.document;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A book bought online and downloaded as text (.iydt): its chapters follow each other in one text
 * file, each a title line, a line "#" and the chapter's id on the server, then its text. It reads
 * as a text book whose chapters keep the server's ids (the reader orders the next chapter by
 * them); a file without id lines reads as a plain text book.
 */
public class IydtDocument extends TxtDocument {

    /** A title line and the id line under it. */
    private static final Pattern CHAPTER = Pattern.compile("^([^\\n]*)\\n#(\\S+)[ \\t]*$", Pattern.MULTILINE);

    public IydtDocument(File file) {
        super(file);
    }

    @Override
    protected List<String[]> readChapters() throws IOException {
        String text = decode(readBytes(file)).replace("\r\n", "\n").replace('\r', '\n');
        List<String[]> chapters = new ArrayList<String[]>();
        Matcher matcher = CHAPTER.matcher(text);
        if (!matcher.find()) {
            return super.readChapters();
        }
        boolean more = true;
        while (more) {
            String title = matcher.group(1).trim();
            String id = matcher.group(2);
            int start = matcher.end();
            more = matcher.find();
            String body = text.substring(start, more ? matcher.start() : text.length());
            chapters.add(new String[]{title, buildContent(title + body, title, true), id});
        }
        return chapters;
    }
}
