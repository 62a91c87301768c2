/*
 * Keeps crash reports as files in a "crash" folder under the app's files directory, one file per
 * crash key, named "key:count". saveCrash writes the content only for the first occurrence of a
 * key; later occurrences just rename the file to raise its count. getCrashFiles lists the files
 * whose names carry a count of at least 1, and getCrashKey recovers the key from such a name.
 * getInstance hands out one shared instance, and a separate static lock serializes each
 * find-then-rename or find-then-write step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CrashFileStore {
    public static final Object lock = new Object();
    public static volatile CrashFileStore instance;
    public Context context;

    public CrashFileStore(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation on the class monitor; the context passed on the first call is kept
     * and later contexts are ignored.
     */
    public static CrashFileStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashFileStore.class) {
                if (instance == null) {
                    instance = new CrashFileStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Matches by prefix, so callers pass "key:" to keep key "a" from matching "ab:1". When the
     * folder is missing it is created and null is returned; null also means no regular file
     * matched.
     */
    public final File findCrashFile(String crashFileName) {
        File dir = new File(context.getFilesDir() + "/crash");
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && files[i].getName().startsWith(crashFileName)) {
                    return files[i];
                }
            }
            return null;
        }
        dir.mkdirs();
        return null;
    }

    // 文件名格式为 "key:次数"，已存在时只累加次数
    public void saveCrash(String crashContent, String crashKey) {
        // An empty key or empty content saves nothing.
        if (!TextUtils.isEmpty(crashKey) && !TextUtils.isEmpty(crashContent)) {
            int crashCount = 1;
            // Holding the lock keeps two threads from both creating, or both renaming, the same
            // key's file.
            synchronized (lock) {
                File crashFile = findCrashFile(crashKey + ":");
                int counts = 1;
                if (crashFile != null) {
                    String[] tempStrs = crashFile.getName().split(":");
                    if (tempStrs.length < 2) {
                        return;
                    }
                    // Example: "login:2" splits into ["login", "2"], so the file is renamed to
                    // "login:3"; the new content is not written.
                    counts = Integer.parseInt(tempStrs[1]);
                    crashCount = 1 + counts;
                    crashFile.renameTo(new File(context.getFilesDir() + "/crash/" + crashKey + ":" +
                            crashCount));
                } else {
                    FileOutputStream fileOutputStream = null;
                    try {
                        // First occurrence gets count 1 and holds the content in the platform
                        // default charset; write errors are logged and the stream is closed either
                        // way.
                        fileOutputStream = new FileOutputStream(new File(context.getFilesDir() + "/crash/" + crashKey + ":" +
                                counts));
                        fileOutputStream.write(crashContent.getBytes());
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        Logger2.log(e);
                    } finally {
                        StreamCopyUtils.closeQuietly(fileOutputStream);
                    }
                }
            }
        }
    }

    public ArrayList<File> getCrashFiles() {
        ArrayList<File> items = new ArrayList();
        File dir = new File(context.getFilesDir() + "/crash");
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                String[] tempStrs = files[i].getName().split(":");
                // Keeps only regular files whose name splits into at least two parts with a count
                // of 1 or more; a missing folder is created and yields an empty list.
                if (!(tempStrs.length < 2 || Integer.parseInt(tempStrs[1]) < 1 || !files[i].isFile())) {
                    items.add(files[i]);
                }
            }
        } else {
            dir.mkdirs();
        }
        return items;
    }

    public String getCrashKey(File file) {
        if (file == null) {
            return "";
        }
        String[] tempStrs = file.getName().split(":");
        // A key containing ':' splits into more than two parts, so it yields "", as a null file
        // does.
        if (tempStrs.length != 2) {
            return "";
        }
        return tempStrs[0];
    }
}
