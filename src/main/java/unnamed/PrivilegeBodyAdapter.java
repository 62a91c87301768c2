/*
 * Pages a list of prebuilt views, one page per view. The page object is the view itself, so
 * isViewFromObject compares by identity, and the count follows the list: zero when the list is
 * null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The grade page's privilege pages, one view a grade, paged under the level line. */
public class PrivilegeBodyAdapter extends PagerAdapter {
    public List<View> bodies;

    public PrivilegeBodyAdapter(List<View> bodies) {
        this.bodies = bodies;
    }

    @Override
    public int getCount() {
        return bodies == null ? 0 : bodies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View body = bodies.get(position);
        // A view can still sit in an earlier parent, and addView throws for a view that already
        // has one, so it is detached before being added.
        if (body.getParent() != null) {
            ((ViewGroup) body.getParent()).removeView(body);
        }
        container.addView(body);
        return body;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
