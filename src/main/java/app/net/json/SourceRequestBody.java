package app.net.json;

import java.io.IOException;

import m.c0;
import m.w;

import n.i_2;

/**
 * A request body that writes bytes that are already encoded, reporting the content type it was
 * given and the content's length.
 */
public class SourceRequestBody extends c0 {

    public final i_2 content;
    public final w contentType;

    public SourceRequestBody(w contentType, i_2 content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        return content.m();
    }

    @Override
    public w contentType() {
        return contentType;
    }

    @Override
    public void writeTo(n.g_2 sink) throws IOException {
        sink.z(content);
    }
}
