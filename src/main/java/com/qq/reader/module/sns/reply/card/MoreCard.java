/*
 * Shows a fixed "more" footer that opens the chapter's full hot-ideas list. The constructor copies
 * the book and chapter ids, floor values and two flags from the Bundle. attachView passes them
 * all, unchanged, to ReaderNavigator.goChapterHotIdeas. The card keeps no response data.
 */
package com.qq.reader.module.sns.reply.card;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderNavigator;

public class MoreCard extends BaseCommentCard {

    private static final String TAG = "MoreCard";

    private long bid;
    private int chapterId;
    private long chapterUuid;
    private int floorIndex;
    private int floorNext;

    private boolean isShowQA;
    private boolean isFinish;

    public MoreCard(NativeBasePage bindPage, Bundle bundle, int action) {
        super(bindPage, "MoreCard", action);
        bid = bundle.getLong("URL_BUILD_PERE_BOOK_ID", 0L);
        chapterId = bundle.getInt("URL_BUILD_PERE_CHAPTER_ID", 0);
        // When the keys are missing, these defaults are used for the floor values. They are never
        // changed here and are only passed on.
        floorIndex = bundle.getInt("floor_index", 2147473647);
        floorNext = bundle.getInt("floor_next", -20);

        isShowQA = bundle.getBoolean("LOCAL_STORE_KEY_IS_SHOW_QA");
        isFinish = bundle.getBoolean("LOCAL_STORE_KEY_IS_FINISH", false);

        chapterUuid = bundle.getLong("URL_BUILD_PERE_CHAPTER_UUID");
    }

    @Override
    public boolean parseData(JSONObject object) throws Exception {
        // Accepts any response without reading it, because the card's content comes only from the
        // constructor's Bundle.
        return true;
    }

    @Override
    public void attachView() {
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderNavigator.goChapterHotIdeas(getEvnetListener().getFromActivity(), "全部热门想法",
                        String.valueOf(bid), String.valueOf(chapterId), String.valueOf(chapterUuid),
                        isShowQA, isFinish, floorIndex, floorNext, null);
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_hot_chapter_more_card;
    }

    @Override
    public void refresh() {
        // attachView runs again after the base refresh so that the card root keeps its click
        // listener.
        super.refresh();

        attachView();
    }
}
