/*
 * Turns a font resource or a content Uri into a read-only memory-mapped ByteBuffer, returning null
 * when a step fails with an IOException or yields nothing. For a resource, loadFontFromResource
 * creates a unique temp file in the cache directory, copies the raw resource into it, maps the
 * file and then deletes it. A Uri is opened through the ContentResolver and mapped straight from
 * its file descriptor. StrictMode disk-write checks are relaxed only while the copy runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FontBufferLoader {
    public static ByteBuffer loadFontFromResource(Context context, Resources resources, int resId) {
        File tmpFile = createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tmpFile, resources, resId)) {
                return null;
            }
            return mapFile(tmpFile);
        } finally {
            // The file is deleted in finally, including after a successful map, so temp files do
            // not pile up. On Android's Linux file system an existing mapping survives the unlink.
            tmpFile.delete();
        }
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the descriptor and stream after mapping. A MappedByteBuffer
        // stays valid after the channel that created it is closed.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            // openFileDescriptor may return null, which is passed back as null.
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapFile(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            FileChannel channel = inputStream.getChannel();
            long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name carries the process and thread ids, and createNewFile succeeds only for a name
        // that does not exist yet. For example, ".font1234-5678-0" is tried, then "-1", and so on
        // through "-99", after which null is returned.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // try a bounded number of unique names in the cache directory
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        // Disk writes are allowed for this thread during the copy. The earlier policy is restored
        // in finally, even on error.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream out = null;
        try {
            // Passing false opens the file for overwrite, so any existing content is truncated.
            out = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks until read returns -1. A 2500-byte stream is written as
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = in.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                out.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            String message = "Error copying resource contents to temp file: " + e.getMessage();
            return false;
        } finally {
            closeQuietly(out);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

}
