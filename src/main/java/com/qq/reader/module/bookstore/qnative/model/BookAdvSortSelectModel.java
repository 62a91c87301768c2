/*
 * Builds the option list for an advanced book filter screen as one flat list split into sections:
 * boy and girl category sections from server JSON, ordered by the user's preferred gender, then
 * fixed status and word-count sections from embedded JSON. parseData must run before any getter;
 * it clears and rebuilds all three collections together. Items start selected from their own
 * "isSelect" flag or from comma-separated selection strings. mHeadersConfig maps each section's
 * header row to its name in a list where every header takes one row ahead of its items.
 */
package com.qq.reader.module.bookstore.qnative.model;

import android.util.SparseArray;

import com.qq.reader.appconfig.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReaderApplication;

public class BookAdvSortSelectModel implements Serializable {

    public static final String TYPE_GIRL = "girl";
    public static final String TYPE_BOY = "boy";
    public static final String TYPE_STATE = "state";
    public static final String TYPE_WORDS = "word";


    public class SortHeader {
        public String name;
        public int count;
        public String key;

        public SortHeader(String name, String key, int count) {
            this.name = name;
            this.count = count;
            this.key = key;
        }
    }


    public class SortItem {
        public String label;
        public boolean selected;
        public long id;
        public int subId;
        public SortHeader header;

        public SortItem(String label, long id, int subId, boolean selected, SortHeader header) {
            this.label = label;
            this.id = id;
            this.selected = selected;
            this.header = header;
            this.subId = subId;
        }
    }

    /**
     * Every option of every section, in display order; each item points at its section's
     * SortHeader.
     */
    private List<SortItem> mSorts;
    /**
     * Sections in the same order as their items in mSorts, followed by an empty sentinel header
     * with count 0 that parseData adds last.
     */
    private List<SortHeader> mHeaders;
    private SparseArray<String> mHeadersConfig;

    public BookAdvSortSelectModel() {
        mSorts = new ArrayList<>();
        mHeaders = new ArrayList<>();
        mHeadersConfig = new SparseArray<>();
    }


    /**
     * Only TYPE_STATE gives a status section; any other key gives the word-count section. An item
     * is selected if its "isSelect" is true or the part of selectedString at index subId equals
     * its id; with "a,0,b,c,12", status id 0 (subId 1) and word id 12 (subId 4) are selected.
     */
    private void parseDefaultSort(String defaultJson, String headerKey, String selectedString) {
        try {
            String[] selectedStrings = selectedString.split(",");
            JSONArray array = new JSONArray(defaultJson);
            SortHeader detailHeader;
            if (headerKey.equals(TYPE_STATE)) {
                detailHeader = new SortHeader("状态", TYPE_STATE, array.length());
            } else {
                detailHeader = new SortHeader("字数", TYPE_WORDS, array.length());
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject arrayJson = array.optJSONObject(i);
                String label = arrayJson.optString("tips");
                Long sortCode = arrayJson.optLong("id");
                int subId = arrayJson.optInt("subId");
                boolean selected = arrayJson.optBoolean("isSelect");
                // The length check keeps a selection string with fewer parts than subId + 1 from
                // going out of range.
                if (subId < selectedStrings.length && selectedStrings[subId].equals("" + sortCode)) {
                    selected = true;
                }
                SortItem sort = new SortItem(label, sortCode, subId, selected, detailHeader);
                mSorts.add(sort);
            }
            // On a JSON error the header is not added, but items already added stay in mSorts.
            mHeaders.add(detailHeader);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each header's position is the previous one plus that section's count plus one for the
     * previous header row. With counts 5, 4, 2, 6 and the sentinel 0, headers fall at 0, 6, 11, 14
     * and 21, so the sentinel marks the row after the last item.
     */
    private void parseHeaderInfo() {
        int index = 0;
        mHeadersConfig.put(index, mHeaders.get(0).name);
        for (int i = 1; i < mHeaders.size(); i++) {
            index += mHeaders.get(i - 1).count + 1;
            mHeadersConfig.put(index, mHeaders.get(i).name);
        }
    }

    /**
     * A null array adds neither items nor a header, so that section is absent and later header
     * positions shift down. Unlike parseDefaultSort, an item here is selected if its id matches
     * any part of the selection string, whatever its position.
     */
    private void parseSorts(JSONArray sorts, String headerKey, String selectedString) {
        if (sorts == null) {
            return;
        }
        String[] listSelect = selectedString.split(",");
        SortHeader sortHeader;
        if (headerKey.equals(TYPE_BOY)) {
            sortHeader = new SortHeader("男生", TYPE_BOY, sorts.length());
        } else {
            sortHeader = new SortHeader("女生", TYPE_GIRL, sorts.length());
        }

        for (int i = 0; i < sorts.length(); i++) {
            JSONObject sortJson = sorts.optJSONObject(i);
            String label = sortJson.optString("keyword");
            Long sortCode = sortJson.optLong("id");
            // A missing subId becomes -1 rather than 0.
            int subId = sortJson.optInt("subId", -1);
            boolean selected = sortJson.optBoolean("isSelect");

            for (String str : listSelect) {
                if (str.equals("" + sortCode)) {
                    selected = true;
                }
            }

            SortItem sort = new SortItem(label, sortCode, subId, selected, sortHeader);
            mSorts.add(sort);
        }
        mHeaders.add(sortHeader);
    }

    public SortItem get(int position) {
        return mSorts.size() > position ? mSorts.get(position) : null;
    }

    public int getCountForHeader(int position) {
        return mHeaders.get(position).count;
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public String getHeaderName(int sectionIndex) {
        return mHeaders.get(sectionIndex).name;
    }


    public SparseArray<String> getHeadersConfig() {
        return mHeadersConfig;
    }

    public int getSelectedCount(SortItem sort) {
        int result = 0;
        for (SortItem item : mSorts) {
            // SortHeader does not override equals, so this compares header identity; each parse
            // gives each section its own header object.
            if (item.selected && item.header.equals(sort.header)) {
                result += 1;
            }
        }
        return result;
    }

    public int getSize() {
        return mSorts.size();
    }

    /**
     * A null argument returns early and keeps the data from the previous parse. Category
     * selections come from the JSON "actionId", while status and word-count selections come from
     * the selectedString argument, matched slot by slot.
     */
    public void parseData(JSONObject bookSort, String selectedString) {
        if (bookSort == null) {
            return;
        }
        mHeaders.clear();
        mSorts.clear();
        mHeadersConfig.clear();

        JSONArray girlSortArray = bookSort.optJSONArray("femaleCate");
        JSONArray boySortArray = bookSort.optJSONArray("maleCate");
        String selectedStr = bookSort.optString("actionId");

        int selectedIndex = Config.UserConfig.getPreferGender(ReaderApplication.getContext());//默认男生排在前面,2代表女生

        if (selectedIndex == 2) {
            parseSorts(girlSortArray, TYPE_GIRL, selectedStr);
            parseSorts(boySortArray, TYPE_BOY, selectedStr);
        } else {
            parseSorts(boySortArray, TYPE_BOY, selectedStr);
            parseSorts(girlSortArray, TYPE_GIRL, selectedStr);
        }
        // Status entries use subId 1 and word-count entries subId 4, so they are selected by the
        // second and fifth parts of selectedString.
        parseDefaultSort("[{\"id\":0,\"subId\":1,\"tips\":\"连载\"},{\"id\":1,\"subId\":1,\"tips\":\"完结\"}]", TYPE_STATE, selectedString);
        parseDefaultSort("[{\"id\":11,\"subId\":4,\"tips\":\"20万字以下\"},{\"id\":12,\"subId\":4,\"tips\":\"20-30万字\"},{\"id\":3,\"subId\":4,\"tips\":\"30-50万字\"},{\"id\":24,\"subId\":4,\"tips\":\"50-100万字\"},{\"id\":25,\"subId\":4,\"tips\":\"100-200万字\"},{\"id\":26,\"subId\":4,\"tips\":\"200万字以上\"}]", TYPE_WORDS, selectedString);

        // The sentinel lets parseHeaderInfo record a position after the last section;
        // getHeaderCount includes it.
        mHeaders.add(new SortHeader("", "", 0));
        parseHeaderInfo();
    }


}
