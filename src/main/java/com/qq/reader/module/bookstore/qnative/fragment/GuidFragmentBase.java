/*
 * Shared argument reads for guide pages: image resource, page position and page count. Each one
 * falls back to a default only when there is no arguments bundle at all. addPageDots uses the
 * count and the position to draw a row of indicator dots, with the current page highlighted.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.widget.Button;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

import unnamed.ReaderApplication;

public abstract class GuidFragmentBase extends BaseFragment
{

    public int getImageResId()
    {
        // If a bundle exists but has no "resid" key, getInt returns 0 and the default image is not
        // used.
        return getArguments() != null ? getArguments().getInt("resid") : R.drawable.guideimg_1;
    }

    public int getPosition()
    {
        // The key "postion" must match exactly what the creator of the fragment puts in the
        // bundle.
        return getArguments() != null ? getArguments().getInt("postion") : 0;
    }

    public void addPageDots(LinearLayout pages)
    {
        int count = getFragmentCount();
        // Clearing first stops repeated calls from adding a second set of dots.
        pages.removeAllViews();
        int dot_width = ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.guide_fragment_page_position_dot_width);
        int dot_heigh = ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.guide_fragment_page_position_dot_height);
        // A single page shows no dots. With a count of 3 and position 1, the dots come out
        // unchecked, checked, unchecked.
        if (count > 1)
        {
            for (int i = 0; i < count; i++)
            {
                Button mbutton = new Button(getActivity());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dot_width, dot_heigh);
                mbutton.setLayoutParams(param);
                if (i == getPosition())
                {
                    mbutton.setBackgroundResource(R.drawable.guide_radio_checked);
                }
                else
                {
                    mbutton.setBackgroundResource(R.drawable.guide_radio_unchecked);
                }
                pages.addView(mbutton);
            }
        }
    }

    public int getFragmentCount()
    {
        return getArguments() != null ? getArguments().getInt("fragment_count") : 1;
    }

}
