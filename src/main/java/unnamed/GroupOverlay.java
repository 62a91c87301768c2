package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ViewOverlayApi14;

public class GroupOverlay extends ViewOverlayApi14 implements OverlayHost {

    public GroupOverlay(Context context, ViewGroup group, View container) {
        super(context, group, container);
    }

    /**
     * Returns the GroupOverlay for the given group.
     * @param group The group to watch.
     * @return The GroupOverlay object for the given group
     */
    public static GroupOverlay fromGroup(ViewGroup group) {
        // The cast requires createFrom to yield a GroupOverlay for this group; any other overlay
        // type throws ClassCastException.
        return (GroupOverlay) ViewOverlayApi14.createFrom(group);
    }

    @Override
    public void add(View content) {
        // Views go to the inherited overlay view group, not the host view.
        mOverlayViewGroup.add(content);
    }

    @Override
    public void remove(View content) {
        mOverlayViewGroup.remove(content);
    }

}
