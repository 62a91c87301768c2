package unnamed;

import android.graphics.Canvas;

import format.epub.view.ZLTextElementAreaArrayList;

/**
 * A part of the page drawn over the text (PageRenderer.getRegions): the page adds the regions hit
 * at a text position to its TextPageContext, which draws them over the page.
 */
public abstract class TextRegion {
    /**
     * Whether the region lies at text position pos of the page whose element areas are given.
     */
    public abstract boolean isHit(int pos, ZLTextElementAreaArrayList areas, TextLayoutHost host, float density);

    public abstract void draw(Canvas canvas);
}
