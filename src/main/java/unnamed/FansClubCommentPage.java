/*
 * Backs a paged list of fan-club comment cards. buildUrl turns bundle arguments into the comments
 * request, and parseJson reads the paging cursor, the hasNext flag and an optional comment-limit
 * block. buildCardsFromJson then turns each typed JSON section into cards. The cursor and flag are
 * exposed through NamedItem, and addMore and copyFrom use them to carry paging state between
 * pages. Local placeholder comments and cards for failed posts are inserted directly, and every
 * insert or removal updates both cards and cardMap so the two stay consistent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.protocol.PostTopicTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.cards.FansClubFailedTopicCard;
import com.qq.reader.module.sns.fansclub.cards.FansClubSpecilaCommentListCard;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopCommentListCard;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopicCard;
import com.qq.reader.module.sns.fansclub.cards.FansVerticalAdvCard;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansClubTabFeed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansClubCommentPage extends CommentListPage implements NamedItem {
    /**
     * Set together with checkResult and hasCommentLimit in parseJson when the response has a
     * commentLimit block.
     */
    public String commentLimitMsg;
    /**
     * Paging cursor from the latest response; getName exposes it so other pages can pick it up.
     */
    public String cursor;
    /**
     * Cards added by addFailedTopicCards, kept so they can be removed before the next refill.
     */
    public ArrayList<BaseCard> failedCards = new ArrayList<>();
    /**
     * 1 means more pages exist; also returned as getType.
     */
    public int hasNext;
    public boolean checkResult = true;
    public boolean hasCommentLimit = false;
    /**
     * Assigned only in buildUrl, so it stays 0 until buildUrl has run.
     */
    public long parentBookId;

    public FansClubCommentPage(Bundle args) {
        super(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Handler h) {
        super.onActivityResult(requestCode, resultCode, data, h);
    }

    /**
     * The section kind comes from json's "type", and the payload is looked up in cards under that
     * exact, case-preserved key. Any exception, such as a missing "type", is logged and adds no
     * card.
     */
    public void buildCardsFromJson(JSONObject json, JSONObject cards) {
        String elementName;
        try {
            elementName = json.getString("type");
            String item = elementName.toLowerCase();
            // Only the first page carries these head cards; commentlist is parsed on every page.
            if (!isNextPage()) {
                // equalsIgnoreCase is needed because item is lowercased and this literal has a
                // capital letter.
                if ("fansEvent".equalsIgnoreCase(item)) {
                    JSONObject data = cards.optJSONObject(elementName);
                    if (data != null) {
                        addCard(new FansVerticalAdvCard(this, "FansVerticalAdvCard", this.contentType), data, this.parentBookId);
                    }
                } else if ("topcommentlist".equals(item)) {
                    JSONArray topComments = cards.optJSONArray(elementName);
                    if (topComments != null && topComments.length() != 0) {
                        addCard(new FansClubTopCommentListCard(this, "BookclubTopCommentListCard", this.contentType), topComments, this.parentBookId);
                    }
                } else if ("specialcommentlist".equals(item)) {
                    JSONArray specialComments = cards.optJSONArray(elementName);
                    if (specialComments != null && specialComments.length() != 0) {
                        addCard(new FansClubSpecilaCommentListCard(this, "BookclubSpecilaCommentListCard", this.contentType), specialComments, this.parentBookId);
                    }
                } else if ("adactive".equals(item)) {
                    JSONObject adJson = cards.optJSONObject(elementName);
                    if (adJson != null) {
                        // The adactive object reuses the top-comment card type, given an object
                        // instead of an array.
                        addCard(new FansClubTopCommentListCard(this, "BookclubTopCommentListCard", this.contentType), adJson, this.parentBookId);
                    }
                }
            }
            if ("commentlist".equals(item)) {
                JSONArray comments = cards.optJSONArray(elementName);
                if (comments != null && comments.length() != 0) {
                    // Entries that are not JSON objects are skipped; a missing "data" passes null
                    // to addCard.
                    for (int i = 0; i < comments.length(); i++) {
                        JSONObject cardJsonObject = comments.optJSONObject(i);
                        if (cardJsonObject != null) {
                            // optInt gives 0 when "style" is absent, and the factory chooses the
                            // card class from this value.
                            int style = cardJsonObject.optInt("style");
                            Object commentData = cardJsonObject.opt("data");
                            BaseCommentCard card = CommentCardFactory.createCommentCard(this, style, getContentType());
                            addCard(card, commentData, this.parentBookId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public String buildUrl(Bundle data) {
        this.parentBookId = data.getLong("URL_BUILD_PERE_BOOK_ID");
        int ctype = data.getInt("CTYPE");
        // The header flag defaults to true and is sent as the "book" parameter, as 1 or 0.
        int iHandleTopic = data.getBoolean("fansclub_need_header", true) ? 1 : 0;
        String pageCursor = data.getString("KEY_PAGE_CURSOR");
        StringBuilder builder = new StringBuilder();
        builder.append("comment/bookcomments?");
        // E.g. ctype 3, cursor "abc" and header true give
        // "comment/bookcomments?tab=0&book=1&ctype=3&cursor=abc".
        builder.append("tab=" + 0);
        builder.append("&book=" + iHandleTopic);
        builder.append("&ctype=" + ctype);
        // A null or empty cursor leaves the parameter out, so the first page is requested.
        if (!TextUtils.isEmpty(pageCursor)) {
            builder.append("&cursor=" + pageCursor);
        }
        return new UrlBuilder(data).build(UrlConfig.BOOK_COMMENTS, builder.toString());
    }

    @Override
    public String getName() {
        return this.cursor;
    }

    /**
     * After merging a loaded page, takes its cursor and hasNext so the next request continues from
     * that page.
     */
    @Override
    public boolean addMore(CardItem card) {
        boolean ret = super.addMore(card);
        if (card instanceof NamedItem) {
            NamedItem item = (NamedItem) card;
            this.cursor = item.getName();
            this.hasNext = item.getType();
        }
        return ret;
    }

    /**
     * Builds a placeholder card from a posted comment's response and inserts it at the first
     * "signal_commonlist" card, so it sits above the existing topic cards. Unparsable JSON is
     * printed and nothing is inserted.
     */
    public void addLocalComment(String replyid, String responseJson) {
        try {
            JSONObject responseObj = new JSONObject(responseJson);
            // The book id comes from the arguments bundle, which gives 0 when the key is absent.
            Long lid = this.arguments.getLong("URL_BUILD_PERE_BOOK_ID");
            String title = responseObj.optString("title");
            String content = responseObj.optString("content");
            float score = (float) responseObj.optDouble("score", 0.0d);
            JSONArray imgUrls = responseObj.optJSONArray("imgurls");
            int topicIndex = indexOfGroup("signal_commonlist");
            if (topicIndex == -1) {
                // No topic card yet, so MAX_VALUE makes insertCard append at the end.
                topicIndex = Integer.MAX_VALUE;
            }
            insertCard(topicIndex, buildLocalCommentJson(replyid, lid, title, content, score, imgUrls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps the index into [0, size]: with 5 cards, MAX_VALUE becomes 5 and -3 becomes 0. Nothing
     * is added when createTopicCard returns null.
     */
    public final void insertCard(int index, JSONObject json) {
        BaseCard card = createTopicCard(json);
        if (card != null) {
            int size = this.cards.size();
            if (index > size) {
                index = size;
            } else if (index < 0) {
                index = 0;
            }
            this.cards.add(index, card);
            // Registers the card by id as well, so lookups in cardMap see it.
            this.cardMap.put(card.getCardId(), card);
        }
    }

    @Override
    public int getType() {
        return this.hasNext;
    }

    /**
     * Removes each tracked card from both cards and cardMap, then forgets them so the next call
     * starts empty.
     */
    public final void removeFailedCards() {
        Iterator<BaseCard> it = this.failedCards.iterator();
        while (it.hasNext()) {
            BaseCard card = it.next();
            this.cards.remove(card);
            this.cardMap.remove(card.getCardId());
        }
        this.failedCards.clear();
    }

    public BaseCommentCard createTopicCard(JSONObject json) {
        FansClubTopicCard topicCard = new FansClubTopicCard(this, "BookClubTopicCard", this.contentType);
        // The group is set before filling so indexOfGroup can later find this card.
        topicCard.setGroup("signal_commonlist");
        if (topicCard.fillData(json)) {
            topicCard.setEventListener(getListener());
        } else {
            // A card whose fillData rejects the JSON is dropped and null is returned.
            topicCard = null;
        }
        return topicCard;
    }

    public int indexOfCardBySignal(String signal) {
        // Delegates to removeCardBySignal, so the matching card is also removed, not only located.
        return removeCardBySignal(signal);
    }

    /**
     * Builds the JSON shape that createTopicCard fills a topic card from. Both timestamps use the
     * current time, the user object is empty, and counters start at 0. A put failure is printed
     * and the partly filled object is still returned.
     */
    public JSONObject buildLocalCommentJson(String replyid, Long lid, String title, String content, float score, JSONArray imgUrls) {
        long createTimeStamp = Calendar.getInstance().getTimeInMillis();
        String bid = String.valueOf(lid);
        JSONObject localCommentJSON = new JSONObject();
        JSONObject loginInfo = new JSONObject();
        try {
            localCommentJSON.put("createTimeStamp", createTimeStamp);
            localCommentJSON.put("commentid", replyid);
            localCommentJSON.put("lastreplytime", 0);
            localCommentJSON.put("createtime", System.currentTimeMillis());
            localCommentJSON.put("disagree", 0);
            localCommentJSON.put("content", content);
            localCommentJSON.put("replyid", "client_fake");
            localCommentJSON.put("agreestatus", -1);
            localCommentJSON.put("status", 6);
            localCommentJSON.put("bid", bid);
            localCommentJSON.put("title", title);
            localCommentJSON.put("platformname", "Android客户端");
            JSONObject scoreInfo = new JSONObject();
            scoreInfo.put("score", score);
            localCommentJSON.put("scoreInfo", scoreInfo);
            localCommentJSON.put("user", loginInfo);
            localCommentJSON.put("agree", 0);
            localCommentJSON.put("top", 0);
            localCommentJSON.put("imgurls", imgUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localCommentJSON;
    }

    @Override
    public void copyFrom(NativeBasePage src) {
        super.copyFrom(src);
        if (src instanceof NamedItem) {
            NamedItem item = (NamedItem) src;
            this.cursor = item.getName();
            this.hasNext = item.getType();
        }
        if (src instanceof FansClubCommentPage) {
            FansClubCommentPage page = (FansClubCommentPage) src;
            // Limit fields are copied only when the source saw a commentLimit block; otherwise
            // this page keeps its own values.
            if (page.hasCommentLimit) {
                this.commentLimitMsg = page.commentLimitMsg;
                this.checkResult = page.checkResult;
            }
        }
    }

    public void addCardAt(int insertIndex, JSONObject json) {
        insertCard(insertIndex, json);
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // A missing hasNext reads as 0, so hasMoreData becomes false; a missing cursor becomes "".
        this.hasNext = json.optInt("hasNext");
        this.cursor = json.optString("cursor");
        JSONObject commentVerifyJson = json.optJSONObject("commentLimit");
        if (commentVerifyJson != null) {
            this.commentLimitMsg = commentVerifyJson.optString("msg");
            // checkResult defaults to true when the block lacks the key.
            this.checkResult = commentVerifyJson.optBoolean("checkResult", true);
            this.hasCommentLimit = true;
        }
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFansClubTabFeed.class;
    }

    /**
     * Returns the first index whose card is in the group, or -1. Every card is cast to
     * BaseCommentCard, so the list must contain only that type.
     */
    public int indexOfGroup(String group) {
        int count = this.cards.size();
        for (int i = 0; i < count; i++) {
            if (group.equals(((BaseCommentCard) this.cards.get(i)).getGroup())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean hasMoreData() {
        // Only exactly 1 means more data; any other value ends paging.
        return this.hasNext == 1;
    }

    /**
     * Clears the previous failed cards first so repeated calls do not stack duplicates. A probe
     * task for this book and content type is then used to fetch the stored failed tasks.
     */
    public void addFailedTopicCards() {
        removeFailedCards();
        PostTopicTask task = new PostTopicTask(null, String.valueOf(this.perBookId), this.contentType);
        ArrayList<ReaderTask> failedTasks = FailedTaskStore.getInstance().getFailedTasks(task);
        Logger.d("fail", "addFailedcard " + failedTasks.size());
        Iterator<ReaderTask> it = failedTasks.iterator();
        while (it.hasNext()) {
            ReaderTask postTopicTask = it.next();
            FansClubFailedTopicCard card = new FansClubFailedTopicCard(this, "FansClubFailedTopicCard", this.contentType);
            Logger.e("Native", "=addTempCards=" + postTopicTask.generateTaskKey());
            if (postTopicTask instanceof PostTopicTask) {
                card.setErrorMsg(((PostTopicTask) postTopicTask).getErrorMsg());
            }
            // The task key becomes the card id, which is also the cardMap key.
            card.setCardId(postTopicTask.generateTaskKey());
            card.setTask(postTopicTask, this.perBookId);
            card.setEventListener(getListener());
            // Each card goes to index 0, so the order is reversed: tasks A then B end up with B
            // above A.
            this.cards.add(0, card);
            this.cardMap.put(card.getCardId(), card);
            this.failedCards.add(card);
        }
    }

    /**
     * Returns the removed card's index; with no match, an empty signal or list it gives -1.
     */
    public final int removeCardBySignal(String signal) {
        int index = -1;
        if (TextUtils.isEmpty(signal)) {
            return -1;
        }
        Iterator<BaseCard> it = this.cards.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            // Incremented before the match check, so the first card gets index 0.
            index++;
            BaseCommentCard card = (BaseCommentCard) it.next();
            if (signal.equals(card.getSignal())) {
                // Removal goes through the iterator to avoid a ConcurrentModificationException
                // while looping.
                it.remove();
                this.cardMap.remove(card.getCardId());
                return index;
            }
        }
        return -1;
    }
}
