/*
 * Holds the route strings for fragments, grouped by feature area in nested classes that mirror
 * RouterActivityPath's group prefixes such as "/main", "/academy", "/group", "/msg" and "/me".
 * Each public constant joins a private prefix to a segment, e.g. "/academy" + "/academyFragment".
 * All values are compile-time constants that are read directly, with no state or call order.
 */
package com.tencent.zx.api.router;

/**
 * Describe：FRAGMENT 路由的路径，以 /loginModule/Login 为例，/loginModule = 组名，/Login = 路径名
 */
public class RouterFragmentPath {
    /**
     * 主页面
     */
    public static class Main {
        /**
         * Uses the same "/main" prefix as the activity routes, so fragment and activity paths
         * share this group segment.
         */
        private static final String MAIN = "/main";
        public static final String PAGER_MUSEM = MAIN + "/musemFragment";//推荐
        public static final String PAGER_SEARCH_MUSEM = MAIN + "/musemSearchFragment";//搜索博物馆
        public static final String PAGER_ART = MAIN + "/artSearchFragment";//更多艺术
        public static final String PAGER_SEARCH_ART = MAIN + "/artFragment";//搜索艺术
        /**
         * Evaluates to "/main/Main", the same string as RouterActivityPath.Main.PAGER_MAIN.
         */
        public static final String PAGER_MAIN = MAIN + "/Main";//主页面
        public static final String PAGER_MAIN_HOME = MAIN + "/mainHomeFragment";//首页


        /**
         * Gives "/main/QuestionAndAnswerListFragment"; here the segment keeps its class-style
         * capitalisation, unlike "/main/mainHomeFragment".
         */
        public static final String PAGER_MAIN_QA = MAIN + "/QuestionAndAnswerListFragment";//营销型列表


        /**
         * The personal question and answer fragments become "/main/PersonalQuestionFragment" and
         * "/main/PersonalAnswerFragment".
         */
        public static final String PAGER_MAIN_PERSONAL_QUESTION = MAIN + "/PersonalQuestionFragment";

        public static final String PAGER_MAIN_PERSONAL_ANSWER = MAIN + "/PersonalAnswerFragment";


        public static final String PAGER_READING_RECOMMEND_LIST = MAIN + "/ReadingRecommendListFragment";//阅读推荐

        public static final String PAGER_READING_RECOMMEND_SEARCH_LIST = MAIN + "/ReadingRecommendSearchListFragment";//阅读推荐搜索

        public static final String PAGER_READING_PERSONAL_HOME_LIST = MAIN + "/PersonalHomeListFragment";//个人论坛列表

        public static final String PAGER_READING_PERSONAL_HOME_SEARCH_LIST = MAIN + "/PersonalHomeSearchListFragment";//个人论坛搜索列表

        public static final String PAGER_READING_SHARE_LIST = MAIN + "/ReadingShareListFragment";//说说列表

        public static final String PAGER_READING_SHARE_SEARCH_LIST = MAIN + "/ReadingShareSearchListFragment";//说说搜索列表

    }
    /**
     * 好书榜
     */
    public static class Academy {
        /**
         * Prefix for the Academy fragments, e.g. "/academy/libraryFragment".
         */
        private static final String ACADEMY = "/academy";
        public static final String PAGER_ACADEMY = ACADEMY + "/academyFragment";//好书榜
        public static final String PAGER_LIBRARY = ACADEMY + "/libraryFragment";

        public static final String PAGER_ELECTRONIC_LIBRARY = ACADEMY + "/electronicLibraryFragment";

        public static final String PAGER_NEW_LIBRARY = ACADEMY + "/newLibraryFragment";

        /**
         * Resolves to "/academy/gmWebFragment", a different string from the activity route
         * "/common/GMWebActivity".
         */
        public static final String PAGER_GM_WEB = ACADEMY + "/gmWebFragment";

        public static final String PAGER_FILE_KINDS = ACADEMY + "/fileKindsFragment";

        public static final String PAGER_ELECTRONIC_LIBRARY_KINDS = ACADEMY + "/electronicLibraryKindsFragment";

        public static final String PAGER_AFTER_READING_LIST = ACADEMY + "/AfterReadingKindsFragment";//读后感分类列表

        public static final String PAGER_AUDIO_VIDEO = ACADEMY + "/AudioAndVideoFragment";//音视频(影视馆)


        /**
         * The segment is all lowercase, giving "/academy/audioandvideokindsFragment".
         */
        public static final String PAGER_CLASSIFY_VIDEO_AUDIO= ACADEMY + "/audioandvideokindsFragment";//分类的视频音频



    }

    /**
     * 读书会
     */

    public static class Group {
        /**
         * Prefix for the reading-club fragments, e.g. "/group/groupFragment".
         */
        private static final String GROUP = "/group";
        public static final String PAGER_GROUP = GROUP + "/groupFragment";//读书会
        public static final String PAGER_GROUP_CHILD = GROUP + "/groupChildFragment";//读书会 首页-读书会
        /**
         * Gives "/group/groupChildNewFragment", which is distinct from PAGER_GROUP_CHILD's
         * "/group/groupChildFragment".
         */
        public static final String PAGER_GROUP_NEW_CHILD = GROUP + "/groupChildNewFragment";//读书会 首页-读书会
        public static final String PAGER_GROUP_DIGEST_TOTAL = GROUP + "/digestTotalFragment";//读书会


        public static final String PAGER_GROUP_APPOINTMENT_LIST = GROUP + "/appointmentListFragment";//预约列表
        public static final String PAGER_GROUP_APPOINTMENT_LIST_SEARCH = GROUP + "/appointmentListSearchFragment";//预约列表搜索

        public static final String PAGER_NEW_GROUP = GROUP + "/groupNewFragment";//读书会


    }
    public static class Sign {
        private static final String SIGN = "/sign";
    }
    /**
     * 信息
     */
    public static class Msg {
        /**
         * Prefix for the messaging fragments, e.g. "/msg/msgFragment".
         */
        private static final String MSG = "/msg";
        public static final String PAGER_MSG = MSG + "/msgFragment";//消息
        public static final String PAGER_MSG_LOOG = MSG + "/MsgLookFragment";//消息
        public static final String PAGER_DIGEST_LIST = MSG + "/DigestListFragment";//消息
        public static final String PAGER_SIGNUP_SEARCH = MSG + "/SignUpSearchFragment";//报名搜索
        public static final String PAGER_READING_GUIDE = MSG + "/ReadingGuideFragment";//读书会阅读指南
        public static final String PAGER_ACADEMY_NOTICES_SEARCH = MSG + "/AcademyNoticesSearchFragment";//学院通知


        public static final String PAGER_GROUP_MSG_LOOK = MSG + "/GroupMsgLookFragment";//查看已读，未读人员
        public static final String PAGER_MSG_READ_STATE = MSG + "/MsgReadStateFragment";//已读，未读人员等


    }
    /**
     * 我的
     */
    public static class Me {
        /**
         * Prefix for the personal-area fragments, e.g. "/me/meFragment".
         */
        private static final String ME = "/me";
        public static final String PAGER_ME = ME + "/meFragment";//我的
        /**
         * The reading-plan and study-report fragments become "/me/ReadBookPlaneFragment" and
         * "/me/StudyReportFragment".
         */
        public static final String PAGER_READ_BOOK_PLANE = ME + "/ReadBookPlaneFragment";//阅读计划 我的电子书籍-》
        public static final String PAGER_STUDY_REPORT = ME + "/StudyReportFragment";//学习报告 我的电子书籍-》
    }
}
