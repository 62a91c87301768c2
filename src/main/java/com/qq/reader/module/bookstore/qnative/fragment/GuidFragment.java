/*
 * One page of a swipeable guide. It inflates an image layout, draws page dots through the base
 * class, and loads the page's image with Glide. Taps on the right third of the image move to the
 * next page and taps on the left third move back, both through the hosting GuideActivity. The host
 * must be a GuideActivity, or the cast fails. Each resume logs a stat event.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.activity.GuideActivity;
import com.qq.reader.common.monitor.RDM;

import unnamed.ReaderApplication;

public class GuidFragment extends GuidFragmentBase
{

    public View rootView;

    @Override
    public void initView2()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without a parent, so the layout params on its root in XML are not
        // applied.
        rootView = inflater.inflate(R.layout.guide_img, null);
        LinearLayout pages = (LinearLayout) rootView.findViewById(R.id.guide_group);
        this.addPageDots(pages);
        final ImageView mImg = (ImageView) rootView.findViewById(R.id.guide_img);
        Glide.with(this.getActivity()).load(this.getImageResId()).into(mImg);
        mImg.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Masking removes the pointer-index bits, so multi-touch events still match UP and
                // CANCEL.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                int x = (int) event.getX();
                switch (action)
                {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        //Move to next
                        if (x > (v.getMeasuredWidth() * 2) / 3)
                            ((GuideActivity) getActivity()).setCurrentFragment(getPosition() + 1, true);
                        //Move to prev
                        else if (x < (v.getMeasuredWidth() / 3))
                            ((GuideActivity) getActivity()).setCurrentFragment(getPosition() - 1, true);
                        break;
                }
                // Returning true for every event, including DOWN, keeps the UP of the same gesture
                // coming to this listener.
                return true;
            }

        });
        return rootView;

    }

    @Override
    public void onLoadFinished()
    {

    }

    @Override
    public void loadInBackground()
    {

    }


    @Override
    public void onResume()
    {
        super.onResume();
        RDM.stat("event_F327", null, ReaderApplication.getApp().getApplicationContext());
    }

}
