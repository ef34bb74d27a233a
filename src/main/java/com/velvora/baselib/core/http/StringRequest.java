/*
 * A Netroid request with a fixed body and content type. It parses the reply by reading the whole
 * stream into memory and decoding it as UTF-8. Its static copy helper is shared with HttpClient
 * for upload bodies and downloaded files.
 */
package com.velvora.baselib.core.http;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A request whose reply is read as UTF-8 text.
 */
public class StringRequest extends Request<String> {

    private final byte[] body;
    private final String contentType;

    public StringRequest(String method, String url, byte[] body, String contentType, Listener<String> listener) {
        super(method, url, listener);
        this.body = body;
        this.contentType = contentType;
    }

    @Override
    public byte[] getBody() {
        // HttpClient passes null here for GET requests.
        return body;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    protected String parseResponse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    /**
     * Copies in to out, then closes both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed here, so callers must not use either one after copy returns.
            in.close();
            out.close();
        }
    }
}
