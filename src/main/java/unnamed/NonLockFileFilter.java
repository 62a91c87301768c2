/*
 * Accepts only non-empty file names that do not end in ".lock", in any letter case, when a
 * directory is listed.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 过滤掉文件锁
 */
public final class NonLockFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File file, String fileName) {
        return !TextUtils.isEmpty(fileName) && !fileName.toLowerCase().endsWith(".lock");
    }
}
