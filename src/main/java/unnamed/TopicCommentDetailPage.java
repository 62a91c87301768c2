/*
 * Builds and edits the card list for a topic's discussion page. parseJson fills the list from a
 * server reply: on the first page a header card, a hot-discussion title with at most five comment
 * cards plus a see-all card when more exist, and an all-discussion title; on every page the
 * comments array as comment cards. Paging state comes from each reply and from addMore and decides
 * hasMoreData. Local edits (inserting a just-posted comment, placing failed-post cards, removing
 * by signal) change cards, and most of them also cardMap, with comment cards grouped under
 * signal_commonlist.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.protocol.PostTopicTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.cards.FansClubFailedTopicCard;
import com.qq.reader.module.topiccomment.card.TopicCommentAllHotCard;
import com.qq.reader.module.topiccomment.card.TopicCommentBookClubCard;
import com.qq.reader.module.topiccomment.card.TopicCommentDetailsTitleCard;
import com.qq.reader.module.topiccomment.card.TopicCommentHeaderCard;
import com.qq.reader.module.topiccomment.fragment.NativeFragmentOfTopicDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicCommentDetailPage extends BaseCardPage implements NamedItem {
    /**
     * Parsed from the topic_comment_id argument in buildUrl; 0 when that value is missing or not a
     * number.
     */
    public long topicId;
    public String topicName;
    public String topicShowUrl;
    public String topicIntro;
    /**
     * Paging cursor from the latest reply or merged item, exposed through getName.
     */
    public String cursor;
    /**
     * A value of 1 means another page exists (see hasMoreData); also returned by getType.
     */
    public int hasNext;
    /**
     * The reply's code; a negative value makes parseJson stop before any card is built.
     */
    public int resultCode;
    /**
     * Exactly the cards placed by addFailedCards, kept so removeFailedCards can take them out of
     * cards and cardMap again.
     */
    public ArrayList<BaseCard> failedCards = new ArrayList<BaseCard>();

    public TopicCommentDetailPage(Bundle bundle) {
        super(bundle);
    }

    /**
     * True when the list is null, empty or holds no TopicCommentBookClubCard, so the first comment
     * card found ends the scan with false.
     */
    public boolean hasNoBookClubCards() {
        final List<BaseCard> cards = this.cards;
        if (cards != null && !cards.isEmpty()) {
            for (BaseCard card : this.cards) {
                if (card != null && card instanceof TopicCommentBookClubCard) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets topicId as a side effect, then builds ?topicId=<id>, appending &cursor=<c> only for a
     * non-empty KEY_PAGE_CURSOR; id 12 with cursor abc gives ?topicId=12&cursor=abc, and a
     * non-numeric id gives ?topicId=0.
     */
    @Override
    public String buildUrl(Bundle args) {
        String commentIdStr = args.getString("topic_comment_id");
        try {
            this.topicId = Long.parseLong(commentIdStr);
        }
        catch (NumberFormatException e) {
            this.topicId = 0;
        }
        String query = "?topicId=" + topicId;
        String cursor = args.getString("KEY_PAGE_CURSOR");
        if (!TextUtils.isEmpty(cursor)) {
            query = query + "&cursor=" + cursor;
        }
        return new UrlBuilder(args).build(UrlConfig.TOPIC_DETAIL_URL, query);
    }

    /**
     * Keeps a card only when fillData accepts the object; it is then wired to the page's listener,
     * appended to cards and registered in cardMap by its id. Null or rejected cards are dropped
     * without notice.
     */
    public void addCard(BaseCard card, Object object) {
        if (card != null && card.fillData(object)) {
            card.setEventListener(this.getListener());
            this.cards.add(card);
            cardMap.put(card.getCardId(), card);
        }
    }

    /**
     * After the base copy, takes over the topic fields and paging state from another page of this
     * class; resultCode and failedCards are not copied.
     */
    @Override
    public void copyFrom(NativeBasePage src) {
        super.copyFrom(src);
        if (src instanceof TopicCommentDetailPage) {
            TopicCommentDetailPage o = (TopicCommentDetailPage) src;
            topicId = o.topicId;
            topicName = o.topicName;
            topicShowUrl = o.topicShowUrl;
            topicIntro = o.topicIntro;
            hasNext = o.hasNext;
            cursor = o.cursor;
        }
    }

    /**
     * The cursor is what addMore reads back through NamedItem when a loaded page is merged.
     */
    @Override
    public String getName() {
        return cursor;
    }

    /**
     * Turns a locally posted comment (title, content, score, imgurls from partJson) into a comment
     * card placed just before the first card of the signal_commonlist group, or at the end when
     * there is none, since Integer.MAX_VALUE is clamped by insertCard. Any failure, including
     * malformed JSON, is printed and no card is added.
     */
    public void addCommentFromJson(String commentId, String partJson, TopicBean topic) {
        try {
            JSONObject json = new JSONObject(partJson);
            String title = json.optString("title");
            String content = json.optString("content");
            float scoreF = (float) json.optDouble("score", 0);
            JSONArray imgUrls = json.optJSONArray("imgurls");

            int signalIndex = indexOfGroup("signal_commonlist");
            JSONObject jsonObject = buildCommentJson(commentId, topicId, title, content, scoreF, imgUrls, getCardType(), buildTopicArray(topic));
            insertCard(signalIndex == -1 ? Integer.MAX_VALUE : signalIndex, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertCardAt(int startPos, JSONObject jsonObject) {
        insertCard(startPos, jsonObject);
    }


    /**
     * Clamps the position to 0..size, so 7 in a list of 3 appends at 3 and -2 inserts at 0.
     * Nothing is inserted when createCommentCard returns null; the listener is already set there,
     * so this method does not set it again.
     */
    public final void insertCard(int startPos, JSONObject json) {
        BaseCommentCard card = createCommentCard(json);
        if (card != null) {
            final int size = this.cards.size();
            if (startPos > size) {
                startPos = size;
            } else if (startPos < 0) {
                startPos = 0;
            }
            this.cards.add(startPos, card);
            cardMap.put(card.getCardId(), card);
        }
    }

    /**
     * Uses getCardType() rather than any ctype in the JSON, and forces the topic bean from the
     * page's current name and id; returns null when fillData rejects the JSON.
     */
    public BaseCommentCard createCommentCard(JSONObject json) {
        TopicCommentBookClubCard card = new TopicCommentBookClubCard(this, "TopicCommentBookClubCard", getCardType());
        card.setGroup("signal_commonlist");
        if (card.fillData(json)) {
            card.setForceTopicBean(new TopicBean(topicName, topicId, false));
            card.setEventListener(getListener());
            return card;
        }
        return null;
    }


    /**
     * After the base merge, takes cursor and hasNext from a NamedItem, such as another page of
     * this class whose getName and getType return those two fields, so paging continues from the
     * page just loaded.
     */
    @Override
    public boolean addMore(CardItem item) {
        boolean result = super.addMore(item);
        if (item instanceof NamedItem) {
            this.cursor = ((NamedItem) item).getName();
            this.hasNext = ((NamedItem) item).getType();
        }
        return result;
    }

    /**
     * Wraps the topic as a one-element array of {aggtopicName, id} for a comment's aggtopiclist; a
     * null topic gives null, and buildCommentJson then puts that null, which in org.json leaves
     * the key absent.
     */
    public final JSONArray buildTopicArray(TopicBean topic) {
        if (topic == null) {
            return null;
        }
        JSONArray aggtopicList = new JSONArray();
        JSONObject aggtopic = new JSONObject();
        try {
            aggtopic.put("aggtopicName", topic.getName());
            aggtopic.put("id", topic.getId());
            aggtopicList.put(aggtopic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aggtopicList;
    }

    /**
     * 构造一条本地发表的评论数据
     */
    public JSONObject buildCommentJson(String commentId, Long topicId, String title, String content, float score, JSONArray imgUrls, int ctype, JSONArray aggtopicList) {
        // bid carries the topic id as text, e.g. 12 becomes "12"; createTimeStamp and createtime
        // are read from the clock separately.
        long createTimeStamp = Calendar.getInstance().getTimeInMillis();
        String bid = String.valueOf(topicId);
        JSONObject comment = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            comment.put("createTimeStamp", createTimeStamp);
            comment.put("commentid", commentId);
            comment.put("lastreplytime", 0);
            comment.put("createtime", System.currentTimeMillis());
            comment.put("disagree", 0);
            comment.put("content", content);
            // replyid client_fake, zero counters and an empty user object are written as fixed
            // values for every locally built comment.
            comment.put("replyid", "client_fake");
            comment.put("agreestatus", -1);
            comment.put("status", 6);
            comment.put("bid", bid);
            comment.put("title", title);
            comment.put("ctype", ctype);
            comment.put("platformname", "Android客户端");
            comment.put("aggtopiclist", aggtopicList);
            JSONObject scoreInfo = new JSONObject();
            scoreInfo.put("score", score);
            comment.put("scoreInfo", scoreInfo);
            comment.put("user", user);
            comment.put("agree", 0);
            comment.put("top", 0);
            comment.put("imgurls", imgUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comment;
    }


    /**
     * Returns hasNext so a loaded page can hand its paging flag to addMore through NamedItem.
     */
    @Override
    public int getType() {
        return hasNext;
    }

    public void onTopicAttached(BaseCardPage page, boolean isAttach) {
    }

    /**
     * Passed to the header, title and see-all cards, to cards built by createCommentCard, and to
     * PostTopicTask when looking up failed posts.
     */
    public int getCardType() {
        return 14;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicShowUrl() {
        return topicShowUrl;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void parseJson(JSONObject data) {
        super.parseJson(data);
        // A null reply leaves whatever the base parser produced.
        if (data == null) {

            return;
        }

        // Paging fields are read before the code check, so even an error reply updates cursor and
        // hasNext.
        pageIndex = data.optInt("pagestamp");
        this.cursor = data.optString("cursor");
        this.hasNext = data.optInt("hasNext");
        resultCode = data.optInt("code");
        if (resultCode < 0) {

            return;
        }

        // Header and section titles are built only on the first page; later pages add only the
        // comments array.
        if (!isNextPage()) {
            // 添加头部
            JSONObject topic = data.optJSONObject("topic");
            if (topic != null) {
                TopicCommentHeaderCard card = new TopicCommentHeaderCard(this, "TopicCommentHeaderCard", getCardType());
                addCard(card, topic);
                // Name, show URL and intro are read from the header card after it parsed topic,
                // and later comment cards use this name, so the header must be handled first.
                topicName = card.getTopicName();
                topicShowUrl = card.getTopicShowUrl();
                topicIntro = card.getTopicIntro();
            }

            // 添加热门讨论
            int hotCount = data.optInt("hotcount");
            if (hotCount > 0) {
                TopicCommentDetailsTitleCard TitleCard = new TopicCommentDetailsTitleCard(this, "TopicCommentDetailsTitleCard", getCardType());
                TitleCard.setTitleName("热门讨论");
                TitleCard.setTitleNum(hotCount);
                addCard(TitleCard, data);

                JSONArray jsonArray = data.optJSONArray("hotcomments");
                if (jsonArray != null) {
                    //热门评论最多加入5个
                    int count = jsonArray.length() <= 5 ? jsonArray.length() : 5;
                    for (int i = 0; i < count; i++) {
                        // Entries that are not objects are skipped but still count toward the
                        // five.
                        JSONObject jsonItem = jsonArray.optJSONObject(i);
                        if (jsonItem != null) {
                            int ctype = jsonItem.optInt("ctype");
                            // Comment cards take their ctype from each item, while title and
                            // see-all cards use the page's card type.
                            TopicCommentBookClubCard card = new TopicCommentBookClubCard(this, "TopicCommentBookClubCard", ctype);
                            card.setGroup("signal_commonlist"); //所有热门评论和评论列表公用一个信号
                            // The topic bean is forced only when topicName is non-empty.
                            if (!TextUtils.isEmpty(topicName)) {
                                card.setForceTopicBean(new TopicBean(topicName, topicId, false));
                            }
                            addCard(card, jsonItem);
                        }

                    }
                    //如果热门评论超过五条，加入“查看全部”组件
                    if (jsonArray.length() > 5) {
                        TopicCommentAllHotCard allHotCard = new TopicCommentAllHotCard(this, "TopicCommentAllHotCard", getCardType());
                        allHotCard.setTopicID(topicId);
                        allHotCard.setTopicName(topicName);
                        allHotCard.setmCtype(getCardType());
                        addCard(allHotCard, data);
                    }
                }
            }

            // 添加全部讨论
            int allCount = data.optInt("allcount");
            if (allCount > 0) {
                TopicCommentDetailsTitleCard TitleCard = new TopicCommentDetailsTitleCard(this, "TopicCommentDetailsTitleCard", getCardType());
                TitleCard.setTitleName("全部讨论");
                TitleCard.setTitleNum(allCount);
                addCard(TitleCard, data);
            }
        }

        // Runs on every page; on the first page these cards follow the all-discussion title.
        JSONArray jsonArray = data.optJSONArray("comments");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                if (jsonItem != null) {
                    int ctype = jsonItem.optInt("ctype");
                    TopicCommentBookClubCard card = new TopicCommentBookClubCard(this, "TopicCommentBookClubCard", ctype);
                    card.setGroup("signal_commonlist");
                    if (!TextUtils.isEmpty(topicName)) {
                        card.setForceTopicBean(new TopicBean(topicName, topicId, false));
                    }
                    addCard(card, jsonItem);
                }
            }
        }
    }

    /**
     * Returns the position of the first card in the group, or -1; with a header at 0, a title at 1
     * and comments from 2, signal_commonlist gives 2. Each card is cast to BaseCommentCard, so the
     * list must hold only such cards.
     */
    public int indexOfGroup(String group) {
        int index = -1;
        int size = this.cards.size();
        for (int i = 0; i < size; i++) {
            BaseCommentCard card = (BaseCommentCard) this.cards.get(i);
            if (group.equals(card.getGroup())) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Delegates to removeBySignal and returns its position or -1.
     */
    public int removeCardBySignal(String signal) {
        return removeBySignal(signal);
    }

    /**
     * Removes only the first card whose signal matches and returns its position. An empty signal
     * returns -1 without looking. With no match, the result is also -1.
     */
    public final int removeBySignal(String signal) {
        int index = -1;
        if (TextUtils.isEmpty(signal)) {
            return index;
        }
        final Iterator<BaseCard> iter = cards.iterator();
        while (iter.hasNext()) {
            // The index is advanced before the test so it equals the position of the card just
            // read: the first card gives 0.
            index++;
            BaseCommentCard card = (BaseCommentCard) iter.next();
            if (signal.equals(card.getSignal())) {
                iter.remove();
                return index;
            }
        }
        return -1;
    }

    public void onExtraData(JSONObject o, JSONObject oExtraData) {

    }

    /**
     * Page statistics key built from the same arguments the URL uses.
     */
    @Override
    public StatInfo createStatInfo(Bundle args) {
        return new NamedPageKey(args);
    }

    /**
     * 添加失败的请求
     */
    public void addFailedCards() {
        // Clearing first keeps repeated calls from stacking a second copy of each failed card.
        removeFailedCards();

        // This task is not executed; it is only handed to FailedTaskStore to select the failed
        // tasks returned.
        PostTopicTask task = new PostTopicTask(null, String.valueOf(topicId), getCardType());
        ArrayList<ReaderTask> arr = FailedTaskStore.getInstance().getFailedTasks(task);
        Logger.d("fail", "addFailedcard " + arr.size());

        // Failed cards go before the first comment card, at position 0 only when the list is empty.
        // With comments starting at 4 and two tasks, they land at 4 and 5. With no comment card
        // they start at 1.
        int startIndex = indexOfGroup("signal_commonlist");
        // A comment group at position 0 is treated like a missing one, so failed cards are placed
        // at 1 and never before the first card.
        if (startIndex < 1) {
            startIndex = Math.min(1, cards.size());
        }

        // Each card goes in at the running index, so the cards keep the order the store returned.
        for (ReaderTask t : arr) {
            FansClubFailedTopicCard card = new FansClubFailedTopicCard(this, "FansClubFailedTopicCard", getCardType());
            Logger.e("Native", "=addTempCards=" + t.generateTaskKey());
            if (t instanceof PostTopicTask) {
                card.setErrorMsg(((PostTopicTask) t).getErrorMsg());
            }
            // The card id is the task key, which removeFailedCards later uses to drop the cardMap
            // entry.
            card.setCardId(t.generateTaskKey());
            card.setTask(t, topicId);
            card.setEventListener(this.getListener());
            cards.add(startIndex, card);
            cardMap.put(card.getCardId(), card);
            failedCards.add(card);
            startIndex++;
        }
    }

    /**
     * Removes each card by identity from cards and by id from cardMap, then empties the list; does
     * nothing when none were added.
     */
    public final void removeFailedCards() {
        for (BaseCard c : failedCards) {
            cards.remove(c);
            cardMap.remove(c.getCardId());
        }
        failedCards.clear();
    }

    /**
     * Points every TopicCommentBookClubCard at the given topic; an empty name or list changes
     * nothing.
     */
    public void setTopicForCards(long topicId, String topicName) {
        List<BaseCard> cards = this.cards;
        if (cards != null && !cards.isEmpty() && !TextUtils.isEmpty(topicName)) {
            for (BaseCard c : this.cards) {
                if (c != null) {
                    if (c instanceof TopicCommentBookClubCard) {
                        ((TopicCommentBookClubCard) c).setForceTopicBean(new TopicBean(topicName, topicId, false));
                    }
                }
            }
        }
    }

    /**
     * Only hasNext == 1 means more pages; 0, a missing value or any other number ends paging.
     */
    @Override
    public boolean hasMoreData() {
        return hasNext == 1;
    }

    public boolean isRefreshable() {
        return true;
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfTopicDetail.class;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicIntro() {
        return topicIntro;
    }

}
