/*
 * Builds a path-like string of resource entry names, each followed by "#", by walking down from a
 * view. A leaf, or a pager, adapter or recycler view, contributes its own name. A plain group
 * contributes its children's names and descends into the first child that is itself a plain group.
 * Ids without an entry name are written as "null".
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class ViewResourceIds {
    public static void appendResourceIds(View view, StringBuilder sb) {
        // Leaves and container views end the walk; getResourceEntryName throws NotFoundException
        // for ids with no resource, such as views without an id.
        if (!(view instanceof ViewGroup) || isContainerView(view)) {
            try {
                sb.append(view.getContext().getResources().getResourceEntryName(view.getId()));
                sb.append("#");
                return;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                sb.append("null");
                sb.append("#");
                return;
            }
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // An empty group appends nothing, and a group's own name is appended only by its parent,
        // so the starting group's name never appears.
        if (viewGroup.getChildCount() > 0) {
            int childCount = viewGroup.getChildCount();
            if (childCount > 1) {
                // Example: children a, b (a plain group) and c append "a#b#", then b's contents; c
                // is never visited.
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    try {
                        sb.append(viewGroup.getContext().getResources().getResourceEntryName(childAt.getId()));
                        sb.append("#");
                    } catch (Resources.NotFoundException e) {
                        sb.append("null");
                        sb.append("#");
                    }
                    // Only the first nested group found is descended into
                    if ((childAt instanceof ViewGroup) && !isContainerView(childAt)) {
                        appendResourceIds(childAt, sb);
                        return;
                    }
                }
            } else if (childCount == 1) {
                View childAt = viewGroup.getChildAt(0);
                try {
                    sb.append(viewGroup.getContext().getResources().getResourceEntryName(viewGroup.getChildAt(0).getId()));
                    sb.append("#");
                } catch (Resources.NotFoundException e) {
                    sb.append("null");
                    sb.append("#");
                }
                if (!(childAt instanceof ViewGroup) || isContainerView(childAt)) {
                    return;
                }
                appendResourceIds(childAt, sb);
            }
        }
    }

    /**
     * These containers count as leaves, so their children are not walked.
     */
    public static boolean isContainerView(View view) {
        return (view instanceof ViewPager) || (view instanceof AdapterView) || (view instanceof RecyclerView);
    }

    /**
     * True when ViewTextExtractor.getPageName returns non-empty text for the view.
     */
    public static boolean hasViewText(View view) {
        return !TextUtils.isEmpty(ViewTextExtractor.getPageName(view, false));
    }
}
