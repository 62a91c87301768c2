package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

/**
 * Folders of the reader's data on the device's storage, and the screen's size.
 */
public class DbConstants {
    /** The screen's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** The screen's height in pixels. */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** The reader's folder: books downloaded from the server, their chapters, its databases. */
    public static String rootDataDir = Environment.getExternalStorageDirectory().getPath() + "/ZXReader/";
    /** The reader's own data (databases, settings files). */
    public static String dataDir = rootDataDir + "data";
    /** The book database (the marks' BookmarkHandle keeps) and the folder, under the app's files, of its backup. */
    public static String defaultBookDb = dataDir + "/bookmark.db";
    public static String bookDirRelative = "books/";
    /** The fans club's milestone records (FansClubMilestoneHelper). */
    public static String fansClubDb = dataDir + "/fansclub.db";
    /** The feed tabs' cached cards (FindPageCache). */
    public static String feedRecommendDb = dataDir + "/feedrecommend.db";
    /** The chapter files of online books, a folder per book. */
    public static String onlineDir = rootDataDir + "Online/";
    /** The fonts the user downloaded for the page. */
    public static String FONT_DIR = rootDataDir + "fonts/";
    /** The app's log files (name_yyyyMMdd.xlog), which the log upload screen lists. */
    public static String xlogDir = rootDataDir + "log/";
    /** The status bar's height in pixels (the reader pads its title bar by it). */
    public static int statusBarHeight = systemDimen("status_bar_height");
    /** The navigation bar's height in pixels. */
    public static int navigationBarHeight = systemDimen("navigation_bar_height");
    /** The size book covers are drawn at (width, height). */
    public static int coverWidth = 210;
    public static int coverHeight = 280;
    /** Broadcasts: the chapter list of an online book synced, new chapters pushed, a book corrected. */
    public static final String syncChapterAction = "com.qq.reader.chapter.sync";
    public static final String chapterPushAction = "com.qq.reader.chapter.push";
    public static final String correctErrBookAction = "com.qq.reader.book.correct";
    /** The boy and girl feed tabs tell whether their push bar may show (extra push_bar_visible). */
    public static final String boyPushBarAction = "com.qq.reader.feed.boy.pushbar";
    public static final String girlPushBarAction = "com.qq.reader.feed.girl.pushbar";
    /** The request code of picking a file (and of paying from the file picker). */
    public static final int requestCodeSelectFile = 20001;
    /** Switches: VIP pages, offline (downloaded) books. */
    public static boolean enableVipFlag;
    public static boolean enableOfflineFlag;
    /** The read-aloud player is open (NativeTTSPlayerActivity). */
    public static boolean ttsPlayerOpen;
    /** The system's EMUI version, read once (enableInternalFlag: read). */
    public static boolean enableInternalFlag;
    /** Whether card texts have their <br/> tags turned into line breaks before their HTML is read (off: Html reads them). */
    public static boolean convertLineBreaks;
    public static String nullableString;
    /** The record id of the online book a shelf list opened last. */
    public static String emptyStringF;
    /** Cleared when a shelf list is made (AbsBaseBookListActivity). */
    public static boolean shelfListFlag;

    public static void setFlag(boolean flag) {
        shelfListFlag = flag;
    }
    /** The device's model, for the screens that treat one model apart. */
    public static final String deviceModelName = Build.MODEL;
    public static final boolean isGtI950Device = Build.MODEL != null && Build.MODEL.contains("GT-I950");
    public static final boolean isHwmt7Device = Build.MODEL != null && Build.MODEL.contains("MT7");
    /** How long the user has read in all, as last saved (ms). */
    public static long lastUpdateTime;
    /** How long cached online data stay valid: a week, or a day on mobile data. */
    public static long cacheExpireMillis = 7L * 24 * 3600 * 1000;

    public static long cacheExpireMillisLong(boolean mobile) {
        cacheExpireMillis = (mobile ? 1L : 7L) * 24 * 3600 * 1000;
        return cacheExpireMillis;
    }

    /** The broadcasts the feed follows: an update installed, the shelf changed or edited, a book synced, the reader's common local refresh, an advert's skin changed. */
    public static final String SOFTWARE_UPDATED = "com.qq.reader.software.updated";
    public static final String ACTION_RECEIVE_SHELF_CHANGED = "com.qq.reader.shelf.changed";
    public static final String ACTION_RECEIVE_SHELF_EDIT = "com.qq.reader.shelf.edit";
    public static final String ACTION_RECEIVE_SYNC_BOOK_SUCCESS = "com.qq.reader.sync.book.success";
    public static final String ACTION_COMMON_LOCAL_RECEIVE = "com.qq.reader.common.local";
    public static final String ACTION_RECEIVE_AD_SKIN_CHANGED = "com.qq.reader.ad.skin.changed";
    /** Whether the feed's page has shown its tabs since its view was made. */
    public static boolean feedPageReady;

    public static void setFeedPageReady(boolean ready) {
        feedPageReady = ready;
    }

    public static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Where the reader keeps answers it may show again without asking (the gene list). */
    public static String cacheDir = rootDataDir + "cache/";

    /** The folder (in the app's cache) of the reader's genes, and the broadcast that they changed. */
    public static String selectedTagKey = "readgene";
    public static final String geneUpdateAction = "com.qq.reader.gene.update";
}
