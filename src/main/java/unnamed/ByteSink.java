/*
 * Declares a chainable sink for writing bytes, numbers, ByteStrings and UTF-8 text: each write
 * method returns the ByteSink itself so calls can be strung together, while writeAll returns a
 * long. It extends both OutputSink and WritableByteChannel, so one object can be used as either,
 * and buffer returns a SinkBuffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface ByteSink extends OutputSink, WritableByteChannel {
    SinkBuffer buffer();

    ByteSink write(ByteSource source, long byteCount) throws IOException;

    ByteSink write(byte[] source) throws IOException;

    ByteSink write(byte[] source, int offset, int byteCount) throws IOException;

    long writeAll(ByteSource source) throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeByteString(ByteString byteString) throws IOException;

    ByteSink writeDecimalLong(long value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeLong(long value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeUtf8(String string) throws IOException;

    ByteSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    ByteSink emitCompleteSegments() throws IOException;

    ByteSink emit() throws IOException;

    @Override
    void flush() throws IOException;
}
