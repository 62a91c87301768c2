/*
 * Holds a feed page of comment cards paged by a numeric cursor and a position string. parseJson
 * reads both from the response and turns each streamList entry into cards through FeedCardFactory,
 * appending them with the page's listener. buildUrl writes the cursor and position from the
 * arguments bundle into the feed request. addMore joins a later page after dropping
 * FansClubTopicCard duplicates, and copyFrom carries the paging state. Load success and final
 * failure are both reported to RDM under one event name.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopicCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.bookcomment.activity.CommentSquareFeedStreamFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentSquarePage extends BaseCardPage implements BindablePage {
    /**
     * Overwritten by buildUrl from arguments, by parseJson from the response, and by addMore and
     * copyFrom from another page.
     */
    public long cursor = 0L;

    public String pagePosition = "0,0,0";

    public CommentSquarePage(Bundle arguments) {
        super(arguments);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Handler handler) {
        super.onActivityResult(requestCode, resultCode, data, handler);
    }

    @Override
    public void onReportFinalError(boolean fromCache, Exception cause, long loadTime) {
        super.onReportFinalError(fromCache, cause, loadTime);
        RDM.onUserAction("event_comment_square_feed", false, loadTime, 0, null,
                true, false, ReaderApplication.getApp());
    }

    @Override
    public void onReportSuccess(boolean fromCache, long loadTime) {
        super.onReportSuccess(fromCache, loadTime);
        RDM.onUserAction("event_comment_square_feed", true, loadTime, 0, null,
                ReaderApplication.getApp());
    }

    /**
     * Paging stops only when the cursor is -1 and the position is "-1,-1,-1". Cursor -1 with
     * position "3,0,1" still counts as multi-page.
     */
    @Override
    public boolean isMultiPage() {
        return cursor != -1 || !"-1,-1,-1".equals(pagePosition);
    }

    public String getRequestUrl(Bundle arguments) {
        return buildUrl(arguments);
    }

    /**
     * Each card gets this page's listener and is added to both the ordered list and cardMap. A
     * repeated id replaces the map entry, while the list keeps both cards.
     */
    public void appendCards(List<BaseCard> cards) {
        if (cards != null && cards.size() > 0) {
            for (BaseCard card : cards) {
                card.setEventListener(getListener());
                this.cards.add(card);
                cardMap.put(card.getCardId(), card);
            }
        }
    }

    public long getCursor() {
        return cursor;
    }

    public String getPagePosition() {
        return pagePosition;
    }

    /**
     * Fixed answers: more data is always claimed and isLoaded always returns false.
     */
    @Override
    public boolean hasMoreData() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }


    /**
     * Reads KEY_PAGE_CURSOR and KEY_PAGE_POSTION with defaults 0 and "0,0,0" and stores them on
     * the page as a side effect. With no signal the string still ends in ?, so cursor= follows
     * directly. For example, signal abc, cursor 12 and position "1,2,3" give
     * FEED_URL?signal=abc&cursor=12&pageposition=1,2,3.
     */
    public final String buildUrl(Bundle arguments) {
        UrlConfig.CommentUrlConfig config = null;
        StringBuilder sb = new StringBuilder(config.FEED_URL);
        sb.append("?");
        String signal = arguments.getString("URL_BUILD_PERE_SIGNAL");
        if (!TextUtils.isEmpty(signal)) {
            sb.append("signal=").append(signal);
        }
        cursor = arguments.getLong("KEY_PAGE_CURSOR", 0);
        pagePosition = arguments.getString("KEY_PAGE_POSTION", "0,0,0");
        if (sb.lastIndexOf("?") == sb.length() - 1) {
            sb.append("cursor=");
        } else {
            sb.append("&cursor=");
        }
        sb.append(cursor);
        sb.append("&pageposition=").append(pagePosition);
        return sb.toString();
    }

    /**
     * Cards of the other page that are FansClubTopicCard and equal to one already here are
     * dropped. The paging state is then taken from the other page, and the rest are bound to this
     * page and appended. Returns false when nothing remains or the new state ends paging. Other
     * page types, or an empty card list on either side, fall back to the base merge.
     */
    @Override
    public boolean addMore(CardItem item) {
        if (!(item instanceof CommentSquarePage)) {
            return super.addMore(item);
        }
        CommentSquarePage comPagePage = (CommentSquarePage) item;
        List<BaseCard> otherCards = comPagePage.getCards();
        List<BaseCard> mCards = this.cards;
        if (mCards == null || mCards.size() <= 0 || otherCards == null || otherCards.size() <= 0) {
            return super.addMore(item);
        }
        List<BaseCard> temp = new ArrayList<>();
        for (BaseCard baseCard : this.cards) {
            for (BaseCard otherNativeBaseCard : otherCards) {
                if (baseCard instanceof FansClubTopicCard
                        && otherNativeBaseCard instanceof FansClubTopicCard
                        && baseCard.equals(otherNativeBaseCard)) {
                    temp.add(otherNativeBaseCard);
                }
            }
        }
        if (!temp.isEmpty()) {
            otherCards.removeAll(temp);
        }
        // Paging state is updated before the early return, so a page holding only duplicates still
        // advances the cursor.
        this.cursor = comPagePage.getCursor();
        this.pagePosition = comPagePage.getPagePosition();
        // isMultiPage reads the state just taken, so cards from a page carrying both end markers
        // are not added.
        if (otherCards.isEmpty() || !isMultiPage()) {
            // nothing to add
            return false;
        }
        for (BaseCard card : otherCards) {
            card.bindPage = this;
            this.cards.add(card);
            cardMap.put(card.getCardId(), card);
        }
        return true;
    }

    @Override
    public void copyFrom(NativeBasePage from) {
        super.copyFrom(from);
        if (from instanceof CommentSquarePage) {
            CommentSquarePage sboPage = (CommentSquarePage) from;
            this.cursor = sboPage.cursor;
            this.pagePosition = sboPage.pagePosition;
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // Missing keys give cursor 0 and an empty position string. An empty string is not
        // "-1,-1,-1", so isMultiPage stays true.
        this.cursor = json.optLong("cursor");
        this.pagePosition = json.optString("pageposition");
        try {
            JSONArray array = json.getJSONArray("streamList");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Each entry has its own try, so a bad entry is logged and skipped without
                    // losing the rest. A missing streamList throws from getJSONArray and is logged
                    // by the outer catch.
                    try {
                        JSONObject cardJson = array.optJSONObject(i);
                        int style = cardJson.optInt("style");
                        JSONObject data = cardJson.optJSONObject("data");
                        List<BaseCard> cards = FeedCardFactory.createCards(this, style, data);
                        appendCards(cards);
                    } catch (Exception e) {
                        Logger.e("NativeServerPageOfCommentSquare", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("NativeServerPageOfCommentSquare", e.getMessage());
        }
    }

	@Override
	public Class getFragmentClass() {
		return CommentSquareFeedStreamFragment.class;
	}
}
