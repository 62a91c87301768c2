/*
 * Fills a book item from a JSON object: the id, then the ext_info text fields and score when
 * present, then stat_params and alg_info.
 */
package unnamed;

import org.json.JSONObject;

public class ItemInfo2 extends BookItem {

    @Override
    public void applyLayout(int height, int HalfW, int mPicHeight, boolean isPortrait) {
        super.applyLayout(height, HalfW, mPicHeight, isPortrait);

    }

    @Override
    public void parseData(JSONObject object) {
        // A missing or non-numeric item_id makes parseLong throw NumberFormatException, and a
        // missing score does the same for Double.valueOf.
        setItemId(Long.parseLong(object.optString("item_id")));
        JSONObject extInfo = object.optJSONObject("ext_info");
        if (extInfo != null) {
            setTitle(extInfo.optString("title"));
            setAuthor(extInfo.optString("author"));
            setIntro(extInfo.optString("intro"));
            setScore(Double.valueOf(extInfo.optString("score")));
            extInfo.optString("qurl");
            String.valueOf(extInfo.optJSONObject("recreportext"));
        }
        setStatParams(object.optJSONObject("stat_params"));
        setAlg(object.optString("alg_info"));
    }

}
