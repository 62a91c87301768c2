package unnamed;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.module.bookstore.qnative.card.impl.ListCardCommon;

import org.json.JSONObject;

/**
 * A row of a list card (ListCardCommon): it reads itself from its JSON entry, binds its row view
 * and opens what it shows when the row is clicked. Its statistics (alg, stat_params) come with the
 * entry.
 */
public abstract class BaseFeedItem extends CardItem3 {
    public String mAlg = "";
    public String mStatParamString = "";
    /** What a click on the row asks for (the jump's page arguments). */
    public UrlBuilder urlBuilder;

    public abstract void bindView(View view, int position, boolean outerStyle);

    /** Binds a row shown inside another card; the statistics collector of the row by default. */
    public void bindSubView(ListCardCommon card, View view, int position, boolean outerStyle) {
    }

    public void bindClickView(ListCardCommon card, View view, int position, final CardEventListener eventListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(eventListener);
            }
        });
    }

    public void onItemClick(CardEventListener eventListener) {
        if (urlBuilder != null) {
            urlBuilder.doAction(eventListener);
        }
    }

    /** Called by the card once parseData has read the entry. */
    public void onParseDataFinish() {
    }

    /** Reads the entry's statistics into the item and the jump's arguments. */
    public void setStatisic(JSONObject json, Bundle extra) {
        mAlg = json.optString("alg");
        JSONObject stat = json.optJSONObject("stat_params");
        mStatParamString = stat != null ? stat.toString() : json.optString("stat_params");
        if (extra != null) {
            extra.putString("KEY_JUMP_PAGEDID", mStatParamString);
        }
    }
}
