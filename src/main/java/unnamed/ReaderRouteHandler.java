/*
 * Handles route jumps for book and fan pages. handleUrl compares the action without regard to case
 * and calls one of six openers. Each opener reads the jump's query parameters from getParams,
 * parses the numeric ones with fallback defaults, and passes them, together with the activity and
 * getJumpParams, to a ReaderNavigator method. Every opener returns without navigating when
 * getParams gives null, and all but openBookMain also return when their id parameter is missing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class ReaderRouteHandler extends ActionTask {
    public ReaderRouteHandler(Activity baseActicity, String jumpId, String extra) {
        super(baseActicity, jumpId, extra);
    }

    @Override
    public boolean handleUrl() throws Exception {
        String action = getAction();

        if ("giftDetail".equalsIgnoreCase(action)) {
            openGiftDetail();
        } else if ("giftList".equalsIgnoreCase(action)) {
            openGiftList();
        } else if ("main".equalsIgnoreCase(action)) {
            openBookMain();
        } else if ("fansRankList".equalsIgnoreCase(action)) {
            openFansRankList();
        } else if ("bookclubreward".equalsIgnoreCase(action)) {
            openBookClubReward();
        } else if ("fansRecord".equalsIgnoreCase(action)) {
            openFansRecord();
        }else {
            // Any action not matched above returns false, including "task", which addActions
            // lists.
            return false;
        }
        return true;
    }

    @Override
    public void addActions(List<String> pageNameList) {
        // The names registered here are the actions this handler announces; handleUrl matches them
        // without regard to case.
        pageNameList.add("giftDetail");
        pageNameList.add("giftList");
        pageNameList.add("main");
        pageNameList.add("task");
        pageNameList.add("fansRankList");
        pageNameList.add("bookclubreward");
        pageNameList.add("fansRecord");
    }


    //跳转到读书福利专用方法
    public final void openBookClubReward() {
        Map<String, String> map = getParams();
        if (map != null) {
            String bid = map.get("bid");//书籍ID
            String adId = map.get("ctype");
            // Nothing opens without a bid. A bid or ctype that is missing or not numeric falls
            // back to 0, because Integer.parseInt(null) also throws NumberFormatException.
            if (!TextUtils.isEmpty(bid)) {
                long id = 0;
                try {
                    id = Long.parseLong(bid);
                } catch (NumberFormatException e) {
                }
                int cType = 0;
                try {
                    cType = Integer.parseInt(adId);
                } catch (NumberFormatException e) {
                }
               ReaderNavigator.goBookClubReward(getActivity(), id, cType, getJumpParams());
            }

        }
    }
    /**
     * 打开书城书籍
     */
    public final void openBookMain() {
        Map<String, String> map = getParams();
        if (map != null) {
            // This opener navigates even without a bid, passing 0. A tab or ctype that is missing
            // or bad becomes 0, and isFrom becomes -1; the title and author may be null.
            Long bId = 0L;
            try {
                bId = Long.valueOf(map.get("bid"));
            } catch (Exception e) {
            }
            int tabId = 0;
            try {
                tabId = Integer.valueOf(map.get("tab"));
            } catch (Exception e) {
            }
            String bookName = map.get("title");//书名
            String author = map.get("author");//作者
            int cType = 0;
            try {
                cType = Integer.valueOf(map.get("ctype"));
            } catch (Exception e) {
            }

            int isFrom = -1;
            try {
                // isFrom is read through a fresh getParams() call rather than the map held above.
                isFrom = Integer.valueOf(getParams().get("isFrom"));
            } catch (Exception e) {
            }
            ReaderNavigator.goBookDetail(getActivity(), bId, bookName, author, tabId, cType, false, isFrom, getJumpParams());
        }
    }

    /**
     * 礼物详情
     */
    public void openGiftDetail() {
        Map<String, String> map = getParams();
        if (map != null) {
            String gId = map.get("id");
            String gName = map.get("name");
            String bId = map.get("bid");
            int cType = 0;
            try {
                cType = Integer.valueOf(map.get("ctype"));
            } catch (Exception e) {
            }
            // The gift id is required. The book id is passed as a string and may be null, and a
            // missing or bad ctype becomes 0.
            if (!TextUtils.isEmpty(gId)) {
                ReaderNavigator.goGiftDetail(getActivity(), bId, gId, gName, cType, getJumpParams());
            }
        }
    }

    /**
     * 礼物列表
     */
    public void openGiftList() {
        Map<String, String> map = getParams();
        if (map != null) {
            String bId = map.get("bid");
            int cType = 0;
            try {
                cType = Integer.valueOf(map.get("ctype"));
            } catch (Exception e) {
            }
            // Needs a bid; a missing or bad ctype becomes 0.
            if (!TextUtils.isEmpty(bId)) {
                ReaderNavigator.goGiftList(getActivity(), bId, cType, getJumpParams());
            }
        }
    }
    public final void openFansRankList() {
        Map<String, String> map = getParams();
        if (map != null) {
            String bId = map.get("bid");
            String ftype = map.get("ranktype");
            int cType = 0;
            try {
                cType = Integer.parseInt(map.get("ctype"));
            } catch (NumberFormatException e) {
            }
            // Needs a bid; a non-numeric bid becomes 0, and the rank type is passed as is, even
            // null.
            if (!TextUtils.isEmpty(bId)) {
                long id = 0;
                try {
                    id = Long.parseLong(bId);
                } catch (NumberFormatException e) {
                }
               ReaderNavigator.openFansRank(getActivity(), ftype, id, cType, getJumpParams());
            }
        }
    }

    public final void openFansRecord() {
        Map<String, String> map = getParams();
        if (map != null) {
            String bId = map.get("bid");
            String atag = map.get("actionTag");
            if (!TextUtils.isEmpty(bId)) {
                long id = 0;
                try {
                    id = Long.parseLong(bId);
                } catch (NumberFormatException e) {
                }
                // A missing actionTag defaults to "acquire".
                if (TextUtils.isEmpty(atag)) {
                    atag = "acquire";
                }
               ReaderNavigator.goFansRecord(getActivity(), id, atag, getJumpParams());
            }
        }
    }
}
