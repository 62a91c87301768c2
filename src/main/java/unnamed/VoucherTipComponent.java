/*
 * Draws a VoucherTip at the given point in the text colour, and registers the tip's rect as one
 * clickable area tagged with the tip's event type. With no tip set it is hidden, takes no space
 * and adds no area; reset clears the tip.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

/** The line telling when vouchers may be used again; a click on its icon shows why. */
public class VoucherTipComponent extends ClickableRegionView {
    public VoucherTip voucherTip;

    public VoucherTipComponent(Context context) {
    }

    public void setVoucherTip(VoucherTip voucherTip) {
        this.voucherTip = voucherTip;
    }

    @Override
    public boolean isVisible() {
        return voucherTip != null;
    }

    @Override
    public void collectAreas(List<Area> areas) {
        if (voucherTip != null) {
            areas.add(new Area(voucherTip.getRect(), voucherTip.getEventType()));
        }
    }

    @Override
    public RectF computeBounds(Canvas canvas, float x, float y) {
        if (voucherTip == null) {
            // An empty rect at the start point, so no height is taken.
            return new RectF(x, y, x, y);
        }
        // The colour is set before drawing so the tip follows the component's current text colour.
        voucherTip.setColor(textColor);
        voucherTip.draw(canvas, x, y);
        RectF icon = voucherTip.getRect();
        // The bounds run from the start point to the tip rect's right and bottom edges.
        return new RectF(x, y, icon.right, icon.bottom);
    }

    @Override
    public void reset() {
        voucherTip = null;
    }
}
