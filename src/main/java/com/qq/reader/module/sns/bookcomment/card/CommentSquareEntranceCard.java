/*
 * Builds a row of equally wide entrance buttons from an EntranceInfo that parseData maps from the
 * card JSON with Gson. attachView clears the row and inflates one item view per entry, hiding the
 * divider after the last one. Each item reports a show event as it is built. On tap it reports a
 * click event chosen by its type and then runs its qurl. Types 1, 2 and 3 map to fixed event ids
 * and show-type values. Other types report nothing, but their qurl still runs.
 */
package com.qq.reader.module.sns.bookcomment.card;
import unnamed.ReaderApplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.EntranceInfo;
import unnamed.ImageLoader3;
import unnamed.ViewFinder;

public class CommentSquareEntranceCard extends BaseCard {
    /**
     * These are the values of EntranceItem.getType(); they pick the statistics ids in onItemClick
     * and onShowState.
     */
    private static final int BOOK_HELP_ID = 1;
    private static final int FAMOUS_SALON_ID = 3;
    private static final int ORIGIN_BBS_ID = 2;
    private EntranceInfo mEntranceInfo;

    public CommentSquareEntranceCard(NativeBasePage nativeBasePage, String cardId) {
        super(nativeBasePage, cardId);
    }

    private View addEntranceItemView(LinearLayout parent, final EntranceInfo.EntranceItem entranceItem) {
        // Inflating with no parent ignores the item root's own layout attributes. attachView
        // supplies the layout parameters when it adds the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commment_square_head_entrance_item_view, null);
        ImageView iconView = (ImageView) ViewFinder.find(itemView, R.id.entrance_icon);
        TextView titleView = (TextView) ViewFinder.find(itemView, R.id.entrance_text);
        // An empty icon URL or title leaves the inflated layout's defaults in place.
        if (!TextUtils.isEmpty(entranceItem.getIconUrl())) {
            ImageLoader3.with(parent.getContext()).loadImage(entranceItem.getIconUrl(), iconView, ImageOptions.getInstance().getDefaultOptions());
        }
        if (!TextUtils.isEmpty(entranceItem.getTitle())) {
            titleView.setText(entranceItem.getTitle());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentSquareEntranceCard.this.onItemClick(entranceItem);
            }
        });
        // The show event fires each time the item is built, so every attachView reports all items
        // again.
        onShowState(entranceItem);
        return itemView;
    }

    private void onItemClick(EntranceInfo.EntranceItem entranceItem) {
        if (entranceItem != null) {
            try {
                String eventId = "";
                int type = entranceItem.getType();
                // Type 1 gives event_Z177, 2 gives event_Z178 and 3 gives event_Z179. Any other
                // type leaves eventId empty, so no event is sent.
                if (type != BOOK_HELP_ID) {
                    if (type != ORIGIN_BBS_ID) {
                        if (type == FAMOUS_SALON_ID) {
                            eventId = "event_Z179";
                        }
                    } else {
                        eventId = "event_Z178";
                    }
                } else {
                    eventId = "event_Z177";
                }
                if (!TextUtils.isEmpty(eventId)) {
                    RDM.stat(eventId, null, ReaderApplication.getApp());
                }
                // The URL runs whether or not an event was sent. Any exception from the statistics
                // call or the URL call is only printed.
                URLCenter.excuteURL(getEvnetListener().getFromActivity(), entranceItem.getQurl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onShowState(EntranceInfo.EntranceItem entranceItem) {
        if (entranceItem != null) {
            Map<String, String> hashMap = new HashMap<>();
            int type = entranceItem.getType();
            // Type 1 maps to "0", 2 to "1" and 3 to "2". Other types give "" and no show event.
            String typeValue = type != BOOK_HELP_ID ? type != ORIGIN_BBS_ID ? type != FAMOUS_SALON_ID ? "" : "2" : "1" : "0";
            if (!TextUtils.isEmpty(typeValue)) {
                hashMap.put("type", typeValue);
                RDM.stat("event_Z176", hashMap, ReaderApplication.getApp());
            }
        }
    }

    @Override
    public void attachView() {
        // The layout's root must be a LinearLayout for this cast to succeed.
        LinearLayout root = (LinearLayout) getCardRootView();
        if (this.mEntranceInfo != null && root != null) {
            LinearLayout entranceLayout = (LinearLayout) ViewFinder.find(root, R.id.entrance);
            // Removing old children keeps repeated binds from adding duplicate entrances.
            if (entranceLayout.getChildCount() != 0) {
                entranceLayout.removeAllViews();
            }
            if (this.mEntranceInfo.getItems() != null && !this.mEntranceInfo.getItems().isEmpty()) {
                for (int i = 0; i < this.mEntranceInfo.getItems().size(); i++) {
                    View itemView = addEntranceItemView(entranceLayout, this.mEntranceInfo.getItems().get(i));
                    // Only the last item loses its divider, so the row has no trailing divider.
                    if (i == this.mEntranceInfo.getItems().size() - 1) {
                        itemView.findViewById(R.id.item_vertical_divider).setVisibility(View.GONE);
                    }
                    // Width 0 with weight 1 splits the row equally.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    layoutParams.weight = 1.0f;
                    entranceLayout.addView(itemView, layoutParams);
                }
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_square_head_entrance_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // Gson fills EntranceInfo from the JSON text. The result is false when Gson yields null or
        // items is absent. An empty items list still returns true, and attachView then only clears
        // the row.
        EntranceInfo entranceInfo = new Gson().fromJson(jSONObject.toString(), EntranceInfo.class);
        this.mEntranceInfo = entranceInfo;
        return (entranceInfo == null || entranceInfo.getItems() == null) ? false : true;
    }
}
