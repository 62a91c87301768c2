/*
 * Card list page for a ranking. The constructor builds the request URL from the bundle with the
 * "queryOperation?" endpoint. Each parsed response adds one RankCard filled with that data, after
 * the base class has parsed it.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.impl.RankCard;

import org.json.JSONObject;

public class RankModule extends BaseCardList {
    public RankModule(Bundle bundle) {
        super(bundle);
        bundle.putString("URL_BUILD_PERE_RANK", bundle.getString("URL_BUILD_PERE_RANK"));
        this.url = new UrlBuilder(bundle).build("queryOperation?");
    }

    @Override
    public void onLoadFinished(ReaderBasePage page, boolean flag) {
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onDataParsed(JSONObject data) {
        super.onDataParsed(data);
        RankCard rankCard = new RankCard(this, "RankCard");
        rankCard.fillData(data);
        this.cards.add(rankCard);
    }
}
