/*
 * Holds the route strings for activity pages, with one nested class per feature area. Each class
 * keeps a private prefix such as "/main" and builds every public path by appending a page segment
 * to it, so "/main" + "/Main" gives "/main/Main". Callers only read the public constants; nothing
 * holds mutable state or needs a call order. Every value is a compile-time constant, so code that
 * uses these names gets the string copied in when it compiles, and a changed value reaches only
 * callers that are rebuilt.
 */
package com.tencent.zx.api.router;

/**
 * Describe：页面路由的路径，以 /loginModule/Login 为例，/loginModule = 组名，/Login = 路径名
 */
public class RouterActivityPath {

    /**
     * 主页面
     */
    public static class Main {
        /**
         * Prefix joined to each Main page segment; editing it changes every path in this class at
         * once, e.g. "/main/SplashActivity" would start with the new value.
         */
        private static final String MAIN = "/main";

        /**
         * Joining two constant strings is itself a constant expression, so this evaluates at
         * compile time to "/main/Main" and can be used where Java requires a constant, such as an
         * annotation value or a switch case label.
         */
        public static final String PAGER_MAIN = MAIN + "/Main";//主页面
        public static final String PAGER_MAIN_SPLASH_ACTIVITY = MAIN + "/SplashActivity";
        /**
         * Has the same trailing segment as Me.PAGER_PERSONAL, but the prefixes differ, giving
         * "/main/PersonalActivity" versus "/me/PersonalActivity", so the two constants remain
         * distinct strings.
         */
        public static final String PAGER_PERSONAL = MAIN + "/PersonalActivity";//个人信息

        /**
         * The list, detail, add and video-play pages for reading shares all sit under the /main
         * group; for example PAGER_READING_SHARE_VIDEO_PLAY becomes
         * "/main/ShareVideoPlayActivity".
         */
        public static final String PAGER_READING_SHARE = MAIN + "/ReadingShareActivity";//说说列表_
        public static final String PAGER_READING_SHARE_DETAIL = MAIN + "/ReadingShareDetailActivity";//说说详情_
        public static final String PAGER_ADD_READING_SHARE = MAIN + "/AddReadingShareActivity";//说说添加_
        public static final String PAGER_READING_SHARE_VIDEO_PLAY = MAIN + "/ShareVideoPlayActivity";//说说视频详情_


        /**
         * The segment is used exactly as written, giving "/main/MusemVideoPlayActivity";
         * Academy.PAGER_MUSEUM_VIDEO_PLAY is a different string under /academy.
         */
        public static final String PAGER_VIDEO_PLAY = MAIN + "/MusemVideoPlayActivity";//博物馆视频详情_
        public static final String PAGER_MUSEUM = MAIN + "/MuseumActivity";//博物馆


        /**
         * The question-and-answer pages from here through the draft list share the /main prefix;
         * for instance PAGER_ADD_ANSWER becomes "/main/AddAnswerActivity".
         */
        public static final String PAGER_QUESTION_AND_ANSWER = MAIN + "/QuestionAndAnswerActivity";//营销型
        public static final String PAGER_ADD_QUESTION = MAIN + "/AddQuestionActivity";//添加问题_
        public static final String PAGER_ANSWER_DETAIL = MAIN + "/AnswerDetailActivity";//回答详情_
        public static final String PAGER_ADD_ANSWER = MAIN + "/AddAnswerActivity";//添加回答_
        public static final String PAGER_QA_WINDOW_DETAIL = MAIN + "/QAWindowDetailActivity";//观点详情_
        public static final String PAGER_QA_DRAFT_LIST = MAIN + "/QADraftListActivity";//问答草稿
        /**
         * The list, detail and submit pages for reading recommendations differ only in the final
         * segment, e.g. "/main/ReadingRecommendSubmitActivity".
         */
        public static final String PAGER_READING_RECOMMEND = MAIN + "/ReadingRecommendActivity";//阅读推荐
        public static final String PAGER_READING_RECOMMEND_DETAIL = MAIN + "/ReadingRecommendDetailActivity";//阅读推荐详情_
        public static final String PAGER_READING_RECOMMEND_SUBMIT = MAIN + "/ReadingRecommendSubmitActivity";//阅读推荐提交_

        public static final String PAGER_READING_PERSONAL_HOME = MAIN + "/PersonalHomeActivity";//个人论坛（相当于微信朋友圈）_
        public static final String PAGER_FORUM = MAIN + "/ForumActivity";//申报优秀论坛个人论坛
        /**
         * Resolves to "/main/AnswerActivity", which is distinct from PAGER_ADD_ANSWER's
         * "/main/AddAnswerActivity" even though both names refer to answers.
         */
        public static final String PAGER_READING_ANSWER = MAIN + "/AnswerActivity";//阅读问答（营销型问答，可以回答所有问题）_
        public static final String PAGER_DRAFT_LIST = MAIN + "/DraftListActivity";//草稿列表_

        /**
         * Gives "/main/PhotoVideoPagerActivity", the last path built on the /main prefix in this
         * class.
         */
        public static final String PAGER_PHOTO_VIDEO_PAGER = MAIN + "/PhotoVideoPagerActivity";//查看大图列表_
    }

    /**
     * 好书榜
     */
    public static class Academy {
        /**
         * Prefix for the Academy group; every path below begins with "/academy", e.g.
         * "/academy/BookcaseActivity".
         */
        private static final String ACADEMY = "/academy";

        public static final String PAGER_BOOKCASE = ACADEMY + "/BookcaseActivity";//电子书书架_
        public static final String PAGER_AFTER_READING = ACADEMY + "/AfterReadingActivity";//读后感_
        public static final String PAGER_ADD_REFLECTION = ACADEMY + "/AddReflectionActivity";//写读后感_
        public static final String PAGER_LISTEN_BOOK = ACADEMY + "/ListenBookActivity";//听书列表_
        /**
         * The two film-hall paths differ only in the trailing segment, giving
         * "/academy/AudioVideoActivity" and "/academy/AudioVideoAlbumActivity".
         */
        public static final String PAGER_AUDIO_VIDEO = ACADEMY + "/AudioVideoActivity";//影视馆视频
        public static final String PAGER_AUDIO_VIDEO_ALBUM = ACADEMY + "/AudioVideoAlbumActivity";//影视馆专辑列表

        /**
         * The detail pages for e-books, audio and video each take their own segment under
         * /academy, e.g. "/academy/AudioDetailActivity".
         */
        public static final String PAGER_BOOK_DETAILS = ACADEMY + "/BookDetailsActivity";//电子书籍详情_
        public static final String PAGER_AUDIO_DETAIL = ACADEMY + "/AudioDetailActivity";//音频详情_
        public static final String PAGER_VIDEO_DETAIL = ACADEMY + "/VideoDetailActivity";//视频书籍_

        public static final String PAGER_FILE_DETAIL = ACADEMY + "/FileDetailActivity";//文件数据库详情_

        public static final String PAGER_ELECTRONIC_LIBRARY = ACADEMY + "/ElectronicLibraryActivity";//电子书籍显示分类_


        public static final String PAGER_MUSEUM_VIDEO_PLAY = ACADEMY + "/MuseumVideoPlayActivity";//博物馆视频详情_
        /**
         * Resolves to "/academy/AudioVideoSearchActivity"; the value comes from the segment, not
         * from the constant's name.
         */
        public static final String PAGER_VIDEO_DETAIL_SEARCH = ACADEMY + "/AudioVideoSearchActivity";//音视频搜索
        public static final String PAGER_REFLECTION_LIST = ACADEMY + "/ReflectionListActivity";//读后感列表

        /**
         * The file-database list and its search page become "/academy/FileDatabaseActivity" and
         * "/academy/FileDatabaseSearchActivity".
         */
        public static final String PAGER_FILE_DATABASE = ACADEMY + "/FileDatabaseActivity";//文件数据库分页列表_
        public static final String PAGER_FILE_DATABASE_SEARCH = ACADEMY + "/FileDatabaseSearchActivity";//文件数据库搜索_

        public static final String PAGER_AFTER_READING_SEARCH = ACADEMY + "/AfterReadingSearchActivity";//读后感搜索_

        public static final String PAGER_ELECTRONIC_SEARCH = ACADEMY + "/ElectronicSearchActivity";//电子书库搜素_
    }

    /**
     * 读书会
     */

    public static class Group {
        /**
         * Prefix for every reading-club path in this class, e.g. "/group/ReadingGroupActivity".
         */
        private static final String GROUP = "/group";
        public static final String PAGER_READING_GROUP = GROUP + "/ReadingGroupActivity";//读书会首页


        /**
         * Gives "/group/ApplyListActivity"; the APPOINTMENT part of the name does not appear in
         * the path.
         */
        public static final String PAGER_APPOINTMENT_APPLY_LIST = GROUP + "/ApplyListActivity";

        public static final String PAGER_APPOINTMENT_GROUP_DETAIL = GROUP + "/AppointmentGroupDetailActivity";
        public static final String PAGER_APPOINTMENT_GROUP_LIST = GROUP + "/AppointmentListActivity";
        /**
         * The live-room pages for the host and for viewers are separate paths,
         * "/group/LiveRoomAnchorActivity" and "/group/LiveRoomAudienceActivity".
         */
        public static final String PAGER_LIVE_ROOM_ANCHOR = GROUP + "/LiveRoomAnchorActivity";
        public static final String PAGER_LIVE_ROOM_AUDIENCE = GROUP + "/LiveRoomAudienceActivity";
        public static final String PAGER_GROUP_NOTICES_LIST = GROUP + "/GroupNoticesListActivity";
        public static final String PAGER_GROUP_NOTICES_SEARCH = GROUP + "/GroupNoticesSearchActivity";


        /**
         * The add, list and search pages for self-built group notices share the /group prefix,
         * e.g. "/group/SelfGroupNoticeSearchActivity".
         */
        public static final String PAGER_ADD_SELF_GROUP_NOTICE = GROUP + "/AddSelfGroupNoticeActivity";//自建群添加群公告
        public static final String PAGER_SELF_GROUP_NOTICE_LIST = GROUP + "/SelfGroupNoticeListActivity";//自建群公告列表
        public static final String PAGER_SELF_GROUP_NOTICE_SEARCH = GROUP + "/SelfGroupNoticeSearchActivity";//自建群公告搜索


        public static final String PAGER_GROUP_MSG_LOOK_ENDLIST = GROUP + "/GroupMsgLookEndListActivity";//查看是否在读书会

        /**
         * The segment is used as spelled, giving "/group/RecomentBookActivity".
         */
        public static final String PAGER_SELF_GROUP_RECOMMENT_BOOK = GROUP + "/RecomentBookActivity";//自建群编辑推荐书籍

        public static final String PAGER_SELF_GROUP_CHOICE_TIME = GROUP + "/SelfGroupChoiceTimeActivity";//自己建群定时时间

        /**
         * Resolves to "/group/SelfGroupSelfActivity", which differs from the constant's name.
         */
        public static final String PAGER_SELF_GROUP_APPLY = GROUP + "/SelfGroupSelfActivity";//自己建群

        public static final String PAGER_READ_GROUP_DETAIL = GROUP + "/ReadGroupDetailActivity";//读书会详情


        /**
         * A second club home path, "/group/ReadingGroupNewActivity", which is distinct from
         * PAGER_READING_GROUP's "/group/ReadingGroupActivity".
         */
        public static final String PAGER_READING_GROUP_NEW = GROUP + "/ReadingGroupNewActivity";//读书会首页

        public static final String PAGER_READING_GROUP_SEARCH = GROUP + "/ReadingGroupSearchActivity";//读书会搜索

    }


    public static class TuikitNew {
        /**
         * Written as one literal with no prefix constant, so its group segment "/tuikitnew"
         * appears only here.
         */
        public static final String PAGER_FORWARD_SELECT_ACTIVITY = "/tuikitnew/ForwardSelectActivity";
    }

    public static class Tuikit {
        /**
         * Both paths here are full literals under "/tuikit", a group separate from "/tuikitnew"
         * above.
         */
        public static final String PAGER_GROUP_LIVE_ANCHOR_ACTIVITY = "/tuikit/DefaultGroupLiveAnchorActivity";
        public static final String PAGER_GROUP_LIVE_AUDIENCE_ACTIVITY = "/tuikit/DefaultGroupLiveAudienceActivity";
    }


    /**
     * 信息
     */

    public static class Msg {
        /**
         * Prefix shared by every messaging path below, e.g. "/msg/ChatActivity".
         */
        private static final String MSG = "/msg";
        public static final String PAGER_MSG_CHAT = MSG + "/ChatActivity";//信息

        /**
         * The academy notice page and its search page become "/msg/AcademyAnnouncementsActivity"
         * and "/msg/AcademyNoticesSearchActivity".
         */
        public static final String PAGER_ACADEMY_ANNOUNCEMENTS = MSG + "/AcademyAnnouncementsActivity";//学院通知
        public static final String PAGER_ACADEMY_NOTICES_SEARCH = MSG + "/AcademyNoticesSearchActivity";//学院通知搜索

        public static final String PAGER_APPLY_FRIEND = MSG + "/ApplyFriendActivity";//申请好友_
        public static final String PAGER_FRIEND_APPLICATION_LIST = MSG + "/FriendApplicationListActivity";//好友申请列表_
        /**
         * Gives "/msg/DigestActivity", which is under /msg and not under the Academy group's
         * reading-notes paths.
         */
        public static final String PAGER_MSG_DIGEST = MSG + "/DigestActivity";//读后感_
        public static final String PAGER_SIGNUP_DETAIL = MSG + "/SignUpDetailActivity";//报名详情_
        public static final String PAGER_SIGNUP_SEARCH = MSG + "/SignUpDetailActivity";//报名搜索_


        public static final String PAGER_SIGNUP_LIST = MSG + "/SignUpListActivity";//报名_
        public static final String PAGER_MSG_FRIEND_PROFILE = MSG + "/FriendProfileActivity";//好友详情_
        public static final String PAGER_CHAT_BG = MSG + "/ChatBackgroundActivity";//聊天背景_
        public static final String PAGER_REPORT = MSG + "/ReportActivity";//举报_
        public static final String PAGER_SELECT_BOOKS = MSG + "/SelectBooksActivity";//选择书籍_
        public static final String PAGER_ADDRESS_LIST_FOR_BOOK = MSG + "/AddressListForBookActivity";//选择通迅录_
        public static final String PAGER_ADD_ADDRESS = MSG + "/AddAddressForBookActivity";//添加通迅录_
        public static final String PAGER_DATA_SEARCH = MSG + "/DataSearchActivity";//搜索首页_


        /**
         * The reading-guide pages are three separate strings: "/msg/ReadingGuideActivity",
         * "/msg/ReadingGuideSearchActivity" and "/msg/ReadingGuideNewActivity".
         */
        public static final String PAGER_READING_GUIDE = MSG + "/ReadingGuideActivity";//阅读时间_
        public static final String PAGER_READING_GUIDE_SEARCH = MSG + "/ReadingGuideSearchActivity";//阅读时间搜索_
        public static final String PAGER_READING_GUIDE_NEW = MSG + "/ReadingGuideNewActivity";//阅读时间_
        public static final String PAGER_TIMED_MSG = MSG + "/TimedMsgActivity";//定时消息_
        public static final String PAGER_TIMED_MSG_LIST = MSG + "/TimedMsgListActivity";//定时消息列表_


        /**
         * The group-notice add and list pages under /msg are different strings from the Group
         * class's "/group/..." notice pages.
         */
        public static final String PAGER_GROUP_NOTICE_ADD = MSG + "/AddGroupNoticeActivity";
        public static final String PAGER_GROUP_NOTICE_LIST = MSG + "/GroupNoticeListActivity";
        public static final String PAGER_PIC_AND_VIDEO_SEARCH = MSG + "/PicAndVideoSearchActivity";
        public static final String PAGER_GROUP_CHAT_HISTORY_SEARCH = MSG + "/ChatHistorySearchActivity";

        public static final String PAGER_GROUP_SETTINGS = MSG + "/GroupSettingsActivity";//群设置
        /**
         * The segment is kept exactly as spelled, giving "/msg/GroupMembersActiivty".
         */
        public static final String PAGER_GROUP_MEMBERS = MSG + "/GroupMembersActiivty";//群成员
        public static final String PAGER_GROUP_MSG_SETTINGS = MSG + "/GroupMsgSettingsActivity";//群消息设置
        public static final String PAGER_GROUP_MEMBERS_MANAGE = MSG + "/GroupMembersManageActivity";//成员管理
        public static final String PAGER_GROUP_MEMBERS_SELECT = MSG + "/GroupMembersSelectActivity";//群成员列表
        public static final String PAGER_MAP = MSG + "/MapActivity";//地图
        public static final String PAGER_MAP_DETAIL = MSG + "/MapDetailActivity";//选择地理位置

        public static final String PAGER_MSG_HISTORY_FILE_SEARCH = MSG + "/HistoryFileSearchActivity";//图片、视频、文档搜索

        /**
         * Gives "/msg/AtGroupMembersSelectActivity", which is separate from
         * PAGER_GROUP_MEMBERS_SELECT's "/msg/GroupMembersSelectActivity".
         */
        public static final String PAGER_GROUP_AT_MEMBERS_SELECT = MSG + "/AtGroupMembersSelectActivity";//在群里@指定人选择列表
        public static final String PAGER_GROUP_MESSAGE_TOP_LIST = MSG + "/MessageTopListActivity";//置顶消息列表
        public static final String PAGER_GROUP_MESSAGE_TOP_DETAIL = MSG + "/MsgTopDetailActivity";//本置顶消息详情

        public static final String PAGER_MAIN_MEMBERS = MSG + "/MainMembersActivity";//搜索所有成员
        public static final String PAGER_GROUP_MEMBER_SEARCH = MSG + "/GroupMemberSearchResultActivity";//搜索群成员

        public static final String PAGER_GROUP_LOOK_MEMBER_SEARCH = MSG + "/GroupLookMemberSearchResultActivity";//群查看已读，未读人员搜索

        public static final String PAGER_GROUP_LOOK_PIC_SEARCH = MSG + "/GroupLookPicActivity";//大图查看

        /**
         * The search variant, "/msg/GroupSearchMsgLookDetailActivity", and the plain variant,
         * "/msg/GroupMsgLookDetailActivity", are distinct paths.
         */
        public static final String PAGER_GROUP_SEARCH_MSG_LOOK_DETAIL = MSG + "/GroupSearchMsgLookDetailActivity";//群查看已读,未读人员列表

        public static final String PAGER_GROUP_MSG_LOOK = MSG + "/GroupMsgLookActivity";//群查看已读，未读人员

        public static final String PAGER_GROUP_MSG_LOOK_DETAIL = MSG + "/GroupMsgLookDetailActivity";//群查看已读,未读人员列表

        public static final String PAGER_GROUP_MSG_READ_STATE = MSG + "/GroupMsgReadStateActivity";//群查看已读，未读人员


        /**
         * The segment is used as written, giving "/msg/FoldGroupConversatonActivity".
         */
        public static final String PAGER_GROUP_MSG_FOLD_GROUP = MSG + "/FoldGroupConversatonActivity";//折叠群


        public static final String PAGER_ANNUAL_REPORT = MSG + "/AnnualReportActivity";//查看年报


        /**
         * The live-detail and live-members pages are under /msg, separate from the Group class's
         * "/group/LiveRoom..." paths.
         */
        public static final String PAGER_GROUP_LIVE_DETAIL = MSG + "/LiveDetailActivity";//直播间详情
        public static final String PAGER_GROUP_LIVE_MEMBERS_LIST = MSG + "/ViewGroupLiveMembersActivity";//直播间成员列表

        /**
         * The history list, search and detail pages for group live streams become
         * "/msg/GroupLiveHistory...Activity" variants.
         */
        public static final String PAGER_GROUP_LIVE_HISTORY_LIST = MSG + "/GroupLiveHistoryActivity";//群直播列表
        public static final String PAGER_GROUP_LIVE_HISTORY_SEARCH = MSG + "/GroupLiveHistorySearchActivity";//群直播列表搜索界面
        public static final String PAGER_GROUP_LIVE_HISTORY_DETAIL = MSG + "/GroupLiveHistoryDetailActivity";//群直播详情界面

    }

    /**
     * 我的
     */
    public static class Me {
        /**
         * The constant is named USER but holds "/me", so every path in this class starts with
         * "/me".
         */
        private static final String USER = "/me";

        public static final String PAGER_PERSONAL = USER + "/PersonalActivity";//个人信息

        public static final String PAGER_MY_READ_BOOK = USER + "/MyReadBookActivity";//我的电子书籍_
        public static final String PAGER_CREATE_BOOK_READ_PLANE = USER + "/CreateReadBookPlaneActivity";//创建阅读计划_

        public static final String PAGER_MY_COLLECT = USER + "/MyCollectActivity";//我的收藏_
        public static final String PAGER_COLLECT_DETAIL = USER + "/CollectDetailActivity";//收藏详情_

        /**
         * Resolves to "/me/UserDetail"; unlike its neighbours, the segment does not end in
         * "Activity".
         */
        public static final String PAGER_USERDETAIL = USER + "/UserDetail";//用户信息_

        public static final String PAGER_READ_REPORT_DETAIL = USER + "/ReadReportDetailActivity";//阅读报告详情_

        public static final String PAGER_MY_ACCOUNT = USER + "/MyAccountActivity";//我的账户_

        public static final String PAGER_JOIN_OFFLINE_READ = USER + "/JoinOfflineReadActivity";

        public static final String PAGER_ME_FONT = USER + "/FontSettingActivity";//页面字体设置


        /**
         * The password and PIN change pages become "/me/AlterPwdActivity" and
         * "/me/AlterPinActivity".
         */
        public static final String PAGER_ALTER_PWD = USER + "/AlterPwdActivity";//修改密码
        public static final String PAGER_ALTER_PIN = USER + "/AlterPinActivity";//修改pin


        public static final String PAGER_SYSTEM_SETTING = USER + "/SystemSettingActivity";//系统设置

        public static final String PAGER_SUGGEST_FEEDBACK = USER + "/SuggestFeedbackActivity";//意见反馈
        public static final String PAGER_HELP_FEEDBACK = USER + "/HelpAndFeedbackActivity";//帮助与反馈

        public static final String PAGER_ABOUT_RBPLATFORM = USER + "/AboutRbPlatformActivity";

        public static final String PAGER_ME_CHAT_HISTORY = USER + "/ChatHistoryActivity";//聊天历史

        public static final String PAGER_DOWN_APP = USER + "/DownAppActivity";//下载阅读宝APP


        /**
         * Lacks the PAGER_ prefix in its name but is built the same way:
         * "/me/BooksVideoViewActivity".
         */
        public static final String BOOKS_VIDEO_VIEW = USER + "/BooksVideoViewActivity";


    }

    public static class Login {
        /**
         * A field can share its enclosing class's name because Java keeps type names and variable
         * names apart; the value here is "/login".
         */
        private static final String Login = "/login";

        /**
         * Gives "/login/LoginActivity", which is distinct from Sign.PAGER_LOGIN's "/sign/Login".
         */
        public static final String PAGER_LOGIN = Login + "/LoginActivity";//登录

        public static final String PAGER_FONT_USER_LOGIN = Login + "/FontUserLoginActivity";//字体阅读宝登录

        public static final String PAGER_PHONE_LOGIN = Login + "/PhoneLoginActivity";//手机号登录

        /**
         * Resolves to "/login/PinDownloadActivity".
         */
        public static final String PAGER_PIN_DOWNLOAD = Login + "/PinDownloadActivity";//PIN码下载

    }
    public static class Sign {
        private static final String SIGN = "/sign";
        /**
         * Both this constant and Login.PAGER_LOGIN are named PAGER_LOGIN, but the enclosing class
         * and the resulting string ("/sign/Login") keep them apart.
         */
        public static final String PAGER_LOGIN = SIGN + "/Login";//登录

    }

    /**
     * 通用服务
     */
    public static class Common {
        /**
         * The field is named like its class and holds "/common", the prefix for the shared service
         * pages below.
         */
        private static final String Common = "/common";

        /**
         * The web pages become "/common/WebViewActivity" and "/common/GMWebActivity".
         */
        public static final String PAGER_WEB_VIEW = Common + "/WebViewActivity";//webVIew
        public static final String PAGER_GM_WEB = Common + "/GMWebActivity";//gmWebVIew

        public static final String PAGER_AUDIO_PLAY = Common + "/AudioPlayActivity";//音频播放
        public static final String PAGER_READ_OFFICE = Common + "/ReadOfficeActivity";//读取文件

        public static final String PAGER_VIDEO_PLAY = Common + "/VideoPlayActivity";//视频播放

        /**
         * Gives "/common/NewMainSearchActivity".
         */
        public static final String PAGER_MAIN_SEARCH = Common + "/NewMainSearchActivity";//搜索页面

        public static final String PAGER_RICH_VIEW = Common + "/RichViewActivity";//富文本
    }

}
