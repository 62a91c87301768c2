/*
 * Extends HorizontalRecyclerView with all three constructors and getChildDrawingOrder passing
 * straight through to the parent, so it lays out, scrolls and draws children exactly as the parent
 * does.
 */
package com.qq.reader.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.reader.module.bookstore.qnative.view.HorizontalRecyclerView;

public class GalleryRecyclerView extends HorizontalRecyclerView {
    public GalleryRecyclerView(Context context) {
        super(context);
    }

    /**
     * Returns the parent's order unchanged; a custom draw order for overlapping children would go
     * here.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    public GalleryRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GalleryRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
