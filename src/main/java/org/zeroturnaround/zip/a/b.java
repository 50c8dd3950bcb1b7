package org.zeroturnaround.zip.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Stream copy helpers over caller-owned streams; only A and m close anything, and the copy methods
 * never close either side.
 */
public class b {
    public static final char cip;
    public static final String ciq;

    public b() {
    }

    /**
     * Null-safe, and a failing close is swallowed, so this never throws.
     */
    public static void A(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
                // closing quietly
            }
        }

    }

    public static void m(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException ignored) {
                // closing quietly
            }
        }

    }

    public static byte[] B(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        d(is, (OutputStream) baos);
        return baos.toByteArray();
    }

    public static String c(InputStream is, String encoding) throws IOException {
        StringWriter sw = new StringWriter();
        a(is, (Writer) sw, encoding);
        return sw.toString();
    }

    // Returns -1 when the copied byte count does not fit into an int
    public static int d(InputStream input, OutputStream output) throws IOException {
        long count = e(input, output);
        // By the time -1 comes back every byte has already been written; use e when the exact
        // count past 2147483647 matters.
        return count > 2147483647L ? -1 : (int) count;
    }

    public static long e(InputStream input, OutputStream output) throws IOException {
        // Reads until -1, so the call returns only at end of input; the long count stays exact
        // beyond 2 GiB.
        byte[] buffer = new byte[4096];
        long count = 0L;

        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += (long) n;
        }

        return count;
    }

    public static void a(InputStream input, Writer output) throws IOException {
        // Decodes with the platform default charset.
        InputStreamReader in = new InputStreamReader(input);
        a((Reader) in, (Writer) output);
    }

    public static void a(InputStream input, Writer output, String encoding) throws IOException {
        // A null encoding falls back to the platform default charset.
        if (encoding == null) {
            a(input, output);
        } else {
            InputStreamReader in = new InputStreamReader(input, encoding);
            a((Reader) in, (Writer) output);
        }

    }

    // Returns -1 when the copied char count does not fit into an int
    public static int a(Reader input, Writer output) throws IOException {
        long count = b(input, output);
        return count > 2147483647L ? -1 : (int) count;
    }

    public static long b(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        long count = 0L;

        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += (long) n;
        }

        return count;
    }

    static {
        cip = File.separatorChar;
        StringWriter sw = new StringWriter(4);
        PrintWriter pw = new PrintWriter(sw);
        // println writes the platform line separator, e.g. "\n" or "\r\n", and ciq keeps exactly
        // that.
        pw.println();
        ciq = sw.toString();
    }
}
