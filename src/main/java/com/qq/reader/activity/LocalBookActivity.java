package com.qq.reader.activity;

import java.io.File;
import java.util.List;

/** The local-book import screen, which the tree does not hold: what its scan of the device's files reports to. */
public class LocalBookActivity {
    /** A scan's files (one directory's at a time) and its end: 1003 files were found, 1004 none. */
    public interface ScanListener {
        void onFilesFound(List<File> files);

        void onStatusChanged(int status);
    }
}
