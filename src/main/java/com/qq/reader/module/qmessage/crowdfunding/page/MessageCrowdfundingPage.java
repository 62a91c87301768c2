/*
 * Holds crowdfunding messages built by parseJson from a messages array and keeps them newest first
 * using timeComparator. Each message becomes a model object wrapped in a MessageNotifyCard, and
 * the models are saved to the database after the cards are sorted. removeMessage takes cards out
 * of the list and deletes their rows on background database tasks. The page reports itself as
 * local, builds an empty URL and ignores merges, so its content comes from parsed JSON and addCard
 * rather than from paging.
 */
package com.qq.reader.module.qmessage.crowdfunding.page;

import android.os.Bundle;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.qmessage.crowdfunding.fragment.NativeFragmentOfCrowdfunding;
import com.qq.reader.module.qmessage.data.impl.MessageBaseCard;
import com.qq.reader.module.qmessage.data.impl.MessageNotifyCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseItem;
import unnamed.ForwardMessageCard;
import unnamed.CardItem;
import unnamed.MessageDbHelper;
import unnamed.BaseCardPage;
import unnamed.ReaderTaskExecutor;

/**
 * Crowdfunding message page built from the messages passed to fillData. cards is kept sorted
 * newest first.
 */
public class MessageCrowdfundingPage extends BaseCardPage {

    /**
     * 按照时间排序的比较器
     */
    public static final Comparator<BaseCard> timeComparator = new Comparator<BaseCard>() {
        @Override
        public int compare(BaseCard object1, BaseCard object2) {
            // Null cards, non-message cards and missing models are treated as equal instead of
            // raising an error during sorting.
            if (object1 == null || object2 == null) return 0;
            long time1, time2;
            try {
                BaseItem item1 = ((MessageBaseCard) object1).getModel();
                BaseItem item2 = ((MessageBaseCard) object2).getModel();
                time1 = item1.getCreateTime();
                time2 = item2.getCreateTime();
            } catch (Exception e) {
                return 0;
            }

            if (time1 == time2) {
                return 0;
            } else if (time1 < time2) {
                return 1;
            }
            return -1;
        }
    };

    public MessageCrowdfundingPage(Bundle data) {
        super(data);
    }

    /**
     * Appends without sorting, so cards may be out of time order until the next sort.
     */
    public void addCard(MessageNotifyCard card) {
        cards.add(card);
    }

    public void removeMessage(final long msgId) {
        // The scan continues after a match, so every card with that id is removed and each gets
        // its own delete task; removing through the iterator keeps the loop valid while the list
        // shrinks.
        Iterator<BaseCard> it = cards.iterator();
        while (it.hasNext()) {
            try {
                MessageBaseCard card = (MessageBaseCard) (it.next());
                long id = card.getModel().getMessageId();
                if (id == msgId) {
                    it.remove();
                    ReaderDBTask dbTask = new ReaderDBTask() {
                        @Override
                        public void run() {
                            super.run();
                            MessageDbHelper.getInstance().deleteMessage(msgId);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(dbTask);
                }
            } catch (Exception e) {
                Logger.w("MessageCrowdfundingPage", e.getMessage());
            }
        }
    }

    @Override
    public boolean addMore(CardItem item) {
        super.addMore(item);
        // Sorting after each append restores newest-first order for cards the base class added;
        // the result is true whatever the base call returned.
        Collections.sort(cards, timeComparator);
        return true;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray arrayMsg = json.optJSONArray("messages");
        List<BaseItem> listItem = new ArrayList<BaseItem>();
        if (arrayMsg != null) {
            for (int i = 0; i < arrayMsg.length(); i++) {
                try {
                    // A failure on one entry, such as a missing data or sender object, is caught
                    // below, so that entry is dropped and the rest still parse.
                    JSONObject item = arrayMsg.optJSONObject(i);
                    ForwardMessageCard messageCard;
                    messageCard = new ForwardMessageCard();
                    messageCard.parseJson(item);
                    JSONObject data = item.optJSONObject("data");
                    String text = data.optString("content");
                    String title = data.optJSONObject("sender").optString("title");
                    String nickName = data.optJSONObject("sender").optString("nickname");
                    String iconUrl = data.optJSONObject("sender").optString("icon");
                    String imgUrl = data.optString("img");
                    boolean isManito = data.optJSONObject("sender").optInt("isManito", 0) == 1;
                    String authorId = data.optJSONObject("sender").optString("authorid");
                    String userId = data.optJSONObject("sender").optString("userid");
                    String targetUrl = item.optString("target").trim();
                    long forwardMsgId = item.optLong("mid");

                    messageCard.setCreateTime(item.optLong("ctime"));
                    messageCard.setMessageId(forwardMsgId);
                    messageCard.setContent(text);
                    messageCard.setTitle(title);
                    messageCard.setNickName(nickName);
                    messageCard.setIconUrl(iconUrl);
                    messageCard.setImgUrl(imgUrl);
                    messageCard.setManito(isManito);
                    messageCard.setAuthorId(authorId);
                    messageCard.setUserId(userId);
                    messageCard.setTargetUrl(targetUrl);
                    messageCard.setRawJson(item.toString());
                    // A message without type defaults to 1; subtype and sumtype default to 0.
                    int messageType = item.optInt("type", 1);
                    int messageSubType = item.optInt("subtype");
                    long messageUnionType = item.optLong("sumtype");
                    messageCard.setType(messageType);
                    messageCard.setUnionType(messageUnionType);
                    messageCard.setSubType(messageSubType);
                    // Every message parsed here is marked as a group message.
                    messageCard.setGroup(true);

                    MessageNotifyCard card = new MessageNotifyCard(this);
                    card.setModel(messageCard);
                    card.setEventListener(getListener());
                    // The model goes to listItem for saving and its wrapping card to the page, so
                    // both lists receive the same successfully parsed entries.
                    listItem.add(messageCard);
                    this.cards.add(card);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                }
            }
        }
        // Sorting happens once after the loop rather than per insert; the save that follows gets
        // the models in parse order, not sorted order.
        Collections.sort(this.cards, timeComparator);
        MessageDbHelper.getInstance().saveMessages(listItem);
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfCrowdfunding.class;
    }

    public void parseExtra(JSONObject response, JSONObject jsonObject) {

    }

    @Override
    public String buildUrl(Bundle data) {
        return "";
    }

    /**
     * Merging changes nothing: the incoming page's cards are not copied in, whatever isFirstPage
     * is.
     */
    @Override
    public void mergeFrom(BaseCardPage page, boolean isFirstPage) {
    }

    public boolean isLocalPage() {
        return true;
    }
}
