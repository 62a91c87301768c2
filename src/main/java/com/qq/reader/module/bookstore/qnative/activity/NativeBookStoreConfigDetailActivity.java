package com.qq.reader.module.bookstore.qnative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.WeakHashMap;

import unnamed.AdData;
import unnamed.CardListAdapter2;
import unnamed.NativePageBuilder;

/**
 * A store card page on a screen of its own: the page its extras name (KEY_JUMP_PAGENAME) in a
 * list, and the page's floating ad above it once the ad data of the page hands one over (its
 * showing, exposure and clicks are told to the statistics).
 */
public class NativeBookStoreConfigDetailActivity extends NativeBookStoreConfigBaseActivity {
    /** Whether a screen shows its floating ad now. */
    public static final WeakHashMap<Activity, Boolean> floatAdvShowing = new WeakHashMap<Activity, Boolean>();
    public AdData adData;

    public static void setFloatAdvShowing(Activity activity, boolean showing) {
        floatAdvShowing.put(activity, showing);
    }

    public static boolean isFloatAdvShowing(Activity activity) {
        return Boolean.TRUE.equals(floatAdvShowing.get(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nativebookstore_configdetail_layout);
        listView = (ListView) findViewById(R.id.list_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_down_list);
        init();
        Bundle extras = getIntent().getExtras();
        adapter = new CardListAdapter2(this);
        page = NativePageBuilder.getInstance().createPage(extras, this);
        if (page != null) {
            loadPageData(false, false);
        } else {
            showEmptyLayout();
        }
        adData = new AdData(extras != null ? extras.getString("KEY_JUMP_PAGENAME") : null, 0);
        adData.setFloatAdvListener(new FloatAdvCallback(this));
    }

    @Override
    public Activity getFromActivity() {
        return this;
    }

    public void newStatExposure(String adId, String place, String dataType, String dataId) {
        stat("event_adv_exposure", adId, place, dataType, dataId);
    }

    public void newStatClick(String adId, String place, String dataType, String dataId) {
        stat("event_adv_click", adId, place, dataType, dataId);
    }

    public final void stat(String event, String adId, String place, String dataType, String dataId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adid", adId);
        params.put("place", place);
        params.put(dataType, dataId);
        RDM.stat(event, params, this);
    }
}
