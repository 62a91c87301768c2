package com.qq.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import unnamed.ParagraphCommentPagerAdapter;

/**
 * The panel of the note dialog where the border of the user's paragraph comments is picked (in
 * place of the keyboard): pages of borders (ParagraphCommentPagerAdapter). The tree holds no list
 * of borders to give it, so its pager stays empty.
 */
public class ParacommentBorderPanel extends FrameLayout {
    public ViewPager pager;
    public ParagraphCommentPagerAdapter adapter;

    public ParacommentBorderPanel(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        pager = new ViewPager(context);
        adapter = new ParagraphCommentPagerAdapter(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Night colours; the border previews take their night look (the adapter's highlight). */
    public void setNightMode() {
        setBackgroundColor(0xFF1E1E1E);
        adapter.setHighlight(true);
        adapter.notifyDataSetChanged();
    }
}
