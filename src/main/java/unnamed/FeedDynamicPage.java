/*
 * Builds the dynamic feed page: it resolves the jump address from the bundle, puts a banner card
 * before the parsed cards and a blank card after them, and names the fragment that shows the page.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.feed.card.FeedBannerCard;
import com.qq.reader.module.feed.card.FeedBottomBlankCard;
import com.qq.reader.module.feed.subtab.dynamic.NativeFragmentOfFeedDynamic;

import org.json.JSONObject;

public class FeedDynamicPage extends BaseFeedPage {

    public FeedDynamicPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getJumpUrl(Bundle bundle) {
        // Returns null when the bundle is missing or its KEY_JUMP_PAGE_URL is empty; otherwise the
        // value is appended to UrlConfig.BASE_URL.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_JUMP_PAGE_URL"))) {
            return UrlConfig.BASE_URL + bundle.getString("KEY_JUMP_PAGE_URL");
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
        // The base parse runs first, so its cards are already in place when the banner goes in at
        // index 0.
        super.parseJson(json);

        // The banner is filled from an empty object and is added only when no card is stored under
        // the key FeedBannerCard.
        if (!cardMap.containsKey("FeedBannerCard")) {
            BaseCard bannerCard = new FeedBannerCard(this);
            bannerCard.fillData(new JSONObject());
            bannerCard.setEventListener(getListener());
            cards.add(0, bannerCard);
            cardMap.put(bannerCard.getCardId(), bannerCard);
        }

        // The blank card is appended on every call and ends up after all other cards.
        BaseCard blankCard = new FeedBottomBlankCard(this, 50);
        blankCard.fillData(new JSONObject());
        blankCard.setEventListener(getListener());
        cards.add(blankCard);
        cardMap.put(blankCard.getCardId(), blankCard);
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFeedDynamic.class;
    }
}
