package unnamed;

import android.content.res.Resources;
import android.os.Environment;

/**
 * Folders of the reader's data on the device's storage, and the screen's size.
 */
public class DbConstants {
    /** The screen's width in pixels. */
    public static int defaultPageIndex = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** The screen's height in pixels. */
    public static int defaultTabIndex = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** The reader's folder: books downloaded from the server, their chapters, its databases. */
    public static String rootDataDir = Environment.getExternalStorageDirectory().getPath() + "/ZXReader/";
    /** The reader's own data (databases, settings files). */
    public static String dataDir = rootDataDir + "data";
    /** The chapter files of online books, a folder per book. */
    public static String onlineDir = rootDataDir + "Online/";
    /** The fonts the user downloaded for the page. */
    public static String FONT_DIR = rootDataDir + "fonts/";
}
