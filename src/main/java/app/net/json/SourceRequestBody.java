/*
 * Request body over a fixed ByteString with a given media type. Its length is the byte count, and
 * writeTo writes the whole content each time, so the body can be written more than once.
 */
package app.net.json;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.ByteString;

public class SourceRequestBody extends RequestBody {

    public final ByteString content;
    public final MediaType contentType;

    public SourceRequestBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        return content.size();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
