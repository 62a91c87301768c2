/*
 * Reads the image list and the start position from the intent, then binds a ViewPager whose
 * adapter builds an ImageView for each page as it is needed and loads it with Glide. It jumps to
 * the start page without animation and fills the count text from the start position. Subclasses
 * fill in the hooks: setupIndicator runs once at the end of onCreate, after the pager and count
 * text exist, while the tap and long-press hooks run from each page's own listeners.
 */
package com.qq.reader.module.imgpicker.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.module.imgpicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Pages through images (extra "extra_image_items") from "selected_image_position": a tap calls
 * onImageSingleTap, a long press onItemClick; the screens built on it add their indicator and bars.
 */
public class ImagePreviewBaseActivity extends ImageBaseActivity {

    /**
     * Set only from the intent; when it is null the screen finishes before any view is bound.
     */
    public ArrayList<ImageItem> imageItems;
    public int currentPosition;
    public ViewPager viewPager;
    public View topBar;
    public View bottomBar;
    public TextView countTextView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        currentPosition = getIntent().getIntExtra("selected_image_position", 0);
        // The unchecked cast depends on the extra having been put as an ArrayList of ImageItem.
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        // Without a list the screen finishes, and returning keeps the code below, which reads
        // imageItems, from running.
        if (imageItems == null) {
            finish();
            return;
        }
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        countTextView = findViewById(R.id.tv_des);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Captured as final so this page's long-press listener always reports this page's
                // image.
                final ImageItem item = imageItems.get(position);
                ImageView imageView = new ImageView(ImagePreviewBaseActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImageSingleTap();
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClick(v, item);
                        // Returning true consumes the long press, so the click listener does not
                        // also report a tap.
                        return true;
                    }
                });
                // Glide ties the load to the activity's lifecycle.
                Glide.with(ImagePreviewBaseActivity.this).load(item.path).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem; pages are built again when revisited,
                // not reused.
                container.removeView((View) object);
            }
        });
        // false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        // The position is shown counting from 1: start position 0 in a list of 5 passes 1 and 5.
        countTextView.setText(getString(R.string.ip_preview_image_count, currentPosition + 1, imageItems.size()));
        // Called last, so an override can rely on viewPager, countTextView and imageItems being
        // set.
        setupIndicator();
    }

    /** Shows the screen's page indicator; none by default. */
    public void setupIndicator() {
    }

    /** A long press on an image. */
    public void onItemClick(View view, ImageItem item) {
    }

    /** A tap on an image. */
    public void onImageSingleTap() {
    }
}
