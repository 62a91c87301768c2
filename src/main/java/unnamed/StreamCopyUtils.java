/*
 * Copies an input stream to an output stream in caller-sized chunks, letting a callback stop the
 * copy, then flushes the output. The closing helper swallows any error.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopyUtils {
    public interface CopyCallback {
        boolean shouldContinue(int written, int total);
    }

    public static boolean shouldAbortCopy(CopyCallback progressCallback, int totalWritten, int totalDownloadSize) {
        // Returns true, meaning abort, only when a callback exists, refuses to continue, and under
        // 75 percent has been written. For example, 700 of 1000 bytes gives 70 and aborts, while
        // 750 gives 75 and carries on.
        return (progressCallback == null || progressCallback.shouldContinue(totalWritten, totalDownloadSize) || ((totalWritten * 100) / totalDownloadSize) >= 75) ? false : true;
    }

    public static boolean copyWithProgress(InputStream is, OutputStream out, CopyCallback progressCallback, int bufferSize) throws IOException {
        int bytesWritten = 0;
        // The total comes from available(), an estimate of the bytes readable without blocking,
        // and is used only for the percentage check.
        int totalDownloadSize = is.available();
        byte[] buffer = new byte[bufferSize];
        // The callback is asked once before any read, with 0 bytes written.
        if (shouldAbortCopy(progressCallback, 0, totalDownloadSize)) {
            return false;
        }
        while (true) {
            int numRead = is.read(buffer, 0, buffer.length);
            if (numRead == -1) {
                break;
            } else if (numRead >= 0) {
                out.write(buffer, 0, numRead);
                bytesWritten += numRead;
                // After each chunk the running total is checked again. A false return leaves the
                // output partly written and unflushed.
                if (shouldAbortCopy(progressCallback, bytesWritten, totalDownloadSize)) {
                    return false;
                }
            }
        }
        out.flush();
        return true;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
