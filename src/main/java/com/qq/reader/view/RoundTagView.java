/*
 * Builds a small tag made of an optional icon and an optional text inside a container inflated
 * from a layout. The setters show or hide each child; the container gets 6dp horizontal padding
 * only while text is visible, so an icon-only tag has no side padding.
 */
package com.qq.reader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

public class RoundTagView extends RelativeLayout
{
    public RelativeLayout container;
    public ImageView      tagImage;
    public TextView       tagText;

    public RoundTagView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Attached to this view so the lookups in initViews can find the inflated children; it
        // must run before initViews.
        LayoutInflater.from(context).inflate(R.layout.common_comic_ting_tag_layout, this, true);
        initViews();
    }

    public RelativeLayout getContainer()
    {
        return container;
    }

    public void setImageResId(int resId)
    {
        // 0 or a negative id hides the icon instead of loading a resource.
        if (resId > 0) {
            tagImage.setImageResource(resId);
            tagImage.setVisibility(View.VISIBLE);
        }
        else
            tagImage.setVisibility(View.GONE);
    }

    public void setTextResId(int resId)
    {
        if (resId > 0) {
            tagText.setText(resId);
            tagText.setVisibility(View.VISIBLE);
            // Text gets 6dp side padding; without text the padding is reset to 0.
            this.container.setPadding(Utility.dip2px(6f), 0, Utility.dip2px(6f), 0);
        }
        else{
            tagText.setVisibility(View.GONE);
            this.container.setPadding(0, 0, 0, 0);
        }
    }

    public void setTextString(String text)
    {
        // Null or empty text hides the label and removes the side padding.
        if (!TextUtils.isEmpty(text)) {
            tagText.setText(text);
            tagText.setVisibility(View.VISIBLE);
            this.container.setPadding(Utility.dip2px(6f), 0, Utility.dip2px(6f), 0);
        }
        else{
            tagText.setVisibility(View.GONE);
            this.container.setPadding(0, 0, 0, 0);
        }
    }

    public final void initViews(){
        container = (RelativeLayout)findViewById(R.id.ll_tag);
        tagImage = (ImageView)findViewById(R.id.iv_tag);
        tagText = (TextView)findViewById(R.id.tv_content);
    }
}
