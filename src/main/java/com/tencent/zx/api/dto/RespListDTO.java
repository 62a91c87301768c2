/*
 * One page of results of type T, with the page size, the page number and the overall total; the
 * academy list beans extend it with their own item type.
 */
package com.tencent.zx.api.dto;

import java.util.List;

public class RespListDTO<T> {

    private List<T> List;

    private int PageSize;
    private int PageNumber;
    private int Total;

    public List<T> getList() {
        return List;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotal() {
        return Total;
    }

    /**
     * True once the pages so far cover the total. Page 2 of size 20 with a total of 35 gives 40 -
     * 35 = 5, so true; page 1 gives 20 - 35 = -15, so false. With every field still 0 it gives 0 -
     * 0 = 0 and returns true.
     */
    public boolean isDisableLoadMore(){
        return PageNumber * PageSize - Total >= 0;
    }

    public void setList(java.util.List<T> List) {
        this.List = List;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setTotal(int total) {
        Total = total;
    }


}
