/*
 * Builds one row of privilege icons for a level. It picks a four-slot or five-slot layout from the
 * group's item count, fills each slot from the matching PrivilegeItem and reports icon taps to an
 * ItemClickListener. All icons are half-faded when the group's level is above the level passed in.
 * The constructor does all of this once, through init and then bindPrivileges.
 */
package com.qq.reader.module.usercenter.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadHelper;
import unnamed.PrivilegeGroup;
import unnamed.PrivilegeItem;

public class PrivilegeBodyView extends LinearLayout {

    public Activity activity;
    /**
     * Level given to the constructor; bindPrivileges compares it with userLevel to decide whether
     * to fade the icons.
     */
    public int level;
    /**
     * Taken from the group's level, not from the constructor argument.
     */
    public int userLevel;
    public List<PrivilegeItem> privileges;
    public ItemClickListener itemClickListener;

    public PrivilegeBodyView(Activity activity, int level, PrivilegeGroup group) {
        super(activity);
        init(activity, level, group);
    }

    public final void init(Activity activity, int level, PrivilegeGroup group) {
        this.activity = activity;
        this.level = level;
        this.userLevel = group.level;
        this.privileges = group.items;
        bindPrivileges();
    }

    /**
     * Does nothing when the items are null. Exactly four items use the four-slot layout, and five
     * or more use the five-slot layout, which shows only the first five. One to three items
     * inflate nothing, so the view stays empty. The loop then pairs view i with item i; since
     * there are never more views than items, get(i) stays in range.
     */
    public final void bindPrivileges() {
        if (privileges == null) {
            return;
        }
        List<PrivilegeItemView> views = new ArrayList<>();
        views.clear();
        if (privileges.size() == 4) {
            LayoutInflater.from(activity)
                    .inflate(R.layout.user_grade_vp_adapter_four, this);
            PrivilegeItemView firstItem = (PrivilegeItemView) findViewById(R.id.firstItem);
            PrivilegeItemView secondItem = (PrivilegeItemView) findViewById(R.id.secondItem);
            PrivilegeItemView thirdItem = (PrivilegeItemView) findViewById(R.id.thirdItem);
            PrivilegeItemView fourthItem = (PrivilegeItemView) findViewById(R.id.fourthItem);
            ImageView upArrow = (ImageView) findViewById(R.id.up_arrow);

            ImageLoadHelper.tintImageView(upArrow, getResources().getColor(R.color.text_color_c111));
            // For example, group level 3 with level 2 fades all four icons to alpha 0.5; group
            // level 2 with level 2 leaves them opaque.
            if (userLevel > level) {
                firstItem.getImageView().setAlpha(0.5f);
                secondItem.getImageView().setAlpha(0.5f);
                thirdItem.getImageView().setAlpha(0.5f);
                fourthItem.getImageView().setAlpha(0.5f);
            }

            views.add(firstItem);
            views.add(secondItem);
            views.add(thirdItem);
            views.add(fourthItem);

        } else if (privileges.size() >= 5) {
            LayoutInflater.from(activity)
                    .inflate(R.layout.user_grade_vp_adapter_five, this);
            PrivilegeItemView firstItem = (PrivilegeItemView) findViewById(R.id.firstItem);
            PrivilegeItemView secondItem = (PrivilegeItemView) findViewById(R.id.secondItem);
            PrivilegeItemView thirdItem = (PrivilegeItemView) findViewById(R.id.thirdItem);
            PrivilegeItemView fourthItem = (PrivilegeItemView) findViewById(R.id.fourthItem);
            PrivilegeItemView fiveItem = (PrivilegeItemView) findViewById(R.id.fiveItem);
            ImageView upArrow = (ImageView) findViewById(R.id.up_arrow);

            ImageLoadHelper.tintImageView(upArrow, getResources().getColor(R.color.text_color_c111));
            // Same fading rule as the four-item case, applied to all five slots.
            if (userLevel > level) {
                firstItem.getImageView().setAlpha(0.5f);
                secondItem.getImageView().setAlpha(0.5f);
                thirdItem.getImageView().setAlpha(0.5f);
                fourthItem.getImageView().setAlpha(0.5f);
                fiveItem.getImageView().setAlpha(0.5f);
            }

            views.add(firstItem);
            views.add(secondItem);
            views.add(thirdItem);
            views.add(fourthItem);
            views.add(fiveItem);
        }
        int count = views.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final PrivilegeItem privilegeItem = privileges.get(i);
                PrivilegeItemView view = views.get(i);
                if (view != null) {
                    view.setUiData(privilegeItem);
                    View imageView = view.getImageView();
                    if (imageView != null) {
                        // Copies i into a final local so each listener keeps the position of its
                        // own slot.
                        final int index = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is used without a null check, so setOnItemClick
                                // must be called before any icon can be tapped.
                                itemClickListener.onItemClick(PrivilegeBodyView.this, index, privilegeItem);
                            }
                        });
                    }
                }
            }
        }


    }


    public void setOnItemClick(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, PrivilegeItem item);
    }
}
