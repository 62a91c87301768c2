/*
 * Gives file sizes (0 for a null or missing file), deletes files (false when nothing was there)
 * and turns a shared uri into a readable local path. A content uri's data is copied into share/
 * under the app cache, named after the provider's display name, so callers get an ordinary file
 * instead of a stream.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the chat kit: sizes, deletion, and the local path of a shared file.
 */
public class FileUtil {

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * A file uri's path; a content uri's file is copied into the app's cache under its display name.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri with no scheme is treated like a file uri and its path is returned unchanged.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // The last path segment is the fallback name when the provider gives no display name or
        // the query throws; that failure is only logged.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            TUIKitLog.w("FileUtil", "no display name for " + uri + ": " + e.getMessage());
        }
        // getName keeps only the final component, so a display name containing slashes still lands
        // directly in the share folder; a null name becomes the text "null", and a later file with
        // the same name overwrites this copy.
        File out = new File(context.getCacheDir(), "share/" + new File(String.valueOf(name)).getName());
        out.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Any failure to open or copy yields null instead of a path.
            TUIKitLog.e("FileUtil", "copy of " + uri + " failed: " + e.getMessage());
            return null;
        }
        return out.getAbsolutePath();
    }
}
