/*
 * Builds the book detail page. The constructor takes the book id from the arguments, buildUrl
 * points the request at the native detail server, and parsePageData turns the response JSON into
 * an ordered list of cards, each filled and registered through addCard. Parsing also sets the
 * shared page state (available, hasCoupon, couponDesc), which copyFrom carries over to another
 * instance. Load outcomes are reported to RDM after the base class handles them, and
 * getLoadDataTask builds the fetch task with the request extras from dataHelper.
 */
package unnamed;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookdetail.BookDetailPageDataTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookOffShelvesTipCard;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailBookInfoCard;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailChapterCard;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailCommentCard;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailCopyrightCard;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailListAdvCard_Circle;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailListBookCard_1;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailListBookCard_2;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailListBookCard_3;
import com.qq.reader.module.bookstore.qnative.card.impl.DetailListBookCard_4;
import com.qq.reader.module.bookstore.qnative.storage.task.BaseNativeDataTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailPage2 extends BaseCardList {

    /**
     * Stays 0 when there are no arguments or the key is absent, since Bundle.getLong defaults to
     * 0; addCard stamps this value on each card.
     */
    public long bookId = 0;

    public boolean hasCoupon = false;

    public String couponDesc;

    /**
     * Set to false after parsing a response with code 8000 or 6000; in that case none of the
     * detail cards are built.
     */
    public boolean available = true;

    /**
     * dataHelper is only assigned after super returns, so any base-class code that runs inside
     * super(...) sees it as null.
     */
    public BookDetailPage2(Bundle mArgu) {
        super(mArgu);
        if (mArgu != null) {
            bookId = mArgu.getLong("URL_BUILD_PERE_BOOK_ID");
        }
        dataHelper = new BookDetailDataHelper(pageContext);
    }

    @Override
    public void onLoadFailedNoRetry(Exception e, long duration) {
        super.onLoadFailedNoRetry(e, duration);
        // Failures without retry are reported under their own event, while onLoadSucceeded and
        // onLoadFailed share event_book_detail_page and differ only in the success flag.
        RDM.onUserAction("event_book_detail_page_no_retry", false, duration, 0, null, true, false,
                ReaderApplication.getContext());
    }

    @Override
    public void onLoadSucceeded(boolean isLocal, long duration) {
        super.onLoadSucceeded(isLocal, duration);
        RDM.onUserAction("event_book_detail_page", true, duration, 0, null, true, false,
                ReaderApplication.getContext());
    }

    @Override
    public void onLoadFailed(boolean isTimeOut, Exception e, long duration) {
        super.onLoadFailed(isTimeOut, e, duration);
        RDM.onUserAction("event_book_detail_page", false, duration, 0, null, true, false,
                ReaderApplication.getContext());
    }

    @Override
    public String buildUrl(Bundle bundle) {
        UrlBuilder urlBuilder = new UrlBuilder(bundle);
        return urlBuilder.build(UrlConfig.NATIVE_DETAIL_SERVER,
                "nativepage/book/detail?");
    }

    @Override
    public void copyFrom(BaseCardPage baseCardPage, boolean isLoadNet) {
        // Copies only the four detail fields, and only from another BookDetailPage2; cards and
        // JSON are not copied here, and isLoadNet is not read.
        if (baseCardPage instanceof BookDetailPage2) {
            BookDetailPage2 obj = (BookDetailPage2) baseCardPage;
            bookId = obj.bookId;
            hasCoupon = obj.hasCoupon;
            couponDesc = obj.couponDesc;
            available = obj.available;
        }
    }


    @Override
    public boolean isSuccessCode(int code) {
        // Besides 0, code 8000 is accepted; parsePageData handles that code by marking the page
        // unavailable and showing the off-shelves tip.
        return code == 0 || code == 8000;
    }


    public final void addCard(BaseCard card, JSONObject jsonObject) {
        if (card != null) {
            // The book id is set before fillData so the card has it while filling. A card whose
            // fillData returns false is dropped without a listener. cardMap is keyed by type, so a
            // second card of the same type replaces the first in the map while both stay in
            // cardList.
            card.mFromBid = bookId;
            if (card.fillData(jsonObject)) {
                card.setEventListener(getEventListener());
                cardList.add(card);
                cardMap.put(card.getType(), card);
            }
        }
    }

    public JSONObject getBookInfo2() {
        // Returns the book info of the first DetailBookInfoCard in list order, or null when there
        // is none, as after an unavailable response.
        Iterator<BaseCard> iterator = getCardList().iterator();
        while (iterator.hasNext()) {
            BaseCard baseCard = iterator.next();
            if (baseCard instanceof DetailBookInfoCard) {
                DetailBookInfoCard bookInfoCard = (DetailBookInfoCard) baseCard;
                return bookInfoCard.getBookInfo();
            }
        }
        return null;
    }

    @Override
    public void parsePageData(JSONObject jsonObject) {
        // Clearing first keeps a repeated parse from stacking a second set of cards on top of the
        // first.
        cardList.clear();
        cardMap.clear();
        this.jsonString = jsonObject.toString();
        this.jsonData = jsonObject;
        int retCode = jsonObject.optInt("code");

        // For example, code 0 gives available true and the full card set; 8000 gives only the
        // off-shelves card; 6000 adds no card at all and only sends the local broadcast.
        available = ((retCode != 8000) && (retCode != 6000));
        if (!available) {
            if (retCode == 6000) {
                Intent intent = new Intent("broadcast_younger_mode");
                LocalBroadcastManager.getInstance(ReaderApplication.getApp()).sendBroadcast(intent);
            } else {
                // The tip card is filled from an empty object, so none of its content comes from
                // the response.
                addCard(new BookOffShelvesTipCard(this, "offShelves"), new JSONObject());
                // Any exception while building or sending this stat is printed and ignored, so
                // parsing still finishes with the tip card in place.
                try {
                    if (!FeatureFlags.isModeTwoEnabled()) {
                        Map<String, String> statParams = new HashMap<String, String>();
                        statParams.put("bid", bookId + "");
                        statParams.put("bundle_content", enterBundle.toString());
                        RDM.stat("event_detailpage_off_shelf", statParams, ReaderApplication.getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            JSONObject intro = jsonObject.optJSONObject("introinfo");
            JSONObject bookInfo = null;
            boolean categoryReadDirection = false;
            if (intro != null) {
                // couponDesc is only written when hasCoupon is 1; otherwise it keeps whatever
                // value it had before.
                hasCoupon = intro.optInt("hasCoupon", 0) == 1;
                if (hasCoupon) {
                    couponDesc = intro.optString("couponDes");
                }
                bookInfo = intro.optJSONObject("book");
                if (bookInfo != null) {
                    categoryReadDirection = "19200".equals(bookInfo.optString("categoryInfoV4SlaveId"));
                }
            }
            addCard(new DetailBookInfoCard(this, "introinfo"), intro);
            addCard(new DetailChapterCard(this, "chapinfo"), this.jsonData.optJSONObject("chapinfo"));
            if (!categoryReadDirection) {
                DetailCommentCard commentCard = new DetailCommentCard(this, "commentinfo");
                JSONObject commentCardJson = this.jsonData.optJSONObject("commentinfo");
                // The title is written into the nested commentinfo object of jsonData itself;
                // jsonString was captured above, so it does not contain this bookname.
                if (commentCardJson != null && bookInfo != null) {
                    String bookName = bookInfo.optString("title");
                    if (!TextUtils.isEmpty(bookName)) {
                        try {
                            commentCardJson.put("bookname", bookName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                addCard(commentCard, commentCardJson);
            }
            addCard(new DetailListAdvCard_Circle(this, "adInfo"), this.jsonData.optJSONObject("adInfo"));
            DetailListBookCard_4 detailListBookCard4 = new DetailListBookCard_4(this, "authorRec");
            JSONObject detailListBookCard4Json = this.jsonData.optJSONObject("authorRec");
            // oribookid and authorid are copied from the book object into the authorRec JSON
            // before the card parses it; without a book object the JSON is passed on unchanged.
            if (detailListBookCard4Json != null && bookInfo != null) {
                try {
                    detailListBookCard4Json.put("oribookid", bookInfo.optInt("id"));
                    detailListBookCard4Json.put("authorid", bookInfo.optString("centerAuthorId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            addCard(detailListBookCard4, detailListBookCard4Json);
            if (!categoryReadDirection) {
                addCard(new DetailListBookCard_1(this, "columbooks"), this.jsonData.optJSONObject("columbooks"));
            }
            if (!categoryReadDirection) {
                addCard(new DetailListBookCard_2(this, "expRec"), this.jsonData.optJSONObject("expRec"));
            }
            addCard(new DetailListBookCard_3(this, "editorRec"), this.jsonData.optJSONObject("editorRec"));
            if (!categoryReadDirection && Utility.shouldShowCopyright(bookId)) {
                addCard(new DetailCopyrightCard(this, "copyright"), intro);
            }

        }
    }

    @Override
    public BaseNativeDataTask getLoadDataTask() {
        return new BookDetailPageDataTask(ReaderApplication.getContext(), this, dataHelper.getRequestExtra());
    }

    @Override
    public boolean addMore(CardItem cardItem) {
        return super.addMore(cardItem);
    }

    @Override
    public StatInfo createStatInfo(Bundle mArgu) {
        NamedPageKey pageKey = new NamedPageKey(mArgu);
        // The origin book id is only set when the arguments carry the key, so a missing id does
        // not become "0" the way bookId does.
        if (mArgu != null && mArgu.containsKey("URL_BUILD_PERE_BOOK_ID")) {
            pageKey.setOriginBookId(String.valueOf(mArgu.getLong("URL_BUILD_PERE_BOOK_ID")));
        }
        return pageKey;
    }

    public BookDetailDataHelper dataHelper;

}
