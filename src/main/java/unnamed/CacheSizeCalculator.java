/*
 * Measures, and optionally deletes, three kinds of reader cache: the Glide disk cache directory,
 * online book folders that no bookmark refers to, and old chapter files of bookmarked online
 * books. The boolean flag switches each part from only summing sizes to deleting through
 * FileSizeUtil.deleteAndGetSize or Glide's clearDiskCache. In both modes the reported total is the
 * bytes counted before any removal.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;

import java.io.File;
import java.util.List;

public class CacheSizeCalculator {

    /**
     * All three parts get the same flag, so with true each one is cleared after it is counted.
     */
    public static long getTotalCacheSize(boolean includeMetadata) {
        return getGlideCacheSize(includeMetadata)
                + getOrphanCacheSize(includeMetadata)
                + getBookmarkCacheSize(includeMetadata);
    }

    /**
     * Recursive sum of file lengths. If listFiles returns null for an unreadable or non-directory
     * path, the resulting exception is caught and the partial sum is returned.
     */
    public static long getDirectorySize(File directory) throws Exception {
        long size = 0;
        try {
            for (File file : directory.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirectorySize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    public static long getCacheDirSize(Context context) {
        try {
            // Any failure resolving or measuring the Glide cache directory yields 0.
            File cacheDir = StorageDirs.getDir(context, AppPaths.GLIDE_CACHE_DIR);
            return getDirectorySize(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getBookmarkCacheSize(boolean includeMetadata) {
        // Without the online directory there is nothing to count.
        if (!new File(DbConstants.onlineDir).exists())
            return 0;

        long size = 0L;
        List<Mark> list = BookmarkHandle.getInstance().getOnlineMarks();
        for (int i = 0; i < list.size(); i++) {
            OnlineTag tag = OnlineTagHandle.getInstance()
                    .getTag(String.valueOf(list.get(i).getBookId()));
            if (tag != null) {
                // Only chapters more than six behind the current one are counted. For example,
                // current chapter 10 gives lastPage 4, so 1.qct to 4.qct qualify, while a current
                // chapter of 6 or less counts nothing.
                int lastPage = tag.getCurrentChapter() - 6;
                if (lastPage > 0) {
                    File historyDir = new File(OnlineTagHandle
                            .getBookDir(tag.getBookId()));
                    if (historyDir.exists()) {
                        for (File file : historyDir.listFiles()) {
                            if (file.getName().endsWith(".qct")) {
                                try {
                                    // "3.qct" splits to "3". A non-numeric name throws
                                    // NumberFormatException and is skipped by the catch below.
                                    int page = Integer.valueOf(file
                                            .getName().split("\\.")[0]);
                                    if (page <= lastPage) {
                                        if (includeMetadata) {
                                            // The size comes from the path getChapterFilePath
                                            // builds for that page, not from the listed file
                                            // object itself.
                                            size += FileSizeUtil.deleteAndGetSize(new File(
                                                    OnlineTagHandle.getChapterFilePath(tag.getBookId(),
                                                            page)), true);
                                        } else {
                                            size += new File(
                                                    OnlineTagHandle.getChapterFilePath(tag.getBookId(),
                                                            page)).length();
                                        }
                                    }
                                } catch (Exception e) {
                                    // 文件名非数字时跳过
                                }
                            }
                        }
                    }
                }
            }
        }
        return size;
    }

    public static long getOrphanCacheSize(boolean includeMetadata) {
        File bookDir = new File(DbConstants.onlineDir);
        if (!bookDir.exists())
            return 0L;

        long totalSize = 0L;
        List<Mark> bookmarkList = BookmarkHandle.getInstance().getAllMarks();
        for (File file : bookDir.listFiles()) {
            if (file.isDirectory()) {
                try {
                    // Only directories whose names parse as a long are treated as book ids. Other
                    // names throw and are skipped.
                    long folderIdNumber = Long.valueOf(file.getName());
                    boolean hasBookmark = false;
                    // Linear scan of all marks for each folder, so cost grows with folders times
                    // marks.
                    for (int i = 0; i < bookmarkList.size(); i++) {
                        if (bookmarkList.get(i).getBookId() == folderIdNumber) {
                            hasBookmark = true;
                            break;
                        }
                    }
                    // A folder with no matching bookmark is counted, or deleted when the flag is
                    // set.
                    if (!hasBookmark) {
                        if (includeMetadata) {
                            totalSize += FileSizeUtil.deleteAndGetSize(new File(
                                    OnlineTagHandle.getBookDir(file.getName())), true);
                        } else {
                            totalSize += FileSizeUtil.getFileSize(new File(
                                    OnlineTagHandle.getBookDir(file.getName())));
                        }
                    }
                } catch (Exception e) {
                    // 文件夹名非数字时跳过
                }

            }
        }
        return totalSize;
    }

    public static long getGlideCacheSize(boolean clearAfter) {
        // The size is read before clearing, so the returned value is what the clear frees.
        long size = getCacheDirSize(ReaderApplication
                .getApp().getApplicationContext());
        if (clearAfter) {
            // Glide requires clearDiskCache to run off the main thread, so callers passing true
            // must be on a background thread.
            Glide.get(ReaderApplication.getApp().getApplicationContext())
                    .clearDiskCache();
        }
        return size;
    }
}
