/*
 * Adapts the XZ library's XZOutputStream to Commons Compress's CompressorOutputStream. Everything
 * written is compressed with default LZMA2Options, and each write, flush and close is forwarded to
 * that stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;

public class XzOutputStreamWrapper extends CompressorOutputStream {
    public final XZOutputStream xzStream;

    public XzOutputStreamWrapper(OutputStream outputStream) throws IOException {
        xzStream = new XZOutputStream(outputStream, new LZMA2Options());
    }

    @Override
    public void write(int i) throws IOException {
        xzStream.write(i);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        xzStream.write(buffer, offset, length);
    }

    @Override
    public void flush() throws IOException {
        xzStream.flush();
    }

    @Override
    public void close() throws IOException {
        // Closing finishes the xz stream and also closes the wrapped output stream.
        xzStream.close();
    }
}
