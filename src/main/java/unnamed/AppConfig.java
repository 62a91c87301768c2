/*
 * Keeps process-wide settings in public static fields: flags and counters that other code reads
 * and changes, broadcast action names, drawable id tables and many file, folder and database
 * paths. Every path is built once, when the class first loads, mostly from three bases: a folder
 * under the external storage root, the app's private files folder and its external cache folder.
 * Java runs the field initializers and the static block in written order, so a value used to build
 * another must be assigned above it. Each field has one value per process, and any caller may
 * change the ones that are not final.
 */
package unnamed;

import android.os.Build;

import com.qq.reader.R;

import java.io.File;

public class AppConfig {
    public static String sharedString1;
    public static String sharedString2;
    public static String sharedString3;
    public static boolean sharedFlag1;
    public static boolean sharedFlag2;
    public static boolean sharedFlag3;
    public static boolean sharedFlag4;
    public static boolean sharedFlag5;
    public static boolean sharedFlag6;
    public static boolean enableVoiceFlag;
    /** The book club's feed is on: the fans club shows its first-visit guide. */
    public static boolean enableFeedFlag = true;
    /** Reading aloud, push and the feed screen are in the front: no user notice is asked for then. */
    public static boolean enableTtsFlag;
    public static boolean enablePushFlag;
    public static boolean sharedFlag7;
    public static long sharedLong1 = 100000000L;
    public static long sharedLong2 = 200000000L;
    public static boolean sharedFlag8;
    public static boolean sharedFlag9;
    public static boolean sharedFlag10;
    public static long sharedLong3;
    public static boolean sharedFlag11;
    public static int sharedInt1;
    /** The store's category page: 0 its list (NativePageFragmentforClassify), else the other form. */
    public static int classifyPageStyle;
    /**
     * Not final, unlike the broadcast name below, so its value equals its own name only until some
     * code assigns another.
     */
    public static String TTS_CHAPTER_ACT_NEXT_ACTION = "TTS_CHAPTER_ACT_NEXT_ACTION";
    /** Broadcast: the read-aloud notification was posted (its own service skips it). */
    public static final String BROADCAST_ACTION_TTS_NOTIFY = "BROADCAST_ACTION_TTS_NOTIFY";
    public static String sharedString4;
    public static int sharedInt2 = 1001;
    public static int sharedInt3 = 1002;
    public static String DEFAULT_NUMERIC_ID = "10014656";
    public static boolean sharedFlag12;
    public static String sharedString5;
    public static boolean sharedFlag13;
    public static String sharedString6;
    public static int sharedInt4;
    public static int sharedInt5 = 600000;
    public static int sharedInt6 = 7200000;
    public static boolean sharedFlag14;
    public static float sharedFloat1 = -1.0f;
    public static int sharedInt7 = -1;
    public static int sharedInt8 = -1;
    public static float[] sharedFloats;
    public static int sharedInt9 = -1;
    public static String sharedString7;
    public static int sharedInt10 = -1;
    public static String sharedString8;
    public static boolean sharedFlag15;
    public static int sharedInt11;
    public static String sharedString9;
    /**
     * Starts as an empty string, not as null like the sharedString fields declared around it
     * without a value.
     */
    public static String sharedString10 = "";
    public static String sharedString11;
    public static String sharedString12;
    public static String sharedString13;
    /**
     * Read from StorageUtil once, at class load. Paths built from ROOT copy its text at that
     * moment, so assigning ROOT later moves none of them. It ends with a slash, which is why names
     * below are appended to it with no separator.
     */
    public static String ROOT = StorageUtil.getExternalRoot() + "/QQReader/";
    /**
     * Building this needs ReaderApplication.getApp() to return the application when AppConfig
     * first loads. An exception here fails class initialization, and every later use of AppConfig
     * then throws as well. The trailing separator lets file names be appended directly.
     */
    public static String INTERNAL_ROOT = ReaderApplication.getApp().getFilesDir().getAbsolutePath() + File.separator;
    /** Where the pictures of a comment are compressed before their upload. */
    public static String uploadImgDir = INTERNAL_ROOT + "uploadimg" + File.separator;
    public static String DOWNLOAD_DIR;
    public static String BASE_DIR;
    public static String INTERNAL_BASE_DIR;
    public static String SKIN_DIR;
    public static String decorationDir;
    // Optional sub-directory prefix inserted into cache paths
    public static String PATH_PREFIX;
    public static String EBOOK_DIR;
    public static String TEMP_DIR;
    public static String UPLOAD_IMG_DIR;
    public static String SKIN_ROOT_DIR;
    /**
     * The boolean device flags below are set in the static block from android.os.Build. Each stays
     * false when the Build value guarding its test (SDK, DEVICE or BRAND) is null.
     */
    public static boolean PHONE_5G;
    public static boolean SDK_BELOW_11;
    public static boolean IS_GALAXY_S3_S4;
    public static boolean IS_MEIZU_MX;
    public static boolean IS_HUAWEI_MT7;
    public static boolean IS_MEIZU;
    public static String DEVICE_MODEL;
    public static String NATIVE_DATA_DIR;
    public static String FEED_DATA_DIR;
    public static String NEW_FEED_DATA_DIR;
    public static String FAILED_TASK_DATA_DIR;
    public static String NATIVE_DATA_PATH;
    public static String SELECTED_TAG;
    public static String FEED_DATA_PATH;
    public static String NEW_FEED_DATA_PATH;
    public static String FAILED_TASK_DATA_PATH;
    public static String COMMENTS_DRAFT_PATH;
    /**
     * Fields declared final with no value, like this one, get their value in the static block
     * below. Java requires exactly one assignment there, so removing or repeating that line stops
     * compilation.
     */
    public static final String PLUGIN_IMG_DIR;
    public static final String BK_DIR;
    public static String PLUGIN_DB;
    public static String BK_DOWN_WPS_FILE;
    public static final String HISTORY_DB;
    public static final String BK_ADV_FILE;
    public static final String RECORD_DB;
    public static final String RECORD_ZIP_DB;
    public static final String BK_COVER_CACHE_DIR;
    public static final String RECOMMEND_DB;
    public static final String STAT_DIR;
    public static final String USER_DIR;
    public static final String PLUGIN_DIR;
    public static String DOWN_BOOKS_DB_FORMAT;
    public static final String BOOK_LIMIT_FREE_DB;
    public static String MORE_INFO_DB;
    public static String HIY_INFO_DB;
    public static final String BAIDU_TTS_DIR;
    public static final String ORDER_DB;
    public static final String CHM_TEMP_DIR;
    public static String READING_DB;
    public static String BKD_DIR;
    public static String BKD_DIR_NAME;
    public static String BKD_DEFAULT_DB;
    public static String TID_DB;
    public static String CHA_DIR;
    public static String DOWNLOAD_ROOT_DIR;
    public static String DOWNLOAD_BOOKS_DIR;
    public static String DOWNLOAD_DB;
    public static String ONLINE_DIR;
    public static String ONLINE_DB;
    public static String CLOUD_LIST_BIG_DB;
    public static String CLOUD_LIST_DB;
    public static String REMARKS_DB;
    public static String QUESTION_DB;
    public static String END_PAGE_DB;
    public static String GAME_COUPON_DB;
    public static String FANS_CLUB_DB;
    public static String CHANNEL_DB;
    public static String EXTENDED_REMINDER_DB;
    public static final String READING_DB_PATH;
    public static String BKD_PATH;
    public static final String ACCOUNT_DB_PATH;
    public static final String TID_DB_PATH;
    public static final String CHA_PATH;
    public static String DOWNLOAD_PATH;
    public static String ONLINE_PATH;
    public static final String CLOUD_LIST_DB_PATH;
    public static final String CLOUD_LIST_BIG_DB_PATH;
    public static String REMARKS_DB_PATH;
    public static String QUESTION_DB_PATH;
    public static String END_PAGE_DB_PATH;
    public static String GAME_COUPON_DB_PATH;
    public static String FANS_CLUB_DB_PATH;
    public static String chapterCommentDb;
    public static String worldNewsDb;
    public static String DRAFT_DB;
    public static String CHANNEL_DB_PATH;
    public static String qd_historyQD;
    public static String CLOUD_VERSION_BIG_DB;
    public static String ACCOUNT_DB;
    public static String ACTIVATE_SHELF_DB;
    public static String QMESSAGE_DB;
    public static String MESSAGE_COLUMN_CACHE_DB;
    public static String WORLD_NEWS_DB;
    public static String FEED_RECOMMEND_DB;
    public static String XLOG_CACHE_DIR;
    public static String XLOG_DIR;
    public static String RDM_STAT_LOG;
    public static String FEED_TABS_DB;
    public static String FIND_PAGE_DB;
    public static String RED_DOT_DB;
    public static String RED_DOT_DB_PATH;
    public static final String OFFLINE_RES_DB;
    public static boolean offlineMode;
    public static int sharedInt12;
    public static int sharedInt13;
    public static int sharedInt14;
    public static int sharedInt15;
    public static float sharedFloat2;
    public static int sharedInt16;
    public static int sharedInt17;
    public static int sharedInt18;
    public static int sharedInt19;
    public static String action_error;
    public static String action_correct;
    public static String action_push;
    public static String ACTION_REDPOINT_CHANGE;
    public static String ACTION_CATEGORY_GOTO_ALL_RECEIVER;
    public static String ACTION_CATEGORY_GOTO_ALL;
    public static String ACTION_ADD_BOOKSHELF_SUCCESS;
    public static String ACTION_MSG;
    public static String ACTION_DISAPPEAR;
    public static String ACTION_NEW_USER;
    public static String ACTION_TO_WEB;
    public static String ACTION_MUSIC_UNINSTALL;
    public static String ACTION_ACTIVATE_BOOK;
    public static String ACTION_MYPLACE_REDPOINT;
    public static String ACTION_ALL_ADV;
    /** The store stack's tab names by index, as its statistics name them. */
    public static String[] bookLibTagNames = {"男生", "女生", "出版"};
    public static String ACTION_CHANGE_RECOMMEND;
    public static String ACTION_AVATAR;
    public static String ACTION_BOOK_NEWS;
    public static String cloudReadAction;
    public static String ACTION_BOOKSHELF_NEW_TIP;
    public static String ACTION_BOOKSHELF_NOTIFICATION;
    public static String ACTION_DISCOVERY_NEW_TIP;
    public static String ACTION_GENE_POST_UPDATE;
    public static String ACTION_GENE_POST_CHANGED;
    public static String ACTION_DB_UPDATE;
    public static String PARAM_BOOK_ID;
    public static String ACTION_MESSAGE_GOT;
    public static String ACTION_ACT_GOT;
    public static String ACTION_SWITCH_ACCOUNT;
    public static String ACTION_SWITCH_USER_LIKE;
    public static String ACTION_SWITCH_GENE;
    public static String ACTION_LOGIN_OUT;
    public static String ACTION_LOGIN_GET_PROFILE;
    public static String ACTION_BOY_PUSH_BAR;
    public static String ACTION_GIRL_PUSH_BAR;
    public static String KEY_BOOK_URL;
    public static String KEY_MAIN_TAB_INDEX;
    public static String KEY_TAB_INDEX;
    public static String TXT_STYLE_DIR;
    /**
     * Set in the static block to three copies of the same default cover drawable id, so indices 0,
     * 1 and 2 all give the same image.
     */
    public static final int[] DEFAULT_COVERS;
    public static final String OFFLINE_DIR;
    public static String sharedString14;
    public static String sharedString15;
    public static String sharedString16;
    public static String sharedString17;
    public static String sharedString18;
    public static final String OFFLINE_DATA_CACHE_DIR;
    public static final String OFFLINE_IMG_CACHE_DIR;
    public static boolean sharedFlag16;
    /**
     * These final arrays keep their reference but not their contents. Any caller may still replace
     * an element, and every other reader then sees the change.
     */
    public static final String[] bookShelfCategoryPics;
    public static final String[] pageNameArray;
    public static String defaultSelectNumAvatar;
    /**
     * Filled in the static block. defaultUserAvatar holds 11 ids numbered 0 to 10, and
     * selectedUserAvatar holds 10 ids numbered 1 to 10, so the same index picks differently
     * numbered images: index 0 gives tag 0 in the first array and activity tag 1 in the second.
     */
    public static int[] defaultUserAvatar;
    public static int[] selectedUserAvatar;
    public static String do_job_extra_key;
    public static boolean imeiRight;
    public static String sharedString19;

    static {
        String nomediaFile = ROOT + "/.nomedia";
        // DOWNLOAD_ROOT_DIR and DOWNLOAD_PATH further down get the same text as this field. Each
        // is a separate field, though, so assigning one later leaves the others unchanged.
        DOWNLOAD_DIR = ROOT + "Download/";
        // BASE_DIR is ROOT itself, so a path built from BASE_DIR names the same place as one built
        // from ROOT. For example, GAME_COUPON_DB and FANS_CLUB_DB_PATH both sit directly in that
        // folder.
        BASE_DIR = ROOT;
        INTERNAL_BASE_DIR = INTERNAL_ROOT;
        SKIN_DIR = BASE_DIR + "skin/";
        decorationDir = BASE_DIR + "decoration/";
        // The cache paths below copy PATH_PREFIX as they are built, so it must be assigned before
        // them. Changing it afterwards moves none of those paths.
        PATH_PREFIX = "";
        // EBOOK_DIR and TEMP_DIR start from the external storage root itself, not from ROOT, so
        // they lie outside the folder the other paths share. TEMP_DIR has no trailing slash.
        EBOOK_DIR = StorageUtil.getExternalRoot() + "/Tencent/QQReader/ebook/";
        TEMP_DIR = StorageUtil.getExternalRoot() + "/Qtemp";
        String memoryDir = ROOT + "memory/";
        UPLOAD_IMG_DIR = ROOT + "upload/img/";
        SKIN_ROOT_DIR = ROOT + "skin/";
        String sdkVersion = Build.VERSION.SDK;
        // Build.VERSION.SDK is the API level as a string and is parsed so it can be compared. For
        // example, "10" gives PHONE_5G false and SDK_BELOW_11 true, "14" gives true and false, and
        // a null string leaves both false.
        PHONE_5G = (sdkVersion != null ? Integer.valueOf(sdkVersion).intValue() >= 14 : false);
        SDK_BELOW_11 = (sdkVersion != null ? Integer.valueOf(sdkVersion).intValue() < 11 : false);
        String device = Build.DEVICE;
        // Device and model text is upper-cased before each prefix test, so case is ignored. The
        // last test in this block instead needs the whole device name to match, ignoring case.
        if (device != null) {
            device.toUpperCase().startsWith("lt".toUpperCase());
            String model = Build.MODEL;
            IS_GALAXY_S3_S4 = (model.toUpperCase().startsWith("GT-I950") || model.toUpperCase().startsWith("GT-I930"));
            IS_MEIZU_MX = device.toUpperCase().startsWith("MX".toUpperCase());
            IS_HUAWEI_MT7 = device.equalsIgnoreCase("hwmt7");
        }

        // Brand tests lower-case the text and look for each name anywhere in it, not only at its
        // start. A null brand leaves the flag set here false.
        String brand = Build.BRAND;
        if (brand != null) {
            brand.toLowerCase().contains("samsung");
            IS_MEIZU = brand.toLowerCase().contains("meizu");
            if (!brand.toLowerCase().contains("huawei")) {
                brand.toLowerCase().contains("honor");
            }
            brand.toLowerCase().contains("xiaomi");
            brand.toLowerCase().contains("oppo");
        }
        // Joins manufacturer and model with an underscore, so a manufacturer M and model X give
        // M_X. A null part becomes the text null through string concatenation.
        DEVICE_MODEL = Build.MANUFACTURER + "_" + Build.MODEL;
        String accDb = ROOT + "acc.db";
        // getExternalCacheDir() can return null when shared storage is not available. String
        // concatenation then starts each of these paths with the text null instead of a folder.
        NATIVE_DATA_DIR = ReaderApplication.getApp().getExternalCacheDir() + "/nativedata";
        FEED_DATA_DIR = ReaderApplication.getApp().getExternalCacheDir() + "/feeddata";
        NEW_FEED_DATA_DIR = ReaderApplication.getApp().getExternalCacheDir() + "/newfeeddata";
        FAILED_TASK_DATA_DIR = ReaderApplication.getApp().getExternalCacheDir() + "/failedtaskdata";
        // The _PATH fields here put PATH_PREFIX between the cache folder and the name, while the
        // _DIR fields above do not. A _PATH therefore matches its _DIR only while the prefix adds
        // no text.
        NATIVE_DATA_PATH = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "nativedata";
        String buyRecordPath = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + PATH_PREFIX + "buyrecord";
        // Holds just a name, with no folder in front of it.
        SELECTED_TAG = PATH_PREFIX + "selectedtag";
        FEED_DATA_PATH = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "feeddata";
        NEW_FEED_DATA_PATH = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "newfeeddata";
        FAILED_TASK_DATA_PATH = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "failedtaskdata";
        String audioDataPath = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "audiodata";
        String tempAudioPath = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "tempaudio/";
        String audioPath = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "audio/";
        String dailyTaskPath = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "dailytask/";
        COMMENTS_DRAFT_PATH = ReaderApplication.getApp().getExternalCacheDir() + "/" + PATH_PREFIX + "commentsdraft";
        String findPageCacheDir = ROOT + "datacache/findpage/";
        String topCacheDir = BASE_DIR + "datacache/top/";
        String topicCacheDir = BASE_DIR + "datacache/topic/";
        String videoCacheDir = BASE_DIR + "datacache/video/";
        PLUGIN_IMG_DIR = ROOT + "PlugInImg/";
        String pluginDir = ROOT + "PlugIn/";
        BK_DIR = ROOT + "bk/";
        PLUGIN_DB = ROOT + "plugin.db";
        String noticeDb = ROOT + "notice.db";
        String bkDownFile = ROOT + "bkd/default.m";
        String bkDownPdfFile = ROOT + "bkd/pdf.db";
        BK_DOWN_WPS_FILE = ROOT + "bkd/wps.db";
        String musicDb = ROOT + "musicdb/default.db";
        HISTORY_DB = ROOT + "searchhistory.db";
        BK_ADV_FILE = ROOT + "adv.db";
        String webPageAdvDb = ROOT + "webpageadv.db";
        String configDb = ROOT + "config.db";
        RECORD_DB = ROOT + "record.db";
        RECORD_ZIP_DB = ROOT + "recordzip.db";
        // Holds ROOT plus a file name ending in .db, with no trailing slash, though most _DIR
        // fields here end in one.
        BK_COVER_CACHE_DIR = ROOT + "webcolumn.db";
        RECOMMEND_DB = ROOT + "home/recommend.db";
        String pushMsgDb = ROOT + "pushmsg.db";
        STAT_DIR = ROOT + "stat/";
        USER_DIR = ROOT + "user/";
        String readerZoneFile = ROOT + "bkd/readerzone.q";
        String booksDir = ROOT + "books";
        PLUGIN_DIR = ROOT + "PlugIn/";
        String qqWebsiteDb = ROOT + "qqwebsite.db";
        String ipListDb = ROOT + "iplist.db";
        String onlineHistoryDb = ROOT + "Online/history.db";
        String audioDownloadInfoDb = BASE_DIR + "Online/audioDownloadInfo.db";
        String musicBooksDir = ROOT + "Download/MusicBooks";
        String downloadMusicListDb = ROOT + "Download/downloadMusicList.db";
        String downloadListDb = ROOT + "Download/downloadList.db";
        String wxiosDir = ROOT + "Download/wxios";

        // A String.format pattern with one %s: formatting it with 123 gives ROOT followed by
        // downbooks/123_f.db.
        DOWN_BOOKS_DB_FORMAT = ROOT + "downbooks/%s_f.db";
        BOOK_LIMIT_FREE_DB = ROOT + "db/booklimitfree.db";
        MORE_INFO_DB = ROOT + "moreinfo.db";
        HIY_INFO_DB = ROOT + "hiyinfo.db";
        // Lies in the app's private files folder, not under ROOT. The TTS folder field near the
        // end of the class is separate and is built from DbConstants.rootDataDir instead.
        BAIDU_TTS_DIR = ReaderApplication.getApp().getFilesDir() + "/" + PATH_PREFIX + "baidutts/";
        String debugDir = ROOT + "Debug";
        String personalDb = ROOT + "personal.db";
        ORDER_DB = ROOT + "order.db";
        CHM_TEMP_DIR = ROOT + "chmTemp/";
        String imageTempFile = ROOT + "imageTemp/image.png";
        READING_DB = ROOT + "reading.db";
        BKD_DIR = ROOT + "bkd/";
        BKD_DIR_NAME = "bkd/";
        // Built from BKD_DIR, so it must stay after that line. BKD_PATH below repeats the BKD_DIR
        // text as its own field.
        BKD_DEFAULT_DB = BKD_DIR + "default.db";
        TID_DB = ROOT + "tid.db";
        CHA_DIR = ROOT + "cha/";
        DOWNLOAD_ROOT_DIR = ROOT + "Download/";
        // Has no trailing slash, unlike DOWNLOAD_ROOT_DIR, so a separator is needed before
        // appending a file name.
        DOWNLOAD_BOOKS_DIR = DOWNLOAD_ROOT_DIR + "Books";
        DOWNLOAD_DB = DOWNLOAD_ROOT_DIR + "download.db";
        ONLINE_DIR = ROOT + "Online/";
        ONLINE_DB = ONLINE_DIR + "online.db";
        CLOUD_LIST_BIG_DB = ROOT + "Cloud/cloudlist_big.db";
        CLOUD_LIST_DB = ROOT + "Cloud/cloudlist.db";
        String cloudNoteDb = ROOT + "Cloud/cloudnote.db";
        // Built on INTERNAL_ROOT, so this database sits in the app's private files folder rather
        // than under ROOT. REMARKS_DB_PATH below gets the same path.
        REMARKS_DB = INTERNAL_ROOT + "remarks.db";
        QUESTION_DB = ROOT + "question.db";
        END_PAGE_DB = ROOT + "endpage.db";
        String penguinDb = ROOT + "penguin.db";
        String rookieGiftDb = ROOT + "rookiegift.db";
        GAME_COUPON_DB = BASE_DIR + "gamecoupon.db";
        FANS_CLUB_DB = BASE_DIR + "fansclub.db";
        CHANNEL_DB = BASE_DIR + "channel.db";
        EXTENDED_REMINDER_DB = ROOT + "extended_reminder.db";
        // This _PATH group repeats several values above as separate fields, for example READING_DB
        // and READING_DB_PATH. Assigning one of a pair later does not change the other.
        READING_DB_PATH = ROOT + "reading.db";
        BKD_PATH = ROOT + "bkd/";
        ACCOUNT_DB_PATH = ROOT + "account.db";
        TID_DB_PATH = ROOT + "tid.db";
        CHA_PATH = ROOT + "cha/";
        DOWNLOAD_PATH = ROOT + "Download/";
        ONLINE_PATH = ROOT + "Online/";
        CLOUD_LIST_DB_PATH = ROOT + "Cloud/cloudlist.db";
        CLOUD_LIST_BIG_DB_PATH = ROOT + "Cloud/cloudlist_big.db";
        String cloudNoteDbPath = ROOT + "Cloud/cloudnote.db";
        REMARKS_DB_PATH = INTERNAL_ROOT + "remarks.db";
        QUESTION_DB_PATH = ROOT + "question.db";
        END_PAGE_DB_PATH = ROOT + "endpage.db";
        GAME_COUPON_DB_PATH = BASE_DIR + "gamecoupon.db";
        FANS_CLUB_DB_PATH = ROOT + "fansclub.db";
        chapterCommentDb = BASE_DIR + "chaptercomment.db";
        worldNewsDb = ROOT + "worldnews.db";
        DRAFT_DB = BASE_DIR + "draft.db";
        CHANNEL_DB_PATH = ROOT + "channel.db";
        qd_historyQD = BASE_DIR + "cloudversion.db";
        CLOUD_VERSION_BIG_DB = BASE_DIR + "cloudversion_big.db";
        ACCOUNT_DB = BASE_DIR + "account.db";
        ACTIVATE_SHELF_DB = BASE_DIR + "activateshelf.db";
        QMESSAGE_DB = BASE_DIR + "qmessage.db";
        MESSAGE_COLUMN_CACHE_DB = BASE_DIR + "message_column_cache.db";
        String activityDb = BASE_DIR + "activity.db";
        String redPacketSquareDb = BASE_DIR + "redPacketSquare.db";
        WORLD_NEWS_DB = BASE_DIR + "worldNews.db";
        String findPageDb = BASE_DIR + "findpage.db";
        FEED_RECOMMEND_DB = BASE_DIR + "feed_recommend_db";
        String feedDynamicRecommendDb = BASE_DIR + "feed_dynamic_recommend_db";
        String kapaiInfoDb = BASE_DIR + "kapaiInfo.db";
        String fasDb = BASE_DIR + "fas.db";
        String newSignFile = BASE_DIR + "newsign.q";
        // Both log folders sit under xlog/ in the app's private files folder, each with a trailing
        // slash.
        XLOG_CACHE_DIR = INTERNAL_ROOT + "xlog/cache/";
        XLOG_DIR = INTERNAL_ROOT + "xlog/xlog/";
        String logDir = ROOT + "log/";
        String statisticLogsFile = ROOT + "statisticlogs.txt";
        String ownStatLog = ROOT + "ownstat.log";
        RDM_STAT_LOG = ROOT + "rdmstat.log";
        // A chained assignment, evaluated right to left: FEED_TABS_DB gets the path and
        // FIND_PAGE_DB gets the same string. The next line does the same for the two red dot
        // fields.
        FIND_PAGE_DB = FEED_TABS_DB = ROOT + "feedtabs.db";
        RED_DOT_DB_PATH = RED_DOT_DB = ROOT + "reddot.db";
        String protocolFile = ROOT + "protocol.q";
        String downloadAppAdDb = ROOT + "download_app_ad.db";
        OFFLINE_RES_DB = INTERNAL_ROOT + "offline_res.db";

        // offlineMode starts false on each process start. isOfflineMode and setOfflineMode below
        // read and write it, as can any code using the public field directly.
        offlineMode = false;
        sharedInt12 = 0;
        sharedInt13 = 0;
        sharedInt14 = 0;
        sharedInt15 = 0;
        sharedFloat2 = 2.0f;
        sharedInt16 = 0;
        sharedInt17 = 0;
        sharedInt18 = 0;
        sharedInt19 = 0;
        // Broadcast action names. A sender and receiver match only on the exact text, so editing a
        // value here changes it for code that reads the field but not for code that spells the
        // text out itself.
        action_error = "com.qq.reader.correcterrbook";
        action_correct = "com.qq.reader.correct.syncchapter";
        action_push = "com.qq.reader.correct.chapterpush";
        ACTION_REDPOINT_CHANGE = "com.qq.reader.redpoint_change";
        ACTION_CATEGORY_GOTO_ALL_RECEIVER = "com.qq.reader.mark.appcategorygotoallreceiver";
        ACTION_CATEGORY_GOTO_ALL = "com.qq.reader.category.goto.all";
        ACTION_ADD_BOOKSHELF_SUCCESS = "bookshelf_add_bookshelf_success";
        ACTION_MSG = "com.qq.reader.msg";
        ACTION_DISAPPEAR = "com.qq.reader.disappear";
        ACTION_NEW_USER = "com.qq.reader.newuser";
        ACTION_TO_WEB = "com.qq.reader.toWeb";
        ACTION_MUSIC_UNINSTALL = "com.qq.reader.musicuninstall";
        ACTION_ACTIVATE_BOOK = "com.qq.reader.activate.book";
        ACTION_MYPLACE_REDPOINT = "com.qq.reader.myplace.redpoint";
        ACTION_ALL_ADV = "com.qq.reader.all.adv";
        ACTION_CHANGE_RECOMMEND = "com.qq.reader.change.recommend";
        ACTION_AVATAR = "com.qq.reader.avatar";
        ACTION_BOOK_NEWS = "com.qq.reader.booknews";
        cloudReadAction = "com.qq.read.cloud";
        ACTION_BOOKSHELF_NEW_TIP = "com.qq.reader.bookshelf_newtip";
        ACTION_BOOKSHELF_NOTIFICATION = "com.qq.reader.bookshelf_notification";
        ACTION_DISCOVERY_NEW_TIP = "com.qq.reader.discovery_newtip";
        ACTION_GENE_POST_UPDATE = "broadcast.action.gene.post.update";
        ACTION_GENE_POST_CHANGED = "broadcast.action.gene.post.update";
        ACTION_DB_UPDATE = "com.qq.reader.dbupdate";
        PARAM_BOOK_ID = "param_bookid_com.qq.read.cloud";
        ACTION_MESSAGE_GOT = "com.qq.reader.message.got";
        ACTION_ACT_GOT = "com.qq.reader.act.got";
        ACTION_SWITCH_ACCOUNT = "com.qq.reader.switch.account";
        ACTION_SWITCH_USER_LIKE = "com.qq.reader.switch.userlike";
        ACTION_SWITCH_GENE = "com.qq.reader.switch.gene";
        ACTION_LOGIN_OUT = "com.qq.reader.login.out";
        ACTION_LOGIN_GET_PROFILE = "com.qq.reader.login.getprofile";
        ACTION_BOY_PUSH_BAR = "com.qq.reader.boy.push.bar";
        ACTION_GIRL_PUSH_BAR = "com.qq.reader.girl.push.bar";
        KEY_BOOK_URL = "book_url";
        KEY_MAIN_TAB_INDEX = "main_tab_index";
        KEY_TAB_INDEX = "tab_index";
        TXT_STYLE_DIR = ROOT + "PlugIn/TxtStyle/";
        String pluginDirPath = ROOT + "PlugIn/";
        int[] coverIds = new int[3];
        int skin_book_default_cover = R.drawable.skin_book_default_cover;
        coverIds[0] = skin_book_default_cover;
        coverIds[1] = skin_book_default_cover;
        coverIds[2] = skin_book_default_cover;
        DEFAULT_COVERS = coverIds;
        // OFFLINE_DIR must be assigned before the two cache folders and the local file path below,
        // which are built from it.
        OFFLINE_DIR = ROOT + ".offline/";
        sharedString14 = "";
        sharedString15 = "";
        sharedString16 = "";
        sharedString17 = "";
        sharedString18 = "";
        OFFLINE_DATA_CACHE_DIR = OFFLINE_DIR + "data_cache/";
        OFFLINE_IMG_CACHE_DIR = OFFLINE_DIR + "img_cache/";
        String bcTxtFile = OFFLINE_DIR + "bc.txt";
        sharedFlag16 = false;

        // Five names at indices 0 to 4, and pageNameArray two at 0 and 1. An index outside that
        // range throws ArrayIndexOutOfBoundsException.
        bookShelfCategoryPics = new String[]{"pn_bookLib_boy", "pn_bookLib_girl", "pn_bookLib_publish", "pn_bookLib_comic", "pn_bookLib_audio"};
        pageNameArray = new String[]{"pn_stack_tags_boys", "pn_stack_tags_girl"};
        defaultSelectNumAvatar = "";
        defaultUserAvatar = new int[]{R.drawable.bookclub_user_tag_0, R.drawable.bookclub_user_tag_1, R.drawable.bookclub_user_tag_2, R.drawable.bookclub_user_tag_3, R.drawable.bookclub_user_tag_4, R.drawable.bookclub_user_tag_5, R.drawable.bookclub_user_tag_6, R.drawable.bookclub_user_tag_7, R.drawable.bookclub_user_tag_8, R.drawable.bookclub_user_tag_9, R.drawable.bookclub_user_tag_10};
        selectedUserAvatar = new int[]{R.drawable.bookclub_user_activity_tag_1, R.drawable.bookclub_user_activity_tag_2, R.drawable.bookclub_user_activity_tag_3, R.drawable.bookclub_user_activity_tag_4, R.drawable.bookclub_user_activity_tag_5, R.drawable.bookclub_user_activity_tag_6, R.drawable.bookclub_user_activity_tag_7, R.drawable.bookclub_user_activity_tag_8, R.drawable.bookclub_user_activity_tag_9, R.drawable.bookclub_user_activity_tag_10};
        do_job_extra_key = "com.qq.reader.internale.package";
        imeiRight = false;
        sharedString19 = null;
    }

    /**
     * Reads the shared flag, which stays false until setOfflineMode or a direct write to the
     * public field changes it.
     */
    public static boolean isOfflineMode() {
        return offlineMode;
    }

    /**
     * Writes the field that isOfflineMode reads. This code keeps the value in memory only, so a
     * new process starts with false again.
     */
    public static void setOfflineMode(boolean offline) {
        offlineMode = offline;
    }

    /** The book whose opening waits for the user to sign in ("" for none). */
    public static String pendingBookId = "";
    /** Where the downloaded TTS engine plugin is kept. */
    public static String baiduTtsDir = DbConstants.rootDataDir + "tts/";
    /** The size of the screen the reader last laid pages out for. */
    public static int screenWidth;
    /**
     * Starts at 0, like screenWidth, until some code assigns the size.
     */
    public static int screenHeight;
    /**
     * The offline web pages under the app's files: the installed folder, the update zip, the folder
     * it unpacks to and the old copy kept while the new one is moved in.
     */
    public static String offlineResDir = INTERNAL_ROOT + "webres/android";
    /**
     * These paths, like offlineResDir, are set after the static block runs, since initializers run
     * in written order. Code in that block would still see them as null.
     */
    public static String offlineZipPath = INTERNAL_ROOT + "webres/update.zip";
    public static String offlineUnzipDir = INTERNAL_ROOT + "webres/unzip";
    public static String offlineBackupDir = INTERNAL_ROOT + "webres/backup";
    /** A sync asked for the offline web pages to be fetched again on the next check. */
    public static boolean enableSyncFlag;
}
