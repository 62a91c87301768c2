package com.qq.reader.common.stat.commstat;

import android.content.Context;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

/** Sends the counts ServerLog gathered, with how often the reader was left, to the statistics log. */
public class ServerLogUpLoader {
    public final Context context;

    public ServerLogUpLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void upload() {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, Integer> e : ServerLog.takeCounts().entrySet()) {
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        params.put("reader_exit", String.valueOf(ServerLog.readerExitCount));
        RDM.stat("server_log", params, context);
    }
}
