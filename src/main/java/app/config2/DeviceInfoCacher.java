/*
 * Post-processes a fetched ChinaMobileDeviceInfo. It fills the object from the request body, then,
 * when a key is given, stores it under that key twice: in an in-memory map and as Gson JSON with
 * an expiry. The ModuleHolder supplies the lock (extra), the map (quaternary), the Gson instance
 * (tertiary) and the store (secondary).
 */
package app.config2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviro.ai.data.request.ChinaMobileDeviceInfoRequestBody;
import com.selviro.ai.data.response.ChinaMobileDeviceInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.ai.callback.AiMultiplexHandler;
import app.model.ModuleHolder;

public final class DeviceInfoCacher implements Function {
    public final ModuleHolder cache;
    public final ChinaMobileDeviceInfoRequestBody requestBody;
    public final String key;
    public final long cacheTime;
    public DeviceInfoCacher(ModuleHolder cache, ChinaMobileDeviceInfoRequestBody requestBody, String key, long cacheTime) {
        this.cache = cache;
        this.requestBody = requestBody;
        this.key = key;
        this.cacheTime = cacheTime;
    }

    @Override
    public final Object apply(Object o) {
        var info = (ChinaMobileDeviceInfo) o;
        var reqBody = this.requestBody;
        var cacheKey = this.key;
        var expireTime = this.cacheTime;

        // A null input returns null at once, with no filling and no caching.
        if (info == null) {
            return null;
        }

        // 1. 先填充数据
        info.fillData(reqBody);
        
        // 2. 缓存数据,无key不缓存
        if (TextUtils.isEmpty(cacheKey)) {
            return info;
        }
        // Holding extra keeps the map write and the stored JSON write together with respect to any
        // other code that locks the same object.
        synchronized (cache.extra) {

            ((ConcurrentHashMap<String, ChinaMobileDeviceInfo>) cache.quaternary).put(cacheKey, info);
            // A failure while serializing or storing is printed and swallowed. The map entry
            // stays, and info is still returned.
            try {
                String json = ((Gson) cache.tertiary).toJson(info);
                ((AiMultiplexHandler) cache.secondary).putCached(cacheKey, json, expireTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
