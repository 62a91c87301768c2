// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served): the tabs of a built
// PageNavigationView: selection and its listeners.
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final PageNavigationView view;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected;

    NavigationController(PageNavigationView view) {
        this.view = view;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    public void setSelect(int index) {
        int old = selected;
        selected = index;
        view.showSelected(index);
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            if (index == old) listener.onRepeat(index);
            else listener.onSelected(index, old);
        }
    }
}
