/*
 * Loads one of two invite record lists, chosen by the "KEY_ACTIONTAG" bundle value: "rewardRecord"
 * requests the awardlog endpoint and shows RewardCard rows, and any other value requests
 * extractlog and shows ExtractCard rows. buildUrl stores the tag in actionTag, and parseResponse
 * later reads that field to pick the card type, so buildUrl must run first. Otherwise actionTag is
 * still null and the extract branch is taken. parseResponse also refreshes which top tag is marked
 * selected before it rebuilds the cards.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForMyCollection;
import com.qq.reader.module.sns.invitefriends.ExtractCard;
import com.qq.reader.module.sns.invitefriends.RewardCard;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteRecordPage extends BaseCardPage {
    public String actionTag;
    public InviteRecordPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        // This is the only place actionTag is set. A missing key leaves it null, which falls
        // through to the extract endpoint here and to ExtractCard in parseResponse.
        actionTag = bundle.getString("KEY_ACTIONTAG");
        UrlBuilder builder = new UrlBuilder(bundle);
        // Calling equals on the literal keeps a null actionTag from throwing.
        if ("rewardRecord".equals(actionTag)) {
         return   builder.build(UrlConfig.CommentUrlConfig.BASE, "awardlog?");
        } else {
            return builder.build(UrlConfig.CommentUrlConfig.BASE, "extractlog?");
        }
    }


    /**
     * 刷新顶部的选中
     */
    public final void refreshSelection(){
        // The tag list is parsed from config 34 only on the first call and kept afterwards. A
        // parse failure is only logged.
        try {
            if (filter == null) {
                JSONObject ret = new JSONObject(ConfigManager.getInstance().getConfig(34));
                filter = new ActionTagList();
                filter.parse(ret);
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }

        if (arguments != null && filter != null) {
            // The tag is read again from arguments, and this local hides the field. Every tag
            // whose value equals it is marked selected, and all others are cleared.
            String actionTag = arguments.getString("KEY_ACTIONTAG");
            List<ActionTagList.ActionTag> actionTags = filter.getTags();
            for (int i = 0; i < actionTags.size(); i++) {
                ActionTagList.ActionTag aTag = actionTags.get(i);
                if (aTag != null) {
                    aTag.selected = aTag.tag.equals(actionTag);
                }
            }
        }
    }

    @Override
    public void parseJson(JSONObject ret) {
        // Clearing first makes each response replace the card list rather than append to it.
        cards.clear();
        refreshSelection();
        try {
            if ("rewardRecord".equals(actionTag)) {
                JSONArray jsonbooks = ret.optJSONArray("logs");
                // optLong yields 0 when "pagestamp" is absent.
                pageIndex = ret.optLong("pagestamp");

                // A missing or empty "logs" array leaves the page with no cards.
                if (jsonbooks != null && jsonbooks.length() > 0) {
                    for (int j = 0; j < jsonbooks.length(); j++) {
                        JSONObject jsonbook = jsonbooks.optJSONObject(j);

                        if (jsonbook != null) {
                            BaseCard card = new RewardCard(this, null);
                            // The listener is attached before fillData, so the card already has it
                            // while it is being filled.
                            card.setEventListener(getListener());
                            card.fillData(jsonbook);
                            cards.add(card);
                        }
                    }
                }



            } else {
                JSONArray jsonbooks = ret.optJSONArray("logs");
                pageIndex = ret.optLong("pagestamp");

                if (jsonbooks != null && jsonbooks.length() > 0) {
                    for (int j = 0; j < jsonbooks.length(); j++) {
                        JSONObject jsonbook = jsonbooks.optJSONObject(j);

                        if (jsonbook != null) {
                            BaseCard card = new ExtractCard(this, null);
                            card.setEventListener(getListener());
                            card.fillData(jsonbook);
                            cards.add(card);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception stops the loop, and the cards added before it stay in the list.
            e.printStackTrace();
        }

    }


    public boolean isReloadable() {
        return false;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForMyCollection.class;
    }
}
