/*
 * Defines the settings each search variant supplies: subclasses must give the associate and search
 * URLs, a search type and statistics entries, while overridable defaults give the hot-word URL,
 * preference key names and history table name.
 */
package com.qq.reader.module.bookstore.search.SearchParam;

import java.io.Serializable;
import java.util.Map;

import unnamed.UrlConfig;

public abstract class ISearchParamCollection implements Serializable{
    public abstract String getSearchAssociateProtocolURL();
    public abstract String getSearchProtocolURL();
    public String getHotWordProtocolURL() {
        return UrlConfig.HOT_WORD_URL;
    }

    public boolean needShowSearchTabView() {
        return true;
    }

    /**
     * Returns null in this base class; a subclass overrides it to give a path.
     */
    public String getDefaultHotWordFilePath() {
        return null;
    }

    public String getUserWordSaveConfigPerfeName() {
        return "USER_WORD";
    }

    public String getHotWordSaveConfigPerfeName() {
        return "HOT_WORD";
    }

    public String getHotWordsVersionSpName() {
        return "HOT_WORD_VERSION";
    }
    public String getHotWordsLastIndexSpName() {
        return "HOT_WORD_LAST_INDEX";
    }

    public String getHotWordStartConfigPreName() {
        return "HOT_WORD_START";
    }

    public String getSearchHistoryTableName() {
        return "searchhistory";
    }
    /**
     * Subclasses add their own entries to the given map.
     */
    public abstract void submitStaticsParam(Map<String, String> staticsParam);
    public abstract int getSearchType();
}
