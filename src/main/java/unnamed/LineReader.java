/*
 * Reads CRLF- or LF-terminated US-ASCII lines from a stream through a fixed byte buffer in which
 * pos..end is the unread window. readLine and close lock on the stream itself, so threads sharing
 * it take turns. A line longer than the bytes left in the buffer is collected across refills in a
 * ByteArrayOutputStream, and the end of the stream surfaces as an EOFException from fillBuffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// 带缓冲区的行读取器，读取时对输入流加锁，同一时间只有单个线程可以读取数据。
public class LineReader implements Closeable {
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;
    /**
     * @param inputStream 输入流
     * @param charset 将传入流解码的编码
     */
    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    /**
     * @param inputStream 输入流
     * @param capacity 缓冲区大小(以字节为单位)
     * @param charset 将传入流解码的编码
     */
    public LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to US-ASCII is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.inputStream = inputStream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * 行读取器假定行尾为"CRLF"或"LF"。返回的行不包含行尾
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Covers both a fresh reader, where pos and end are 0, and a fully consumed buffer.
            if (pos >= end) {
                fillBuffer();
            }

            // 在当前缓冲区中查找换行符。
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // A CR is trimmed only when it lies inside this line. Example: bytes "ab\r\n"
                    // with pos 0 find the LF at 3, so lineEnd is 2, "ab" is returned and pos moves
                    // to 4.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos,
                            charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // 在当前缓冲区中无法找到一条行，因此需要使用ByteArrayOutputStream
            //构建一个字符串：
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (end - pos) + 80) {
                @Override
                public String toString() {
                    // Strips one trailing CR, which may have come from the previous buffer just
                    // before an LF at index 0 of the next. Example: "ab\r" then "\ncd" yields
                    // "ab".
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // 永远不应该发生
                    }
                }
            };
            while (true) {
                out.write(buffer, pos, end - pos);
                // 标记缓冲区数据已用完。
                end = -1;
                fillBuffer();
                // 寻找分行字符。
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * 返回是否已读到流末尾。
     */
    public boolean isEndOfStream() {
        return end == -1;
    }

    public final void fillBuffer() throws IOException {
        // Overwrites the buffer from index 0, so unread bytes must be copied out first. With a
        // positive length, read returns at least one byte or -1.
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // Clearing buffer before closing makes a second close a no-op, and later reads throw
            // even if inputStream.close() fails.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
