package unnamed;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.statistics.data.DataSet;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Exposure of the statistics views (com.qq.reader.statistics.hook.view): a view with a collector of
 * its own (BookViewBinder) is reported shown ("event_exposure", with what its collector and those of
 * its parents give, its own first) once each time it comes on screen, attached with it and its
 * parents visible. Leaving the window or being hidden makes it new again.
 */
public class ViewExposureTracker {
    /** The views reported since they last came on screen. */
    public static final Set<View> shown = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void onAttached(View view) {
        onVisibility(view, true, view.getVisibility());
    }

    public static void onDetached(View view) {
        shown.remove(view);
    }

    /** own: visibility is the view's own (a refresh); else that of the view or of a parent that changed. */
    public static void onVisibility(View view, boolean own, int visibility) {
        if (visibility != View.VISIBLE || !view.isAttachedToWindow() || !view.isShown()) {
            shown.remove(view);
            return;
        }
        if (!(view.getTag(R.id.stat_collector) instanceof DataCollector) || !shown.add(view)) {
            return;
        }
        DataSet dataSet = new DataSet();
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Object collector = ((View) v).getTag(R.id.stat_collector);
            if (collector instanceof DataCollector) {
                ((DataCollector) collector).collect(dataSet);
            }
        }
        RDM.stat("event_exposure", dataSet.data, view.getContext());
    }
}
