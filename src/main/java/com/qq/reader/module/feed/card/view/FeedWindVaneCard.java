/*
 * Feed card that shows five books, one large and four small, along with an editor avatar and a
 * review title parsed from the card's extra JSON. parseItem turns each JSON entry into a
 * WindVaneItem. showItems picks items through showRandomIndexList, builds a big view model for the
 * first and small view models for the other four, and wires each view's click to its item's
 * handleClick. getMinShowItemCount reports five, the number of slots showItems fills.
 */
package com.qq.reader.module.feed.card.view;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.FeedCommonBaseCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.WindVaneItem;
import unnamed.WindVaneBigViewModel;
import unnamed.WindVaneSmallViewModel;
import unnamed.CardItem3;
import unnamed.ViewFinder;

public class FeedWindVaneCard extends FeedCommonBaseCard {
    private static final String TAG                     = "FeedWindVaneCard";

    /**
     * Keys read from the card-level JSON by parseExtra.
     */
    private static final String JSON_KEY_TITLE = "reviewTitle";
    private static final String JSON_KEY_EDITOR_AVATAR_URL = "reviewAvatar";

    public String               title;

    public String               editorAvatarUrl;

    /**
     * 显示的书籍
     */
    private List<WindVaneItem> showItemList;

    /**
     * Large view for the first picked item; the four small views below take items 1 to 4 in order.
     */
    public WindVaneBigView book1;

    private WindVaneSmallView book2;

    private WindVaneSmallView book3;

    private WindVaneSmallView book4;

    private WindVaneSmallView book5;


    public FeedWindVaneCard(NativeBasePage bindPage, int style, int type) {
        super(bindPage, TAG, style,type);
    }

    /**
     * Looks the five views up in the card root again on each showItems call.
     */
    private void initViews() {
        book1 = (WindVaneBigView) ViewFinder.find(getCardRootView(), R.id.book_1_v);
        book2 = (WindVaneSmallView) ViewFinder.find(getCardRootView(), R.id.book_2_v);
        book3 = (WindVaneSmallView) ViewFinder.find(getCardRootView(), R.id.book_3_v);
        book4 = (WindVaneSmallView) ViewFinder.find(getCardRootView(), R.id.book_4_v);
        book5 = (WindVaneSmallView) ViewFinder.find(getCardRootView(), R.id.book_5_v);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.card_windvane;
    }

    @Override
    public void parseExtra(JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so both fields end up empty rather
        // than null.
        super.parseExtra(jsonObject);

        // 书评人头像
        editorAvatarUrl = jsonObject.optString(JSON_KEY_EDITOR_AVATAR_URL);

        // 书评标题
        title = jsonObject.optString(JSON_KEY_TITLE);
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject itemObject) {
        WindVaneItem window = new WindVaneItem();
        window.parseData(itemObject);
        return window;
    }

    @Override
    public void showItems(List<CardItem3> showItems) {
        initViews();
        // The list is reused across calls and cleared first, so it holds only the items picked for
        // this show.
        if( showItemList == null ){
            showItemList = new ArrayList<WindVaneItem>(mDispaly);
        }else{
            showItemList.clear();
        }

        // showRandomIndexList maps each display slot to an item position, so items appear in that
        // chosen order rather than in list order.
        for( int i = 0; i < mDispaly; i++ ){
            showItemList.add((WindVaneItem) showItems.get(showRandomIndexList[i]));
        }

        // The fixed slots 0 to 4 need at least five picked items; getMinShowItemCount also returns
        // 5. Only the big model receives the editor avatar and review title.
        showItemList.get(0).initBigViewModel(firstLevelStyle, secondLevelStyle, getCanShowTag(), true, editorAvatarUrl, title);
        book1.setViewData((WindVaneBigViewModel) showItemList.get(0).getViewModel());
        // Listeners read the showItemList field when clicked, so after a later showItems refills
        // it, each view acts on its new item.
        book1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItemList.get(0).handleClick(getEvnetListener());
            }
        });

        showItemList.get(1).initSmallViewModel(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        book2.setViewData((WindVaneSmallViewModel) showItemList.get(1).getViewModel());
        book2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItemList.get(1).handleClick(getEvnetListener());
            }
        });

        showItemList.get(2).initSmallViewModel(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        book3.setViewData((WindVaneSmallViewModel) showItemList.get(2).getViewModel());
        book3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItemList.get(2).handleClick(getEvnetListener());
            }
        });

        showItemList.get(3).initSmallViewModel(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        book4.setViewData((WindVaneSmallViewModel) showItemList.get(3).getViewModel());
        book4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItemList.get(3).handleClick(getEvnetListener());
            }
        });

        showItemList.get(4).initSmallViewModel(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        book5.setViewData((WindVaneSmallViewModel) showItemList.get(4).getViewModel());
        book5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItemList.get(4).handleClick(getEvnetListener());
            }
        });
    }

    @Override
    public void showTitle() {
        // After the standard title is shown, its style is forced to 0.
        super.showTitle();
        UnifyCardTitle cardTitle = (UnifyCardTitle) ViewFinder.find(getCardRootView(), R.id.layout_card_title);
        cardTitle.setStyle(0);
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public int getMinShowItemCount() {
        return 5;
    }

    /**
     * Left empty, so this card reports no item exposure from here.
     */
    @Override
    public void itemsExposure() {

    }
}
