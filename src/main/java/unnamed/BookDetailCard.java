/*
 * Holds one book's parsed data and binds it to a book card. parseData builds the book data from
 * JSON. It then fills a navigation bundle with the title, page name and book id, and hands that
 * bundle to the statistics setup. onParseDataFinish applies a style chosen from getDefaultStyle
 * and the card type. bindView and onItemClick show, open and report the book, and send a
 * statistics event only when the item has a stat key.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.impl.ListCardCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookDetailCard extends BaseFeedItem {

    /**
     * Set only by parseData, and every getter and bind method reads it without a null check, so
     * parseData must run before any of them.
     */
    public BookItemData data;
    /**
     * onParseDataFinish reads this to pick the style, so a setCardType call made after parsing has
     * finished does not restyle the data.
     */
    public int cardType = CardConstants.DEFAULT_CARD_TYPE;

    @Override
    public void bindView(View view, int position, boolean outerStyle) {
        SingleBookItemView singleBookItemView = (SingleBookItemView) ViewFinder.find(view, R.id.single_book_content);
        singleBookItemView.setViewData(this.data.getBookViewData());
        View commonDivider = ViewFinder.find(view,R.id.qr_card_common_divider);
        // The divider may be missing from the layout, so it is hidden only when found.
        if(commonDivider != null){
            commonDivider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getStatKey())) {
            // This local map shadows the field, which is why the book id is read through
            // this.data.
            Map<String, String> data = new HashMap<String, String>();
            data.put("origin", String.valueOf(this.data.getBookId()));
            RDM.stat("event_C80", data, ReaderApplication.getApp());
        }
    }

    @Override
    public void bindSubView(ListCardCommon card, View view, int position, boolean outerStyle) {
        super.bindSubView(card, view, position, outerStyle);
        BookViewBinder.bind(view, this.data.getBookViewData());
    }

    @Override
    public void onItemClick(CardEventListener eventListener) {
        ReaderNavigator.openBookDetail(eventListener.getFromActivity(), this.mStatParamString, String.valueOf(this.data.getBookId()), 0, null);

        // Uses the same stat-key gate and the same origin-to-book-id payload as bindView, but a
        // different event name.
        if (!TextUtils.isEmpty(getStatKey())) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("origin", String.valueOf(this.data.getBookId()));
            RDM.stat("event_C81", data, ReaderApplication.getApp());
        }
    }

    @Override
    public void bindClickView(ListCardCommon card, View view, int position, CardEventListener cardEventListener) {
        super.bindClickView(card, view, position, cardEventListener);
    }

    public String getBookName() {
        return this.data.getBookName();
    }

    public int getCardType() {
        return cardType;
    }

    public long getBookId() {
        return this.data.getBookId();
    }

    public String getLocalStoreTitle() {
        return this.data.getTitle();
    }

    public String getBookIdText() {
        return Utility.bookIdToText(this.data.getBookId());
    }

    public int getChapterCount() {
        return this.data.getChapterCount();
    }

    public String getStatKey() {
        return this.data.getStatKey();
    }

    public String getCoverUrl() {
        return NumberFormatter.format(this.data.count);
    }

    public void setCardType(int type) {
        cardType = type;
    }

    @Override
    public void onParseDataFinish() {
        super.onParseDataFinish();
        // Guards against parsing that never set the data.
        if (this.data != null) {
            this.data.applyStyle(getDefaultStyle(), getCardType());
        }
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        this.data = new BookItemData();
        this.data.parseData(jsonObject);
        // getLocalStoreTitle and getBookId read the data parsed just above, so the bundle can only
        // be filled after that parse.
        this.urlBuilder = new UrlBuilder(null);
        Bundle extraBundle = this.urlBuilder.getBundle();
        extraBundle.putString("LOCAL_STORE_IN_TITLE", getLocalStoreTitle());
        extraBundle.putString("KEY_JUMP_PAGENAME", "pn_bookdetailpage");
        extraBundle.putLong("URL_BUILD_PERE_BOOK_ID", getBookId());
        setStatisic(jsonObject, extraBundle);
    }

    /**
     * Passed to applyStyle after parsing, so an override changes the style the data gets.
     */
    public int getDefaultStyle() {
        return -1;
    }
}
