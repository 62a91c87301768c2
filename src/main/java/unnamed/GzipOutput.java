/*
 * Adapts ByteOutput to gzip: every write is forwarded to a GZIPOutputStream wrapping the given
 * stream, so bytes arrive compressed. close must be called to write the gzip trailer, and it also
 * closes the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipOutput extends ByteOutput {
    public final GZIPOutputStream gzipStream;

    public GzipOutput(OutputStream outputStream) throws IOException {
        this.gzipStream = new GZIPOutputStream(outputStream);
    }

    @Override
    public void close() throws IOException {
        this.gzipStream.close();
    }

    @Override
    public void write(int b) throws IOException {
        this.gzipStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.gzipStream.write(b);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        this.gzipStream.write(b, offset, length);
    }
}
