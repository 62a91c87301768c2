/*
 * Builds a "hot comments" card from JSON holding an icon URL, a title and a list of books, and
 * rebuilds its whole view each time it is attached. parseData must run before attachView, because
 * attachView reads the fields parseData fills in. attachView adds a title header, then a row for
 * each of the first three non-null books, then an 8dp divider, and records a stat event. Each row
 * shows the book's cover, name and counters, hides any counter whose value is a sentinel, and
 * opens the book's URL when tapped.
 */
package com.qq.reader.module.sns.bookcomment.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.SimpleBookInfo;

/**
 * Class name CommentSquareHotCommentCard
 *
 * @Description 书架热评区包装类
 */

public class CommentSquareHotCommentCard extends BaseCard {

    private String cardIconUrl;
    private String cardTitle;
    /**
     * Decoded by Gson from the "list" array; attachView reads only its first three entries.
     */
    private List<SimpleBookInfo>bookInfoList;

    public CommentSquareHotCommentCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {

        cardIconUrl=jSONObject.optString("icon");
        cardTitle=jSONObject.optString("title");
        JSONArray listJa=jSONObject.optJSONArray("list");
        Gson gson=new Gson();
        List<SimpleBookInfo> tmpList = gson.fromJson(listJa.toString(),
                new TypeToken<ArrayList<SimpleBookInfo>>() {
                }.getType());
        bookInfoList=tmpList;
        return bookInfoList!=null&&!bookInfoList.isEmpty();
    }

    @Override
    public void attachView() {

        LinearLayout root= (LinearLayout) getCardRootView();
        // Clearing first makes repeated attachView calls rebuild the card instead of stacking a
        // second header and more rows.
        root.removeAllViews();
        View titleLayout= getEvnetListener().getFromActivity().getLayoutInflater().inflate(R.layout.book_square_column_title,null);
        root.addView(titleLayout);

        // Both views are found inside the title layout that was just added to root.
        ImageView icon= (ImageView) root.findViewById(R.id.iv_card_icon);
        TextView title= (TextView) root.findViewById(R.id.tv_card_title);
        if(!TextUtils.isEmpty(cardIconUrl)) {
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(cardIconUrl, icon, ImageOptions.getInstance().getDefaultOptions());
        }
        if(!TextUtils.isEmpty(cardTitle)){
            title.setText(cardTitle);
        }else {
            title.setText("书架热评区");
        }

        // Stops at three rows or the list size; with five books, indices 0 to 2 are used, and a
        // null at index 1 is inflated but never added, so only two rows appear.
        for ( int i=0; i<bookInfoList.size()&&i<3;i++){
            View bookView=getEvnetListener().getFromActivity().getLayoutInflater().inflate(R.layout.book_comment_simple_info,null);
            if(bookInfoList.get(i)!=null) {
                attachBookItemView(bookInfoList.get(i), bookView);
                root.addView(bookView);
            }
        }

        View divider = getEvnetListener().getFromActivity().getLayoutInflater().inflate(R.layout.localstore_card_divider, null);
        // The divider fills the width and is 8dp tall; adding it last places it below the book
        // rows.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(8.0F));
        root.addView(divider, dlp);

        RDM.stat("event_Z184", null, ReaderApplication
                .getApp());
    }

    /**
     * Fills one inflated book row from bookInfo and makes the whole row clickable.
     */
    private void attachBookItemView(final SimpleBookInfo bookInfo,View itemRoot){
        ImageView cover= (ImageView) itemRoot.findViewById(R.id.iv_book_cover);
        ImageView bookTypeIcon= (ImageView) itemRoot.findViewById(R.id.comment_book_type_icon);
        TextView bookName= (TextView) itemRoot.findViewById(R.id.tv_book_name);

        TextView commentTag= (TextView) itemRoot.findViewById(R.id.tv_book_comment_tag);
        TextView commentNum= (TextView) itemRoot.findViewById(R.id.tv_book_comment_num);

        TextView fansTag= (TextView) itemRoot.findViewById(R.id.tv_book_fans_tag);
        TextView fansNum= (TextView) itemRoot.findViewById(R.id.tv_book_fans_num);

        TextView rankTag= (TextView) itemRoot.findViewById(R.id.tv_book_rank_tag);
        TextView rankNum= (TextView) itemRoot.findViewById(R.id.tv_book_rank_num);


        // Only coverType 1 gives a real cover URL; any other type passes an empty URL to the
        // loader.
        ImageLoader3.with(getEvnetListener().getFromActivity()).load(getCoverUrlById(bookInfo.getBookId(),bookInfo.getCoverType()), cover, ImageOptions.getInstance().getDefaultOptions());
        bookName.setText(bookInfo.getBookName());


        // Only exactly -1 hides the comment count; the tag view stays visible but with its text
        // cleared, while other negative values are formatted.
        if (bookInfo.getCommentCount() == -1) {
            commentTag.setText("");
            commentNum.setVisibility(View.GONE);
        } else {
            commentTag.setText("书评");
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(NumberFormatter.format(bookInfo.getCommentCount()));
        }


        // Unlike comments, both the fans tag and the fans number are hidden, again only for
        // exactly -1.
        if (bookInfo.getFansCount() == -1) {
            fansTag.setVisibility(View.GONE);
            fansNum.setVisibility(View.GONE);
        } else {
            fansTag.setVisibility(View.VISIBLE);
            fansNum.setVisibility(View.VISIBLE);
            fansNum.setText(NumberFormatter.format(bookInfo.getFansCount()));
        }

        // Any negative rank hides the rank, not just -1.
        if (bookInfo.getRankCount() < 0) {
            rankTag.setVisibility(View.GONE);
            rankNum.setVisibility(View.GONE);
        } else {
            rankTag.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.VISIBLE);
            rankNum.setText(NumberFormatter.format(bookInfo.getRankCount()));
        }

        bookTypeIcon.setVisibility(View.GONE);

        // A failed URL dispatch is caught and printed, so the click stat below is still recorded.
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), bookInfo.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RDM.stat("event_Z185", null, ReaderApplication.getApp());
            }
        });
    }

    /**
     * Returns the empty string for every coverType except 1.
     */
    private String getCoverUrlById(long id, int coverType) {
        String url = "";
        switch (coverType) {
            case 1:
                url = Utility.getCoverUrl(id);
                break;
            default:
                break;
        }
        return url;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_square_hot_comment_card_layout;
    }
}
