/*
 * Walks a directory tree breadth-first on an IO task, using the FileSearch instance's queue as the
 * work list, and reports matching files to the listener one directory at a time. Subdirectories
 * are queued unless they equal DbConstants.onlineDir. Files are kept only when
 * FileSearch.hasTargetExtension accepts their names. The walk ends early when the search is paused
 * or 1000 files are collected. Otherwise it finishes with status 1003 if anything was found, or
 * 1004 if nothing was.
 */
package com.qq.reader.filebrowser;

import com.qq.reader.activity.LocalBookActivity;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import unnamed.DbConstants;

public class FileScanTask extends ReaderIOTask {
    public final FileSearch search;
    public final File baseDir;
    public final String[] targetExts;
    public final LocalBookActivity.ScanListener listener;
    public FileScanTask(FileSearch fileSearch, File targetDir, String[] targetExtensions, LocalBookActivity.ScanListener listener){
        search = fileSearch;
        baseDir = targetDir;
        this.targetExts = targetExtensions;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        // Clearing first drops directories left in the shared queue by an earlier run that
        // returned early, so each run starts from baseDir alone.
        FileSearch.getFileQueue(search).clear();
        FileSearch.getFileQueue(search).offer(this.baseDir);
        // 用于保存文件路径列表
        List<File> allList = new ArrayList<>();

        long number = System.currentTimeMillis();
        // 这个时候肯定还会有文件夹进来的，不要错了。
        while (!FileSearch.getFileQueue(search).isEmpty()) {
            File file = FileSearch.getFileQueue(search).poll();
            // A queued directory may have been removed before it is polled, so it is checked again
            // here.
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if (f.isDirectory()) {
                            // Compares absolute paths ignoring case, so the whole online directory
                            // subtree is never scanned.
                            return !(f.getAbsolutePath().equalsIgnoreCase(DbConstants.onlineDir));
                        } else {
                            return FileSearch.hasTargetExtension(f.getName(), targetExts);
                        }
                    }
                });

                // listFiles returns null when the directory cannot be read, and that directory is
                // then skipped.
                if (files == null) {
                    continue;
                }
                List<File> tmpList = new ArrayList<File>();
                for (int i = 0; i < files.length; i++) {
                    // A pause is checked per entry and returns with no final status callback.
                    if (search.isPaused()) {
                        return;
                    }
                    // Hidden entries pass the filter but are dropped here, both directories and
                    // files.
                    if (files[i].isDirectory() && !files[i].isHidden()) {
                        FileSearch.getFileQueue(search).offer(files[i]);
                    } else if (!files[i].isHidden()) {
                        File item = files[i].getAbsoluteFile();
                        allList.add(item);
                        tmpList.add(item);
                        // When the 1000th file is added, this directory's partial list is
                        // reported, then status 1003, and the rest of the queue is left unscanned.
                        if (allList.size() >= 1000) {
                            if (listener != null) {
                                listener.onFilesFound(tmpList);
                                listener.onStatusChanged(1003);
                            }
                            return;
                        }
                    }
                }
                // Called once per scanned directory, even when tmpList is empty.
                if (listener != null) {
                    listener.onFilesFound(tmpList);
                }
            }
        }
        if (listener != null) {
            if (allList.size() > 0) {
                listener.onStatusChanged(1003);
            } else {
                listener.onStatusChanged(1004);
            }
        }
    }
}
