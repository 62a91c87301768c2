package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Simple clickable span that allows associating a click handler with an AccessibilityNodeInfo
 */
public final class AccessibleClickableSpan extends ClickableSpan {

    public final int id;
    public final AccessibilityNodeInfoCompat info;
    public final int actionId;

    /**
     * @param id the identifier of the span
     * @param info the node the span belongs to
     * @param actionId the (per view) accessibility action id associated with the clickable span
     */
    public AccessibleClickableSpan(int id, AccessibilityNodeInfoCompat info, int actionId) {
        super();
        this.id = id;
        this.info = info;
        this.actionId = actionId;
    }

    /**
     * Puts the span id into the action arguments so the node's handler can tell which span of a
     * shared actionId was clicked.
     */
    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.id);
        info.performAction(actionId, args);
    }
}
