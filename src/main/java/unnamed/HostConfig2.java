/*
 * Holds the fallback servers for one host and converts them to and from JSON under the keys "host"
 * and "fbs". Selecting, merging and pruning are synchronized on the instance, but getServers hands
 * out the live list without locking. Selection favors the end of the list and records each pick
 * through FilterConfig.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostConfig2 {
    public String host;
    public final ArrayList<FallbackServer> servers = new ArrayList<>();

    public HostConfig2() {
        super();
    }

    public HostConfig2(String host) {
        super();
        if (TextUtils.isEmpty(host))
            throw new IllegalArgumentException("the host is empty");
        this.host = host;
    }

    public synchronized FallbackServer pickAvailable() {
        // The scan runs from the end. With servers [A, B, C] where B and C are available, C is
        // returned.
        for (int index = this.servers.size() - 1; index >= 0; --index) {
            FallbackServer server = this.servers.get(index);
            //如果此回源服务器可用
            if (server.isAvailable()) {
                //记录使用次数
                FilterConfig.getInstance().markUsed(server.getAddress());
                return server;
            }
        }
        return null;
    }

    /**
     * Parsed servers are appended to whatever the list already holds; nothing is cleared first.
     * Each server is built with the host just read.
     */
    public synchronized HostConfig2 parseFrom(JSONObject json) throws JSONException {
        this.host = json.getString("host");
        JSONArray arr = json.getJSONArray("fbs");
        for (int index = 0; index < arr.length(); ++index) {
            FallbackServer server = new FallbackServer(host);
            server.parseFrom(arr.getJSONObject(index));
            this.servers.add(server);
        }
        return this;
    }

    /**
     * A matching server is replaced at its existing position. A new one is appended at the end,
     * where pickAvailable looks first.
     */
    public synchronized void addOrReplace(FallbackServer server) {
        int index = 0;
        for (; index < this.servers.size(); ++index) {
            //是否为相同的回源服务器
            if (this.servers.get(index).isSameAs(server)) {
                //记录新的回源服务器
                this.servers.set(index, server);
                break;
            }
        }
        //没有重复的，直接添加到数组
        if (index >= this.servers.size())
            this.servers.add(server);
    }

    public synchronized void removeFiltered(boolean primary) {
        //倒置遍历，方便删
        for (int index = servers.size() - 1; index >= 0; --index) {
            FallbackServer server = servers.get(index);
            //移除符合条件的回源服务器
            if (primary ? server.isPrimary() : !server.isExpired()) {
                servers.remove(index);
            }
        }
    }

    /**
     * Returns the internal list itself, outside the instance lock.
     */
    public ArrayList<FallbackServer> getServers() {
        return servers;
    }

    public String getHost() {
        return host;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("host", host);
        JSONArray arr = new JSONArray();
        for (FallbackServer server : servers)
            arr.put(server.toJson());
        json.put("fbs", arr);
        return json;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(host).append("\n");
        for (FallbackServer server : servers)
            sb.append(server);
        return sb.toString();
    }
}
