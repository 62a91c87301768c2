/*
 * Renders one book as a large-cover card from FeedBookData: cover image, cover tag, rank tag,
 * title, intro and category, plus one bottom strip. setViewData fills each part through its own
 * setter, and most of these setters hide their view when the value is empty. The bottom style
 * number from getBottomInfo drives both the text tweaks in applyLayoutStyle and the choice among
 * three bottom views. The last view that accepts the style is kept as bottomComponent and returned
 * by getSingleBookBottomComponent.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.CustomTailIconTextView;

import org.json.JSONObject;

import unnamed.BookBottomComponent;
import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.FeedBookData;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.IntHolder;
import unnamed.ViewFinder;

public class FeedRecommendGuessLikeSingleBookItemView extends RelativeLayout implements DataBindableView<FeedBookData> {

    public FeedBookData bookData;
    public BookBottomComponent bottomComponent;
    /**
     * Bottom views are tried in this order; if several accept a style, the later one ends up as
     * bottomComponent.
     */
    public int[] bottomViewIds = new int[] {
            R.id.bottom_common,
            R.id.bottom_two_right_text,
            R.id.bottom_button
    };

    public FeedRecommendGuessLikeSingleBookItemView(Context context) {
        this(context, null);
    }

    public FeedRecommendGuessLikeSingleBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRecommendGuessLikeSingleBookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qr_layout_big_cover_book_view, this, true);
        setClipChildren(false); // 取消孩子的裁剪功能
        setClipToPadding(false); // 不按内边距裁剪
    }

    @Override
    public void setViewData(FeedBookData data) {
        bookData = data;

        // A null book only clears bookData; every view keeps what an earlier bind put there.
        if (null != data) {
            // The cover URL is built from the book id string, which Long.valueOf must parse as a
            // number or it throws.
            setBookCover(Utility.getCoverUrl(Long.valueOf(data.getBookId())));
            setBookCoverTag(data.coverTag);
            setBookRankTag(data.getRankTag());
            setBookName(data.bookName);
            setBookIntro(data.getIntro());
            setBookNameRightText(data.getCategory());

            // When there is no bottom info, the bottom views are hidden and bottomComponent is
            // cleared.
            IntHolder st = data.getBottomInfo();
            if (null != st) {
                int style = st.value;
                applyLayoutStyle(style);
                for (int i : bottomViewIds) {
                    BookBottomComponent vi = (BookBottomComponent) ViewFinder.findView(this, i);
                    // applyStyle reports whether this view handles the style, and a view that
                    // declines is hidden. If none accepts, bottomComponent keeps its earlier
                    // value.
                    boolean isVisible = vi.applyStyle(style);
                    if (isVisible) {
                        bottomComponent = vi;
                        vi.setVisibility(VISIBLE);
                        vi.setData(st);
                    } else {
                        vi.setVisibility(GONE);
                    }
                }
            } else {
                bottomComponent = null;
                for (int i : bottomViewIds) {
                    BookBottomComponent vi = (BookBottomComponent) ViewFinder.findView(this, i);
                    vi.setVisibility(GONE);
                }
            }
        }
    }

    private void setBookCover(String coverUrl) {
        ImageView vi = (ImageView) ViewFinder.findView(this, R.id.iv_book_cover);

        if (!TextUtils.isEmpty(coverUrl) && null != vi) {
            ImageLoader3.getInstance(getContext()).loadImage(coverUrl, vi, ImageOptions.getInstance().getCoverOptions());

        }
    }

    /**
     * Tag 0 hides the tag view. Other values go to BookTagUtil.setTag, and this method does not
     * itself make the view visible again.
     */
    private void setBookCoverTag(int tag) {
        TextView vi = (TextView) ViewFinder.findView(this, R.id.tv_book_tag);

        if (null != vi) {
            if (tag == 0) {
                vi.setVisibility(GONE);
            } else {
                ((Utility.BookTagUtil) null).setTag(vi, tag);
            }
        }
    }

    private void setBookName(CharSequence bookName) {
        setBookTitleWithIcon(bookName, 0);
    }

    /**
     * A null or empty category hides the view; otherwise the view is filled and shown.
     */
    private void setBookNameRightText(String text) {
        final TextView vi = (TextView) ViewFinder.findView(this, R.id.tv_category);

        if (TextUtils.isEmpty(text)) {
            vi.setVisibility(GONE);
        } else {
            vi.setText(text);
            vi.setVisibility(VISIBLE);
        }
    }

    private void setBookIntro(String text) {
        TextView vi = (TextView) ViewFinder.findView(this, R.id.concept_content);
        if (null != vi) {
            if (!TextUtils.isEmpty(text)) {
                vi.setText(text);
                vi.setVisibility(VISIBLE);
            } else {
                vi.setVisibility(GONE);
            }
        }
    }

    private void setBookRankTag(JSONObject rankData) {
        final TextView vi = (TextView) findViewById(R.id.iv_book_rankTag);
        Utility.RankTagUtil.setRankTag(vi, rankData);
    }

    /**
     * A resId of 0 means no trailing icon. An empty name leaves the old text, and an existing icon
     * is never removed here.
     */
    public final void setBookTitleWithIcon(CharSequence bookName, int resId) {
        final TextView vi = (TextView) ViewFinder.findView(this, R.id.concept_title);
        if (null == vi) {
            return;
        }

        if (!TextUtils.isEmpty(bookName)) {
            vi.setText(bookName);

            if (resId != 0) {
                Drawable drawable = getResources().getDrawable(resId);
                if (drawable != null) {
                    vi.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
        }
    }

    /**
     * Style 6 makes the intro view single-line. Style 7 sets a 1.3 line-spacing multiplier on the
     * title and limits the custom title to two lines. Other styles change nothing, and neither
     * branch undoes the other's settings when the view is bound again.
     */
    public final void applyLayoutStyle(int style) {
        if (style == 6) {
            TextView bookNameView = (TextView) ViewFinder.findView(this, R.id.concept_content);
            bookNameView.setSingleLine();
        } else if (style == 7) {
            TextView bookNameView = (TextView) ViewFinder.findView(this, R.id.concept_title);
            bookNameView.setLineSpacing(0, 1.3f);
            CustomTailIconTextView vi = (CustomTailIconTextView) ViewFinder.findView(this, R.id.custom_title);
            vi.setMaxlines(2);
        }
    }

    /**
     * Returns the last bound data, which is null before the first bind.
     */
    public BookViewData getSingleBookModel() {
        return bookData;
    }

    public BookBottomComponent getSingleBookBottomComponent() {
        return bottomComponent;
    }

}
