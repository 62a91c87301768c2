package unnamed;

import java.io.File;

/** Files in the app's cache, one folder per kind (3: the images of shares). */
public class CachePaths {
    /** name (+ suffix when not null) in the kind's folder, which is made when missing. */
    public static File getCacheFile(int kind, String name, String suffix) {
        File dir = new File(ReaderApplication.getApp().getCacheDir(), "cache" + kind);
        dir.mkdirs();
        return new File(dir, suffix == null ? name : name + suffix);
    }
}
