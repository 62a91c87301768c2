/*
 * Single horizontal book card with the cover on the right. Every constructor inflates the card
 * layout through init, and setViewData looks up the child views on each call and fills the title,
 * description, author, tag label and cover image.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

/**
 * @Description:横向单本书籍卡片封面在右侧的类型样式
 */
public class HorBookItemRightCoverView extends LinearLayout implements DataBindableView<BookViewData>{
    public HorBookItemRightCoverView(Context context) {
        super(context);
        init(context);
    }

    public HorBookItemRightCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorBookItemRightCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Attaching with true adds the layout as children of this view, so the ids used in
        // setViewData resolve on this view.
        LayoutInflater.from(context).inflate(R.layout.single_book_info_item_right_bottom_cover,this,true);
    }

    @Override
    public void setViewData(BookViewData entity) {
        TextView tv_title = (TextView) ViewFinder.findView(this,R.id.tv_title);
        TextView tv_desc = (TextView) ViewFinder.findView(this,R.id.tv_desc);
        TextView tv_author = (TextView) ViewFinder.findView(this,R.id.tv_author);
        ImageView iv_book_cover = (ImageView) ViewFinder.findView(this,R.id.iv_book_cover);
        TextView tv_book_tag = (TextView) ViewFinder.findView(this,R.id.tv_book_tag);

        // Title, description and author are written without checks, so null or empty values
        // replace earlier text instead of keeping it.
        tv_title.setText(entity.title);
        tv_desc.setText(entity.getDescription());
        tv_author.setText(entity.getAuthor());

        ((Utility.BookTagUtil) null).setTag(tv_book_tag, entity.tagType);

        // The cover loads only when the URL is non-empty and the image view exists; otherwise the
        // earlier image stays.
        if(!TextUtils.isEmpty(entity.coverUrl) && iv_book_cover !=null){
            ImageLoader3.getInstance(this.getContext()).displayImage(entity.coverUrl,iv_book_cover, ImageOptions.getInstance().getCoverOptions());
        }
    }
}
