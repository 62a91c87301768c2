/*
 * Groups the integer event codes used to tag events, with one nested interface per app area: main
 * page, messages, the personal section, academy and group. Interface fields are implicitly public
 * static final, so each code is a compile-time constant that switch statements can use. The shown
 * codes do not repeat across groups: main uses 1001–1016 plus 1999–2001, messages 5000–5019,
 * personal 4000–4007, group 6000 and academy 7000.
 */
package com.tencent.zx.api.event;

public interface EventCode {


    // 首页
    public interface MainCode {
        /**
         * 切换主页面
         */
        int SWITCH_FRAGMENT = 1001;
        int SWITCH_ME_FRAGMENT = 1002;

        /**
         * 博物馆tab
         */
        int MUSEM_TAB_CLICK = 1003;

        int READ_DETAIL_DELETEL = 1004;

        // 阅读分享编辑成功
        int READ_SHARE_EDIT_SUCCESS = 1005;

        // 阅读分享tab刷新
        int READ_SHARE_REFRESH = 1006;
        // 阅读推荐刷新
        int READ_RECOMMEND_REFRESH = 1007;
        // 新增问题
        int QA_ADD_QUESTION = 1008;

        // 回答问题
        int QA_ADD_ANSWER = 1009;
        // 采纳最佳答案
        int QA_GOOD_ANSWER = 1010;

        int QA_CANCEL_GOOD_ANSWER = 1011;

        int QA_ADD_COMMENT = 1012;

        int QA_DELETE_COMMENT = 1013;

        int QA_DO_LIKE = 1014;

        int QA_CANCEL_LIKE = 1015;

        int QA_PERSONAL_ANSWER_DELETE = 1016;

        /**
         * These three codes leave the 10xx run and sit at 1999–2001, so any new main code added
         * after 1016 must avoid them.
         */
        int IM_INIT_SUCCESS = 1999;

        int IM_LOGIN_SUCCESS = 2000;

        int PIN_DOWNLOAD_SUCCESS = 2001;
    }

    // 消息
    public interface MsgCode{

        // 会话名称
        int MSG_SHOW_NAME = 5000;

        int MSG_SHOW_DIGEST_SEARCH = 5001;

        // 群v
        int MSG_V_GROUP = 5002;

        int MSG_CURRENT_LOCATION = 5003;

        int MSG_GROUP_NOTICE = 5004;

        int MSG_REFRESH_ADDRESS_LIST = 5005;

        int MSG_IMAGE_DOWNLOAD_SUCCESS = 5006;

        int MSG_READ_RECEIPT = 5007;

        int MSG_REFRESH_FRAGMENT_READ_MEMBER = 5008;

        int MSG_GROUP_IS_CANCEL_TOP = 5009;

        int MSG_REFRESH_FOLD_GROUP = 5010;

        int FRIEND_APPLICATION_ADDED = 5011;

        int FRIEND_APPLICATION_DELETED = 5012;

        int FRIEND_ADDED = 5013;

        int FRIEND_DELETED = 5014;

        int FRIEND_INFO_CHANGED = 5015;

        int CONVERSATION_LIST_CHANGED = 5016;

        int MSG_ADD_SELF_GROUP_NOTICE = 5017;

        int HAVE_SENSITIVE_WORD = 5018;

        int CONVERSATION_LIST_CHANGED_DRAFT = 5019;
    }

    // 我的
    public interface MeCode {
        // 新闻收藏分类增加
        int NEWS_TYPE_ADD = 4000;

        // 新闻收藏分类删除
        int NEWS_TYPE_DELETE = 4001;

        // 新闻收藏分类更新
        int NEWS_TYPE_UPDATE = 4002;

        // 分类新闻查询
        int NEWS_TYPE_QUERY = 4003;

        // 个人修改
        int ME_PERSONAL_ALTER = 4004;
        // 收藏删除
        int ME_COLLECT_DELETE = 4005;

        // 报名参加活动的总个数发生变化
        int ME_ALTER_JOIN_ACTIVITY_COUNT = 4006;
        // 创建成功
        int ME_CREATE_PLANE_SUCCESS = 4007;
    }

    /**
     * FindCode and NewsCode hold no codes, so no constant can be referenced through them.
     */
    public interface FindCode {

    }

    public interface NewsCode {

    }

    public interface AcademyCode {
        /**
         * Uses the 7000 range, apart from GroupCode's 6000, so the two groups never collide.
         */
        int ACADEMY_AFTER_READING = 7000;
    }

    public interface GroupCode {
        int GROUP_RECOMMEND_BOOK = 6000;
    }

}
