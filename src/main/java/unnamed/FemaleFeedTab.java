/*
 * A bookstore card list page that loads from the server's select/female path, names
 * NativeFragmentOfFeedBGPTab as its fragment class and uses the page_girl title tag.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.feed.subtab.bgp.NativeFragmentOfFeedBGPTab;

import org.json.JSONObject;

public class FemaleFeedTab extends BookstoreCardList {

    public FemaleFeedTab(Bundle params) {
        super(params);
    }

    @Override
    public String buildUrl(Bundle paramBundle) {
        return UrlConfig.SERVER_URL + "select/female";
    }

    @Override
    public void parseJson(JSONObject decData) {
        // Adds nothing to the parent's parsing.
        super.parseJson(decData);
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFeedBGPTab.class;
    }

    @Override
    public String getTitleTag() {
        return "page_girl";
    }


}
