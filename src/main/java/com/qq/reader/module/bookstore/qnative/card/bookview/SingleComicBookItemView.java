/*
 * A book row that takes its layout and binding from SingleBookItemView and differs only in
 * refreshTypeTag. That method always shows the type tag view with the comic icon. All three
 * constructors pass straight to the parent.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.reader.R;
import com.qq.reader.view.RoundTagView;

import unnamed.ViewFinder;

public class SingleComicBookItemView extends SingleBookItemView {

    public SingleComicBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleComicBookItemView(Context context) {
        super(context);
    }

    public SingleComicBookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refreshTypeTag() {
        RoundTagView typeTv = (RoundTagView) ViewFinder.find(this, R.id.type_tag_tv);
        typeTv.setImageResId(R.drawable.ic_common_comic_tag);
        typeTv.setVisibility(VISIBLE);
    }

}
