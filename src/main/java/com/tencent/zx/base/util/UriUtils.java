/*
 * Turns a Uri from a file picker into a local file path. It tries, in order, the file scheme, the
 * primary external-storage document id, the media DATA column and finally a copy into the cache
 * directory. It returns null when the Uri is null or the copy fails.
 */
package com.tencent.zx.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public class UriUtils {

    /**
     * 文件选择器返回的 Uri 对应的本地文件路径。file 直接取路径；外部存储文档与媒体库取真实路径；
     * 其它 content 内容复制到应用缓存目录后返回该副本的路径。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // A document id is split on ":". An id of "primary:Pictures/a.jpg" becomes the
            // external storage directory plus "/Pictures/a.jpg". Ids of other volumes fall through
            // to the content steps below.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri);
            // The DATA path is used only when a file really exists there. Otherwise the content is
            // copied.
            if (path != null && new File(path).exists()) {
                return path;
            }
            return copyToCache(context, uri);
        }
        // Uris that are neither file nor content return their path part as is.
        return uri.getPath();
    }

    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor. Any query error is printed and gives null, which
        // leads the caller to copy the content instead.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            // Without a last path segment, the current time in milliseconds becomes the file name.
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName() keeps only the final name part, so a segment holding "/" cannot place the copy
        // outside the cache directory. An earlier copy with the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // The content is streamed in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
