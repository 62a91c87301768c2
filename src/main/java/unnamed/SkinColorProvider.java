/*
 * Reads nine skin colours from resources into a table once, at construction, and serves each
 * through a getter. applySignBackground tags a view with the sign's normal and pressed colours and
 * returns the sign selector drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.qq.reader.R;

public class SkinColorProvider implements SkinColorSource {

    /**
     * Keys 0 to 3 hold reading-duration colours, keys 4 to 7 hold sign colours, and key 8 holds
     * the top icon tint.
     */
    public SparseIntArray colorTable = new SparseIntArray();

    public SkinColorProvider() {
        // If any lookup throws, the keys not yet stored stay unset. Their getters then return
        // SparseIntArray's default of 0.
        try {
            Resources res = ReaderApplication.getContext().getResources();
            colorTable.put(0, res.getColor(R.color.skin_set_bookshelf_reading_duration_content_normal_color));
            colorTable.put(1, res.getColor(R.color.skin_set_bookshelf_reading_duration_content_colorful_color));
            colorTable.put(2, res.getColor(R.color.skin_set_bookshelf_reading_duration_intro_biggest_color));
            colorTable.put(3, res.getColor(R.color.skin_set_bookshelf_reading_duration_intro_unbiggest_color));
            colorTable.put(4, res.getColor(R.color.skin_set_bookshelf_sign_normal_color));
            colorTable.put(5, res.getColor(R.color.skin_set_bookshelf_sign_pressed_color));
            colorTable.put(6, res.getColor(R.color.skin_set_bookshelf_sign_unenable_color));
            colorTable.put(7, res.getColor(R.color.skin_set_bookshelf_sign_text_color));
            colorTable.put(8, res.getColor(R.color.skin_set_bookshelf_topicon_tint_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getReadingDurationContentColorful() {
        // Each getter reads a fixed key that matches the order of the puts in the constructor.
        return colorTable.get(1);
    }

    @Override
    public int getReadingDurationIntroBiggest() {
        return colorTable.get(2);
    }

    @Override
    public int getReadingDurationIntroUnbiggest() {
        return colorTable.get(3);
    }

    @Override
    public int getSignNormalColor() {
        return colorTable.get(4);
    }

    @Override
    public int getSignTextColor() {
        return colorTable.get(7);
    }

    @Override
    public int getTopIconTintColor() {
        return colorTable.get(8);
    }

    @Override
    public int getSignUnenableColor() {
        return colorTable.get(6);
    }

    @Override
    public int getReadingDurationContentNormal() {
        return colorTable.get(0);
    }

    @Override
    public int getSignPressedColor() {
        return colorTable.get(5);
    }

    @Override
    public Drawable applySignBackground(View view, float cornerRadiusInDp) {
        Resources res = ReaderApplication.getContext().getResources();
        // The colours are read from resources again instead of from colorTable and stored as view
        // tags. The drawable is only returned, not set on the view.
        view.setTag(R.id.tag_normal_color, res.getColor(R.color.skin_set_bookshelf_sign_normal_color));
        view.setTag(R.id.tag_pressed_color, res.getColor(R.color.skin_set_bookshelf_sign_pressed_color));
        Drawable drawable = res.getDrawable(R.drawable.selector_bookshelf_sign_drawable);
        return drawable;
    }

    @Override
    public String getEmptyText() {
        // Always an empty string.
        return "";
    }

    @Override
    public long getNoneId() {
        // Always -1.
        return -1;
    }
}
