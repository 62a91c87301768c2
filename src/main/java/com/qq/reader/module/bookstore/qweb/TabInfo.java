/*
 * Describes one tab: its title, URL and id, a fragment class or a ready fragment, and a map of
 * arguments. Each constructor also writes the title and URL into the given map under the keys in
 * TITLE and WEB_URL, so the map carries them to the page; a null map stays null.
 */
package com.qq.reader.module.bookstore.qweb;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

import java.io.Serializable;
import java.util.HashMap;

public class TabInfo implements Serializable {
    private static final long serialVersionUID = 6696031872468154517L;
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";
    public BaseFragment mFragment;
    public HashMap<String, Object> args;
    public Class cls;
    public String id;
    public String title;
    public String url;

    /**
     * Takes a fragment class and leaves mFragment null.
     */
    public TabInfo(Class cls, String url, String title, HashMap<String, Object> args) {
        this.title = null;
        this.id = null;
        this.url = null;
        this.cls = cls;
        this.url = url;
        this.title = title;
        if (args != null) {
            // put changes the caller's own map, not a copy.
            args.put("title", this.title);
            args.put("web_url", url);
        }
        this.args = args;
    }

    /**
     * Takes a ready fragment and leaves cls null.
     */
    public TabInfo (BaseFragment frag, String url, String title, HashMap<String, Object> args) {
        this.title = null;
        this.id = null;
        this.url = null;
        this.mFragment = frag;
        this.url = url;
        this.title = title;
        if (args != null) {
            args.put("title", this.title);
            args.put("web_url", url);
        }
        this.args = args;
    }

    public HashMap<String, Object> getArgs() {
        return this.args;
    }

    public Class getCls() {
        return this.cls;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Unlike the constructors, this does not add the title or URL to the new map.
     */
    public void setArgs(HashMap<String, Object> mArgs) {
        this.args = mArgs;
    }

    public void setCls(Class cls) {
        this.cls = cls;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The title entry already in args is not updated.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
