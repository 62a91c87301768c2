package com.qq.reader.plugin;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.PluginNetListTask;
import com.qq.reader.module.skin.fragment.SkinManageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

/**
 * The plug-in list (the decoration screen's font tab): the plug-ins the server lists
 * (PluginNetListTask) whose type is the PLUGIN_TYPE of the tab's "key_data" bundle, one row each
 * by its name.
 */
public class PluginFrontFragment extends ReaderBaseFragment {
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

    /** The plug-in type the tab shows ("2" fonts), or null for every type. */
    public String getPluginType() {
        HashMap params = getJumpParams();
        Object data = params == null ? null : params.get("key_data");
        return data instanceof Bundle ? ((Bundle) data).getString("PLUGIN_TYPE") : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String type = getPluginType();
        ReaderTaskExecutor.getInstance().execute(new PluginNetListTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                if (getHandler() != null) {
                    getHandler().obtainMessage(10000602, SkinManageFragment.parseNames(data, "pluginList", type)).sendToTarget();
                }
            }
        }));
    }

    /** The names of the listed plug-ins ("pluginList", else "list") of the given type. */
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
