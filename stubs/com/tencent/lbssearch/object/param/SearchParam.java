// Stand-in for the Tencent map search SDK (not served): a keyword search in a region, paged.
package com.tencent.lbssearch.object.param;

public class SearchParam {

    public static class Region {
        private final String name;
        private boolean autoExtend;

        public Region(String name) {
            this.name = name;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    private final String keyword;
    private final Region region;
    private int pageSize;
    private int pageIndex;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
}
