package com.qq.reader.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.fragment.GuidFragment;

/**
 * The guide: its pictures (the extras' "guide_images", else the one guide picture the reader
 * holds), one GuidFragment page each in a pager with a dot per page; a tap on a page's right third
 * turns to the next page (past the last one the guide closes), on its left third to the previous.
 */
public class GuideActivity extends ReaderBaseActivity {
    public ViewPager pager;
    public int[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getIntArrayExtra("guide_images");
        if (images == null || images.length == 0) {
            images = new int[]{R.drawable.guideimg_1};
        }
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                GuidFragment fragment = new GuidFragment();
                Bundle args = new Bundle();
                args.putInt("resid", images[position]);
                args.putInt("postion", position);
                args.putInt("fragment_count", images.length);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
    }

    public void setCurrentFragment(int position, boolean smoothScroll) {
        if (position >= images.length) {
            finish();
        } else if (position >= 0) {
            pager.setCurrentItem(position, smoothScroll);
        }
    }
}
