package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.qq.reader.R;

/** The statistics page name kept on a view (a tag): set for a page's root view, read by the exposure and dialog statistics. */
public class ViewTextExtractor {
    public static void setPageName(View view, String pageName) {
        if (view != null) {
            view.setTag(R.id.stat_page_name, pageName);
        }
    }

    /** The view's page name; with inherit, the nearest parent's when the view has none. Null when none is set. */
    public static String getPageName(View view, boolean inherit) {
        if (view == null) {
            return null;
        }
        Object name = view.getTag(R.id.stat_page_name);
        if (name == null && inherit && view.getParent() instanceof View) {
            return getPageName((View) view.getParent(), true);
        }
        return name instanceof String ? (String) name : null;
    }

    /** The resource name of the view's id ("pkg:id/name"); "" when it has none. */
    public static String getLayoutName(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** Marks the view as the root of a page (a dialog's content): its records are the page's. */
    public static void markPage(View view) {
        if (view != null) {
            view.setTag(R.id.stat_page_root, Boolean.TRUE);
        }
    }
}
