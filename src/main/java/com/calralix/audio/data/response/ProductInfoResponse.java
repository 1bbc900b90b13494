package com.calralix.audio.data.response;

/**
 * The earbuds server's answer to a product query: one ProductInfo.
 */
public class ProductInfoResponse extends CommonResponse<ProductInfo> {
}
