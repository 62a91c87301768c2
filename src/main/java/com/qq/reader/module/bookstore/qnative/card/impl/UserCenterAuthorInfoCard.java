/*
 * Renders an author profile card: intro, main category, word count with its unit, fan count, and a
 * row of function entries. parseData fills the text fields from the "authorInfo" object and, when
 * a UserCenterMenu was set beforehand through setGridController, also fills an item map from
 * "authorCards". attachView then writes those values into the layout and picks the entries to show
 * by walking the fixed key list 2, 3, 13 in order. Tapping an entry runs its URL; an entry of type
 * 2 with no URL opens the author's news feed instead.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.statistics.data.DataSet;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.UserCenterMenu;
import unnamed.BookViewBinder;
import unnamed.FunctionItem;
import unnamed.ViewFinder;
import unnamed.DataCollector;

public class UserCenterAuthorInfoCard extends BaseCard {
    /**
     * Read from "authorInfo" and passed to the feed screen as its author id.
     */
    private String authorId;
    /**
     * Stays null until setGridController is called; while null, parseData leaves the item map
     * untouched.
     */
    private UserCenterMenu mGridController;
    /**
     * Item map keyed by type, built by parseMenuItems; when null, attachView skips the entry row
     * entirely.
     */
    private HashMap<Integer, FunctionItem> mUserCenterGridItemHashMap;
    /**
     * Fixed display order and filter for the entry row; keys missing from it are never shown.
     */
    private ArrayList<Integer> mItemTypeList;

    private String intro;
    private String category;
    private String fans;
    private String wordsCount;
    private String wordsUnit;

    public UserCenterAuthorInfoCard(NativeBasePage page, String cardId) {
        super(page, cardId);
        buildItemTypeList();
    }

    /**
     * Walks the key list in order and keeps only keys present in the map, so a map holding 13 and
     * 3 yields [item 3, item 13]. Callers must check that the map is non-null first.
     */
    private ArrayList<FunctionItem> buildGridItemList() {
        ArrayList<FunctionItem> list = new ArrayList<>();
        for (int i = 0; i < mItemTypeList.size(); i++) {
            int key = mItemTypeList.get(i);
            if (mUserCenterGridItemHashMap.containsKey(key)) {
                list.add(mUserCenterGridItemHashMap.get(key));
            }
        }

        return list;
    }

    /**
     * Called from the constructor so that the key list exists before any attachView runs.
     */
    private void buildItemTypeList() {
        mItemTypeList = new ArrayList<>();
        mItemTypeList.add(2);
        mItemTypeList.add(3);
        mItemTypeList.add(13);
    }

    /**
     * A non-empty URL always wins over the type. If executing it throws, the error is only printed
     * and the tap has no visible effect. Types other than 2 with no URL do nothing.
     */
    private void doClick(FunctionItem fi) {
        if (fi == null) {
            return;
        }

        int type = fi.getType();
        String jumpUrl = fi.getUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            try {
                URLCenter.excuteURL(getEvnetListener().getFromActivity(), jumpUrl, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // type 2 opens the author's news feed when no jump URL is given
            if (type == 2) {
                toAuthorFeed();
            }
        }
    }

    private void toAuthorFeed() {
        // The statistics event is recorded before navigation, once per tap.
        RDM.stat("event_D157", new HashMap(), ReaderApplication.getApp());
        Intent intent = new Intent(getEvnetListener()
                .getFromActivity(), NativeBookStoreTwoLevelActivity.class);
        intent.putExtra("KEY_JUMP_PAGENAME", "authorAllNews");
        intent.putExtra("LOCAL_STORE_IN_TITLE", "全部动态");
        intent.putExtra("AUTHORPAGE_KEY_AUTHORID", authorId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The slide transition is registered before startActivity so that it applies to this
        // launch.
        AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getEvnetListener().getFromActivity().startActivity(intent);
    }

    /**
     * Pairs list[i] with views[i], so views must hold at least as many entries as list. attachView
     * meets this by building a view list of the same size. The count view is always hidden, so
     * only titles appear.
     */
    private void updateAuthorInfoUI(ArrayList<View> views, ArrayList<FunctionItem> list) {
        for (int i = 0; i < list.size(); i++) {
            // fi is final so that the anonymous collector and click listener can capture the item
            // for this slot.
            final FunctionItem fi = list.get(i);
            View view = views.get(i);
            TextView titleTv = view.findViewById(R.id.tv_author_info_title);
            TextView countTv = view.findViewById(R.id.tv_author_info_count);
            titleTv.setText(fi.getTitle());
            // Attaches a data collector that tags the view as a text element identified by the
            // item title.
            BookViewBinder.bind(view, new DataCollector() {
                @Override
                public void collect(DataSet dataSet) {
                    dataSet.put2("dt", "text");
                    dataSet.put2("did", fi.getTitle());
                }
            });
            countTv.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(fi);
                }
            });
        }
    }

    @Override
    public void attachView() {
        TextView tvAuthorInfo = (TextView) ViewFinder.find(getCardRootView(), R.id.author_info);
        TextView tvWriteWordsCounts = (TextView) ViewFinder.find(getCardRootView(), R.id.write_words_counts);
        TextView tvWriteWordsUnit = (TextView) ViewFinder.find(getCardRootView(), R.id.write_words_unit);
        TextView tvMainCategory = (TextView) ViewFinder.find(getCardRootView(), R.id.main_category);
        TextView tvFansCount = (TextView) ViewFinder.find(getCardRootView(), R.id.fans_count);

        // A whitespace-only intro counts as empty and hides the line rather than showing a bare
        // label.
        if (!TextUtils.isEmpty(intro) && !TextUtils.isEmpty(intro.trim())) {
            tvAuthorInfo.setVisibility(View.VISIBLE);
            tvAuthorInfo.setText("简介：" + intro);
        } else {
            tvAuthorInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(category)) {
            tvMainCategory.setVisibility(View.VISIBLE);
            tvMainCategory.setText(category);
            // Fake bold is applied on the paint, so the bold styling lasts as long as this view
            // does.
            tvMainCategory.getPaint().setFakeBoldText(true);
        } else {
            tvMainCategory.setVisibility(View.GONE);
        }
        // The word count, unit and fan count are set with no emptiness check. When their keys are
        // missing, optString gives "", so these views show blank text.
        tvWriteWordsCounts.setText(wordsCount);
        // The same typeface spec is requested separately for the word count and for the fan count.
        Typeface typeFaceWriteWordsCounts = Utility.getTypeface("100", true);
        tvWriteWordsCounts.setTypeface(typeFaceWriteWordsCounts);
        tvWriteWordsUnit.setText(wordsUnit);
        tvFansCount.setText(fans);
        Typeface typeFaceFansCounts = Utility.getTypeface("100", true);
        tvFansCount.setTypeface(typeFaceFansCounts);

        // Views for both row layouts are looked up every time, because which row shows depends on
        // the current item count.
        View ll4 = ViewFinder.find(getCardRootView(), R.id.ll_author_info_4);
        View ll3 = ViewFinder.find(getCardRootView(), R.id.ll_author_info_3);
        View llOne = ViewFinder.find(getCardRootView(), R.id.ll_author_info_41);
        View llTwo = ViewFinder.find(getCardRootView(), R.id.ll_author_info_42);
        View llThree = ViewFinder.find(getCardRootView(), R.id.ll_author_info_43);
        View llFour = ViewFinder.find(getCardRootView(), R.id.ll_author_info_44);
        View ll31 = ViewFinder.find(getCardRootView(), R.id.ll_author_info_31);
        View ll32 = ViewFinder.find(getCardRootView(), R.id.ll_author_info_32);
        View ll33 = ViewFinder.find(getCardRootView(), R.id.ll_author_info_33);
        ImageView divider1 = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_author_info_3_divider_1);
        ImageView divider2 = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_author_info_3_divider_2);

        if (mUserCenterGridItemHashMap != null) {
            ArrayList<FunctionItem> list = buildGridItemList();
            int listSize = list.size();
            ArrayList<View> viewList = new ArrayList<>();
            // Only four items fill the four-slot row; three or fewer use the three-slot row, so
            // every shown slot gets a title and click handler.
            if (listSize == 4) {
                ll4.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                viewList.clear();
                viewList.add(llOne);
                viewList.add(llTwo);
                viewList.add(llThree);
                viewList.add(llFour);
            } else {
                // All three slots and both dividers are hidden first and then re-shown for the
                // count, so stale visibility from an earlier attach cannot leak through. There is
                // always one divider fewer than slots: two items show ll31, ll32 and divider1.
                ll4.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll31.setVisibility(View.GONE);
                ll32.setVisibility(View.GONE);
                ll33.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                if (listSize == 1) {
                    ll31.setVisibility(View.VISIBLE);
                    viewList.clear();
                    viewList.add(ll31);
                } else if (listSize == 2) {
                    ll31.setVisibility(View.VISIBLE);
                    ll32.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    viewList.clear();
                    viewList.add(ll31);
                    viewList.add(ll32);
                } else if (listSize == 3) {
                    ll31.setVisibility(View.VISIBLE);
                    ll32.setVisibility(View.VISIBLE);
                    ll33.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                    viewList.clear();
                    viewList.add(ll31);
                    viewList.add(ll32);
                    viewList.add(ll33);
                }
            }

            // With zero items no branch adds views, so nothing is bound, and the three-slot row
            // stays visible with all of its slots hidden.
            if (viewList.size() > 0) {
                updateAuthorInfoUI(viewList, list);
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_author_info;
    }

    @Override
    public boolean parseData(JSONObject obj) throws Exception {
        if (mGridController != null) {
            mUserCenterGridItemHashMap = mGridController.parseMenuItems(obj, "authorCards");
        }
        JSONObject authorInfo = obj.optJSONObject("authorInfo");
        if (authorInfo != null) {
            intro = authorInfo.optString("intro");
            category = authorInfo.optString("category");
            fans = authorInfo.optString("fans");
            wordsCount = authorInfo.optString("words");
            wordsUnit = authorInfo.optString("unit");
            authorId = authorInfo.optString("authorId");
            return true;
        }
        return false;
    }

    /**
     * Must be called before parseData; a controller set afterwards has no effect until the data is
     * parsed again.
     */
    public void setGridController(UserCenterMenu controller) {
        mGridController = controller;
    }

}
