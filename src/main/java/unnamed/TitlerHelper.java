package unnamed;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

/**
 * A title bar lying over the top of a list: see-through (its background hidden, applyLightStyle)
 * while the list is at its top, opaque (applyDarkStyle) once the list's first row has gone up under
 * it. Each style gets the title's colour for it (ColorPair) and a filter that paints the bar's icons
 * in that colour.
 */
public abstract class TitlerHelper {

    /** The title's colour on the opaque bar and on the see-through one. */
    public static class ColorPair {
        public final int opaqueColor;
        public final int translucentColor;

        public ColorPair(int opaqueColor, int translucentColor) {
            this.opaqueColor = opaqueColor;
            this.translucentColor = translucentColor;
        }
    }

    public final View titler;
    public final ColorPair colors;
    public boolean translucent;

    public TitlerHelper(View titler, ColorPair colors, boolean translucent) {
        this.titler = titler;
        this.colors = colors;
        this.translucent = translucent;
        setBackgroundAlpha(translucent ? 0 : 255);
    }

    public abstract void applyLightStyle(int color, LightingColorFilter filter);

    public abstract void applyDarkStyle(int color, LightingColorFilter filter);

    public void setTranslucent(boolean translucent) {
        if (this.translucent == translucent) {
            return;
        }
        this.translucent = translucent;
        setBackgroundAlpha(translucent ? 0 : 255);
        if (translucent) {
            applyLightStyle(colors.translucentColor, new LightingColorFilter(0, colors.translucentColor));
        } else {
            applyDarkStyle(colors.opaqueColor, new LightingColorFilter(0, colors.opaqueColor));
        }
    }

    public final void setBackgroundAlpha(int alpha) {
        Drawable background = titler.getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    /** Follows the list: see-through while its first row's top is not above the bar's height. */
    public AbsListView.OnScrollListener getScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atTop = firstVisibleItem == 0
                        && (view.getChildCount() == 0 || view.getChildAt(0).getTop() > -titler.getHeight());
                setTranslucent(atTop);
            }
        };
    }
}
