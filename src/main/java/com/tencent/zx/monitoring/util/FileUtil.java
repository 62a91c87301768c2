/*
 * Closes readers and files without throwing: both public methods hand their argument to
 * closeQuietly, which skips null and swallows an IOException from close. Other runtime exceptions
 * from close still reach the caller.
 */
package com.tencent.zx.monitoring.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Quietly closes the readers the monitoring code opens on /proc files.
 */
public class FileUtil {

    public static void closeRandomAccessFile(RandomAccessFile file) {
        closeQuietly(file);
    }

    public static void closeReader(Closeable reader) {
        closeQuietly(reader);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
