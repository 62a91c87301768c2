/*
 * Server-driven second-level page for one column: the column data in the page bundle yields the
 * request URL, and the response becomes cards plus an optional list of action tags. buildUrl must
 * run first, because it stores the columnData that both the tag parsing and the card factory read.
 * parseJson fills cards and cardMap from the response "list" array and skips items that fail.
 * createStatInfo adds a page ID for statistics before delegating.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.secondpage.BaseColumnData;
import com.qq.reader.module.bookstore.secondpage.fragment.NativePageFragmentForSecondColumn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondColumnServerPage extends BaseCardPage {

    public BaseColumnData columnData;

    public SecondColumnServerPage(Bundle args) {
		super(args);
	}

    @Override
    public String buildUrl(Bundle args) {
        return resolveColumnUrl(args);
    }

    /**
     * Each card gets the page's event listener. cardMap is keyed by card type, so a later card of
     * the same type replaces the earlier map entry while cards keeps both.
     */
    public void addCards(List<BaseCard> newCards) {
        if (newCards != null && newCards.size() > 0) {
            for (BaseCard card : newCards) {
                card.setEventListener(getListener());
                cards.add(card);
				cardMap.put(card.getCardId(), card);
            }
        }
    }

    public boolean isLocalPage() {
        return false;
    }

    public boolean isSecondLevelPage() {
        return true;
    }

    /**
     * Runs at most once per page, since a non-null filter returns early. The column's more
     * URL string is parsed as a JSON object of tags, and the tag whose tagId equals the bundle's
     * KEY_ACTIONTAG is marked selected while all others are cleared. Any exception is only logged,
     * and a list that was already assigned stays in place.
     */
    public void parseColumnJson() {
        if (filter != null) {
            return;
        }
        try {
            String iiJson = this.columnData.getMoreUrl();
            if (!TextUtils.isEmpty(iiJson)) {
                JSONObject jo     = new JSONObject(iiJson);
                filter = new ActionTagList();
                filter.parse(jo);
                String actionTag = arguments.getString("KEY_ACTIONTAG");
                List<ActionTagList.ActionTag> tagList = filter.getTags();
                for (int i = 0; i < tagList.size(); i++) {
                    ActionTagList.ActionTag tag = tagList.get(i);
                    if (tag == null) {
                        continue;
                    }
                    if (tag.tagId.equals(actionTag)) {
                        tag.selected = true;
                    } else {
                        tag.selected = false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("NativeServerPageOfSecondColumn",e.getMessage());
        }

    }

    @Override
    public void parseJson(JSONObject jsonData) {
        super.parseJson(jsonData);
        // optLong yields 0 when "pagestamp" is missing.
        pageIndex = jsonData.optLong("pagestamp");
        parseColumnJson();
        JSONArray ja = null;
        try {
            ja = jsonData.getJSONArray("list");

            if (ja != null && ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    // The inner catch logs and skips one malformed item, so the remaining items
                    // still become cards.
                    try {
                        JSONObject jo   = ja.optJSONObject(i);
                        int        type = jo.optInt("style");
                        List<BaseCard> cards = SecondPageCardFactory
                                .createCards(SecondColumnServerPage.this,
                                        type, jo.optJSONObject("data"), columnData);
                        addCards(cards);
                    } catch (Exception e) {
                        Logger.e("NativeServerPageOfSecondColumn",e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("NativeServerPageOfSecondColumn",e.getMessage());
        }


    }

    /**
     * Throws IllegalArgumentException when the bundle has no "columnData" parcelable; otherwise
     * the column's data key and the bundle together produce the URL.
     */
    public String resolveColumnUrl(Bundle args) {
        columnData = (BaseColumnData) args.getParcelable("columnData");
        if (columnData == null) {
            throw new IllegalArgumentException("columnData must not be null");
        }

        String key = columnData.getDataKey();
        return new UrlBuilder(args).build(UrlConfig.BASE_URL, "select/second/" + key);
    }

    @Override
    public Class getFragmentClass() {

        return NativePageFragmentForSecondColumn.class;
    }

    /**
     * Sets KEY_JUMP_PAGEDID from the action tag when both it and KEY_JUMP_PAGENAME are present.
     * Tag "2" with page name "rank" gives "rank_girl", and tags 1 and 3 give the "_boy" and "_pub"
     * suffixes. Other numbers leave the key unset, and a non-numeric tag only prints a stack
     * trace.
     */
    @Override
    public StatInfo createStatInfo(Bundle args) {
        String actionTag = args.getString("KEY_ACTIONTAG", "");
        String jumpPageName = args.getString("KEY_JUMP_PAGENAME", "");
        if(!TextUtils.isEmpty(actionTag) && !TextUtils.isEmpty(jumpPageName)) {
            try {
                switch (Integer.parseInt(actionTag)) {
                    case 1:
                        args.putString("KEY_JUMP_PAGEDID", jumpPageName + "_boy");
                        break;
                    case 2:
                        args.putString("KEY_JUMP_PAGEDID", jumpPageName + "_girl");
                        break;
                    case 3:
                        args.putString("KEY_JUMP_PAGEDID", jumpPageName + "_pub");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.createStatInfo(args);
    }
}
