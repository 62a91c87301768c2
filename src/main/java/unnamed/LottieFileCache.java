/*
 * Stores files in a disk LRU cache under the app's cache folder, and offers helpers to copy, zip,
 * unzip and delete files. The constructor opens the cache in the folder from getLottieDir.
 * writeToCache copies a file's bytes into the entry keyed by regionName, and getInputStream reads
 * them back. Both do nothing when the cache failed to open or is closed. unzipLottieFile extracts
 * an archive and then deletes it.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.tencent.zx.api.util.performance.ZipUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class LottieFileCache {
    /**
     * Stays null when opening fails in the constructor; every cache method checks for that.
     */
    public DiskLruCache diskCache;

    public LottieFileCache() {
        try {
            File diskCacheDir = getLottieDir();
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }

            // Opens with app version 1, one value per entry and a 10 * 1024 * 1024 =
            // 10,485,760-byte limit, after which least recently used entries are evicted.
            diskCache = DiskLruCache.open(diskCacheDir, 1, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝文件
     * @param sourceFilePath
     * @param destPath
     */
    public boolean copyFile(String sourceFilePath, String destPath) {
        return FileUtils2.copyFile(sourceFilePath, destPath);
    }

    public void deleteDir(String path) {
        Utility.deleteFile(new File(path));
    }

    /**
     * Zips the folder (entries under its own name) into zipPath. False when there is no such
     * folder or writing fails.
     */
    public boolean zipFolder(String folderPath, String zipPath) {
        File folder = new File(folderPath);
        if (!folder.isDirectory()) {
            return false;
        }
        try {
            ZipUtils.zipFiles(Collections.singletonList(folder), new File(zipPath), null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public InputStream getInputStream(String regionName) {
        InputStream inputStream = null;
        // A null or empty key, or a missing or closed cache, yields null without touching the
        // disk.
        if(diskCache!=null && !diskCache.isClosed() && !TextUtils.isEmpty(regionName)) {
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(regionName);
                if (snapshot != null) {
                    // Reads value index 0, the only value per entry; the stream is returned open
                    // and the caller must close it.
                    inputStream = snapshot.getInputStream(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    public File getLottieDir() {
        String cachePath = getCachePath();
        return new File(cachePath + File.separator + "paragraphCommentLikeBtn");
    }

    public String getCachePath() {
        String cachePath;
        // External cache is used when storage is mounted or not removable and the external cache
        // dir exists; otherwise the internal cache dir is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (ReaderApplication.getContext().getExternalCacheDir() != null) {
                cachePath = ReaderApplication.getContext().getExternalCacheDir().getPath();
            } else {
                cachePath = ReaderApplication.getContext().getCacheDir().getPath();
            }
        } else {
            cachePath = ReaderApplication.getContext().getCacheDir().getPath();
        }
        return cachePath;
    }

    public void writeToCache(String regionName, String regionFilePath) {
        if(diskCache!=null && !diskCache.isClosed() && !TextUtils.isEmpty(regionName) && regionFilePath!=null) {
            DiskLruCache.Editor editor = null;
            OutputStream outputStream = null;
            FileInputStream inputStream = null;
            try {
                // DiskLruCache returns null here while another edit of the same key is open, in
                // which case nothing is written.
                editor = diskCache.edit(regionName);
                if (editor != null) {
                    inputStream = new FileInputStream(new File(regionFilePath));
                    outputStream = new BufferedOutputStream(editor.newOutputStream(0), 32 * 1024);
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    while ((len = (inputStream.read(buffer))) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // Flushing before commit pushes the bytes still held in the 32 KB buffer into
                    // the entry file, so the committed entry holds the whole file.
                    outputStream.flush();
                    editor.commit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (editor != null) {
                    try {
                        // Aborting discards the partly written entry, so later reads do not see a
                        // truncated copy.
                        editor.abort();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean unzipLottieFile(String sourceFilePath, String destPath) {
        try {
            // Logs the zip path and destination before extracting.
            Logger.i("LottieFileHandler", "unzipLottieFile:lottieZipFilePath:" + sourceFilePath + "\ndestDirPath:" + destPath);
            FileUtils2.unzip(sourceFilePath, destPath);
            // The source archive is deleted after a successful unzip; a failed delete is only
            // logged and still returns true.
            boolean delResult = Utility.deleteFile(new File(sourceFilePath));
            Logger.i("LottieFileHandler", "delete zipfile result:" + delResult);
            // Removes a fixed-name subfolder that may be left in destPath by the extraction.
            deleteDir(destPath + File.separator + "__MACOSX");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
