/*
 * Receives either a device-info result or an error. On success, it opens an in-app web page whose
 * address carries that device's fields and a language code. A missing result or any error only
 * shows a toast. Otherwise the URL is built one query parameter at a time and passed, with a
 * localized title, to WebActivity as intent extras.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calralix.audio.R;
import com.selviro.ai.data.response.ChinaMobileDeviceInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.WebActivity;

import java.util.Locale;
import java.util.function.BiConsumer;

import app.config2.CacheHolder;
import app.model.ModuleHolder;
import app.network.ApiClient;
import app.network.ApiService;
import app.util3.AppUtils;
import app.util3.ToastUtil;

public final class ChinaMobileInfoConsumer implements BiConsumer {
    public final AIHomeActivity activity;

    public ChinaMobileInfoConsumer(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ChinaMobileDeviceInfo chinaMobileDeviceInfo = (ChinaMobileDeviceInfo) obj;
        Throwable th = (Throwable) obj2;
        int i = AIHomeActivity.defaultMode;
        Context context = activity;
        context.getClass();
        // The error text uses the throwable's message when there is one, and otherwise a fixed
        // note that the device info is null.
        if (chinaMobileDeviceInfo == null || th != null) {
            ToastUtil.show(context, "Error\uFF1A" + (th == null ? "Device info is null" : th.getMessage()));
            return;
        }
        ModuleHolder moduleHolder = CacheHolder.cache;
        String string = context.getString(R.string.ysai_china_mobile_title);
        moduleHolder.getClass();
        StringBuilder sb = new StringBuilder("https://ai.vendor.example/otherai/cmcc/yyxl?deviceNo=");
        sb.append(chinaMobileDeviceInfo.getDeviceNo());
        sb.append("&deviceNoType=");
        sb.append(chinaMobileDeviceInfo.getDeviceNoType());
        sb.append("&deviceId=");
        sb.append(chinaMobileDeviceInfo.getDeviceId());
        sb.append("&productId=");
        sb.append(chinaMobileDeviceInfo.getProductId());
        sb.append("&productKey=");
        sb.append(chinaMobileDeviceInfo.getProductKey());
        sb.append("&deviceSecret=");
        sb.append(chinaMobileDeviceInfo.getDeviceSecret());
        sb.append("&lang=");
        ApiService apiManager = ApiClient.service;
        // A saved locale with an empty language falls back to the default locale before the
        // language is compared.
        Locale savedLocale = AppUtils.getSavedLocale();
        if (TextUtils.isEmpty(savedLocale.getLanguage())) {
            savedLocale = AppUtils.getDefaultLocale();
        }
        // Only two codes are ever sent. Language "zh" gives "zh", while "fr" or "ja" gives "en".
        sb.append(Locale.CHINESE.getLanguage().equals(savedLocale.getLanguage()) ? "zh" : "en");
        String url = sb.toString();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", string);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
