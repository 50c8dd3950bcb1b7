// Stand-in for the p7zip command wrapper (com.hu.p7zip.ZipUtils), which ran the native 7z. This
// one reads the same command line and extracts in Java: zip, 7z, tar, cpio, ar and arj and single
// gzip/bzip2/xz/lzma files through Apache Commons Compress (7z LZMA through org.tukaani xz), RAR
// (version 4 and older) through junrar.
package com.hu.p7zip;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * Runs 7z extract commands.
 */
public class ZipUtils {

    // 7z's exit codes
    private static final int EXIT_OK = 0;
    private static final int EXIT_FATAL = 2;
    private static final int EXIT_USAGE = 7;

    private static final byte[] RAR_SIGNATURE = {'R', 'a', 'r', '!', 0x1a, 0x07};

    /**
     * Runs a command of the form 7z x '<archive>' '-o<folder>' [-aos]: extracts every entry of the
     * archive, with its path, into the folder; -aos keeps files that already exist. Returns 7z's
     * exit code: 0 done, 2 the archive could not be read or its files not written, 7 a command
     * line other than that form.
     */
    public static int executeCommand(String command) {
        List<String> args = splitArguments(command);
        if (args.size() < 3 || !"7z".equals(args.get(0)) || !"x".equals(args.get(1))) {
            return EXIT_USAGE;
        }
        File archive = null;
        File folder = new File(".");
        boolean skipExisting = false;
        for (String arg : args.subList(2, args.size())) {
            if (arg.startsWith("-o")) {
                folder = new File(arg.substring(2));
            } else if (arg.equals("-aos")) {
                skipExisting = true;
            } else if (arg.startsWith("-") || archive != null) {
                return EXIT_USAGE;
            } else {
                archive = new File(arg);
            }
        }
        if (archive == null) {
            return EXIT_USAGE;
        }
        try {
            extract(archive, folder, skipExisting);
            return EXIT_OK;
        } catch (IOException | RarException e) {
            e.printStackTrace();
            return EXIT_FATAL;
        }
    }

    /** Splits a command line at spaces; text in single quotes stays one argument, without the quotes. */
    private static List<String> splitArguments(String command) {
        List<String> args = new ArrayList<String>();
        StringBuilder arg = null;
        boolean quoted = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                if (arg == null) {
                    arg = new StringBuilder();
                }
            } else if (Character.isWhitespace(c) && !quoted) {
                if (arg != null) {
                    args.add(arg.toString());
                    arg = null;
                }
            } else {
                if (arg == null) {
                    arg = new StringBuilder();
                }
                arg.append(c);
            }
        }
        if (arg != null) {
            args.add(arg.toString());
        }
        return args;
    }

    private static void extract(File archive, File folder, boolean skipExisting) throws IOException, RarException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(archive))) {
            in.mark(RAR_SIGNATURE.length);
            byte[] head = new byte[RAR_SIGNATURE.length];
            int length = in.read(head);
            in.reset();
            if (length == head.length && Arrays.equals(head, RAR_SIGNATURE)) {
                extractRar(archive, folder, skipExisting);
                return;
            }
            String format;
            try {
                format = ArchiveStreamFactory.detect(in);
            } catch (ArchiveException notAnArchive) {
                // One compressed file: 7z writes it out under the archive's name less its extension
                String compressor = CompressorStreamFactory.detect(in);
                File target = place(folder, baseName(archive.getName()), skipExisting);
                if (target != null) {
                    try (InputStream data = new CompressorStreamFactory().createCompressorInputStream(compressor, in)) {
                        write(data, target);
                    }
                }
                return;
            }
            if (ArchiveStreamFactory.SEVEN_Z.equals(format)) {
                extractSevenZ(archive, folder, skipExisting);
            } else if (ArchiveStreamFactory.ZIP.equals(format) || ArchiveStreamFactory.JAR.equals(format)) {
                extractZip(archive, folder, skipExisting);
            } else {
                try (ArchiveInputStream<?> entries = new ArchiveStreamFactory().createArchiveInputStream(format, in)) {
                    ArchiveEntry entry;
                    while ((entry = entries.getNextEntry()) != null) {
                        File target = place(folder, entry.getName(), skipExisting);
                        if (target != null && entry.isDirectory()) {
                            target.mkdirs();
                        } else if (target != null) {
                            write(entries, target);
                        }
                    }
                }
            }
        }
    }

    private static void extractZip(File archive, File folder, boolean skipExisting) throws IOException {
        // names without the UTF-8 flag are in the code page of the Chinese system that made the archive
        try (ZipFile zip = ZipFile.builder().setFile(archive).setCharset("GBK").get()) {
            Enumeration<ZipArchiveEntry> entries = zip.getEntries();
            while (entries.hasMoreElements()) {
                ZipArchiveEntry entry = entries.nextElement();
                File target = place(folder, entry.getName(), skipExisting);
                if (target != null && entry.isDirectory()) {
                    target.mkdirs();
                } else if (target != null) {
                    try (InputStream data = zip.getInputStream(entry)) {
                        write(data, target);
                    }
                }
            }
        }
    }

    private static void extractSevenZ(File archive, File folder, boolean skipExisting) throws IOException {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            for (SevenZArchiveEntry entry : sevenZ.getEntries()) {
                File target = place(folder, entry.getName(), skipExisting);
                if (target != null && entry.isDirectory()) {
                    target.mkdirs();
                } else if (target != null) {
                    try (InputStream data = sevenZ.getInputStream(entry)) {
                        write(data, target);
                    }
                }
            }
        }
    }

    private static void extractRar(File archive, File folder, boolean skipExisting) throws IOException, RarException {
        try (Archive rar = new Archive(archive)) {
            for (FileHeader header : rar) {
                // as a zip's, names without the Unicode flag are GBK
                String name = header.isUnicode() ? header.getFileName()
                        : new String(header.getFileNameByteArray(), 0, header.getNameSize(), "GBK");
                File target = place(folder, name, skipExisting);
                if (target != null && header.isDirectory()) {
                    target.mkdirs();
                } else if (target != null) {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        rar.extractFile(header, out);
                    }
                }
            }
        }
    }

    /**
     * Where an entry goes under the folder, or null for one that is left out: a path leading out
     * of the folder (7z drops those too), or a file that exists while skipExisting is set.
     */
    private static File place(File folder, String name, boolean skipExisting) throws IOException {
        File target = new File(folder, name.replace('\\', '/'));
        if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            return null;
        }
        if (skipExisting && target.isFile()) {
            return null;
        }
        return target;
    }

    private static void write(InputStream data, File target) throws IOException {
        target.getParentFile().mkdirs();
        Files.copy(data, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** "book.txt.gz" gives "book.txt"; a name without a dot stays as it is. */
    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
