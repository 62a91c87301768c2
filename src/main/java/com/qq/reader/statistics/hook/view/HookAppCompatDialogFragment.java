/*
 * AppCompat dialog fragment that gives its view tree a page id and a collector of reporting
 * fields. On each resume it rebuilds pageId from the pdid values supplied by its own collect and
 * by parentCollector. When none is found, it generates an id from a view key, then marks the view
 * as a page and binds it to fragmentCollector. That collector writes pdid first, then the
 * fragment's own fields, then the parent's. On a plain DataSet, which keeps the first value per
 * key, the fragment's entries therefore win.
 */
package com.qq.reader.statistics.hook.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qq.reader.statistics.data.DataSet;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.DataCollector;
import unnamed.BookViewBinder;
import unnamed.ViewResourceIds;
import unnamed.ViewTextExtractor;

public class HookAppCompatDialogFragment extends AppCompatDialogFragment implements DataCollector {

    public DataCollector parentCollector;
    public String pageId = "";
    /**
     * Holds the fragment only weakly, so anything holding this collector does not keep the
     * fragment reachable; once the fragment is gone, collect adds nothing.
     */
    public FragmentCollector fragmentCollector = new FragmentCollector(this);
    public String viewTag;

    public HookAppCompatDialogFragment() {
    }

    public static void writePageId(HookAppCompatDialogFragment fragment, DataSet dataSet) {
        fragment.putPageId(dataSet);
    }

    public static DataCollector getParentCollector(HookAppCompatDialogFragment fragment) {
        return fragment.parentCollector;
    }

    public static class FragmentCollector implements DataCollector {

        public WeakReference<HookAppCompatDialogFragment> fragmentRef;

        public FragmentCollector(HookAppCompatDialogFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void collect(DataSet dataSet) {
            HookAppCompatDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                writePageId(fragment, dataSet);
                fragment.collect(dataSet);
                if (getParentCollector(fragment) != null) {
                    getParentCollector(fragment).collect(dataSet);
                }
            }
        }
    }

    public class CollectingDataSet extends DataSet {

        public Map<String, String> values;

        public CollectingDataSet() {
            values = new HashMap<>();
        }

        @Override
        public void put2(String key, String value) {
            // Unlike DataSet.put2, this keeps empty values and lets a later write replace an
            // earlier one, so in refreshPageId a pdid from parentCollector overrides the
            // fragment's own.
            values.put(key, value);
        }

        public String getValue(String key) {
            return values.get(key);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public final void putPageId(DataSet dataSet) {
        dataSet.put2("pdid", pageId);
    }

    public final void refreshPageId() {
        CollectingDataSet dataSet = new CollectingDataSet();
        collect(dataSet);
        if (parentCollector != null) {
            parentCollector.collect(dataSet);
        }
        String thisPageId = dataSet.getValue("pdid");
        String viewKey = buildViewKey();
        // For example, with no pdid collected and viewKey "sharedialog#dialog_share#", the id
        // becomes "generate_" followed by that string's hashCode, which may be negative.
        if (TextUtils.isEmpty(thisPageId)) {
            thisPageId = "generate_" + viewKey.hashCode();
        }
        this.pageId = thisPageId;

        ViewTextExtractor.setPageName(getView(), viewKey);
    }

    public final String buildViewKey() {
        StringBuilder builder = new StringBuilder();
        // Resource ids are appended only when no layout name was recorded. A null viewTag still
        // appears as the text "null", as in "sharedialog#null#" followed by the ids.
        if (TextUtils.isEmpty(viewTag)) {
            View rootView = getView();
            if (rootView != null) {
                ViewResourceIds.appendResourceIds(rootView, builder);
            }
        }
        return getClass().getSimpleName().toLowerCase() + "#" + viewTag + "#" + builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageId is refreshed before binding so fragmentCollector writes the new pdid; until then
        // pageId is empty and put2 writes no pdid. viewTag is already set because onViewCreated
        // runs before onResume.
        refreshPageId();
        ViewTextExtractor.markPage(getView());
        BookViewBinder.bind(getView(), fragmentCollector);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewTag = ViewTextExtractor.getLayoutName(view);
    }

    /**
     * 将自己的一些K-V存入到 DataSet 中
     */
    @Override
    public void collect(DataSet ds) {
    }
}
