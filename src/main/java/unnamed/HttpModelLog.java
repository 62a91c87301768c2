/*
 * Keeps a process-wide list of HttpModel records, newest at index 0. The list is created by the
 * constructor of the lazily loaded singleton.
 */
package unnamed;

import com.qq.reader.common.conn.http.debug.HttpModel;

import java.util.ArrayList;

public class HttpModelLog {

    public static ArrayList<HttpModel> models;

    public static class Holder {
        public static HttpModelLog instance = new HttpModelLog();
    }

    public static HttpModelLog getInstance() {
        return Holder.instance;
    }

    public HttpModelLog() {
        if (models == null) {
            models = new ArrayList<>();
        }
    }

    /**
     * getInstance must run first, since models stays null until the constructor creates it.
     */
    public static synchronized void addModel(HttpModel model) {
        models.add(0, model);
    }
}
