/*
 * Gives a popup window a page key for statistics and routes dismiss callbacks through itself.
 * Setting a content view derives a label from the view's page name or layout name, or else from
 * its resource ids. It hashes that label into pageKey and writes the label back as the view's page
 * name. The view is then marked and bound to a PopupCollector, which adds pageKey as "pdid", plus
 * this window's collect data, to each DataSet.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.qq.reader.statistics.data.DataSet;

import java.lang.ref.WeakReference;

import unnamed.DataCollector;
import unnamed.BookViewBinder;
import unnamed.ViewResourceIds;
import unnamed.ViewTextExtractor;

public class HookPopupWindow extends PopupWindow implements DataCollector, PopupWindow.OnDismissListener {

    /**
     * The caller's listener: setOnDismissListener stores it here, and onDismiss forwards to it.
     */
    private PopupWindow.OnDismissListener dismissListener;
    private View contentView;
    private String pageKey;


    public HookPopupWindow() {
        super();
        // Goes to super because the override would only store this window as its own listener,
        // which would make onDismiss call itself without end.
        super.setOnDismissListener(this);
    }

    public HookPopupWindow(Context context) {
        super(context);
        super.setOnDismissListener(this);
    }

    public HookPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnDismissListener(this);
    }

    public HookPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnDismissListener(this);
    }

    public HookPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        super.setOnDismissListener(this);
    }

    public HookPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        super.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // A null view still reaches the superclass but skips tagging, leaving contentView and
        // pageKey as they were.
        if (contentView != null) {
            // Exceptions while naming are printed and swallowed, so marking and binding still run.
            // pageKey then keeps its previous value, which is null at first.
            try {
                String pageName = ViewTextExtractor.getPageName(contentView, false);
                if (TextUtils.isEmpty(pageName)) {
                    pageName = ViewTextExtractor.getLayoutName(contentView);
                }
                StringBuilder materials = new StringBuilder();
                if (TextUtils.isEmpty(pageName)) {
                    ViewResourceIds.appendResourceIds(contentView, materials);
                } else {
                    materials.append(pageName);
                    materials.append("#");
                }
                // Example: the name "menu" gives the label "menu#" and a pageKey of "generate_"
                // plus "menu#".hashCode(); with no name, the label is only the resource ids.
                pageKey = "generate_" + materials.toString().hashCode();
                ViewTextExtractor.setPageName(contentView, materials.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            this.contentView = contentView;
            ViewTextExtractor.markPage(contentView);
            // Each call binds a new collector that holds this window weakly.
            BookViewBinder.bind(contentView, new PopupCollector(this));
        }
    }

    @Override
    public void collect(DataSet data) {
    }


    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    private final static class PopupCollector implements DataCollector {
        private WeakReference<HookPopupWindow> windowRef;
        public PopupCollector(HookPopupWindow window) {
            windowRef = new WeakReference<>(window);
        }

        @Override
        public void collect(DataSet data) {
            if (windowRef != null) {
                HookPopupWindow window = windowRef.get();
                if (window != null) {
                    data.put2("pdid", window.pageKey);
                    window.collect(data);
                }
            }
        }
    };

}
