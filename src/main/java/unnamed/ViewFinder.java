package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.qq.reader.R;

/**
 * Finds a child view by id. find and get keep the views found under a root in a tag of the root
 * (tagKey), so a list row or card looks each id up once; a root whose children are replaced clears
 * that tag (setTag(tagKey, null)). findView always asks the view tree.
 */
public class ViewFinder {
    public static final int tagKey = R.id.view_finder_cache;

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        if (root == null) {
            return null;
        }
        SparseArray<View> found = (SparseArray<View>) root.getTag(tagKey);
        if (found == null) {
            found = new SparseArray<View>();
            root.setTag(tagKey, found);
        }
        View view = found.get(id);
        if (view == null) {
            view = root.findViewById(id);
            if (view != null) {
                found.put(id, view);
            }
        }
        return (T) view;
    }

    public static <T extends View> T get(View root, int id) {
        return find(root, id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }
}
