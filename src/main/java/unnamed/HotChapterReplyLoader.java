/*
 * Loads a chapter's hot paragraph comments page by page. buildUrl turns bundle values into a
 * queryHotIndex request. parseCardData turns the answer's hot reply list into comment cards and
 * adds them to the shared cards list. It also sets the pending and loaded counts, the highest and
 * lowest floors seen, and the last card's signal and union type for paging. getFragmentClass names
 * the fragment class returned for this page.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.sns.reply.card.CommonReplyCard;
import com.qq.reader.module.sns.reply.fragment.NativeFragmentOfHotChapterComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotChapterReplyLoader extends ChapterCommentPage {
    @Override
    public void parseCardData(JSONObject json, JSONObject data) {
        try {
            // A missing "type" throws JSONException. It is caught below, so no cards are added and
            // the paging values are left as they are.
            String json_type = json.getString("type");
            // The type is matched in lower case, but the array is then read under the type string
            // exactly as it was sent.
            if ("hotreplylist".equals(json_type.toLowerCase())) {
                // Reset by the hot reply list card only, so a list whose last card is not a
                // CommonReplyCard sends none, and later cards of the answer keep them.
                this.lastReplySignal = null;
                this.lastUnionType = -1;
                JSONArray hotReply = data.optJSONArray(json_type);
                if (hotReply != null) {
                    List<BaseCommentCard> replyCards = new ArrayList();
                    for (int i = 0; i < hotReply.length(); i++) {
                        BaseCommentCard card = createCard(hotReply.optJSONObject(i));
                        if (card != null) {
                            replyCards.add(card);
                        }
                    }
                    // Both counts equal the number of cards actually built, so entries for which
                    // createCard returns null are not counted.
                    this.pendingCount = replyCards.size();
                    this.loadedCount = this.pendingCount;
                    if (replyCards.size() > 0) {
                        // maxFloor never drops below floorIndex. With floorIndex 5, a first card
                        // at floor 12 and a last card at floor 3, maxFloor is 12 and minFloor is
                        // 3.
                        this.maxFloor = Math.max(this.floorIndex, replyCards.get(0).getFloorIndex());
                        this.minFloor = replyCards.get(replyCards.size() - 1).getFloorIndex();
                        // the last card carries the paging signal for the next request
                        BaseCommentCard lastCard = replyCards.get(this.pendingCount - 1);
                        if (lastCard instanceof CommonReplyCard) {
                            CommonReplyCard replyCard = (CommonReplyCard) lastCard;
                            this.lastReplySignal = replyCard.getSignal();
                            this.lastUnionType = replyCard.getUnionType();
                        }
                    }
                    this.cards.addAll(replyCards);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(Bundle bundle) {
        UrlBuilder urlBuilder = new UrlBuilder(bundle);
        // Missing keys fall back to a very large index and a next of -20. For the last reply they
        // fall back to no id and type -1.
        int floorIndex = bundle.getInt("floor_index", 2147473647);
        int floorNext = bundle.getInt("floor_next", -20);
        int CType = bundle.getInt("CTYPE");
        String replyId = bundle.getString("last_reply_id", null);
        int authorTalkParm = 1;
        int unionType = bundle.getInt("last_reply_type", -1);
        // authortalk is 1 unless the QA flag in the bundle is true, in which case it is 0.
        boolean isShowQA = bundle.getBoolean("LOCAL_STORE_KEY_IS_SHOW_QA");
        if (isShowQA) {
            authorTalkParm = 0;
        }
        // Example: index 10, next -20, ctype 1, chapter uuid 99 and no QA give
        // chapterParaComment/queryHotIndex?index=10&next=-20&ctype=1&chapterUuid=99&authortalk=1.
        String parm = "chapterParaComment/queryHotIndex?index=" + floorIndex + "&next=" + floorNext + ("&ctype=" + CType + "&chapterUuid=" + bundle.getLong("URL_BUILD_PERE_CHAPTER_UUID")) + "&authortalk=" + authorTalkParm;
        // replyid and unionType are appended only when present, so a request built from the
        // default bundle values carries neither.
        if (!TextUtils.isEmpty(replyId)) {
            parm = parm + "&replyid=" + replyId;
        }
        if (unionType >= 0) {
            parm = parm + "&unionType=" + unionType;
        }
        return urlBuilder.build(UrlConfig.BASE_URL, parm);
    }

    public HotChapterReplyLoader(Bundle bundle) {
        super(bundle);
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfHotChapterComment.class;
    }
}
