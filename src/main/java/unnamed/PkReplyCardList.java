/*
 * Builds a page of reply cards under a PK comment. parseJson stores pkStatus and parses cards only
 * when the status is not 2. parseCardData handles a "replylist" block (title card on the first
 * page, reply cards, floor range) and a "hotreplylist" block (first page at the default floor
 * index only). buildUrl requests replies by floor index and step, initFromArguments inserts a
 * locally built reply after the title card, and mergeFrom carries pkStatus across merged pages.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.card.impl.ReplyChapterHotTitleCard;
import com.qq.reader.module.sns.reply.card.CommonReplyCard;
import com.qq.reader.module.sns.reply.card.ReplyCommonTitleCard;
import com.qq.reader.module.sns.reply.fragment.NativeFragmentOfPKComment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkReplyCardList extends CommentPage {

	public int pkStatus;

	public PkReplyCardList(Bundle arguments) {
		super(arguments);
	}

	@Override
	public void parseCardData(JSONObject card, JSONObject json) {
		try {
			String type = card.getString("type");
			// The type is matched in lowercase, but the array is read under the original type key.
			String typeLC = type.toLowerCase();
			if ("replylist".equals(typeLC)) {
				JSONArray replylist = json.optJSONArray(type);
				// The title card is added only on the first page. Its "REPLY_TITLE" signal is the
				// insertion point that initFromArguments uses.
				if (card.optString("title", null) != null && !isNextPage()) {
					ReplyCommonTitleCard reply = new ReplyCommonTitleCard(this,
							"ReplyCommonTitleCard", commentType);
					reply.fillData(card);
					reply.setEventListener(getListener());
					reply.setSignal("REPLY_TITLE");
					cards.add(reply);
					cardMap.put(reply.getCardId(), reply);
				}

				int i = 0;
				if (replylist != null) {
					List<BaseCommentCard> cardList = new ArrayList<BaseCommentCard>();
					for (i = 0; i < replylist.length(); i++) {
						BaseCommentCard card1 = createCard(replylist
								.optJSONObject(i));
						if (card1 != null) {
							cardList.add(card1);
						}
					}
					// Both counts are set to the number of cards that filled successfully; entries
					// that fail to parse are dropped.
					pendingCount = loadedCount = cardList.size();
					cards.addAll(cardList);
					if (cardList.size() > 0) {
						// The first card gives the top floor and the last card gives the bottom
						// floor. For example, floorIndex 50 with cards on floors 48 down to 29
						// gives maxFloor 50 and minFloor 29.
						maxFloor = Math.max(floorIndex, cardList.get(0)
								.getFloorIndex());
						minFloor = cardList.get(cardList.size() - 1)
								.getFloorIndex();
					}
				}
			} else if (!isNextPage() && "hotreplylist".equals(typeLC)
					&& floorIndex == 2147473647) {
				JSONArray replylist = json.optJSONArray(type);

				if (card.optString("title", null) != null) {
					BaseCard reply = new ReplyChapterHotTitleCard(this,
							"ReplyChapterHotTitleCard", commentType);
					reply.fillData(card);
					reply.setEventListener(getListener());
					cards.add(reply);
				}

				int i = 0;
				if (replylist != null) {
					List<BaseCommentCard> cardList = new ArrayList<BaseCommentCard>();
					for (i = 0; i < replylist.length(); i++) {
						BaseCommentCard card1 = createCard(replylist
								.optJSONObject(i));
						if (card1 != null) {
							cardList.add(card1);
						}
					}
					cards.addAll(cardList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String buildUrl(Bundle args) {
		UrlBuilder ub = new UrlBuilder(args);
		// Without arguments, the query becomes "?index=2147473647&next=-20&ctype=11".
		String ext = "nativepage/comment/replistByIndex" + "?index="
				+ args.getInt("floor_index", 2147473647)
				+ "&next="
				+ args.getInt("floor_next", -20)

				+ "&ctype="
				+ args.getInt("CTYPE", 11);

		return ub.build(UrlConfig.comment, ext);
	}

	@Override
	public void mergeFrom(BaseCardPage other, boolean isPrevious) {
		super.mergeFrom(other, isPrevious);
		// other must be a PkReplyCardList, or the cast throws.
		pkStatus = ((PkReplyCardList) other).pkStatus;
	}

	@Override
	public void initFromArguments(Bundle arguments) {
		JSONObject json = buildReplyJson(arguments);
		addCardAfterSignal("REPLY_TITLE", json);
	}

	@Override
	public BaseCommentCard createCard(JSONObject commentJson) {
		CommonReplyCard card = new CommonReplyCard(this, "BOOK_PK_REPLY",
				getCommentType());
		// A card whose data does not fill returns null, and the callers skip it.
		if (card.fillData(commentJson)) {
			card.setEventListener(getListener());
			card.mCommentUid = userId;
			if (FeatureFlags.enableFlip) {
				Logger.e(pageName, CommonReplyCard.class.getSimpleName()
						+ "index : " + card.getFloorIndex());
			}
			return card;
		}

		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		pkStatus = json.optInt("pkStatus", 0);
		// pkStatus defaults to 0 when the field is absent. A status of 2 leaves the page without
		// parsed cards.
		if (pkStatus != 0x02) {
			super.parseJson(json);
		}
	}

	public final JSONObject buildReplyJson(Bundle data) {
		// The reply is built from bundle values. replyid holds the fake reply id and replyreplyid
		// the real one; status is 6, the user object is empty, and the counters are 0. If a put
		// fails, it is logged and the partly filled object is still returned.
		Calendar calendar = Calendar.getInstance();
		long time = calendar.getTimeInMillis();

		String fretplyuid = data.getString("REPLY_FAKE_REPLYID");
		String commentid = data.getString("COMMENT_ID");
		String replyuid = data.getString("REPLY_UID");
		String replynickname = data.getString("REPLY_USER_NAME");
		String content = data.getString("REPLY_CONTENT");
		String replyid = data.getString("REPLY_ID");
		int replytype = data.getInt("REPLY_TYPE");
		String bid = data.getString("BID");

		JSONObject json = new JSONObject();
		JSONObject jsonuser = new JSONObject();
		try {
			json.put("createTimeStamp", time);
			json.put("commentid", commentid);
			json.put("lastreplytime", 0);
			json.put("createtime", System.currentTimeMillis());
			json.put("disagree", 0);
			json.put("replyuid", replyuid);
			json.put("replynickname", replynickname);
			json.put("content", content);
			json.put("replyid", fretplyuid);
			json.put("replyreplyid", replyid);
			json.put("replytype", replytype);
			json.put("status", 6);
			json.put("agreestatus", -1);
			json.put("bid", bid);
			json.put("user", jsonuser);
			json.put("agree", 0);
			json.put("top", 0);
		} catch (JSONException e) {
			Logger.w(pageName, e.getMessage());
		}

		return json;
	}

	@Override
	public Class getFragmentClass() {
		return NativeFragmentOfPKComment.class;
	}
}
