/*
 * Loads and holds one page of paragraph comments (or a clock-in list) for a reader chapter.
 * buildUrl records the book, chapter, note and offset from the bundle, and parseJson then turns
 * the response into ParagraphCommentCard objects that are appended to the inherited cards list and
 * indexed in cardMap by comment id. Later pages merge in through addMore or copyFrom, which carry
 * over the header flags, counts, the cursor/hasNext paging pair and flatLineIds. Results from the
 * comment screen come back through onActivityResult, which removes a card or patches a reply in
 * place and then posts a handler message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.ParagraphCommentLoadNativePageDataTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.BaseNativeDataTask;
import com.qq.reader.module.readpage.business.paragraphcomment.card.ParagraphCommentCard;
import com.qq.reader.module.readpage.business.paragraphcomment.model.CommentDetail;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.reader.ParagraphCommentListBean;
import com.tencent.zx.api.util.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a NamedItem the page exposes its paging state: getName returns cursor and getType returns
 * hasNext, and addMore and copyFrom read the same pair back from the other page.
 */
public class ParagraphCommentPage extends BaseCardPage implements NamedItem {
    public int totalCount;
    public int totalNewCount;
    /**
     * Paging cursor taken from the response's "cursor" field; buildUrl reads its cursor from the
     * bundle key KEY_PAGE_CURSOR, not from this field.
     */
    public String cursor;
    public long bookId;
    public int chapterId;
    public long noteUuid;
    public int endOffset;
    public int newCardCount;
    public int extraCount;
    public int pageIndex;
    public int noteIconType;
    /**
     * 1 means the server reported another page, which is what isMultiPage tests; optInt makes it 0
     * when the key is absent.
     */
    public int hasNext;
    public String cacheKey;
    public boolean loadingMore = false;
    /**
     * Together with NoteCache.contains(cacheKey, chapterId), this makes parseJson narrow the
     * response to a single paragraph entry before deserializing.
     */
    public boolean needCheck;
    public List<ChapterRange> headerDataList = new ArrayList<>();
    public boolean hasHotHeader = false;
    public boolean hasNormalHeader = false;
    /**
     * Set by the first parseJson; every later parse sees it and clears both header flags first.
     */
    public boolean hasLoaded = false;
    public boolean fromAuthorWords;
    public List<String> cbIdList = new ArrayList<>();
    public Context context;
    /**
     * Comment ids whose cards copyFrom marks with setFlatLines; copyFrom grows it as the union of
     * this page's and the copied page's ids.
     */
    public Set<String> flatLineIds = new HashSet<>();
    /**
     * Only updateLottieAvailable sets this, and only to true; nothing in this class sets it back
     * to false.
     */
    public boolean dynamicLottieAvailable = false;

    public ParagraphCommentPage(Bundle arg) {
        super(arg);
        arg.getLong("publish_time", Long.MAX_VALUE);
        // Header flags are seeded from the bundle, so a page built for a later request can start
        // out knowing a header card already exists.
        hasHotHeader = arg.getBoolean("hasHotHeader", false);
        hasNormalHeader = arg.getBoolean("hasNormalHeader", false);
    }

    public final void appendCards(List<BaseCard> dataList, List<ChapterRange> headerDataList, boolean isAppend) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Handler handler) {
        super.onActivityResult(requestCode, resultCode, data, handler);
        // Handles only result code -1 (Activity.RESULT_OK) for request 11009; the
        // "operation_comment_action" extra chooses between deleting a comment, deleting a reply
        // and editing a reply.
        if (requestCode == 11009 && resultCode == -1 && data != null) {
            String action = data.getStringExtra("operation_comment_action");
            if (action.equals("operation_comment_action_del")) {//删除段评
                String commentId = data.getStringExtra("operation_comment_id");
                if (!TextUtils.isEmpty(commentId)) {
                    // cardMap is keyed by the cbid that parseJson stored, so the comment id from
                    // the result finds the card directly.
                    BaseCard baseCard = cardMap.get(commentId);
                    if (null != baseCard && baseCard instanceof ParagraphCommentCard) {
                        cards.remove(baseCard);
                        cardMap.remove(commentId);
                        // If the removed card was the topping header and cards remain, the new
                        // first card takes over the header role with 80 top padding and message
                        // 500007 is sent; otherwise message 6000023 is sent instead.
                        boolean currentCardIsHeader = ((ParagraphCommentCard) baseCard).isToping();
                        if (currentCardIsHeader && cards.size() > 0) {
                            BaseCard existCard = cards.get(0);
                            if (existCard instanceof ParagraphCommentCard) {
                                ((ParagraphCommentCard) existCard).setToping(true);
                                ((ParagraphCommentCard) existCard).setHeaderpaddingTop(80);
                            }
                            handler.sendMessage(handler.obtainMessage(500007));
                        } else {
                            handler.sendMessage(handler.obtainMessage(6000023));
                        }
                    }
                }

            } else if (action.equals("operation_comment_action_del_reply")) {//删回复
                // The parent comment's id comes from operation_top_note_id, while
                // operation_comment_id names the reply inside it.
                String ownCommentId = data.getStringExtra("operation_top_note_id");
                if (!TextUtils.isEmpty(ownCommentId)) {
                    BaseCard baseCard = cardMap.get(ownCommentId);
                    if (null != baseCard && baseCard instanceof ParagraphCommentCard) {
                        String commentId = data.getStringExtra("operation_comment_id");
                        if (!TextUtils.isEmpty(commentId)) {
                            CommentDetail.ReplyItem replyItem = (CommentDetail.ReplyItem) data.getSerializableExtra("operation_comment_reply_item");
                            // The reply count is added to the parent's replyCount. With the
                            // default -1, a parent showing 5 replies drops to 4 when the extra is
                            // missing.
                            int replyCount = data.getIntExtra("operation_comment_reply_count", -1);
                            // A missing reply item converts to null, which makes
                            // updateReplyInComment remove the matching reply instead of
                            // overwriting it.
                            ParagraphComment.Reply reply = convertReplyItem(replyItem);
                            updateReplyInComment(ownCommentId, commentId, reply, replyCount);
                            handler.sendMessage(handler.obtainMessage(500007));
                        }
                    }
                }

            } else if (action.equals("operation_comment_action_edit")) {//编辑回复
                // The default here is +1, so an edit without a count extra raises the parent's
                // replyCount by one.
                int replyCount = data.getIntExtra("operation_comment_reply_count", 1);
                String ownCommentId = data.getStringExtra("operation_top_note_id");
                if (!TextUtils.isEmpty(ownCommentId)) {
                    BaseCard baseCard = cardMap.get(ownCommentId);
                    if (null != baseCard && baseCard instanceof ParagraphCommentCard) {
                        CommentDetail.ReplyItem replyItem = (CommentDetail.ReplyItem) data.getSerializableExtra("operation_comment_reply_item");
                        ParagraphComment.Reply reply = convertReplyItem(replyItem);
                        if (null != reply) {
                            addReplyToComment(ownCommentId, reply, replyCount);
                            handler.sendMessage(handler.obtainMessage(500007));
                        }
                    }
                }
            }

        }


    }

    /**
     * Copies the original author's name, content and uid plus the reply id into a new Reply;
     * returns null for null input, which callers read as "reply deleted".
     */
    public ParagraphComment.Reply convertReplyItem(CommentDetail.ReplyItem replyItem) {
        ParagraphComment.Reply reply = null;
        if (replyItem != null) {
            reply = new ParagraphComment.Reply();
            reply.setParaCmtId(replyItem.getParaCmtId());
            reply.setUserName(replyItem.getOriginalUserNickname());
            reply.setReplyContent(replyItem.getOriginalContent());
            reply.setUin(replyItem.getOriginalUserUid());
        }
        return reply;
    }

    @Override
    public void onReportFinalError(boolean readFromLocal, Exception ex, long loadTime) {
        super.onReportFinalError(readFromLocal, ex, loadTime);
        // Reports the paragraph-comment load event as failed, with the measured load time.
        RDM.onUserAction(
                "event_para_comment_get_in_reader_page", false,
                loadTime, 0L, null
                , true, false
                , ReaderApplication.getContext());
    }

    @Override
    public void onReportSuccess(boolean readFromLocal, long loadTime) {
        super.onReportSuccess(readFromLocal, loadTime);
        RDM.onUserAction(
                "event_para_comment_get_in_reader_page", true,
                loadTime, 0L, null
                , ReaderApplication.getContext());
    }

    @Override
    public String buildUrl(Bundle arg) {
        // Besides building the URL, this records bookId, noteUuid, endOffset, chapterId and
        // noteIconType on the page; parseJson and updateLottieAvailable depend on those values, so
        // this must run before them.
        UrlBuilder urlBuilder = new UrlBuilder(arg);
        bookId = arg.getLong("bookrealid");
        noteUuid = arg.getLong("note_uuid");
        endOffset = arg.getInt("end_offset");
        chapterId = arg.getInt("cid");
        noteIconType = arg.getInt("note_icon_type");
        String cursor = arg.getString("KEY_PAGE_CURSOR");
        String cursorStr = "";
        if (!TextUtils.isEmpty(cursor)) {
            cursorStr = "&cursor=" + cursor;
        }
        String url = null;
        // Clock-in notes get a list path with the book id, note uuid and optional cursor, for
        // example bid 12, uuid 34 and cursor "abc" give
        // "chapter/clockInList?bid=12&uuid=34&cursor=abc", which is passed to UrlBuilder with the
        // server URL. Paragraph comments use the fixed list URL and ignore the cursor.
        if (NoteIconTypes.isClockIn(noteIconType)) {
            url = urlBuilder.build(UrlConfig.SERVER_URL, "chapter/clockInList?bid=" + bookId + "&uuid=" + noteUuid + cursorStr);
        } else { //段评
            url = UrlConfig.ParaCommentUrls.LIST_URL;
        }
        return url;
    }

    /**
     * An empty or null list does nothing; otherwise the lottie flag is refreshed before header
     * cards are appended to the current cards.
     */
    public void addHeaderCards(List<ChapterRange> list) {
        if (list != null && list.size() > 0) {
            updateLottieAvailable();
            appendCards(cards, list, true);
        }
    }

    /**
     * Finds the first card whose comment id equals cmtId and adds replyCount to it. If it has
     * replies, the first non-author reply is overwritten with the new one, so [author A, user B]
     * becomes [author A, new]. If every reply is by the author, the new reply is pushed to the
     * front: [author A] becomes [new, author A]. That path needs getReplyList to return a
     * LinkedList, or the cast throws. An empty list just receives the reply.
     */
    public void addReplyToComment(String cmtId, ParagraphComment.Reply reply, int replyCount) {
        List<BaseCard> cards = getCards();
        Iterator<BaseCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            BaseCard card = iterator.next();
            if (card instanceof ParagraphCommentCard) {
                ParagraphComment paragraphComment = ((ParagraphCommentCard) card).getmParagraphComment();
                if (paragraphComment == null) {
                    continue;
                }
                String cardCmtId = paragraphComment.id;
                if (cardCmtId != null && cardCmtId.equals(cmtId)) {
                    paragraphComment.replyCount += replyCount;
                    List<ParagraphComment.Reply> replyList = paragraphComment.getReplyList();
                    if (replyList.size() > 0) {
                        boolean hasReply = false;
                        Iterator<ParagraphComment.Reply> replyIterator = replyList.iterator();
                        while (replyIterator.hasNext()) {
                            ParagraphComment.Reply replyItem = replyIterator.next();
                            if (replyItem.isAuthor()) {
                                continue;
                            }
                            replyItem.copyFrom(reply);
                            hasReply = true;
                            break;
                        }
                        if (!hasReply) {
                            ((LinkedList<ParagraphComment.Reply>) replyList).addFirst(reply);
                        }
                        return;
                    } else {
                        replyList.add(reply);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean addMore(CardItem other) {
        // Merging the next page: the header flags take the other page's values, the counts are
        // summed (20 + 20 gives totalCount 40), and cursor and hasNext are replaced so the next
        // request continues after the newest page.
        boolean ret = super.addMore(other);
        if (other instanceof ParagraphCommentPage) {
            ParagraphCommentPage tmpTag = (ParagraphCommentPage) other;
            this.hasHotHeader = tmpTag.getHasHotHeader();
            this.hasNormalHeader = tmpTag.getHasNormalHeader();
            totalCount += tmpTag.getTotalCount();
            totalNewCount += tmpTag.getTotalNewCount();
        }
        if (other instanceof NamedItem) {
            NamedItem item = (NamedItem) other;
            cursor = item.getName();
            hasNext = item.getType();
        }
        return ret;
    }

    /**
     * Finds the first card whose comment id equals cmtId, adds replyCount to it, then locates the
     * reply whose paraCmtId equals replyCmtId. That reply is overwritten when reply is non-null
     * and removed when it is null. Removal goes through the iterator so the loop can remove while
     * iterating. Only the first matching parent is touched.
     */
    public void updateReplyInComment(String cmtId, String replyCmtId, ParagraphComment.Reply reply, int replyCount) {
        List<BaseCard> cards = getCards();
        Iterator<BaseCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            BaseCard card = iterator.next();
            if (card instanceof ParagraphCommentCard) {
                ParagraphComment paragraphComment = ((ParagraphCommentCard) card).getmParagraphComment();
                if (paragraphComment == null) {
                    continue;
                }
                String cardCmtId = paragraphComment.id;
                if (cardCmtId != null && cardCmtId.equals(cmtId)) {
                    paragraphComment.replyCount += replyCount;
                    List<ParagraphComment.Reply> replyList = paragraphComment.getReplyList();
                    if (replyList.size() > 0) {
                        Logger.i("NativeServerPageOfParagraphComment", "replyList.size():" + replyList.size());
                        Iterator<ParagraphComment.Reply> replyIterator = replyList.iterator();
                        while (replyIterator.hasNext()) {
                            ParagraphComment.Reply rItem = replyIterator.next();
                            if (rItem.getParaCmtId() != null && rItem.getParaCmtId().equals(replyCmtId)) {
                                if (reply != null) {
                                    rItem.copyFrom(reply);
                                } else {
                                    replyIterator.remove();
                                }
                                Logger.i("NativeServerPageOfParagraphComment", "replyList.size():" + paragraphComment.getReplyList().size());
                                break;
                            }
                        }
                        return;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public long getBookId() {
        return bookId;
    }

    @Override
    public int getType() {
        return this.hasNext;
    }

    public int getChapterId() {
        return chapterId;
    }

    /** The book, chapter and paragraph NativeDataProtocolTask asks the list of (bundle keys bookrealid, cid, end_offset). */
    public long getCbid() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterId;
    }

    public int getParagraphOffset() {
        return endOffset;
    }

    @Override
    public String getName() {
        return cursor;
    }

    public Context getContext() {
        return context;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    @Override
    public void copyFrom(NativeBasePage t) {
        super.copyFrom(t);
        if (t instanceof ParagraphCommentPage) {
            ParagraphCommentPage tmpTag = (ParagraphCommentPage) t;
            this.hasHotHeader = tmpTag.getHasHotHeader();
            this.hasNormalHeader = tmpTag.getHasNormalHeader();
            this.totalCount = (int) tmpTag.getPageIndex();
            this.totalNewCount = tmpTag.getNewCardCount();
            this.extraCount = tmpTag.getExtraCount();
            this.cursor = tmpTag.cursor;
            this.needCheck = tmpTag.needCheck;
            this.dynamicLottieAvailable = tmpTag.dynamicLottieAvailable;
            // The union is built in a fresh HashSet from copies, so this page never shares the
            // copied page's set object.
            Set<String> cacheFlatLineIds = new HashSet<>(flatLineIds);
            Set<String> pageFlatLineIds = tmpTag.flatLineIds;
            flatLineIds = new HashSet<>();
            flatLineIds.addAll(cacheFlatLineIds);
            flatLineIds.addAll(pageFlatLineIds);
            //遍历缓存重新刷新状态
            List<BaseCard> cards = t.getCards();
            // Re-applies the flat-lines state to the copied cards: a card is marked when its first
            // item is a ParagraphComment whose id is in the merged set.
            for (BaseCard c : cards) {
                if (c instanceof ParagraphCommentCard) {
                    List<CardItem3> itemList = c.getItemList();
                    if (itemList.size() > 0) {
                        CardItem3 last = itemList.get(0);
                        if (last instanceof ParagraphComment && flatLineIds.contains(((ParagraphComment) last).id)) {
                            ((ParagraphCommentCard) c).setFlatLines(true);
                        }
                    }
                }
            }
        }

        // This runs after the ParagraphCommentPage branch, so cursor and hasNext always end up as
        // the copied page's getName and getType values.
        if (t instanceof NamedItem) {
            NamedItem item = (NamedItem) t;
            cursor = item.getName();
            hasNext = item.getType();
        }
    }

    public int getNewCardCount() {
        return newCardCount;
    }

    @Override
    public void parseJson(JSONObject data) {
        super.parseJson(data);

        // optString gives an empty string when "cursor" is missing, and optInt gives 0 for a
        // missing "hasNext", which ends paging.
        cursor = data.optString("cursor");
        hasNext = data.optInt("hasNext");
        loadingMore = false;

        // Each parse after the first clears both header flags, so the first card of the new batch
        // is marked as the topping header further down.
        if (hasLoaded) {
            hasHotHeader = false;
            hasNormalHeader = false;
        }
        hasLoaded = true;

        // Both counters are per-parse; newCardCount ends up as the number of cards built from this
        // response.
        pageIndex = 0;
        newCardCount = 0;
        fromAuthorWords = arguments.getBoolean("note_from_authorwords");
        cbIdList.clear();

        int userType = data.optInt("cmr", 0);
        arguments.putInt("paragraph_key_user_type", userType);
        long authority = data.optLong("permissions");
        arguments.putLong("paragraph_key_authority", authority);
        updateLottieAvailable();

        // For a cached chapter that needs checking, the "data" array is searched by uuid when
        // noteUuid > 0 and by cid otherwise. Inside the matching entry's "parapraph" object the
        // key is endOffset as text (endOffset 120 gives key "120"), and that object replaces data.
        // The first matching entry stops the search even when it lacks the key, in which case data
        // is left as it was.
        if (NoteCache.contains(cacheKey, chapterId) && needCheck) {
            JSONArray paraName = data.optJSONArray("data");
            if (paraName != null) {
                try {
                    for (int i = 0, size = paraName.length(); i < size; i++) {
                        JSONObject jsonObject = paraName.getJSONObject(i);
                        if (noteUuid > 0) {
                            if (jsonObject.optLong("uuid") == noteUuid) {
                                JSONObject para = jsonObject.optJSONObject("parapraph");
                                if (null != para&&para.has(""+endOffset)) {
                                    data = para.optJSONObject("" + endOffset);
                                }
                                break;
                            }
                        } else {
                            if (jsonObject.optInt("cid") == chapterId) {
                                JSONObject para = jsonObject.optJSONObject("parapraph");
                                if (null != para&&para.has(""+endOffset)) {
                                    data = para.optJSONObject("" + endOffset);
                                }
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // The anonymous TypeToken subclass keeps the full generic type
        // RespRootDTO<ParagraphCommentListBean> so the JSON deserializer can build the nested
        // bean.
        TypeToken<RespRootDTO<ParagraphCommentListBean>> page = new TypeToken<RespRootDTO<ParagraphCommentListBean>>() {
        };
        RespRootDTO<ParagraphCommentListBean> response = (RespRootDTO<ParagraphCommentListBean>) JsonUtils.deserialize(data.toString(), page.getType());
        ParagraphCommentListBean bean = response.getResponse().getData();
        List<ParagraphCommentListBean.ParagraphCommentBean> commentList = bean.getList();
        if (commentList != null && commentList.size() > 0) {
            List<BaseCard> tmp = new ArrayList<>();
            for (int i = 0; i < commentList.size(); i++) {
                ParagraphCommentListBean.ParagraphCommentBean item = commentList.get(i);
                String cbid = item.getBizId();
                cbIdList.add(cbid);
                String createTime = item.getCreateTime();
                // A createTime that fails to parse is logged and leaves time at 0.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = null;
                long time = 0;
                try {
                    date = format.parse(createTime);
                    time = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The creation time of the last comment in the batch is written to arguments under
                // publish_time.
                if (i == commentList.size() - 1) {
                    arguments.putLong("publish_time", time);
                }
                ParagraphCommentCard card = new ParagraphCommentCard(this, "");
                ParagraphComment paragraphComment = new ParagraphComment();
                paragraphComment.id = cbid;
                paragraphComment.bid = item.getBizId();
                // a list row is a top note: its replies' detail names it as their top note
                paragraphComment.topNoteId = item.getBizId();
                paragraphComment.replyAuthorId = item.getUserId();
                paragraphComment.replyContent = item.getCommentContent();
                paragraphComment.lineContent = item.getSelectedContent();
                paragraphComment.creatTime = time;
                paragraphComment.paragraphOffset = item.getParagraphOffset();
                paragraphComment.userName = item.getUserName();
                paragraphComment.userIcon = item.getHeadImg();
                card.parseData(paragraphComment);
                card.setFromAuthorWords(fromAuthorWords);
                card.setEventListener(getListener());
                card.setDynamicLottieAvaliable(dynamicLottieAvailable);
                card.setDataState(1001);
                tmp.add(card);
                // Registering by cbid is what lets onActivityResult find the card later by comment
                // id.
                cardMap.put(cbid, card);
                ++newCardCount;
            }
            // commentList is non-empty here, so tmp holds at least one card and tmp.get(0) below
            // always exists.
            if (tmp.size() > 0 || headerDataList.size() > 0) {
                appendCards(tmp, headerDataList, false);
                // Without a normal header yet, the first card of this batch becomes the topping
                // header with 80 top padding, and the flag is set so later cards in the batch are
                // not marked.
                if (!hasNormalHeader) {
                    ParagraphCommentCard card = (ParagraphCommentCard) tmp.get(0);
                    card.setToping(true);
                    card.setHeaderpaddingTop(80);
                    hasNormalHeader = true;
                }
                cards.addAll(tmp);
            }
        }
        // The long-click tip is attached to the first card at most once: only while
        // AppConfig.enableVoiceFlag is false and the Config tip flag is unset. Both flags are set
        // afterwards, so later parses skip this block.
        if (cards.size() > 0 && !AppConfig.enableVoiceFlag) {
            if (!Config.ReaderTips.isLongClickTipShown()) {
                BaseCard card = cards.get(0);
                if (card instanceof ParagraphCommentCard) {
                    ((ParagraphCommentCard) card).setShowLongClickTip(true);
                }
                Config.ReaderTips.setLongClickTipShown();
            }
            AppConfig.enableVoiceFlag = true;
        }
    }

    public int getEndOffset() {
        return endOffset;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalNewCount() {
        return totalNewCount;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Asks every ParagraphCommentCard to hide its agree pop animation; any other card type is
     * skipped.
     */
    public void hideAllAgreePopAnim() {
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                BaseCard card = cards.get(i);
                if (card != null && card instanceof ParagraphCommentCard) {
                    ((ParagraphCommentCard) card).tryHideAgreePopAnim();
                }
            }
        }
    }

    public boolean containsFlatLineId(String cbid) {
        return flatLineIds.contains(cbid);
    }

    public boolean getHasHotHeader() {
        return hasHotHeader;
    }

    public boolean getHasNormalHeader() {
        return hasNormalHeader;
    }

    @Override
    public BaseNativeDataTask createDataTask() {
        // The load task is created with the application context rather than the page's own context
        // field.
        return new ParagraphCommentLoadNativePageDataTask(ReaderApplication.getApp().getApplicationContext(), this);
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    @Override
    public NativeBasePage recreate() {
        // Header data, cache key and context are not carried in the bundle, so they are copied
        // onto the freshly recreated page by hand.
        NativeBasePage page = super.recreate();
        if (page instanceof ParagraphCommentPage) {
            ParagraphCommentPage paragraphCommentPage = (ParagraphCommentPage) page;
            paragraphCommentPage.setHeaderDataList(headerDataList);
            paragraphCommentPage.setCacheKey(cacheKey);
            paragraphCommentPage.setContext(context);
        }
        return page;
    }

    /**
     * Looks up the cached entry for this book by its id as a string. The flag becomes true only
     * when that entry exists and its animation pack is also cached.
     */
    public final void updateLottieAvailable() {
        TextBundle cached = DynamicLottieManager.getInstance().getCached(String.valueOf(bookId));
        if (cached != null && DynamicLottieManager.getInstance().isCached(cached.getDynamicFileUrl())) {
            dynamicLottieAvailable = true;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Copies into the page's own list, so later changes to the caller's list do not leak in; null
     * leaves the current list unchanged.
     */
    public void setHeaderDataList(List<ChapterRange> headerDataList) {
        if (null != headerDataList) {
            this.headerDataList.clear();
            this.headerDataList.addAll(headerDataList);
        }

    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    @Override
    public boolean isMultiPage() {
        // Multi-page only when the last response reported hasNext == 1.
        return hasNext == 1;
    }

    @Override
    public boolean hasMoreData() {
        // Always returns true, whatever hasNext holds.
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Always returns false, whatever hasLoaded holds.
        return false;
    }

}
