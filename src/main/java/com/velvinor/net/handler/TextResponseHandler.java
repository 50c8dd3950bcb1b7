package com.velvinor.net.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Response handler for text: the body is read whole (reporting progress), decoded with the
 * response's charset (UTF-8 if none is given) and handed to onSuccess; a status outside 2xx goes
 * to onError.
 */
public abstract class TextResponseHandler extends ResponseHandler {

    public abstract void onSuccess(int statusCode, Response headers, String responseString);

    public abstract void onError(int statusCode, Response headers, Throwable throwable);

    @Override
    protected void readResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        long total = body.contentLength();
        InputStream in = body.byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        long read = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            read += n;
            sendProgress(read, total);
        }
        Charset charset = Charset.forName("UTF-8");
        MediaType type = body.contentType();
        if (type != null && type.charset() != null) {
            charset = type.charset();
        }
        String text = new String(out.toByteArray(), charset);
        if (response.isSuccessful()) {
            sendSuccess(response.code(), response, text);
        } else {
            sendError(response.code(), response, text, new IOException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    protected void onResult(boolean success, int code, Response response, Object body, Throwable error) {
        if (success) {
            onSuccess(code, response, (String) body);
        } else {
            onError(code, response, error);
        }
    }
}
