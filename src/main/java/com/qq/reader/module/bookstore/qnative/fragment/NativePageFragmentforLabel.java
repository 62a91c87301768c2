/*
 * Configures the classify fragment for the label page. It reads the first tag's id from the
 * response, supplies fixed exposure and click event ids, and always selects index 0 by default.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签页
 */
public class NativePageFragmentforLabel extends NativePageFragmentforClassify {

    /**
     * 第一标签页签的 ID
     * @param response
     * @return tagId
     */
    @Override
    public int parseFirstTagId(JSONObject response) {
        // Returns 0 when "tag" is missing or empty, or when its first entry has no id. An id such
        // as "12" yields 12, and a non-numeric id makes parseInt throw.
        JSONArray array = response.optJSONArray("tag");
        if (array != null && array.length() > 0) {
            JSONObject joFirstTag = array.optJSONObject(0);
            if (joFirstTag != null) {
                String strId = joFirstTag.optString("id");
                if (!TextUtils.isEmpty(strId)) {
                    return Integer.parseInt(strId);
                }
            }
        }
        return 0;
    }

    @Override
    public String getExposureEventId() {
        return "event_C274";
    }

    @Override
    public String getClickEventId() {
        return "event_C273";
    }

    @Override
    public int getDefaultTagIndex() {
        return 0;
    }
}
