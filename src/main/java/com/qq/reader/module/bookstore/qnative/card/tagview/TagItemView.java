/*
 * A tag chip that inflates its own child layout once, in the three-argument constructor, and shows
 * a tag name in one text view. The name can come from either of two tag types.
 */
package com.qq.reader.module.bookstore.qnative.card.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.TagInfo;
import unnamed.TagItem;

public class TagItemView extends RelativeLayout
{
    public TagItemView(Context context)
    {
        // Every constructor ends in the three-argument one, so the layout is always inflated
        // before setData can look up the text view.
        this(context, null);
    }

    public void setData(TagInfo tag)
    {
        // A null tag leaves the text that was shown before unchanged.
        if(tag != null)
        {
            //文字
            ((TextView)findViewById(R.id.tv_tag_name)).setText(tag.getName());

        }
    }

    public void setData(TagItem tag)
    {
        if(tag != null)
        {
            ((TextView)findViewById(R.id.tv_tag_name)).setText(tag.getTagName());
        }
    }

    public TagItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    public TagItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Attaching to this view makes the inflated children direct children of the chip.
        LayoutInflater.from(context).inflate(R.layout.qr_card_layout_tagitem, this, true);
        this.setClipChildren(false);
    }

}
