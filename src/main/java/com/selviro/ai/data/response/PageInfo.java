/*
 * Carries paging values: the index and size as text, and the page count as an int.
 */
package com.selviro.ai.data.response;

public class PageInfo {

    private String pageIndex;
    private String pageSize;
    /**
     * A primitive int, so it reads 0 until set, whereas the two String fields read null.
     */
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

    /**
     * pageCount prints without quotes because it is an int, while the String fields are quoted.
     */
    @Override
    public String toString() {
        return "PageInfo{" +
                "pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
