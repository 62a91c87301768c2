/*
 * Wraps an InputStream and keeps a running count of the bytes read or skipped through it. Each
 * read variant adds only positive results, close and reset set the count back to 0, and skip tops
 * up a short skip of the source with single-byte reads.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {

    public final InputStream source;
    /**
     * The count is an int, so totals beyond Integer.MAX_VALUE wrap around.
     */
    public int count = 0;

    public CountingInputStream(InputStream inputStream) {
        this.source = inputStream;
    }

    @Override
    public int available() throws IOException {
        return this.source.available();
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public void close() throws IOException {
        this.count = 0;
        this.source.close();
    }

    @Override
    public int read() throws IOException {
        int byteValue = this.source.read();
        // -1 marks end of stream and is not counted.
        if (byteValue != -1) {
            this.count++;
        }
        return byteValue;
    }

    @Override
    public void reset() throws IOException {
        // The count restarts at 0 on reset, before the source rewinds.
        this.count = 0;
        this.source.reset();
    }

    @Override
    public long skip(long skipAmount) throws IOException {
        long skipped = this.source.skip(skipAmount);
        // Skipped bytes count as consumed, like read bytes.
        if (skipped > 0) {
            this.count += (int) skipped;
        }
        // Each extra byte comes through this.read(), which already adds it to count. For example,
        // skip(10) where the source skips 6 and 4 reads succeed adds 10 and returns 10; at end of
        // stream it returns less.
        while (skipped < skipAmount && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int readCount = this.source.read(buffer, off, len);
        // A result of 0 or -1 leaves the count unchanged.
        if (readCount > 0) {
            this.count = readCount + this.count;
        }
        return readCount;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int bytesRead = this.source.read(buffer);
        if (bytesRead > 0) {
            this.count += bytesRead;
        }
        return bytesRead;
    }
}
