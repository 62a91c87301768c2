/*
 * Binds one book summary into a category editor-recommendation card. The constructor inflates the
 * card layout into this view, and setViewData then fills the title, the author line and up to
 * three cover images. Child views are looked up again on every bind, so the card keeps no state of
 * its own between binds.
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

import unnamed.BookSummary;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

/**
 * @Description:分类中编辑推荐卡片
 */

public class EditorRecommendBookView extends LinearLayout implements DataBindableView<BookSummary> {


    public EditorRecommendBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes this LinearLayout the parent of the inflated layout, which is
        // what lets setViewData find the child ids on this view.
        LayoutInflater.from(context).inflate(R.layout.qr_layout_category_editor_recommend,this,true);
    }


    @Override
    public void setViewData(BookSummary entity) {
        TextView bookName = (TextView) ViewFinder.findView(this,R.id.classify_book_name);
        TextView bookDes = (TextView) ViewFinder.findView(this,R.id.classify_book_des);
        ImageView bookImageLeft = (ImageView) ViewFinder.findView(this,R.id.classify_cover_left);
        ImageView bookImageCenter = (ImageView) ViewFinder.findView(this,R.id.classify_cover_center);
        ImageView bookImageRight = (ImageView) ViewFinder.findView(this,R.id.classify_cover_right);

        // Title and author are written only when non-empty, so an empty value leaves whatever text
        // an earlier bind put there.
        if(!TextUtils.isEmpty(entity.title))bookName.setText(entity.title);
        if(!TextUtils.isEmpty(entity.author))bookDes.setText(entity.author);

        String[] tagList = entity.tags;
        if(tagList!=null){
            // Each entry of tags is passed as an image source: index 0 goes to the left cover, 1
            // to the center and 2 to the right. Further entries are ignored, and with fewer than
            // three entries the remaining image views keep their earlier images.
            for(int i=0;i<tagList.length;i++){
                if(i==0){
                    ImageLoader3.getInstance(getContext()).loadImage(entity.tags[i],bookImageLeft,ImageOptions.getInstance().getCoverOptions());
                }else if(i==1){
                    ImageLoader3.getInstance(getContext()).loadImage(entity.tags[i],bookImageCenter,ImageOptions.getInstance().getCoverOptions());
                }else if(i==2){
                    ImageLoader3.getInstance(getContext()).loadImage(entity.tags[i],bookImageRight,ImageOptions.getInstance().getCoverOptions());
                }
            }
        }

    }
}
