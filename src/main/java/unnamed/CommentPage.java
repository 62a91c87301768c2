/*
 * Models a paged comment list. It keeps the card list plus floor, count and moderation fields, and
 * parses a JSON answer into them. Subclasses decide how entries become cards through createCard
 * and parseCardData. mergeFrom folds a freshly loaded page into this one: a refresh replaces the
 * paging and moderation state, while a next page widens the floor range and adds to pendingCount.
 * Insert and remove helpers keep cards and cardMap in step and adjust replyCount and pendingCount
 * by one per card.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表页数据模型
 */
public abstract class CommentPage extends BaseCardPage {
    /** 评论类型，取自 CTYPE */
    public int commentType;
    /**
     * Resolves to the runtime subclass's simple name, not "CommentPage".
     */
    public String pageName = getClass().getSimpleName();
    public int commentMode = 0;
    public long permissions = 0;
    public int topLimit = 0;
    public int betterFlag = 0;
    public int topFlag = 0;
    public int status = 6;
    public int blackFlag = 0;
    public String userId = "";
    public int floorIndex = 1;
    public int floorNext = 20;
    public int minFloor = -1;
    public int maxFloor = 2147473647;
    public int replyCount = 0;
    public int loadedCount = 0;
    public int pendingCount = 0;

    /**
     * Fails fast when the mode-two flag is on and the bundle lacks "CTYPE". Otherwise a missing
     * "CTYPE" leaves commentType at Bundle's default 0.
     */
    public CommentPage(Bundle bundle) {
        super(bundle);
        if(FeatureFlags.isModeTwoEnabled() && !bundle.containsKey("CTYPE")){
            throw new RuntimeException("当前commentPage不含有ctype");
        }
        this.commentType = bundle.getInt("CTYPE");
        // The bundle defaults replace the field initializers, so floorIndex falls back to
        // 2147473647 here rather than 1.
        this.floorIndex = bundle.getInt("floor_index", 2147473647);
        this.floorNext = bundle.getInt("floor_next", 20);
    }

    /**数据是否为空*/
    @Override
    public boolean isEmpty() {
        return pendingCount == 0;
    }

    /**是否全部加载完成*/
    @Override
    public boolean isLoadComplete() {
        // Uses the absolute value, so a negative floorNext counts too. For example, floorNext -20
        // with loadedCount 20 is complete.
        return loadedCount >= Math.abs(floorNext);
    }

    public abstract void initFromArguments(Bundle bundle);

    public abstract BaseCommentCard createCard(JSONObject json);

    @Override
    public void mergeFrom(BaseCardPage newPageData, boolean isRefresh) {
        // Throws ClassCastException if the other page is not a CommentPage.
        CommentPage commentPage = (CommentPage) newPageData;
        // A refresh overwrites every paging, count and moderation field. Cards are not touched
        // here.
        if (isRefresh) {
            this.floorIndex = commentPage.floorIndex;
            this.floorNext = commentPage.floorNext;
            this.minFloor = commentPage.minFloor;
            this.maxFloor = commentPage.maxFloor;
            this.replyCount = commentPage.replyCount;
            this.loadedCount = commentPage.loadedCount;
            this.pendingCount = commentPage.pendingCount;
            this.commentMode = commentPage.commentMode;
            this.permissions = commentPage.permissions;
            this.topLimit = commentPage.topLimit;
            this.betterFlag = commentPage.betterFlag;
            this.topFlag = commentPage.topFlag;
            this.status = commentPage.status;
            this.blackFlag = commentPage.blackFlag;
        } else {
            // An empty next page changes nothing. Otherwise the floor range widens, and
            // pendingCount grows by the new page's loadedCount: 20 pending plus a page of 15 gives
            // 35.
            if (commentPage.getCards().size() > 0) {
                this.minFloor = Math.min(this.minFloor, commentPage.minFloor);
                this.maxFloor = Math.max(this.maxFloor, commentPage.maxFloor);
                this.replyCount = commentPage.replyCount;
                this.loadedCount = commentPage.loadedCount;
                this.pendingCount += this.loadedCount;
            }
        }
    }

    public final void insertCard(int index, JSONObject jsonEntry) {

        BaseCard card = createCard(jsonEntry);
        if (card != null) {
            // Clamps the index into range, so 7 on a three-card list appends at 3 and -1 inserts
            // at 0.
            int size = this.cards.size();
            if (index > size) {
                index = size;
            } else if (index < 0) {
                index = 0;
            }
            this.cards.add(index, card);
            // A card whose id is already in cardMap replaces that map entry while the list keeps
            // both cards.
            this.cardMap.put(card.getCardId(), card);
        }
    }

    public void addCardAt(int index, JSONObject jsonEntry) {
        int sizeBefore = this.cards.size();
        insertCard(index, jsonEntry);
        // Counts rise only if createCard produced a card and the list actually grew.
        if (this.cards.size() > sizeBefore) {
            this.replyCount++;
            this.pendingCount++;
        }
    }

    public int removeCardBySignal(String signal) {
        int index = findAndRemoveCard(signal);
        if (index != -1) {
            this.replyCount--;
            this.pendingCount--;
            // The counts are clamped so they never go below zero.
            if (this.replyCount < 0) {
                this.replyCount = 0;
            }
            if (this.pendingCount < 0) {
                this.pendingCount = 0;
            }
        }
        return index;
    }

    public int getCommentType() {
        return this.commentType;
    }

    public void addCardAfterSignal(String signal, JSONObject cardJson) {
        // When no card carries the signal, indexOfSignal returns -1, so the new card goes to the
        // front at index 0.
        insertCard(indexOfSignal(signal) + 1, cardJson);
        this.replyCount++;
        this.pendingCount++;
    }

    public int indexOfSignal(String signal) {
        int size = this.cards.size();
        for (int index = 0; index < size; index++) {
            BaseCard cardAt = this.cards.get(index);
            // Cards that are not comment cards are skipped. A null signal throws
            // NullPointerException once a comment card is reached.
            if ((cardAt instanceof BaseCommentCard) && signal.equals(((BaseCommentCard) cardAt).getSignal())) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void parseJson(JSONObject json) {

        this.commentMode = json.optInt("cmr");
        this.permissions = json.optLong("permissions");
        this.topLimit = json.optInt("toplimit");
        json.optString("commentuid");
        // 解析评论及其用户信息
        JSONObject commentMetaObj = json.optJSONObject("comment");
        // Uid, black, top, better and status are read only when both "comment" and its "user"
        // object exist. Otherwise the earlier values stay.
        if (commentMetaObj != null) {
            JSONObject userInfoObj = commentMetaObj.optJSONObject("user");
            if (userInfoObj != null) {
                this.userId = userInfoObj.optString("uid");
                this.blackFlag = userInfoObj.optInt("black");
                this.topFlag = commentMetaObj.optInt("top");
                this.betterFlag = commentMetaObj.optInt("better");
                this.status = commentMetaObj.optInt("status");
            }
        }
        this.replyCount = json.optInt("replycount");
        // The base parse runs before the card list, so cards are built after the base class has
        // parsed the same JSON.
        super.parseJson(json);
        JSONArray cardList = json.optJSONArray("cardlist");
        // Null entries are skipped. Each remaining entry is passed along with the whole answer so
        // its items can be found.
        for (int i = 0; cardList != null && i < cardList.length(); i++) {
            if (cardList.optJSONObject(i) != null) {
                parseCardData(cardList.optJSONObject(i), json);
            }
        }
    }

    /**
     * Builds the cards of one entry of the answer's card list: card names its "type" (and
     * "title"); json holds that type's items under the same name.
     */
    public void parseCardData(JSONObject card, JSONObject json) {
    }

    /** The floor the next page starts from (below the lowest floor loaded). */
    public int getNextPageIndex() {
        // With minFloor 41 the next page starts at floor 40.
        return minFloor - 1;
    }

    public final int findAndRemoveCard(String signal) {
        if (TextUtils.isEmpty(signal)) {
            return -1;
        }
        boolean removed = false;
        int index = -1;
        Iterator<BaseCard> iterator = this.cards.iterator();
        while (iterator.hasNext()) {
            // Every visited card moves the index, including ones that fail the cast, so the value
            // returned is the card's position before removal.
            index++;
            BaseCard item = iterator.next();
            try {
                // A card that is not a BaseCommentCard throws ClassCastException. It is caught and
                // logged, and the scan goes on.
                if (signal.equals(((BaseCommentCard) item).getSignal())) {
                    // 匹配即视为已删除，即使 remove 抛出异常
                    removed = true;
                    iterator.remove();
                    this.cardMap.remove(item.getCardId());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (removed) {
            return index;
        }
        return -1;
    }
}
