/*
 * Builds the request URL for a gender-specific tag list, then turns the returned JSON tag array
 * into cards plus a parallel list of tag name, id and index entries. buildUrl must run before
 * parseJson, because each card gets the categoryGender that buildUrl stores. copyFrom shares the
 * source page's tag list instead of copying it.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.impl.StackNewTagCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentStatckTags;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeTagPage extends BaseCardPage {
    public List<TagItem> tagItems = new ArrayList<>();
    /*
     * "1" for male tags, "2" for female tags
	 */
    public String categoryGender;

    public NativeTagPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        // The URL stays empty for a null bundle or for any gender value other than "1" or "2".
        String url = "";
        if (bundle != null) {
            categoryGender = bundle.getString("URL_BUILD_PERE_CATEGORY");
            String channelID = UrlConfig.getCommonParams(ReaderApplication.getApp());
            if ("1".equals(categoryGender)) {
                url = UrlConfig.TAG_URL_PREFIX + "maleTag?" + channelID;
            } else if ("2".equals(categoryGender)) {
                url = UrlConfig.TAG_URL_PREFIX + "femaleTag?" + channelID;
            }
        }
        return url;
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    @Override
    public void parseJson(JSONObject object) {
        // Only tagItems is reset here; cards are appended to the inherited collection.
        tagItems.clear();
        JSONObject dataObject = object.optJSONObject("data");
        JSONArray tagArray = dataObject != null ? dataObject.optJSONArray("lables") : null;
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject tagObject = tagArray.optJSONObject(i);
                if (tagObject != null) {
                    StackNewTagCard card = new StackNewTagCard(this, StackNewTagCard.class.getSimpleName());
                    card.fillData(tagObject);
                    card.setActionId(categoryGender);
                    cards.add(card);
                    card.setEventListener(getListener());
                    TagItem item = new TagItem();
                    item.setTagName(card.getTagClassName());
                    item.setTagId(card.getTagClassId());
                    // The index is the position in the JSON array, so skipped non-object entries
                    // leave gaps: if entry 1 is not an object, the items get indices 0 and 2.
                    item.setIndex(i);
                    tagItems.add(item);
                }
            }
        }
    }

    public void onStateChanged(BaseCardPage baseCardPage, boolean isShown) {
    }

    public void onExtraData(JSONObject positionObj, JSONObject dataObj) {

    }

    @Override
    public void copyFrom(NativeBasePage basePage) {
        super.copyFrom(basePage);
        // Assigns the same list object, so later parses on either page change both; the cast fails
        // for any page that is not a NativeTagPage.
        tagItems = ((NativeTagPage)basePage).tagItems;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentStatckTags.class;
    }

    public boolean shouldKeepAlive() {
        return true;
    }
}
