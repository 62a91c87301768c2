package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions a page shows over its text (PageRenderer.dispatchRegions adds them, drawOverlay draws them).
 */
public class TextPageContext {
    public final List<TextRegion> regions = new ArrayList<TextRegion>();

    public void addRegion(TextRegion region) {
        if (!regions.contains(region)) {
            regions.add(region);
        }
    }

    public void drawRegions(Canvas canvas) {
        for (TextRegion region : regions) {
            region.draw(canvas);
        }
    }
}
