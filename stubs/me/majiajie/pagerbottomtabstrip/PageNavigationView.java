// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served): a bottom bar of tabs, each
// an icon over a title, drawn in the default colour and, when selected, in the checked colour. Built with
// material().addItem(...).build(); a tap selects the tab.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tab is a plain TextView with its icon above the title, tinted to the tab's colour, unlike
 * the library's material item views, which have their own layout and selection animation.
 */
public class PageNavigationView extends FrameLayout {
    private final LinearLayout bar;
    private int defaultColor = 0xFF888888, checkedColor = 0xFF3F51B5;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    void showSelected(int index) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            int color = i == index ? checkedColor : defaultColor;
            tab.setTextColor(color);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) icon.setTintList(ColorStateList.valueOf(color));
        }
    }

    public class MaterialBuilder {
        private final List<Integer> icons = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MaterialBuilder addItem(int drawableRes, String title) {
            icons.add(drawableRes);
            titles.add(title);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public MaterialBuilder setCheckedColor(int color) {
            checkedColor = color;
            return this;
        }

        public NavigationController build() {
            NavigationController controller = new NavigationController(PageNavigationView.this);
            bar.removeAllViews();
            for (int i = 0; i < titles.size(); i++) {
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setText(titles.get(i));
                Drawable icon = getContext().getDrawable(icons.get(i));
                if (icon != null) icon = icon.mutate();
                tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                int index = i;
                tab.setOnClickListener(v -> controller.setSelect(index));
                bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            showSelected(0);
            return controller;
        }
    }
}
