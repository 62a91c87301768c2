/*
 * Turns paths into full server addresses by prefixing the single HOST string, and keeps them as
 * static constants grouped by area and in nested classes. Java initialises the fields in text
 * order on first use of the class: HOST first, then each constant through url(), and
 * TRUSTED_DOMAINS from HOST. Each nested class initialises on its own first use, which reads the
 * outer HOST. Static methods at the end build addresses from a book id or a help type, and the
 * query suffix carrying the app's installed version.
 */
package unnamed;

import android.content.Context;

import java.net.URI;

/**
 * Addresses of the reader's server. They all live on one host, read from the System property
 * "zx.reader.host" when the class loads (default: the production host), so a test or the start
 * command can point the reader at a server on this machine. A constant that callers extend with
 * query parameters ends with "?"; one that callers extend with a path ends with "/".
 */
public class UrlConfig {

    /**
     * Read once, at class initialisation; setting the property later changes neither HOST nor any
     * constant, since each was concatenated at that moment. A value given through the property
     * must end with '/' like the default, because url() inserts no separator and would otherwise
     * run the host and "book/" together.
     */
    public static final String HOST = System.getProperty("zx.reader.host", "https://mobile.service.example/");

    /**
     * Plain concatenation with no slash handling or encoding: url("book/detail?bid=") gives HOST
     * followed by that text, and url("") gives a string equal to HOST.
     */
    public static String url(String path) {
        return HOST + path;
    }

    // ---- bases that callers extend with a path
    public static final String BASE_URL = url("");
    public static final String SERVER_URL = url("");
    /**
     * BOOK_SERVER_URL and paraCommentBaseUrl hold equal strings, as do COMMON_BASE_URL and
     * commonServerUrl, so a path appended to either member of a pair reaches the same address.
     */
    public static final String BOOK_SERVER_URL = url("book/");
    public static final String BUY_SERVER_URL = url("");
    public static final String AD_BOOK_SERVER_URL = url("");
    public static final String COMMON_BASE_URL = url("common/");
    public static final String FEED_BASE_URL = url("feed/");
    public static final String CHAPTER_COMMENT_SERVER_URL = url("");
    public static final String commonServerUrl = url("common/");
    public static final String paraCommentBaseUrl = url("book/");
    public static final String altBaseUrl = url("");
    public static final String activeUrl = url("");
    public static final String recommendUrl = url("recommend/");
    public static final String userSignUrl = url("");
    public static final String resBaseUrl = url("res/");
    /**
     * No trailing '/', like SYNC_BASE_URL, USER_BASE_URL and READ_GENE_URL: appending "list"
     * yields "pagelist", so text added to these must begin with its own '/' or '?'.
     */
    public static final String pageBaseUrl = url("page");
    /**
     * PageTagConfig.pageTag holds this same string.
     */
    public static final String PageTag = url("pageTag/");
    public static final String TAG_URL_PREFIX = url("tag/");
    /** The store's category lists ("listDispatch?action=..."). */
    public static final String CATEGORY_URL = url("");
    public static final String eventUrlPrefix = url("event/");
    public static final String SYNC_BASE_URL = url("sync");
    public static final String USER_BASE_URL = url("user");
    public static final String READ_GENE_URL = url("readGene");
    /** The topics (all of them, or the user's). */
    public static final String ALL_TOPIC_LIST_URL = url("topic/allList");
    /**
     * Like the other constants without a trailing '?', '/' or '=', these are complete paths, and a
     * caller that adds a query writes the '?' itself.
     */
    public static final String TOPIC_LIST_URL = url("topic/list");
    /** A topic's hot comments, and a topic's page (its header, hot and newest comments). */
    public static final String TOPIC_HOT_LIST_URL = url("topic/hotList");
    public static final String TOPIC_DETAIL_URL = url("topic/detail");

    // ---- reading
    public static final String onlineChapterFormat = url("book/chapterList?bid=%s&cid=%s&count=%s&localVersion=%s&remoteVersion=%s");
    /** One chapter of an online book: "bid=<book id>&cid=<chapter number>". */
    public static final String ONLINE_CHAPTER_URL = url("book/chapter?");
    /**
     * String.format fills the four %s in the order bid, cid, start, end:
     * String.format(BOOK_INTRO_URL_FORMAT, 42, 7, 0, 200) gives HOST plus
     * "book/intro?bid=42&cid=7&start=0&end=200"; fewer than four arguments throws
     * MissingFormatArgumentException.
     */
    public static final String BOOK_INTRO_URL_FORMAT = url("book/intro?bid=%s&cid=%s&start=%s&end=%s");
    /**
     * After the trailing '?' the caller writes the first "key=value" pair with no leading '&', and
     * joins any further pairs with '&'.
     */
    public static final String CHAPTER_MORE_INFO_URL = url("book/chapterMoreInfo?");
    public static final String CHAPTER_BUY_INFO_URL = url("book/chapterBuyInfo?");
    public static final String BOOK_NEED_PAY_URL = url("book/needPay?");
    public static final String CHECK_USER_PAID_URL = url("book/userPaid?");
    public static final String READ_TIME_URL = url("book/readTime");
    /** The reader's statistics records (StatisticsManager.commit), a JSON object each. */
    public static final String STAT_URL = url("stat/commit");
    public static final String CHAPTER_USER_FEEDBACK_URL = url("book/chapterFeedback");
    /**
     * Ends in "bid=", so the id is appended directly: BOOK_URL_PREFIX + 123 ends in
     * "book/detail?bid=123", and any further parameter needs a leading '&'.
     */
    public static final String BOOK_URL_PREFIX = url("book/detail?bid=");
    public static final String BOOK_COMMENTS = url("book/comments");
    /** The winners list of a book-comment event (BookCommentDetailEventCard adds activityId=). */
    public static final String EVENT_NAME_LIST_URL = url("event/nameList?");
    /** A vote for one side of a store PK (PkVoteTask adds pkId and voteType). */
    public static final String PK_VOTE_URL = url("pk/vote?");
    /**
     * The collect, delete and unCollect book-list addresses in the nested classes are separate
     * constants built from their own paths, not from this base.
     */
    public static final String BOOK_LIST_URL = url("bookList/");
    public static final String BOOK_SET_PRIVATE_URL = url("book/setPrivate");
    public static final String BOOK_SHELF_GIFT_URL = url("book/shelfGift");
    public static final String bookScoreUrl = url("book/score");
    public static final String bookUserScoreUrl = url("book/userScore");
    public static final String limitTimeBuyUrl = url("book/limitTimeBuy");
    public static final String newBookAppointmentUrl = url("book/appointment");
    public static final String CLOUD_LIST_URL = url("cloud/list?");
    public static final String NATIVE_LIST_SERVER = url("native/list?");
    public static final String NATIVE_DETAIL_SERVER = url("native/detail?");
    public static final String NATIVE_TAG_PAGE_URL = url("native/tagPage");
    public static final String SELECTED_TAG_URL = url("native/selectedTag");
    public static final String QUERY_NEW_URL = url("native/queryNew");
    public static final String SEARCH_URL = url("search?");
    public static final String SEARCH_ASSOCIATE_URL = url("search/associate?");
    public static final String HOT_WORD_URL = url("search/hotWord");
    /** A book the search did not find, asked for by the user (BookReleaseAlertTask). */
    public static final String SEARCH_BOOK_ALERT_URL = url("search/bookAlert?");
    public static final String FEED_FIRST_PAGE_URL = url("feed/firstPage");
    public static final String FEED_COLUMN_CHECK_NEED_GENE_URL = url("feed/checkNeedGene");
    /**
     * WORLD_NEWS_URL and worldNewsUrl differ despite the names: the first takes a full query after
     * '?', while the second already ends in "list?timestamp=" and takes only the timestamp value.
     */
    public static final String WORLD_NEWS_URL = url("worldNews?");
    public static final String worldNewsUrl = url("worldNews/list?timestamp=");
    public static final String worldNewsTreasureUrl = url("worldNews/treasure?");

    // ---- buying, vip, charge
    public static final String CHARGE_LIST_URL = url("charge/list");
    public static final String BALANCE_URL = url("user/balance?");
    public static final String BUY_BOOK_URL = url("buy/book?");
    public static final String BUY_CHAPTER_URL = url("buy/chapter?");
    public static final String DOWNLOAD_URL = url("book/downloadUrl?");
    public static final String CHAPTER_REPORT_URL = url("book/chapterReport?");
    public static final String CHARGE_ALL_LIST_URL = url("charge/allList");
    public static final String COUPON_LIST_URL = url("coupon/list");
    public static final String COUPON_PAGE_URL = url("coupon/page");
    public static final String comicCouponUrl = url("coupon/comic");
    public static final String comicCouponPopUrl = url("coupon/comicPop");
    public static final String monthVipExpUrl = url("vip/exp");
    public static final String monthVipGiftUrl = url("vip/gift?");
    public static final String luckyMoneyUrl = url("luckyMoney");
    public static final String receiveRookieBenefitUrl = url("rookieBenefit");
    public static final String DAY8_GIFT_URL = url("day8Gift");
    public static final String rewardVideoUrl = url("rewardVideo?");
    public static final String TTS_PAY_URL = url("tts/pay?");
    public static final String SPEAKER_SETTING_URL = url("tts/speakers");
    public static final String SPEAKER_RED_DOT_URL = url("tts/redDot");
    public static final String pluginNetUrl = url("plugin/get?");
    public static final String pluginNetListUrl = url("plugin/list");

    // ---- comments and community
    public static final String COMMENT_SERVER_URL = url("comment/");
    /**
     * comment takes a query directly, while COMMENT_SERVER_URL, ending in '/', is a base that
     * other comment paths extend.
     */
    public static final String comment = url("comment/list?");
    public static final String commentUrl = url("comment/manito?");
    public static final String ADD_REPLY_URL = url("comment/addReply?");
    public static final String BEST_REPLY_URL = url("comment/bestReply?");
    public static final String DEL_COMMENT_URL = url("comment/del?");
    public static final String DEL_AUDIO_REPLY_URL = url("comment/delAudioReply");
    public static final String BAN_COMMENT_URL = url("comment/ban?");
    public static final String SET_TOP_URL = url("comment/setTop?");
    public static final String SET_LOCK_POST_URL = url("comment/setLock?");
    public static final String SET_BEST_COMMENT_URL = url("comment/setBest?");
    public static final String DISCOVERY_COMMENT_ZONE_URL = url("comment/zone");
    public static final String NOTE_SHARE_URL = url("note/share?");
    public static final String AUDIO_QUESTION_BUY_URL = url("audioQuestion/buy?");
    public static final String AUDIO_QUESTION_QUIZ_URL = url("audioQuestion/quiz");
    public static final String AUDIO_QUESTION_REFUSE_URL = url("audioQuestion/refuse");
    public static final String AUDIO_QUESTION_REPORT_URL = url("audioQuestion/report");
    public static final String FANS_DYNAMIC_MANAGER_URL = url("fans/dynamicManager?");
    public static final String fansManagerAuthorityUrl = url("fans/managerAuthority?");
    public static final String moreInterActionUrl = url("fans/moreInteraction?");
    public static final String PROJECT_STATE_URL = url("project/state?");
    public static final String CONTACT_INFO_VALIDATION_URL = url("contact/validate");
    public static final String COMMIT_CONTACT_INFO_URL = url("contact/commit");

    // ---- user
    public static final String loginUrl = url("user/loginReport?");
    public static final String EDIT_SIGNATURE_URL = url("user/signature?");
    public static final String CHANGE_USER_NAME_URL = url("user/name?");
    public static final String CHANGE_USER_GENDER_URL = url("user/gender?");
    public static final String userIconUploadUrl = url("user/icon");
    public static final String privacyStateUrl = url("user/privacyState");
    /**
     * Extends privacyStateUrl by "/get", so the two are different addresses sharing one prefix.
     */
    public static final String PRIVACY_STATE_GET_URL = url("user/privacyState/get");
    public static final String DECO_LIST_URL = url("deco/list?");
    public static final String DRESS_ON_DECO_URL = url("deco/dressOn?");
    public static final String skinUrl = url("skin/get?");
    public static final String skinListUrl = url("skin/list?");
    public static final String skinReportUrl = url("skin/report?");
    public static final String FEEDBACK_SUBMIT_URL = url("feedback/submit?");
    public static final String FEEDBACK_COS_FILE_URL = url("feedback/file");
    public static final String UPLOAD_EXCEPTION_URL = url("feedback/exception");
    public static final String APP_UPDATE_URL = url("app/update");
    public static final String configUrl = url("app/config");
    /** The adverts of a position ("positions=<id>"). */
    public static final String ADV_URL = url("adv/list?");
    /**
     * PRIVACY_POLICY_URL and SERVICE_AGREEMENT_URL are static HTML pages on the same host as the
     * API, so pointing the property at another server moves them too.
     */
    public static final String PRIVACY_POLICY_URL = url("static/privacy.html");
    public static final String SERVICE_AGREEMENT_URL = url("static/agreement.html");
    /**
     * Holds one entry, the host part of HOST without scheme, port or path; URI.getHost gives null
     * when HOST has no authority, and an invalid value makes URI.create throw
     * IllegalArgumentException, which surfaces as ExceptionInInitializerError on first use of
     * UrlConfig.
     */
    public static final String[] TRUSTED_DOMAINS = {URI.create(HOST).getHost()};

    /**
     * ParaCommentUrls.baseUrl points at "paraComment/detail?", not at the outer
     * paraCommentBaseUrl, which is "book/", so the two are unrelated despite the names.
     */
    public static class ParaCommentUrls {
        public static final String baseUrl = url("paraComment/detail?");
        public static final String LIST_URL = url("paraComment/list?");
        public static final String BOOK_LIST_URL = url("paraComment/bookList?");
        public static final String noteInfoUrl = url("paraComment/noteInfo");
        public static final String fetchNotesUrl = url("paraComment/fetchNotes?");
        public static final String createNoteUrl = url("paraComment/createNote");
        public static final String updateNoteUrl = url("paraComment/updateNote");
        public static final String updateOldNoteUrl = url("paraComment/updateOldNote?");
        public static final String deleteNoteUrl = url("paraComment/deleteNote");
        /**
         * praiseUrl and reportUrl end in "paraCmtId=", so the comment id is appended as the value,
         * and any other parameter follows with '&'.
         */
        public static final String praiseUrl = url("paraComment/praise?paraCmtId=");
        public static final String replyUrl = url("paraComment/reply");
        public static final String secondPageReplyUrl = url("paraComment/secondPageReply");
        public static final String reportUrl = url("paraComment/report?paraCmtId=");
    }

    public static class CommunityUrls {
        public static final String COLLECT_BOOK_LIST_URL = url("bookList/collect");
        /**
         * Ends in "bsid=", so the book list's id is appended directly.
         */
        public static final String DELETE_BOOK_LIST_URL = url("bookList/delete?bsid=");
        public static final String DELETE_REPLY_URL = url("comment/delReply?");
    }

    public static class BookListUrls {
        public static final String unCollectUrl = url("bookList/unCollect");
    }

    /**
     * Its BASE is url("") and so equals HOST, like the empty bases of the outer class.
     */
    public static class CommentUrlConfig {
        /** The comment server's root, which its pages extend with their path. */
        public static final String BASE = url("");
        public static final String ACT_RANK_LIST = url("comment/actRank?");
        public static final String FEED_URL = url("comment/feed");
        public static final String picUploadUrl = url("comment/picUpload");
    }

    public static class CommentImage {
        public static final String DELETE_URL = url("comment/picDelete");
    }

    public static class OpinionComment {
        public static final String ADD_REPLY_URL = url("opinion/addReply?");
    }

    public static class Pk {
        public static class Reply {
            /**
             * Three fields are named ADD_REPLY_URL with different paths: UrlConfig's own under
             * "comment/", OpinionComment's under "opinion/" and Pk.Reply's under "pk/", so refer
             * to them qualified by class.
             */
            public static final String ADD_REPLY_URL = url("pk/addReply?");
        }
    }

    public static class FansClub {
        public static final String FULL_ATTENDANCE_URL = url("fans/fullAttendance");
    }

    public static class FollowUrlSet {
        public static final String followUrl = url("user/follow?");
        public static final String unfollowUrl = url("user/unfollow?");
    }

    public static class RedPacketUrls {
        public static final String squareUrl = url("redPacket/square");
    }

    public static class DressConfig {
        public static final String baseUrl = url("deco/cardFace?");
    }

    public static class HelpLinks {
        public static final String nickHelpUrl = url("static/help/nick.html");
    }

    public static class PageTagConfig {
        /**
         * Reads the outer PageTag, so first use of this nested class initialises UrlConfig if that
         * has not happened yet.
         */
        public static final String pageTag = PageTag;
    }

    public static class UrlSet {
        public static final String ruleUrl = url("static/rule.html");
        public static final String giftUrl = url("static/gift.html");
        public static final String readStoryUrl = url("static/readStory.html");
        public static final String userGradeInfoUrl = url("user/gradeInfo");
    }

    public static class UrlPair {
        public static final String donateUrl = url("static/donate.html");
        public static final String donatedUrl = url("static/donated.html");
    }

    public static class UrlParams {
        public static final String rankUrl = url("fans/rank");
    }

    public static class SecondPage {
        /**
         * Unlike the rest, these are bare keys with no url() call, so HOST is never prepended and
         * they stay the same whatever the host property says.
         */
        public static final String GOOD_ZONE = "goodZone";
        public static final String FINISHED_BOOKS = "finishedBooks";
        public static final String QUALITY_BOOKS = "qualityBooks";
        public static final String DISCOUNT_BOOKS = "discountBooks";
        public static final String WEEKLY_READING = "weeklyReading";
        public static final String SPECIAL_COLUMN = "specialColumn";
        public static final String LIMITED_FREE = "limitedFree";
        public static final String PK_REVIEW = "pkReview";
    }

    public static class Urls {
        public static final String ACTION_LAUNCH_COMMENTLIST_JUMP = url("comment/listJump?");
    }

    /**
     * The page of a book's table of contents on the server.
     */
    public static String getContentsUrl(Context context, long bookId) {
        // The id is concatenated in decimal: bookId 1024 gives HOST plus "book/contents?bid=1024".
        return url("book/contents?bid=" + bookId);
    }

    public static String getVipUrl(Context context) {
        // Returns the same address for every context.
        return url("vip/open");
    }

    public static String getHelperUrl(int type) {
        // type is written in decimal: 3 gives "static/help.html?type=3" after HOST.
        return url("static/help.html?type=" + type);
    }

    /**
     * The parameters every page request carries: "&client=android&version=<app version>".
     */
    public static String getCommonParams(Context context) {
        // Starts empty, so a failed package lookup still returns "&client=android&version=" with
        // no value; the exception is printed, not rethrown.
        String version = "";
        try {
            // versionName is null when the manifest declares none, and the concatenation below
            // then writes "null".
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Begins with '&', so it belongs after a query that already has a pair:
        // "book/chapter?bid=1" plus this gives "book/chapter?bid=1&client=android&version=2.0" for
        // version 2.0.
        return "&client=android&version=" + version;
    }
}
