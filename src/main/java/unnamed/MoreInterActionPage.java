/*
 * Card page listing a user's interactions. The URL combines the current account with the target
 * userId from the bundle, and each element of the interList array becomes one interaction card.
 * Results are never cached.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.fragment.MoreInterActionFragment;
import com.qq.reader.module.feed.card.UserCenterMoreInterActionCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreInterActionPage extends BaseCardPage {


    public MoreInterActionPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        String userId = bundle.getString("userId");
        String url = UrlConfig.moreInterActionUrl + "uin=" + Config.UserConfig.getAccount(ReaderApplication.getApp())
                + "&userId=" + userId;
        return url;
    }

    @Override
    public void parseJson(JSONObject json) {
        UserCenterMoreInterActionCard interActionCard;
        try {
            JSONArray jsonArray = json.optJSONArray("interList");
            // A missing or empty interList leaves the page with no cards.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    interActionCard = new UserCenterMoreInterActionCard(this, "");
                    // Every card starts in data state 1001 and records its position i in the list.
                    interActionCard.setDataState(1001);
                    interActionCard.setIndex(i);
                    interActionCard.parseData(item);
                    interActionCard.setEventListener(getListener());
                    this.cards.add(interActionCard);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public Class getFragmentClass() {
        return MoreInterActionFragment.class;
    }


    @Override
    public boolean isCacheable() {
        return false;
    }

}
