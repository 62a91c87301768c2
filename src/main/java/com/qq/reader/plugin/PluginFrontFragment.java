package com.qq.reader.plugin;

import android.os.Bundle;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.PluginNetListTask;
import com.qq.reader.module.skin.fragment.SkinManageFragment;

import java.util.HashMap;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

/**
 * The plug-in list (the decoration screen's font tab): the plug-ins the server lists
 * (PluginNetListTask) whose type is the PLUGIN_TYPE of the tab's "key_data" bundle, one row each
 * by its name, in the skin tab's list.
 */
public class PluginFrontFragment extends SkinManageFragment {

    /** The plug-in type the tab shows ("2" fonts), or null for every type. */
    public String getPluginType() {
        HashMap params = getJumpParams();
        Object data = params == null ? null : params.get("key_data");
        return data instanceof Bundle ? ((Bundle) data).getString("PLUGIN_TYPE") : null;
    }

    @Override
    public void loadNames() {
        final String type = getPluginType();
        ReaderTaskExecutor.getInstance().execute(new PluginNetListTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                showNames(parseNames(data, "pluginList", type));
            }
        }));
    }
}
