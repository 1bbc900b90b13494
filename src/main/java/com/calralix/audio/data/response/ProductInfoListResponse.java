package com.calralix.audio.data.response;

import java.util.List;

/**
 * Response envelope whose data is a flat list of ProductInfo. errorCode stays 0, the value of
 * ResponseCode.SUCCESS, until it is set, and data stays null.
 */
public class ProductInfoListResponse {

    private int errorCode;
    private String message;
    private List<ProductInfo> data;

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

    public List<ProductInfo> getData() {
        return data;
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductInfoListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
