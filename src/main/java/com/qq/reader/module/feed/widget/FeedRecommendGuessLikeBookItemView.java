/*
 * Book item view that inflates its layout and fills cover, name, author, status tag and rank tag
 * from a GuessLikeBookModel. The cover URL is built from the book id instead of being read from
 * the model. The status tag is turned from a keyword into a numeric tag type before it is drawn.
 * BookItemListener is a callback type that hands a clicked item's model to its holder.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.QRImageView;

import org.json.JSONObject;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.GuessLikeBookModel;

public class FeedRecommendGuessLikeBookItemView extends RelativeLayout implements DataBindableView<GuessLikeBookModel> {
    public QRImageView coverView;
    public TextView nameView;
    public TextView authorView;
    public TextView tagView;
    public TextView rankTagView;

    public Context context;

    public interface BookItemListener {
        abstract void onItemClick(GuessLikeBookModel data);
    }

    public FeedRecommendGuessLikeBookItemView(Context context) {
        this(context, null);
    }

    public FeedRecommendGuessLikeBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRecommendGuessLikeBookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.feed_recommend_guess_like_book_item, this, true);
        // Clipping is turned off so children can draw outside this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        initView();
    }

    public final void initView() {
        coverView = (QRImageView) findViewById(R.id.iv_book_cover);
        nameView = (TextView) findViewById(R.id.tv_book_name);
        authorView = (TextView) findViewById(R.id.tv_book_author);
        tagView = (TextView) findViewById(R.id.tv_book_tag);
        rankTagView = (TextView) findViewById(R.id.iv_book_rankTag);
    }

    @Override
    public void setViewData(GuessLikeBookModel bookItem) {
        // A null model leaves the previous content in place.
        if (bookItem == null) {
            return;
        }
        setBookCover(Utility.getCoverUrl(bookItem.bookId));
        setBookName(bookItem.getBookName());
        setBookAuthor(bookItem.getAuthor());
        setBookTag(bookItem.getTag());
        setBookRankTag(bookItem.getRankTag());
    }

    private void setBookCover(String cover) {
        // Each missing child view is skipped on its own, so a layout without one still binds the
        // others.
        if (coverView != null) {
            ImageLoader3 imageLoader = ImageLoader3.getInstance(context);
            imageLoader.displayImage(cover, coverView, ImageOptions.getInstance().getDefaultOptions());
        }
    }

    private void setBookName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    private void setBookAuthor(String author) {
        if (authorView != null) {
            authorView.setText(author);
        }
    }

    private void setBookTag(String tag) {
        // An empty or null tag returns before the tag view is touched, so the view keeps whatever
        // it showed before.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Known keywords map to fixed tag types and any other keyword keeps 0; e.g. "vip" gives 14
        // and "other" gives 0.
        int tagType = 0;
        if (tag.equals("finish")) {
            tagType = 13;
        } else if (tag.equals("free")) {
            tagType = 10;
        } else if (tag.equals("vip")) {
            tagType = 14;
        } else if (tag.equals("discount")) {
            tagType = 11;
        } else if (tag.equals("adlimitfree")) {
            tagType = 18;
        }
        ((Utility.BookTagUtil) null).setTag(tagView, tagType);
    }

    private void setBookRankTag(JSONObject rankTag) {
        // The rank tag JSON is passed on as it is; how it is shown, and what happens on null, is
        // up to RankTagUtil.
        Utility.RankTagUtil.setRankTag(rankTagView, rankTag);
    }

}
