/*
 * Keeps group chat-history search results in one process-wide instance that holds a single list.
 * Each set replaces that list's contents rather than the list itself.
 */
package com.tencent.zx.api.util;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊记录接口搜索结果：搜索页放入，结果列表页读取
 */
public class SearchResultProvider {

    private static final SearchResultProvider INSTANCE = new SearchResultProvider();

    private final List<DescribeGroupNewSearchBean> mDataSource = new ArrayList<>();

    private SearchResultProvider() {
    }

    public static SearchResultProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces rather than appends. A null input leaves the list empty, and later changes to the
     * caller's list do not show here.
     */
    public void setDataSouce(List<DescribeGroupNewSearchBean> data) {
        mDataSource.clear();
        if (data != null) {
            mDataSource.addAll(data);
        }
    }

    /**
     * Returns the internal list itself, so edits through it change what every reader sees.
     */
    public List<DescribeGroupNewSearchBean> getDataSouce() {
        return mDataSource;
    }
}
