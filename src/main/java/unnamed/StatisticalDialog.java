/*
 * Dialog that attaches statistics data to its content: on each show it works out a page data id
 * and page name, marks the content view as a page and binds a collector to it. The page id comes
 * from a value put under "pdid" by collect overrides or an attached DataCollector, falling back to
 * a hash of a page identity built from class name, layout name and, when no layout name is known,
 * the resource ids in the window. The setContentView overrides record the content view and the
 * layout name that feeds that identity. Dismiss callbacks are routed through the dialog itself,
 * and the collector handed to the binder holds the dialog only weakly.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.qq.reader.statistics.data.DataSet;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class StatisticalDialog extends Dialog implements DataCollector, DialogInterface.OnDismissListener {

    private String layoutName = "";

    private View contentView;

    private PageDataSet pageDataSet;

    private WeakStatCollector statCollector;

    private String pageDataId;

    private DialogInterface.OnDismissListener dismissListener;

    private DataCollector statistical;

    public StatisticalDialog(Context context, int theme) {
        super(context, theme);
        initStatistics();
    }

    public static void collectPageData(StatisticalDialog statisticalDialog, DataSet dataSet) {
        statisticalDialog.collectPageDataId(dataSet);
    }

    public static DataCollector getStatistical(StatisticalDialog statisticalDialog) {
        return statisticalDialog.statistical;
    }

    public final void collectPageDataId(DataSet dataSet) {
        dataSet.put2("pdid", pageDataId);
    }

    public void resolvePageDataId() {
        Window window = getWindow();
        if (window != null) {
            // Only searches when no content view was recorded, e.g. after setContentView(int),
            // which does not set one.
            findContentView(window.getDecorView());
        }

        // The subclass collect runs first and the attached collector second, so a "pdid" from the
        // latter replaces one from the former; pageDataSet is never cleared, so a "pdid" put
        // during an earlier show stays in effect.
        collect(pageDataSet);

        if (statistical != null) {
            statistical.collect(pageDataSet);
        }

        String pageId = pageDataSet.getValue("pdid");
        String pageKey = getPageIdentity();
        // With no "pdid", the id is "generate_" plus the identity's hashCode, so dialogs with the
        // same identity string get the same id.
        if (TextUtils.isEmpty(pageId)) {
            pageDataId = "generate_" + pageKey.hashCode();
        } else {
            pageDataId = pageId;
        }

        ViewTextExtractor.setPageName(contentView, pageKey);

    }

    public final String buildPageIdentity() {
        StringBuilder viewIdsBuilder = new StringBuilder();
        // Window resource ids are appended only when no layout name is known; e.g. class Foo with
        // layout name L gives "foo#L#".
        if (TextUtils.isEmpty(this.layoutName)) {
            Window window = getWindow();
            if (window != null) {
                ViewResourceIds.appendResourceIds(window.getDecorView(), viewIdsBuilder);
            }
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(getClass().getSimpleName().toLowerCase());
        idBuilder.append("#");
        idBuilder.append(layoutName);
        idBuilder.append("#");
        idBuilder.append(viewIdsBuilder.toString());
        return idBuilder.toString();
    }

    public final String getPageIdentity() {
        return buildPageIdentity();
    }

    public final void findContentView(View view) {
        // Depth-first search for the first descendant with id android.R.id.content; it stops once
        // found and does nothing when contentView is already set.
        if (contentView != null || view == null) {
            return;
        }

        if (view.getId() == android.R.id.content) {
            contentView = view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                findContentView(viewGroup.getChildAt(i));
                if (contentView != null) {
                    break;
                }
            }
        }
    }

    public final void initStatistics() {
        statCollector = new WeakStatCollector(this);
        pageDataSet = new PageDataSet();
        // The dialog registers itself as the framework dismiss listener; the setOnDismissListener
        // override only stores the caller's listener for onDismiss to forward to, so this
        // registration is never replaced.
        super.setOnDismissListener(this);
    }

    @Override
    public void collect(DataSet dataSet) {

    }

    public void setStatistical(DataCollector statistical) {
        this.statistical = statistical;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        this.contentView = view;

        // A page name already set on the view takes precedence over the layout name derived from
        // it.
        String pageName = ViewTextExtractor.getPageName(view, false);
        if (TextUtils.isEmpty(pageName)) {
            layoutName = ViewTextExtractor.getLayoutName(view);
        } else {
            layoutName = pageName;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        Resources resources = getContext().getResources();
        if (null != resources) {
            // Stores the full resource name of the layout id, which then stands in the page
            // identity.
            this.layoutName = resources.getResourceName(layoutResID);
        }

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;

        String pageName = ViewTextExtractor.getPageName(view, false);
        if (TextUtils.isEmpty(pageName)) {
            layoutName = ViewTextExtractor.getLayoutName(view);
        } else {
            layoutName = pageName;
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs on each show after super.show(), so the id and page name are recomputed every time
        // the dialog appears.
        resolvePageDataId();
        ViewTextExtractor.markPage(contentView);
        BookViewBinder.bind(contentView, statCollector);
    }

    /**
     * Collector handed to BookViewBinder; the weak reference means the binding does not keep the
     * dialog reachable, and once the dialog is collected nothing is added. Fills the set with the
     * page id, then the dialog's own collect, then the attached collector.
     */
    public static class WeakStatCollector implements DataCollector {
        public WeakReference<StatisticalDialog> hostRef;

        public WeakStatCollector(StatisticalDialog host) {
            hostRef = new WeakReference<StatisticalDialog>(host);
        }

        @Override
        public void collect(DataSet dataSet) {
            StatisticalDialog dialog = hostRef.get();
            if (dialog != null) {
                StatisticalDialog.collectPageData(dialog, dataSet);
                dialog.collect(dataSet);

                if (StatisticalDialog.getStatistical(dialog) != null) {
                    StatisticalDialog.getStatistical(dialog).collect(dataSet);
                }
            }
        }
    }


    public class PageDataSet
            extends
            DataSet {
        /**
         * Values put here stay in this map rather than going through DataSet.put2, keeping only
         * the latest value per key.
         */
        public Map<String,String>values=new HashMap<String,String>();

        @Override
        public void put2(String key, String value) {
            values.put(key,value);
        }

        public String getValue(String key) {
            return values.get(key);
        }
    }
}
