/*
 * Parses a chapter comment response into cards and builds the request URL for each page. Score,
 * activity and hot-reply cards are added only on the first page, while reply lists are handled on
 * every page. Each reply list records the parsed count, the floor range, and the signal and union
 * type of its last reply. buildUrl reads floor index, step and last reply id and type from the
 * arguments bundle. mergeFrom carries the last reply fields over when pages join.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookScoreCard;
import com.qq.reader.module.bookstore.qnative.card.impl.ReplyChapterHotTitleCard;
import com.qq.reader.module.bookstore.qnative.item.ReplyItem;
import com.qq.reader.module.sns.reply.card.BookClubChapterEndActivityCard;
import com.qq.reader.module.sns.reply.card.CommonReplyCard;
import com.qq.reader.module.sns.reply.card.MoreCard;
import com.qq.reader.module.sns.reply.card.ReplyCommonTitleCard;
import com.qq.reader.module.sns.reply.fragment.NativeFragmentOfChapterComment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterCommentPage extends CommentPage {
    /**
     * Signal of the last CommonReplyCard in the latest reply list, or null when none. It is
     * exposed by getLastReplySignal and replaced by mergeFrom.
     */
    public String lastReplySignal = null;

    /**
     * Union type of that same card, or -1 when none.
     */
    public int lastUnionType = -1;

    public ChapterCommentPage(Bundle arguments) {
        super(arguments);
    }

    /**
     * Matches on the lower-cased card type but reads the item array from selfData under the
     * original-case type string. A card JSON without type throws JSONException from getString,
     * which is printed, so that card adds nothing.
     */
    @Override
    public void parseCardData(JSONObject cardData, JSONObject selfData) {
        try {
            String cardType = cardData.getString("type");
            String lowerCardType = cardType.toLowerCase();

            if (!isNextPage() && "score".equals(lowerCardType)) {
                BaseCard scoreCard = new BookScoreCard(this, "BookScoreCard", getCommentType());
                scoreCard.fillData(selfData);
                scoreCard.setEventListener(getListener());
                cards.add(scoreCard);
            } else if (!isNextPage() && "activity".equals(lowerCardType)) {
                BaseCard activityCard = new BookClubChapterEndActivityCard(
                        this, "BookClubChapterEndActivityCard", commentType);
                activityCard.fillData(selfData);
                activityCard.setEventListener(getListener());
                cards.add(activityCard);
            } else if (!isNextPage() && "hotreplylist".equals(lowerCardType)) {
                // The hot reply block is built only when floorIndex equals 2147473647, the same
                // value buildUrl uses when the bundle has no floor_index.
                if (floorIndex == 2147473647) {
                    JSONArray itemsArray = selfData.optJSONArray(cardType);
                    int hotReplyCount = selfData.optInt("hotreplycount", 0);
                    String title = cardData.optString("title", null);
                    // optString with a null fallback returns null for a missing title, so the
                    // title card is added only when the card JSON has one.
                    if (title != null) {
                        ReplyChapterHotTitleCard hotCard = new ReplyChapterHotTitleCard(this,
                                "ReplyChapterHotTitleCard", commentType);
                        hotCard.fillData(cardData);
                        hotCard.setReplyCount(hotReplyCount);
                        hotCard.setEventListener(getListener());
                        cards.add(hotCard);
                    }
                    if (itemsArray != null) {
                        List<BaseCard> items = new ArrayList<BaseCard>();
                        for (int i = 0; i < itemsArray.length(); i++) {
                            JSONObject item = itemsArray.optJSONObject(i);
                            BaseCommentCard itemCard = createCard(item);
                            if (itemCard != null) {
                                items.add(itemCard);
                            }
                        }
                        // A MoreCard filled from an empty object is appended only when more than
                        // five hot replies are reported. A count of 6 adds it; 5 does not.
                        if(hotReplyCount > 5) {
                            BaseCard moreCard = new MoreCard(this, getArguments(),
                                    commentType);
                            moreCard.fillData(new JSONObject());
                            moreCard.setEventListener(getListener());
                            items.add(moreCard);
                        }
                        // Items and the MoreCard go in as one block after the title card. Without
                        // an items array neither is added, even when the count exceeds five.
                        cards.addAll(items);
                    }
                }
            } else if ("replylist".equals(lowerCardType)) {
                // Reset by each reply list card only, so later cards of the answer keep them. They
                // are set again only when the list's last item is a CommonReplyCard.
                lastReplySignal = null;
                lastUnionType = -1;
                JSONArray itemsArray = selfData.optJSONArray(cardType);
                String title = cardData.optString("title", null);
                // The title card is added only on the first page and registered in cardMap with
                // signal REPLY_TITLE, the signal initFromArguments inserts after.
                if (title != null && ! isNextPage()) {
                    ReplyCommonTitleCard replyTitleCard = new ReplyCommonTitleCard(this,
                            "ReplyCommonTitleCard", commentType, true);
                    replyTitleCard.fillData(cardData);
                    replyTitleCard.setEventListener(getListener());
                    replyTitleCard.setSignal("REPLY_TITLE");
                    cards.add(replyTitleCard);
                    cardMap.put(replyTitleCard.getCardId(), replyTitleCard);
                }
                // An empty or missing array leaves loadedCount, pendingCount and the floor bounds
                // as they were.
                if (itemsArray != null && itemsArray.length() > 0) {
                    List<BaseCommentCard> items = new ArrayList<BaseCommentCard>();
                    for (int i = 0; i < itemsArray.length(); i++) {
                        BaseCommentCard itemCard = createCard(itemsArray.optJSONObject(i));
                        if (itemCard != null) {
                            items.add(itemCard);
                        }
                    }
                    // loadedCount counts only entries createCard accepted; pendingCount starts
                    // equal to it.
                    loadedCount = items.size();
                    pendingCount = loadedCount;
                    // createCard returns only CommonReplyCard or null, so this check passes
                    // whenever at least one entry parsed.
                    BaseCommentCard last = items.isEmpty() ? null : items.get(items.size() - 1);
                    if (last instanceof CommonReplyCard) {
                        CommonReplyCard nativeReplyCard = (CommonReplyCard) last;
                        lastReplySignal = nativeReplyCard.getSignal();
                        lastUnionType = nativeReplyCard.getUnionType();
                    }
                    cards.addAll(items);
                    if (items.size() > 0) {
                        // maxFloor is the larger of floorIndex and the first item's floor;
                        // minFloor is the last item's floor. With floorIndex 120 and items at
                        // floors 118 down to 99, this gives maxFloor 120 and minFloor 99.
                        maxFloor = Math.max(floorIndex, items.get(0).getFloorIndex());
                        minFloor = items.get(items.size() - 1).getFloorIndex();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults when keys are absent: floor_index 2147473647, floor_next -20, and CTYPE and chapter
     * UUID 0. authortalk is 0 when LOCAL_STORE_KEY_IS_SHOW_QA is true and 1 otherwise, including
     * when missing. For example, ctype 1, uuid 5, flag false and no other keys give
     * chapterParaComment/queryIndex?index=2147473647&next=-20&ctype=1&chapterUuid=5&authortalk=1.
     */
    @Override
    public String buildUrl(Bundle arguments) {
        UrlBuilder url = new UrlBuilder(arguments);

        int index = arguments.getInt("floor_index", 2147473647);
        int next = arguments.getInt("floor_next", -20);
        int ctype = arguments.getInt("CTYPE");
        String replyId = arguments.getString("last_reply_id", null);
        int replyType = arguments.getInt("last_reply_type", -1);
        int authortalk = arguments.getBoolean("LOCAL_STORE_KEY_IS_SHOW_QA")?0:1;
        long chapterUuid = arguments.getLong("URL_BUILD_PERE_CHAPTER_UUID");
        String relativeUrl = "chapterParaComment/queryIndex?"+"index="+index
                +"&next="+next+"&ctype="+ctype
                +"&chapterUuid="+chapterUuid
                +"&authortalk="+authortalk;
        // replyid is appended only for a non-empty id, and unionType only for a type of 0 or more,
        // so the -1 default leaves it out.
        if (!TextUtils.isEmpty(replyId)) {
            relativeUrl += "&replyid=" + replyId;
        }
        if(replyType >= 0) {
            relativeUrl += "&unionType=" + replyType;
        }
        return url.build(UrlConfig.COMMENT_SERVER_URL, relativeUrl);
    }

    /**
     * After the base merge, takes the last reply signal and union type from the other page. Pages
     * of other types leave them unchanged.
     */
    @Override
    public void mergeFrom(BaseCardPage other, boolean add2Top) {
        super.mergeFrom(other, add2Top);
        if (other instanceof ChapterCommentPage) {
            ChapterCommentPage chapterCommentPage = (ChapterCommentPage) other;
            lastReplySignal = chapterCommentPage.getLastReplySignal();
            lastUnionType = chapterCommentPage.getLastUnionType();
        }
    }

    @Override
    public void initFromArguments(Bundle arguments) {
        // inserts a locally built reply after the reply title card
        addCardAfterSignal("REPLY_TITLE", buildFakeReplyJson(arguments));
    }

    /**
     * A unionType of 1 gives a PARA_REPLY card; any other value, including a missing key read as
     * 0, gives CHAPTER_REPLY. Returns null when fillData rejects the JSON, and callers skip such
     * entries.
     */
    @Override
    public BaseCommentCard createCard(JSONObject jo) {
        CommonReplyCard card;
        if (jo.optInt("unionType") == 1) {
            card = new CommonReplyCard(this, "PARA_REPLY", getCommentType());
        } else {
            card = new CommonReplyCard(this, "CHAPTER_REPLY", getCommentType());
        }
        if (card.fillData(jo)) {
            card.setEventListener(getListener());
            card.mCommentUid = userId;
            if (FeatureFlags.enableFlip) {
                Logger.e(pageName, CommonReplyCard.class.getSimpleName() + "index : " + card.getFloorIndex());
            }
            return card;
        }
        return null;
    }

    /**
     * Builds a reply entry from bundle values. replyid is REPLY_FAKE_REPLYID, replyreplyid is the
     * id being answered, UNION_TYPE defaults to 2, and status is 6. agree, disagree and top are 0
     * and agreestatus is -1. A missing string key gives null, and put with null removes that key
     * from the object.
     */
    public JSONObject buildFakeReplyJson(Bundle arguments) {
        Calendar calendar = Calendar.getInstance();
        // createTimeStamp and createtime are read from the clock separately, so they can differ by
        // a few milliseconds.
        final long sendTime = calendar.getTimeInMillis();

        String fakeId = arguments.getString("REPLY_FAKE_REPLYID");
        String commentId = arguments.getString("COMMENT_ID");
        int unionType = arguments.getInt("UNION_TYPE", 2);
        String replyUid = arguments.getString("REPLY_UID");
        String replyName = arguments.getString("REPLY_USER_NAME");
        String content = arguments.getString("REPLY_CONTENT");
        String replyId = arguments.getString("REPLY_ID");
        int replyType = arguments.getInt("REPLY_TYPE");
        String bookId = arguments.getString("BID");
        ReplyItem replyItem = arguments.getParcelable("REPLY_ORIGIN_REPLY");
        JSONObject jo = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            jo.put("createTimeStamp", sendTime);
            jo.put("commentid", commentId);
            jo.put("unionType", unionType);
            jo.put("lastreplytime", 0);
            jo.put("createtime", System.currentTimeMillis());
            jo.put("disagree", 0);
            jo.put("replyuid", replyUid);
            jo.put("replynickname", replyName);
            jo.put("content", content);
            jo.put("replyid", fakeId);
            jo.put("replyreplyid", replyId);
            jo.put("replytype", replyType);
            jo.put("status", 6);
            jo.put("agreestatus", -1);
            jo.put("bid", bookId);
            jo.put("user", user);
            // The quoted original reply, with its user's uid and nick nested under reply.user, is
            // included only when REPLY_ORIGIN_REPLY was passed.
            if (replyItem != null) {
                JSONObject reply = new JSONObject();
                reply.put("repliednick", replyItem.getRepliedNick());
                reply.put("content", replyItem.getContent());
                JSONObject rUser = new JSONObject();
                rUser.put("uid", replyItem.getUser().uid);
                rUser.put("nickname", replyItem.getUser().nick);
                reply.put("user", rUser);
                jo.put("reply", reply);
            }
            jo.put("agree", 0);
            jo.put("top", 0);
        } catch (JSONException e) {
            Logger.w(pageName, e.getMessage());
        }
        return jo;
    }

    public String getLastReplySignal() {
        return lastReplySignal;
    }

    public int getLastUnionType() {
        return lastUnionType;
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfChapterComment.class;
    }

    /**
     * Reports more pages whenever the next page index is positive.
     */
    @Override
    public boolean isMultiPage() {
        if (getNextPageIndex() > 0)
            return true;
        else
            return false;
    }
}
