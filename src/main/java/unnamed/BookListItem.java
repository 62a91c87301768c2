/*
 * Fills a card item from a JSON object. The first entry of "bookList" supplies the cover, id,
 * title, intro, a shortened author joined with two category names, the jump URL, the log info and
 * the origin. The outer object's "title" and "totalbooks" build the card header.
 * getCoverUrlOrDefault both returns the fallback cover and stores it in coverUrl.
 */
package unnamed;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListItem extends BaseCardItem {
	public String coverUrl;
	public long bookId;
	public String qUrl;
	public String origin;
	public RemoteLogInfo remoteLog;

	@Override
	public void parseJson(JSONObject jsonObject) {
		if (jsonObject == null)
			return;
		JSONArray books = jsonObject.optJSONArray("bookList");
		JSONObject book = null;
		if (books != null && books.length() > 0) {
			book = books.optJSONObject(0);
		}
		if (book != null) {
			coverUrl = book.optString("cover");
			try {
				// A missing or non-numeric "bid" throws here and leaves bookId at 0, so the cover
				// fallback and the BookViewData key then use "0".
				bookId = Long.valueOf(book.optString("bid"));  
			} catch (Exception e) { 
				bookId = 0;   
			}
			bookData = new BookViewData(String.valueOf(bookId));
			bookData.bookId = bookId;
			bookData.title = book.optString("title");
			bookData.description = book.optString("intro");
			// Runs after bookId is set because the fallback cover is derived from the id.
			bookData.coverUrl = getCoverUrlOrDefault();

			String author = book.optString("author");
			// 截取作者名
			if (author.length() > 6) {
				author = author.substring(0, 5) + "…";
			}

			String categoryStr = author + "·" + book.optString("categoryShortName") + "·" + book.optString("catel3Name");
			bookData.category = categoryStr;
			qUrl = book.optString("qurl"); 
			remoteLog = new RemoteLogInfo(book.optJSONObject("remotelog_7_0_2"));

			JSONObject statParams = book.optJSONObject("stat_params");
			if (statParams != null) {
				origin = statParams.optString("origin", null);
			}
		}
		String title = jsonObject.optString("title");
		int count = jsonObject.optInt("totalbooks");
		titleInfo = new TitleInfo();
		titleInfo.style = 6;
		titleInfo.title = title;
		// A "totalbooks" of 12 shows "全部12本". A missing value reads as 0 and hides the right part.
		if (count > 1) {
			titleInfo.rightPartVisible = true;
			titleInfo.rightText = "全部"+count+"本";
		} else {
			titleInfo.rightPartVisible = false;
		}

        titleInfo.titleLeftDrawableId = R.drawable.icon_tag_role;
	}

	public String getQUrl() {
		return qUrl;
	}

	public final String getCoverUrlOrDefault() {
		// Treats null, the literal text "null" and blank strings alike. The derived URL overwrites
		// coverUrl, so later calls return it directly.
		if ("null".equals(coverUrl) || coverUrl == null || coverUrl.trim().equalsIgnoreCase("")) {
			coverUrl = Utility.getCoverUrl(bookId);
		}
		return coverUrl;
	}

	public String getOrigin() {
		return origin;
	}

	public RemoteLogInfo getRemoteLog() {
		return remoteLog;
	}
}
