package com.calralix.audio.data.response;

import java.util.List;

/**
 * Response envelope whose data is a flat list of ProductCateInfo. errorCode stays 0, the value of
 * ResponseCode.SUCCESS, until it is set, and data stays null.
 */
public class ProductCateListResponse {

    private int errorCode;
    private String message;
    private List<ProductCateInfo> data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductCateInfo> getData() {
        return data;
    }

    public void setData(List<ProductCateInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductCateListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
