/*
 * Gives a dialog fragment a page data id for statistics. On each onResume, generatePdid gathers
 * this fragment's data and parentCollector's data into a map. It keeps any "pdid" they wrote, or
 * else hashes buildPageKey into an id, and labels the root view with the key. The root view is
 * then marked and bound to selfCollector, which adds the stored id, this fragment's data and the
 * parent's data to any DataSet it receives.
 */
package com.qq.reader.statistics.hook.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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

public class HookDialogFragment extends DialogFragment implements DataCollector {

    /**
     * Set from the root view's layout name in onViewCreated; when it is empty, buildPageKey uses
     * resource ids instead.
     */
    private String pageName;
    private DataCollector parentCollector;
    /**
     * Stays empty until the first onResume, so selfCollector writes an empty pdid if it is asked
     * earlier.
     */
    private String pageDataId = "";


    /**
     * Stores put2 values so that generatePdid can read back a pdid a collector wrote. The parent
     * collects second, so its value replaces the fragment's for the same key.
     */
    private class MapDataSet extends DataSet {
        private Map<String, String> values = new HashMap<>();
        @Override
        public void put2(String key, String value) {
            values.put(key, value);
        }

        public String get2(String key) {
            return values.get(key);
        }
    }

    private void putPdid(DataSet data) {
        data.put2("pdid", pageDataId);
    }

    private void generatePdid() {
        MapDataSet data = new MapDataSet();
        collect(data);
        if (parentCollector != null) {
            parentCollector.collect(data);
        }
        String pdid = data.get2("pdid");
        String pageKey = buildPageKey();
        if (TextUtils.isEmpty(pdid)) {
            // Example: no pdid and the key "hookdialogfragment#dlg#" give "generate_" plus that
            // key's hashCode, which may be negative.
            pageDataId = "generate_" + pageKey.hashCode();
        } else {
            pageDataId = pdid;
        }
        ViewTextExtractor.setPageName(getView(), pageKey);
    }

    private String buildPageKey() {
        StringBuilder materials = new StringBuilder();
        if (TextUtils.isEmpty(pageName)) {
            View rootView = getView();
            if (rootView != null) {
                ViewResourceIds.appendResourceIds(rootView, materials);
            }
        }
        // If pageName is null, the key holds the text "null". getClass gives the runtime subclass,
        // so each subclass gets its own key.
        return getClass().getSimpleName().toLowerCase() + "#" + pageName + "#" + materials.toString();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 获取父容器或者当前页面中的dpid
        generatePdid();
        // 计划下下次曝光
        ViewTextExtractor.markPage(getView());
        // 联通打开方式关系
        BookViewBinder.bind(getView(), selfCollector);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageName = ViewTextExtractor.getLayoutName(view);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


    @Override
    public void collect(DataSet data) {

    }

    /**
     * Holds the fragment weakly, so bound views do not keep it alive; once the fragment is
     * collected, collect adds nothing.
     */
    private FragmentCollector selfCollector = new FragmentCollector(this);

    private static class FragmentCollector implements DataCollector {
        private WeakReference<HookDialogFragment> fragmentRef;
        public FragmentCollector(HookDialogFragment dialogFragment) {
            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public void collect(DataSet data) {
            HookDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.putPdid(data);
                fragment.collect(data);
                DataCollector parentCollector = fragment.parentCollector;
                if (parentCollector != null) {
                    parentCollector.collect(data);
                }
            }
        }
    }

}
