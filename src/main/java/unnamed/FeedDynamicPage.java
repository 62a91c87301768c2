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
        // Returns null without a non-empty KEY_JUMP_PAGE_URL; otherwise the path is appended to
        // urlCenterWebHost.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_JUMP_PAGE_URL"))) {
            return UrlConfig.BASE_URL + bundle.getString("KEY_JUMP_PAGE_URL");
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject jSONObject) {
        // Must run first so cardMap reflects the parsed cards before the banner check.
        super.parseJson(jSONObject);

        // The banner goes to the front only when parsing produced no FeedBannerCard entry, and it
        // is filled from an empty object.
        if (!cardMap.containsKey("FeedBannerCard")) {
            BaseCard baseCard = new FeedBannerCard(this);
            baseCard.fillData(new JSONObject());
            baseCard.setEventListener(getListener());
            cards.add(0, baseCard);
            cardMap.put(baseCard.getCardId(), baseCard);
        }

        // The bottom blank card is always appended after every parsed card.
        BaseCard baseCard2 = new FeedBottomBlankCard(this, 50);
        baseCard2.fillData(new JSONObject());
        baseCard2.setEventListener(getListener());
        cards.add(baseCard2);
        cardMap.put(baseCard2.getCardId(), baseCard2);
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFeedDynamic.class;
    }
}
