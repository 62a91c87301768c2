/*
 * Holds one book action reply read from a JSON object: a result code, title, book id and name,
 * description, button text, link and toast text.
 */
package unnamed;

import org.json.JSONObject;

public class BookActionInfo {
	public int code;
	public String title;
	public long bid;
	public String bookName;
	public String description;
	public String buttonText;
	public String url;
	public String toast;
	public void parseFromJson(JSONObject json) {
		// The code becomes -1 when the key is absent or not a number.
		code = json.optInt("code", -1);
		title = json.optString("title");
		bid = json.optLong("bid");
		bookName = json.optString("bookName");
		description = json.optString("desc");
		buttonText = json.optString("btnText");
		url = json.optString("qurl");
		toast = json.optString("toast");

	}
}
