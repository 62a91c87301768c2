/*
 * Coordinates local book scanning through the native "scan" library, and holds the listener, pause
 * flag and queue that FileScanTask also uses. startSearch stores the listener and, only if the
 * base path is an existing directory, runs getFileList on a ReaderTaskExecutor task. That task
 * scans the base directory, then extra storage when it is enabled and ready, and then sends status
 * 1003. notifyChange turns a batch of path strings into Files for the listener. It relies on the
 * listener already being set by startSearch.
 */
package com.qq.reader.filebrowser;

import com.qq.reader.activity.LocalBookActivity;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.ReaderTaskExecutor;

/*
 * @Description: 本地本件扫描
 */
public class FileSearch {
    /**
     * A plain LinkedList with no locking; each FileScanTask run clears and refills it.
     */
    public Queue<File> fileQueue = new LinkedList<File>();

    public FileSearch() {
    }

    public static LocalBookActivity.ScanListener getListener(FileSearch search) {
        return search.listener;
    }

    public static Queue<File> getFileQueue(FileSearch search) {
        return search.fileQueue;
    }

    public static boolean hasTargetExtension(String fileName, String[] targetExtensions) {
        return endsWithAnyExtension(fileName, targetExtensions);
    }

    /**
     * Only the file name is lowercased, so extensions must be given in lowercase: ".txt" matches
     * "Book.TXT", but ".TXT" matches nothing.
     */
    public static boolean endsWithAnyExtension(String filename, String[] extensions) {
        String lowerFilename = filename.toLowerCase();
        for (String extension : extensions) {
            if (lowerFilename.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public void startSearch(final String baseDirName, final String onlinePath, LocalBookActivity.ScanListener listener) {
        this.listener = listener;
        File f = new File(baseDirName);
        // For a missing or non-directory path, no task runs and the listener gets no status at
        // all.
        if(f.exists() && f.isDirectory()){
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    super.run();
                    getFileList(baseDirName, onlinePath);

                    if (Utility.isExtraStorageEnabled() && Utility.isExtraStorageReady()){
                        getFileList(Utility.getExtraStoragePath(), onlinePath);
                    }
                    // The status is delivered on the executor's thread, not the caller's.
                    FileSearch.getListener(FileSearch.this).onStatusChanged(1003);
                }
            });
        }
    }

    public native List<String> getFileList(String dir, String onlinePath);

    static {
        // Runs when the class is initialized, so the native methods are bound before any instance
        // is used.
        System.loadLibrary("scan");
    }

    public native void pauseScan();

    public LocalBookActivity.ScanListener listener;
    /**
     * volatile so a scan running on another thread sees a pause set from the UI thread.
     */
    public volatile boolean paused = false;

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean pause) {
        this.paused = pause;
        // Only pausing reaches the native side; clearing the flag does not call into native code.
        if (pause) {
            pauseScan();
        }
    }

    public void notifyChange(List<String> files) {
        List<File> resultFiles = new ArrayList<>();
        for (String file : files) {
            File newFile = new File(file);
            resultFiles.add(newFile);
        }
        listener.onFilesFound(resultFiles);
        // The caller's list is emptied after delivery, so it must be mutable.
        files.clear();
    }

}
