package com.velvinor.net.handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Response handler that saves the body to a file. With append set, a partial answer (206) is
 * added to what the file already holds; a full answer (200) always rewrites the file. Progress
 * counts the bytes of this response only. A status outside 2xx goes to onError with the file.
 */
public abstract class FileResponseHandler extends ResponseHandler {

    protected final File file;
    private final boolean append;

    public FileResponseHandler(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    public abstract void onSuccess(int statusCode, Response headers, File file);

    public abstract void onError(int statusCode, Response headers, Throwable throwable, File file);

    @Override
    protected void readResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            sendError(response.code(), response, file, new IOException("HTTP " + response.code() + " " + response.message()));
            return;
        }
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file, append && response.code() == 206);
        try {
            byte[] buffer = new byte[8192];
            long written = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                sendProgress(written, total);
            }
            out.flush();
        } finally {
            out.close();
        }
        sendSuccess(response.code(), response, file);
    }

    @Override
    protected void onResult(boolean success, int code, Response response, Object body, Throwable error) {
        if (success) {
            onSuccess(code, response, (File) body);
        } else {
            onError(code, response, error, file);
        }
    }
}
