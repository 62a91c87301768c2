/*
 * Fans tab of a fan club page, loaded in pages through a server cursor. buildUrl composes the
 * request from the content type, a header flag and the cursor. parseJson then stores the
 * response's cursor and hasNext. Through NamedItem, getName exposes the cursor and getType exposes
 * hasNext, so addMore and copyFrom can carry paging state from another page into this one.
 * parseCardData turns typed entries into header cards.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.cards.CrowdfundingCard;
import com.qq.reader.module.sns.fansclub.cards.FansDynamicManagerCard;
import com.qq.reader.module.sns.fansclub.cards.FansHonorInfoCard;
import com.qq.reader.module.sns.fansclub.cards.FansRankCard;
import com.qq.reader.module.sns.fansclub.cards.FansRewardCard;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansClubTabFans;

import org.json.JSONObject;

public class FansClubFansPage extends CommentListPage implements NamedItem {

    /**
     * 游标
     */
    public String cursor;

    /**
     * 是否有更多
     */
    public int hasNext;

    /**
     * 内容类型
     */
    public int contentType2;

    public FansClubFansPage(Bundle bundle) {
        super(bundle);
        contentType2 = bundle.getInt("CTYPE");
    }

    /**
     * 对每个子卡片的生成
     */
    public void parseCardData(final JSONObject entry, JSONObject mainData) {
        // The entry's type is also the key for that card's data in mainData; unknown types leave
        // card null and are skipped.
        String type = entry.optString("type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        BaseCard card = null;
        if ("honorinfo".equalsIgnoreCase(type)) {
            card = new FansHonorInfoCard(this, "honorinfo", contentType2);
        } else if ("crowdfunding".equalsIgnoreCase(type)) {
            CrowdfundingCard crowdfundingCard = new CrowdfundingCard(this, "crowdfunding");
            card = crowdfundingCard;
            crowdfundingCard.setDividerVisible(true);
        } else if ("fansrank".equalsIgnoreCase(type)) {
            card = new FansRankCard(this, "fansrank", contentType2);
        } else if ("rewardList".equalsIgnoreCase(type)) {
            card = new FansRewardCard(this, "rewardList");
        } else if ("managerList".equalsIgnoreCase(type)) {
            card = new FansDynamicManagerCard(this, "managerList");
        }
        JSONObject data = mainData.optJSONObject(type);
        if (card != null && data != null) {
            addCard(card, data);
        }
    }


    @Override
    public String buildUrl(Bundle params) {
        // Replaces the value set in the constructor, so the latest params decide the ctype.
        contentType2 = params.getInt("CTYPE");
        int needHeader = 1;
        if (!params.getBoolean("fansclub_need_header", true)) {
            needHeader = 0;
        }
        // 请求下一页
        String page = params.getString("KEY_PAGE_CURSOR");
        // A cursor saved from the last response takes precedence over KEY_PAGE_CURSOR; for example
        // a cursor of abc gives &cursor=abc.
        if(!TextUtils.isEmpty(cursor)) {
            page = "&cursor="+cursor;
        }
        // Example: with a header, ctype 3 and cursor abc, the path is
        // comment/bookcomments?tab=2&book=1&ctype=3&cursor=abc.
        String param = "comment/bookcomments?tab=2&book=" + needHeader
                + "&ctype=" + contentType2 + page;
        return new UrlBuilder(params).build(UrlConfig.CommentUrlConfig.BASE, param);
    }

    @Override
    public String getName() {
        return cursor;
    }

    @Override
    public boolean addMore(CardItem item) {
        // After merging the loaded page, its cursor and hasNext are adopted so that the next
        // buildUrl requests the page after it.
        boolean pageChanged = super.addMore(item);
        if (item instanceof NamedItem) {
            cursor = ((NamedItem) item).getName();
            hasNext = ((NamedItem) item).getType();
        }
        return pageChanged;
    }

    public void addCard(BaseCard card, JSONObject localJSONObject) {
        // A card whose fillData returns false is discarded and never registered in cards or
        // cardMap.
        if (card == null || !card.fillData(localJSONObject)) {
            return;
        }
        card.mFromBid = perBookId;
        card.setEventListener(getListener());
        cards.add(card);
        cardMap.put(card.getCardId(), card);
    }

    @Override
    public int getType() {
        return hasNext;
    }

    @Override
    public void copyFrom(NativeBasePage page) {
        super.copyFrom(page);
        if (page instanceof NamedItem) {
            cursor = ((NamedItem) page).getName();
            hasNext = ((NamedItem) page).getType();
        }
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);

        // A missing hasNext becomes 0, which ends paging; a missing cursor becomes an empty
        // string, so the next request falls back to KEY_PAGE_CURSOR.
        hasNext = jsonObject.optInt("hasNext");
        cursor = jsonObject.optString("cursor");
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFansClubTabFans.class;
    }

    @Override
    public boolean hasMoreData() {
        // Only a hasNext of exactly 1 means another page exists.
        return getType() == 1;
    }
}
