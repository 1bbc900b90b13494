/*
 * Describes paging for list replies: the page index and page size as strings, and the page count
 * as an int.
 */
package com.calralix.audio.data.response;

public class PageInfo {
    /**
     * pageIndex and pageSize are text, so a caller must parse them before any arithmetic. Only
     * pageCount is numeric, and it defaults to 0.
     */
    private String pageIndex;
    private String pageSize;
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
