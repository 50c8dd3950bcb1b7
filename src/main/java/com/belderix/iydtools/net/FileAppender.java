/*
 * Appends the string to the file, creating it if absent, using the platform default charset from
 * getBytes(). IO errors are printed, not thrown, and the stream is always closed.
 */
package com.belderix.iydtools.net;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileAppender {

    public static void appendToFile(String filePath, String data) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath, true);
            outputStream.write(data.getBytes());
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly also handles a null stream left when opening failed.
            org.zeroturnaround.zip.commons.IOUtils.closeQuietly(outputStream);
        }
    }
}
