/*
 * Builds the starter bookshelf from a JSON asset picked by user type. For each listed book not
 * already on the shelf or in purchase records, it makes a Mark. Local books get a Mark from
 * MarkFactory; online books get an OnlineTag, and their body is copied from assets to local
 * storage unless the resource type is 4. All resulting marks are handed to
 * InternalBookshelfManager in one batch, and then the optional FinishListener is called.
 * DbConstants.enableCommentFlag is set only for the duration of the build.
 */
package com.qq.reader.module.bookshelf.internalbook;

import android.content.Context;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChapterBuyInfo;
import unnamed.DbConstants;
import unnamed.DownloadInfo;
import unnamed.DownloadManagerFactory;
import unnamed.FileSizeUtil;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.InternalBookshelfManager;
import unnamed.MarkFactory;
import unnamed.OriginInfo;
import unnamed.ReaderApplication;

/**
 * A short task that runs the whole build on its run call, using the application context rather
 * than any caller context.
 */
public class InternalLocalBookBuildTask extends ReaderShortTask {
    /**
     * Optional; it is called only when the build finishes without an exception.
     */
    public FinishListener mListener;
    /**
     * The user type chosen at construction; it selects which asset list is loaded (0 all, 1 boy, 2
     * girl, 3 publish).
     */
    private int mUserPreType;

    public InternalLocalBookBuildTask(int userType) {
        this.mUserPreType = userType;
    }

    public InternalLocalBookBuildTask(int userType, FinishListener listener) {
        this.mUserPreType = userType;
        this.mListener = listener;
    }

    /**
     * The superclass run executes first, then the synchronous copy of the selected book list.
     */
    public void run() {
        super.run();
        copyInternalOnlineBook(this.mUserPreType, ReaderApplication.getContext());
    }

    public interface FinishListener {
        void finish();
    }

    /**
     * Maps the user type to an asset file name and runs the build with the comment flag enabled.
     * Any type other than 0 to 3 leaves fileName null, so the substring call in the overload
     * throws; the exception handler logs it and the listener is not called.
     */
    private void copyInternalOnlineBook(int bookType, Context context) {
        String fileName = null;
        // Raised before the build and lowered after it returns; the overload catches every
        // Exception, so the reset is reached in those cases.
        DbConstants.enableCommentFlag = true;
        switch (bookType) {
            case 0:
                fileName = "all.txt";
                break;
            case 1:
                fileName = "boy.txt";
                break;
            case 2:
                fileName = "girl.txt";
                break;
            case 3:
                fileName = "publish.txt";
                break;
        }
        copyInternalOnlineBook(fileName, context);
        DbConstants.enableCommentFlag = false;
    }

    /**
     * Reads the whole asset as a UTF-8 JSON array and turns each entry into at most one Mark. It
     * then adds the collected marks in a single batch and notifies the listener.
     */
    private void copyInternalOnlineBook(String fileName, Context context) {
        InputStream is = null;
        try {
            // Purchase records are fetched once and reused for the per-book duplicate check.
            ChapterBuyInfo chapterBuyInfo = (ChapterBuyInfo) DownloadManagerFactory.get(1001);
            // Strips the extension to form a key prefix. For example, "boy.txt" gives "boy", so
            // entries become "boy0", "boy1" and so on; the same key names the body asset and the
            // cover cache file.
            String key = fileName.substring(0, fileName.indexOf("."));
            is = context.getResources().getAssets().open(fileName);
            // Sizes the buffer from available() and reads it in one call, so the asset is expected
            // to be small enough to load at once.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String jsonstring = new String(buffer, "UTF-8");
            JSONArray buildApps = new JSONArray(jsonstring);
            List<Mark> list = new ArrayList();
            Mark mark;
            for (int i = 0; i < buildApps.length(); i++) {
                // The key is built from the array position, so reordering the asset changes which
                // body asset and cover file each book uses.
                String bookKey = key + i;
                JSONObject c = buildApps.getJSONObject(i);
                String bookName = c.getString("bookname");
                String bookAuthor = c.getString("author");
                // skip books that are already on the shelf
                if (BookmarkHandle.getInstance().getBookMarkByBookId(c.optString("bookid")) == null
                        && chapterBuyInfo.findByBookId(Long.parseLong(c.optString("bookid"))) == null) {
                    // A book is processed only when neither the bookmark table nor the purchase
                    // records know its bookid; otherwise it is skipped silently.
                    int resType = c.optInt("resType");
                    String bookImage = Utility.getCoverUrlByBookId(Long.valueOf(Long.parseLong(c.optString("bookid"))));
                    int chapterCount = c.optInt("chaptercount");
                    c.optString("bookformat");
                    int drmType = c.optInt("drm");
                    // A missing "finished" field counts as 1; only an explicit 0 triggers the
                    // last-update fields set further down.
                    int finishtateInt = c.optInt("finished", 1);
                    String lastChapterName = c.optString("lastChapterName");
                    String urlStr = c.optString("downloadinfo");
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.parse(urlStr);
                    OnlineTag onlineTag;
                    // A local book needs no OnlineTag. Its Mark comes from MarkFactory, and its
                    // cover is downloaded to a cache file named after the book key.
                    if (downloadInfo.isLocalBook()) {
                        mark = MarkFactory.createMark(Long.parseLong(c.optString("bookid")), bookName, bookAuthor, urlStr);
                        if (mark != null) {
                            ImageLoader3.with(context).download(mark.getImagePath(), ImageOptions.getInstance().cachePath(bookKey + ".p"));
                        }
                        onlineTag = null;
                    } else {
                        // A VIP download forces resource type 4, which skips the asset copy below.
                        if (downloadInfo.isVip()) {
                            resType = 4;
                        }
                        String bookPath = downloadInfo.getDownloadPath();
                        onlineTag = new OnlineTag(c.optString("bookid"), "", 0);
                        onlineTag.setName(bookName);
                        onlineTag.setAuthor(bookAuthor);
                        onlineTag.setSource(1);
                        onlineTag.setChapterCount(chapterCount);
                        onlineTag.setCover(bookImage);
                        onlineTag.setDownloadPath(bookPath);
                        onlineTag.setDrm(drmType);
                        onlineTag.setFinished(finishtateInt);
                        onlineTag.setResType(resType);
                        onlineTag.setAddTime(System.currentTimeMillis());
                        onlineTag.setLastChapterName(lastChapterName);
                        onlineTag.setReadTime(0);
                        onlineTag.setUpdateTime(System.currentTimeMillis());
                        // Type 4 books are registered without copying anything. Other types are
                        // registered only if the body asset copies successfully; on failure the
                        // mark stays null and the book is left off the shelf.
                        if (resType == 4) {
                            OnlineTagHandle.getInstance().addTag(onlineTag);
                            mark = new LocalMark(bookName, "", 0, 4, false);
                        } else if (copyOnlineAssetsToSDcard(context, onlineTag, bookKey, false, drmType)) {
                            OnlineTagHandle.getInstance().addTag(onlineTag);
                            mark = new LocalMark(bookName, "", 0, 4, false);
                        } else {
                            mark = null;
                        }
                        if (mark != null) {
                            mark.setPercentStr("0.0%").setAuthor(bookAuthor).setDescriptionStr("");
                            mark.setStarPointStr("headpage");
                            mark.setHasNewContent(false);
                            // The mark's id and bookId both come from the OnlineTag, tying the
                            // shelf entry to the registered tag.
                            mark.setId(onlineTag.getId());
                            mark.setBookId(Long.valueOf(onlineTag.getId()));
                            mark.setFinished(finishtateInt);
                        }
                        // Runs in image mode, which only requests the cover download. It runs even
                        // when the body copy failed and the mark was dropped.
                        copyOnlineAssetsToSDcard(context, onlineTag, bookKey, true, drmType);
                    }
                    if (mark != null) {
                        mark.setReadTime(0);
                        // Each book gets the same fixed channel JSON. The origin statistic is
                        // keyed by the tag id for online books and by the mark id for local ones.
                        mark.setNetChannel("{\"origin\":\"1353\"}");
                        if (onlineTag != null) {
                            StatParamsHandler.getInstance().addOriginInfo(new OriginInfo(onlineTag.getId(), mark.getNetChannelId()));
                        } else {
                            StatParamsHandler.getInstance().addOriginInfo(new OriginInfo(mark.getId(), mark.getNetChannelId()));
                        }
                        // For unfinished books, the update time is set 4,320,000 ms (72 minutes)
                        // in the past and stored in seconds. For example, now = 10,000,000 ms
                        // gives (10,000,000 − 4,320,000) / 1000 = 5,680.
                        if (finishtateInt == 0) {
                            mark.setLastUpdateTime((System.currentTimeMillis() - 4320000) / 1000);
                            mark.setLastUpdateChapter(lastChapterName);
                        }
                        mark.setCoverUrl(bookImage);
                        list.add(mark);
                    }
                }
            }
            // An empty list means every book was skipped or failed, so no batch insert is made.
            if (list.size() > 0) {
                InternalBookshelfManager.getInstance().addBookMarks(list, 2);
            }
            // The listener fires after the batch insert, and only on this path.
            if (this.mListener != null) {
                this.mListener.finish();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Logger.e("bookshelf_internalbook", Logger.formatLogMsg("copyInternalOnlineBook", "Loadloaclbook Error", "error message is " + e2.getMessage()));
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e32) {
                    e32.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Has two modes. In image mode it only requests a cover download into the cache file filename
     * + ".p" and returns true. Otherwise it copies the asset named filename to the tag's local
     * path. It returns true if the copy succeeded or the file already existed, and false for an
     * unsupported drm value or an I/O failure.
     */
    private static boolean copyOnlineAssetsToSDcard(Context context, OnlineTag tag, String filename, boolean isImg, int vip) {
        InputStream is = null;
        BufferedOutputStream outStrm = null;
        File outFile = null;
        try {
            if (isImg) {
                ImageLoader3.with(context).download(tag.getCoverPath(), ImageOptions.getInstance().cachePath(filename + ".p"));
                return true;
            }
            // The destination path comes from the OnlineTag, so the tag's fields must be set
            // before this call.
            outFile = new File(tag.getLocalPath());
            // An existing file is kept as is and counted as success, so a rerun does not copy a
            // book twice.
            if (!outFile.exists()) {
                // The empty file is created only if the parent directories could be made; the
                // output stream is opened either way.
                if (FileSizeUtil.createDirs(outFile.getParentFile())) {
                    outFile.createNewFile();
                }
                outStrm = new BufferedOutputStream(new FileOutputStream(outFile));
                // Drm values 0 and 1 read the same asset. Any other value closes the stream,
                // deletes the empty file just created and returns false.
                if (vip == 0) {
                    is = context.getResources().getAssets().open(filename);
                } else if (vip == 1) {
                    is = context.getResources().getAssets().open(filename);
                } else {
                    try {
                        outStrm.close();
                    } catch (IOException e2) {
                        Logger.e("copyOnlineAssetsToSDcard Stream close", e2.toString());
                    }
                    outFile.delete();
                    return false;
                }
                // Copies in 20,480-byte chunks until read returns -1.
                byte[] buffer = new byte[20480];
                while (true) {
                    int byteCount = is.read(buffer);
                    if (byteCount == -1) {
                        break;
                    }
                    outStrm.write(buffer, 0, byteCount);
                }
                try {
                    outStrm.close();
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e22) {
                    Logger.e("copyOnlineAssetsToSDcard Stream close", e22.toString());
                }
                return true;
            }
            return true;
        } catch (Exception e) {
            Logger.e("copyOnlineAssetsToSDcard", e.toString());
            try {
                if (outStrm != null) {
                    outStrm.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e222) {
                Logger.e("copyOnlineAssetsToSDcard Stream close", e222.toString());
            }
            if (outFile != null) {
                outFile.delete();
            }
            return false;
        } catch (Throwable th) {
            try {
                if (outStrm != null) {
                    outStrm.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e2222) {
                Logger.e("copyOnlineAssetsToSDcard Stream close", e2222.toString());
            }
            throw th;
        }
    }
}
