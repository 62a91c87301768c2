/*
 * Base page for comment lists that keeps the book's JSON object next to the cards. parseJson
 * stores the "book" object before the parent parses the rest, and mergeFrom copies that object
 * when its flag is set.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;

import org.json.JSONObject;

public abstract class CommentListPage extends BaseCardPage {
	public long perBookId = 0;
	public int contentType = -1;
	public JSONObject bookJson;

	public CommentListPage(Bundle params) {
		super(params);
		// getLong and getInt return 0 for missing keys, so an absent "CTYPE" leaves 0, not -1.
		this.perBookId = params.getLong("URL_BUILD_PERE_BOOK_ID");
		contentType = params.getInt("CTYPE");
	}

	@Override
	public void mergeFrom(BaseCardPage s, boolean b) {
		if (b) {
			// s must be a CommentListPage, or the cast throws.
			CommentListPage t = (CommentListPage) s;
			bookJson = t.bookJson;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		try {
			JSONObject infoJson = object.optJSONObject("book");
			bookJson = infoJson;
		} catch (Exception e) {
			Logger.e(getClass().getSimpleName(), e.getMessage());
		}
		super.parseJson(object);
	}

	@SuppressWarnings("unchecked")
	public void addCard(BaseCommentCard card, Object data, long fromBid) {
		if (card == null)
			return;
		// A card whose fillData fails is dropped: it gets no listener and is added to neither
		// cards nor cardMap.
		boolean isSuccess = card.fillData(data);
		if (isSuccess) {
			card.setEventListener(getListener());
			card.mFromBid = fromBid;
			this.cards.add(card);
			this.cardMap.put(card.getCardId(), card);
		}
	}

	public int getContentType() {
		return contentType;
	}

	@Override
	public boolean isAutoLoad() {
		return true;
	}
}
