/*
 * Wraps a paged question reply: an error code and a message around a QuestionListData, which holds
 * one page of QuestionData items together with that page's PageInfo.
 */
package com.calralix.audio.data.response;

import java.util.List;

public class QuestionListResponse {

    private int errorCode;
    private String message;
    /**
     * data is a nested object, not a list, so the items are reached as getData().getAllData() and
     * the paging as getData().getPageInfo(). Either step yields null if that part was never set.
     */
    private QuestionListData data;

    public QuestionListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(QuestionListData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "QuestionListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so it can be created without an outer QuestionListResponse instance.
     */
    public static class QuestionListData{
        private List<QuestionData>allData ;
        private PageInfo pageInfo;

        public List<QuestionData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<QuestionData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        @Override
        public String toString() {
            return "QuestionListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
