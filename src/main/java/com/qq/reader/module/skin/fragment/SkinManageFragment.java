package com.qq.reader.module.skin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.SkinListNetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

/**
 * The skin tab of the decoration screen (NativeRankDecoActivity): the skins the server lists
 * (SkinListNetTask), one row each by its name.
 */
public class SkinManageFragment extends ReaderBaseFragment {
    public ListView listView;
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNames();
    }

    /** Asks the server for the list this tab shows; its answer comes back through showNames. */
    public void loadNames() {
        ReaderTaskExecutor.getInstance().execute(new SkinListNetTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                showNames(parseNames(data, "skinList", null));
            }
        }, ""));
    }

    /** Hands the names, from any thread, to the list on the fragment's thread. */
    public void showNames(List<String> names) {
        if (getHandler() != null) {
            getHandler().obtainMessage(10000602, names).sendToTarget();
        }
    }

    /** The names of the array under key (or of "list") in the answer, of the given type (any when null); none when it is no JSON. */
    public static List<String> parseNames(String data, String key, String type) {
        List<String> names = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray array = json.has(key) ? json.optJSONArray(key) : json.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && (type == null || type.equals(item.optString("type")))) {
                    names.add(item.optString("name", item.optString("title")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10000602 && adapter != null) {
            adapter.clear();
            adapter.addAll((List<String>) msg.obj);
            return true;
        }
        return super.handleMessage(msg);
    }
}
