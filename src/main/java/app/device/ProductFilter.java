/*
 * One Predicate whose kind picks the rule: kind 0 keeps products with a non-empty buy URL, and
 * kind 1 keeps successful HTTP responses. Any other kind drops language items coded "cn_cantonese"
 * or "sw".
 */
package app.device;

import com.calralix.audio.data.response.ProductInfo;

import http.HttpResponse;

import java.util.function.Predicate;

import app.voice.LanguageItem;

public final class ProductFilter implements Predicate {
    public final int kind;

    public ProductFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0: {
                ProductInfo product = (ProductInfo) o;
                String buyUrl = product.getBuyUrl();
                // Both null and "" reject the product; any other string, even whitespace, passes.
                return (buyUrl == null || buyUrl.isEmpty()) ? false : true;
            }
            case 1: {
                HttpResponse httpResponse = (HttpResponse) o;
                return httpResponse.raw.isSuccessful();
            }
            case 2: {
                LanguageItem item = (LanguageItem) o;
                return !"cn_cantonese".equals(item.code) && !"sw".equals(item.code);
            }
            default: {
                LanguageItem item = (LanguageItem) o;
                return !"cn_cantonese".equals(item.code) && !"sw".equals(item.code);
            }
        }
    }
}
