/*
 * Wraps a paged video reply: an error code and a message around a VideoListData, which holds a
 * list of VideoData items and the PageInfo for that page.
 */
package com.calralix.audio.data.response;

import java.util.List;

public class VideoListResponse {

    private int errorCode;
    private String message;
    /**
     * The items sit one level down, at getData().getAllData(), and getData returns null for a
     * reply whose data was never set.
     */
    private VideoListData data;

    public VideoListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(VideoListData data) {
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
        return "VideoListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Same shape as QuestionListResponse.QuestionListData, but typed for VideoData. It is static,
     * so it needs no outer instance.
     */
    public static class VideoListData {

        private PageInfo pageInfo;
        private List<VideoData> allData;

        public List<VideoData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<VideoData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Prints allData before pageInfo, the reverse of their declaration order.
         */
        @Override
        public String toString() {
            return "VideoListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
