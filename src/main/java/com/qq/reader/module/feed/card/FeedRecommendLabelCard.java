/*
 * Builds a feed card that shows a titled, horizontally scrolling row of tag entries. parseData
 * turns the data array of the server JSON into LabelItem objects. It also takes the first item's
 * origin as the card's stat label and column id. attachView then sets the title and lays out the
 * RecyclerView with 16dp gaps between items. It hands a copy of the list to a new LabelAdapter and
 * reports exposure. Each item's stat_params JSON, kept in its page URL slot, is what the exposure
 * and click stat events send, and tapping an item navigates to its target id.
 */
package com.qq.reader.module.feed.card;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import com.qq.reader.module.feed.widget.FeedRecommendLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardStatInfo;
import unnamed.Logger2;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 * 推荐feed 标签流
 */
public class FeedRecommendLabelCard extends FeedBaseCard {

    /**
     * Filled by parseData, which clears it first on every call, and read by attachView and
     * cardExposure. The adapter copies it, so later changes only appear after attachView runs
     * again.
     */
    private ArrayList<FeedRecommendLabelView.LabelItem> mRecommendLabelDataList = new ArrayList<>();
    private SpaceItemDecoration spaceItemDecoration;
    private LinearLayoutManager layoutManager;
    private LabelAdapter mFeedRecommendLabelAdapter;
    /**
     * Card heading from the JSON title field; optString yields an empty string when the key is
     * missing.
     */
    private String mTitle;
    /**
     * Assigned in attachView; handleDivider dereferences it, so it must not be called before
     * attachView has run.
     */
    private View divider;

    public FeedRecommendLabelCard(NativeBasePage page, String eventType) {
        super(page, eventType);
        this.dataState = 1001;
    }

    /**
     * Maps one element of the data array to a LabelItem and returns null only for a null element,
     * which parseData skips. item_id becomes the target id, and the whole stat_params object is
     * stored as a string in the page URL slot. ext_info supplies tagname, tagreader, origin and
     * the book id list. For example, booklist [{bid:"1"},{bid:""}] yields covers ["1"].
     */
    private FeedRecommendLabelView.LabelItem parseLabelData(JSONObject labelJson) {
        if (labelJson == null) {
            return null;
        }
        FeedRecommendLabelView.LabelItem labelItem = new FeedRecommendLabelView.LabelItem(null, null);
        labelItem.setTargetId(labelJson.optString("item_id"));
        JSONObject statParams = labelJson.optJSONObject("stat_params");
        if (statParams != null) {
            labelItem.setPageUrl(statParams.toString());
        }
        JSONObject extJson = labelJson.optJSONObject("ext_info");
        if (extJson != null) {
            labelItem.setTitle(extJson.optString("tagname"));
            labelItem.setIntro(extJson.optString("tagreader"));
            labelItem.setExtraInfo(extJson.optString("origin"));
            JSONArray bookListJson = extJson.optJSONArray("booklist");
            if (bookListJson != null && bookListJson.length() > 0) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < bookListJson.length(); i++) {
                    String bid = bookListJson.optJSONObject(i).optString("bid");
                    if (!TextUtils.isEmpty(bid)) {
                        arrayList.add(bid);
                    }
                }
                // Covers are set only when at least one bid survived the empty check; otherwise
                // the item keeps no cover list.
                if (arrayList.size() > 0) {
                    labelItem.setBookCovers2(arrayList);
                }
            }
        }

        return labelItem;
    }

    /**
     * Sends the click stat event for one label. An item without stat_params has an empty page URL
     * and reports nothing. dis carries the current time in milliseconds as a string.
     */
    private void rdmClick(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return ;
        }
        Map<String, String> rdm = new HashMap<>();
        rdm.put("pn", "pn_featured_feed");
        rdm.put("pdid", "pn_featured_feed");
        rdm.put("dis", "" + System.currentTimeMillis());
        rdm.put("stat_params", pageUrl);
        RDM.stat("event_feed_click", rdm, ReaderApplication.getContext());
    }

    /**
     * Same payload as rdmClick but under the exposure event name; cardExposure calls it once per
     * label.
     */
    private void rdmShow(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return ;
        }
        Map<String, String> rdm = new HashMap<>();
        rdm.put("pn", "pn_featured_feed");
        rdm.put("pdid", "pn_featured_feed");
        rdm.put("dis", "" + System.currentTimeMillis());
        rdm.put("stat_params", pageUrl);
        RDM.stat("event_feed_exposure", rdm, ReaderApplication.getContext());
    }

    @Override
    public void analysisStatData(JSONObject jSONObject) {
        super.analysisStatData(jSONObject);
    }

    @Override
    public void attachView() {
        // The title row is forced visible and its right-hand part is hidden, leaving only the
        // heading text.
        UnifyCardTitle titleView = ViewFinder.find(getCardRootView(), R.id.layout_card_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setStyle(0);
        titleView.setTitle(mTitle);
        titleView.setRightPartVisibility(View.GONE);

        RecyclerView recommendLabelListView = ViewFinder.find(getCardRootView(), R.id.rv_recommend_label);
        // A new horizontal layout manager is set on every attach.
        recommendLabelListView.setLayoutManager(new LinearLayoutManager(getEvnetListener().getFromActivity(), LinearLayoutManager.HORIZONTAL, false));

        // attachView can run again on the same root view. Removing the first existing decoration
        // before adding a new one keeps the spacing from stacking; two decorations would give 32dp
        // gaps.
        if (recommendLabelListView.getItemDecorationCount() > 0 && recommendLabelListView.getItemDecorationAt(0) != null) {
            recommendLabelListView.removeItemDecoration(recommendLabelListView.getItemDecorationAt(0));
        }

        // The decoration adds 16dp, converted to pixels, to the right of every item but the last.
        recommendLabelListView.addItemDecoration(new FeedRecommendLabelCard.SpaceItemDecoration(Utility.dip2px(16.0f), LinearLayoutManager.HORIZONTAL));

        // The adapter copies the list at construction, so it shows exactly the items parsed before
        // this attach.
        LabelAdapter labelAdapter = new LabelAdapter(getEvnetListener().getFromActivity(), mRecommendLabelDataList);
        recommendLabelListView.setAdapter(labelAdapter);
        labelAdapter.notifyDataSetChanged();

        // Exposure is reported on every attach, not only the first.
        cardExposure();


        // Must be assigned before handleDivider, which reads this field.
        divider = ViewFinder.find(getCardRootView(), R.id.qr_card_common_divider);
        handleDivider();
    }

    /**
     * Reports only when the bound page is a NativeServerPageOfFeedRecommend whose isShowBgp is
     * true. It sends one exposure event per label, then the column exposure. Any exception is
     * caught and printed, including a ClassCastException when the bound page is of another type,
     * and in that case nothing is reported.
     */
    @Override
    public void cardExposure() {
        try {
            NativeServerPageOfFeedRecommend nloc = ((NativeServerPageOfFeedRecommend)getBindPage());
            if(nloc != null && nloc.isShowBgp()) {
                if (mRecommendLabelDataList.size() > 0) {
                    for (int i = 0; i < mRecommendLabelDataList.size(); i++) {
                        rdmShow(mRecommendLabelDataList.get(i).getPageUrl());
                    }
                }

                statColumnExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_recommend_label;
    }

    /**
     * Returns true even when data is missing or empty, so the card stays in the feed with no
     * labels. Clearing the list first makes repeated calls replace rather than append.
     */
    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        Logger2.log(jSONObject.toString());
        mTitle = jSONObject.optString("title");
        if (mRecommendLabelDataList != null) {
            mRecommendLabelDataList.clear();
        }
        JSONArray recLabelJsonArray = jSONObject.optJSONArray("data");
        if (recLabelJsonArray != null && recLabelJsonArray.length() > 0) {
            for (int i = 0; i < recLabelJsonArray.length(); i++) {
                FeedRecommendLabelView.LabelItem item = parseLabelData(recLabelJsonArray.optJSONObject(i));
                if (item != null) {
                    mRecommendLabelDataList.add(item);
                }
            }
        }

        // The first label's origin becomes both the CardStatInfo label and the column id. With no
        // labels, both keep whatever values they had before.
        if (mRecommendLabelDataList.size() > 0) {
            String label = mRecommendLabelDataList.get(0).getExtraInfo();
            mCardStatInfo = new CardStatInfo(label);
            this.setColumnId(label);
        }

        return true;
    }

    /**
     * Hides the divider when the card sits at position 1 and shows it at every other position;
     * relies on divider being set by attachView.
     */
    public void handleDivider() {
        if (this.getPosition() == 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter over its own copy of the given list; each row is a new FeedRecommendLabelView bound
     * to one LabelItem.
     */
    public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

        public Context context;
        public ArrayList<FeedRecommendLabelView.LabelItem> items;

        public LabelAdapter(Context context, List<FeedRecommendLabelView.LabelItem> items) {
            this.context = context;
            // Copying means later changes to the card's list do not reach this adapter.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @Override
        public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LabelViewHolder(new FeedRecommendLabelView(this.context));
        }

        @Override
        public void onBindViewHolder(FeedRecommendLabelCard.LabelAdapter.LabelViewHolder labelViewHolder, int i) {
            final FeedRecommendLabelView.LabelItem item = this.items.get(i);
            if (item == null) {
                return;
            }
            View v = labelViewHolder.itemView;
            if (v == null) {
                return;
            }
            if (v instanceof FeedRecommendLabelView) {
                ((FeedRecommendLabelView) v).setViewData(item);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderNavigator.jump(getEvnetListener().getFromActivity(), item.getTargetId(), item.getTitle(), null);
                    rdmClick(item.getPageUrl());
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class LabelViewHolder extends RecyclerView.ViewHolder {

            public LabelViewHolder(FeedRecommendLabelView labelView) {
                super(labelView);
            }
        }
    }

    /**
     * Adds spacing after each item except the last: at the bottom for vertical lists and on the
     * right for horizontal ones. Any other orientation value adds none. With 5 items, positions 0
     * to 3 get the offset.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;
        public final int orientation;

        public SpaceItemDecoration(int spacing, int orientation) {
            this.spacing = spacing;
            this.orientation = orientation;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            switch (orientation) {
                case LinearLayoutManager.VERTICAL:
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = spacing;
                    }
                    break;
                case LinearLayoutManager.HORIZONTAL:
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.right = spacing;
                    }
                    break;
            }
        }
    }
}
