/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view itself, so
 * isViewFromObject compares by identity and destroyItem just detaches the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter<T> extends BasePagerAdapter {
    public List<View> views;

    public ViewPagerAdapter(List<View> list) {
        this.views = list;
    }


    @Override
    public int getCount() {
        if (this.views != null && this.views.size() > 0) {
            return this.views.size();
        }
        return 0;
    }

    /**
     * Forwards loaded data to the page at viewIndex only if that view implements ListCallback;
     * viewIndex must be within the list.
     */
    public void updateViewData(int viewIndex, List<T> list, boolean isHasMore) {
        if (this.views != null && this.views.size() > 0
                && (this.views.get(viewIndex) instanceof ListCallback)) {
            ((ListCallback) this.views.get(viewIndex)).onLoaded(list, isHasMore);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int index) {
        View view = this.views.get(index);
        // A view still attached elsewhere is detached first, because Android refuses to add a view
        // that already has a parent.
        if (view.getParent() == null) {
            parent.addView(view);
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
            parent.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup vg, int pos, Object o) {
        if (o != null)
            vg.removeView((View) o);
    }
}
