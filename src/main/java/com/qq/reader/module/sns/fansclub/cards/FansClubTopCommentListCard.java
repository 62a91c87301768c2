/*
 * Turns the feed's JSON into a list of lines you can tap. fillData, which parseData also reaches,
 * collects the objects of an array, or one object, into items. attachView rebuilds the list with
 * one inflated line per item. A tap calls open, which follows the item's url when it has one and
 * otherwise opens the comment detail page. getTitleRes supplies the heading, and a subclass can
 * override it.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 * The fans club feed's pinned comments (its "topcommentlist", a list of comments) or its running
 * event ("adactive", one object with a title and a url): a line each; a tap opens the comment, or
 * the event's page.
 */
public class FansClubTopCommentListCard extends BaseCommentCard {
    public final ArrayList<JSONObject> items = new ArrayList<JSONObject>();

    public FansClubTopCommentListCard(NativeBasePage page, String type, int ctype) {
        super(page, type, ctype);
    }

    @Override
    public boolean fillData(Object data) {
        // mOrginCardJsonOjb keeps the data as passed in, before entries that are not objects are
        // dropped.
        mOrginCardJsonOjb = data;
        // Cleared first so that filling again replaces the items instead of appending to them.
        items.clear();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // optJSONObject returns null for entries that are not objects, so they are
                // skipped; for example, [{...}, 5, {...}] yields two items.
                if (item != null) {
                    items.add(item);
                }
            }
        } else if (data instanceof JSONObject) {
            items.add((JSONObject) data);
        }
        // Returns false when nothing usable came in, such as an empty array, a string or null.
        return !items.isEmpty();
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        return fillData(json);
    }

    /** The card's heading. */
    public int getTitleRes() {
        return R.string.fansclub_top_comments;
    }

    @Override
    public void attachView() {
        ((TextView) ViewFinder.find(getCardRootView(), R.id.fansclub_comment_list_title)).setText(getTitleRes());
        LinearLayout list = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.fansclub_comment_list_items);
        // attachView can run again on the same root view; without this the lines would pile up.
        list.removeAllViews();
        for (final JSONObject item : items) {
            TextView line = (TextView) View.inflate(list.getContext(), R.layout.fansclub_comment_list_item, null);
            String title = item.optString("title");
            // An item with no title, such as a plain comment, shows its content instead.
            line.setText(TextUtils.isEmpty(title) ? item.optString("content") : title);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            list.addView(line);
        }
    }

    /** An event opens its url; a comment its detail page. */
    public void open(JSONObject item) {
        String url = item.optString("url");
        // An item with a url, such as the adactive event, opens the url and returns here; any
        // other item is treated as a comment.
        if (!TextUtils.isEmpty(url)) {
            URLCenter.excuteURL(getEvnetListener().getFromActivity(), url);
            return;
        }
        // The item's own bid takes priority, with the card's mFromBid as the fallback; for
        // example, {"commentid":"c1"} on a card with mFromBid 42 opens comment c1 of book 42.
        long bid = item.optLong("bid", mFromBid);
        ReaderNavigator.openCommentDetail(getEvnetListener().getFromActivity(), bid, item.optString("commentid"),
                getCtype(), null, 0, 0, false, -1, null);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fansclub_comment_list_card;
    }
}
