/*
 * Completes a secret-key fetch for the key manager binding. A response is accepted only if the
 * HTTP call succeeded, the body has error code 0, and it carries an app config with a non-blank
 * salt plus a key list. An accepted response is built into a SecretKeyStore, which is published
 * and persisted and is followed by a location request. Both callbacks end with
 * ItemSuggestionBinding.onFetchFinished, passing true only on full acceptance, so the binding
 * hears the outcome on success and on failure.
 */
package app.config2;

import android.content.Context;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SecretKeyData;

import app.binding.ItemSuggestionBinding;
import okhttp3.Response;
import app.logging.LogUtil;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SecretKeyCallback implements HttpCallback {
    public final ItemSuggestionBinding keyManager;

    public SecretKeyCallback(ItemSuggestionBinding keyManager) {
        this.keyManager = keyManager;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtil.logFailure(t,  new StringBuilder("fetchSecretKey onFailure: "),"KeyManager");
        ItemSuggestionBinding.onFetchFinished(keyManager, false);
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        Response raw = response.raw;
        CommonResponse res = (CommonResponse) response.body;

        boolean ok = false;

        if (raw.isSuccessful() && res != null) {
            SecretKeyData data = (SecretKeyData) res.getData();
            if (res.getErrorCode() == 0 && data != null
                    && data.getAppConfig() != null
                    && !AppUtils.isBlank(data.getAppConfig().getSalt())
                    && data.getSecretKeyList() != null) {
                String salt = data.getAppConfig().getSalt();
                List<SecretKeyData.SecretKeyItem> secretKeyList = data.getSecretKeyList();
                SecretKeyStore store;
                if (!AppUtils.isBlank(salt) && secretKeyList != null) {
                    HashMap<String, String> secrets = new HashMap<>();
                    // Items with a null or blank id or key are dropped; for a repeated id, the
                    // last key seen wins.
                    for (SecretKeyData.SecretKeyItem item : secretKeyList) {
                        if (item != null && !AppUtils.isBlank(item.getSecretId()) && !AppUtils.isBlank(item.getSecretKey())) {
                            secrets.put(item.getSecretId(), item.getSecretKey());
                        }
                    }
                    store = new SecretKeyStore(secrets, salt);
                } else {
                    store = new SecretKeyStore(Collections.EMPTY_MAP, "");
                }
                // If every item was dropped, the store has no keys and fails isValid. The fetch is
                // then reported as failed even though the server answered with code 0.
                if (SecretKeyStore.isValid(store)) {
                    ((AtomicReference) keyManager.storeRef).set(store);
                    Context ctx2 = AppUtils.appContext;
                    // With no application context, the store lives only in memory and is not
                    // persisted.
                    if (ctx2 != null) {
                        try {
                            SecretKeyCache cache = SecretKeyStore.toStorable(store);
                            byte[] plainBytes = GsonHolder.gson.h(cache).getBytes(StandardCharsets.UTF_8);
                            AppUtils.writeKeyCache(ctx2, plainBytes);
                        } catch (Exception e) {
                            FileLogger.logWarn("KeyManager", "persist secure key cache failed: " + e.getMessage());
                        }
                    }
                    FileLogger.logInfo("KeyManager", "fetchSecretKey success");
                    // static read kept for its class-initialization side effect
                    Set countries = ServiceLocationManager.NORTH_AMERICA_COUNTRIES;
                    // A location request follows only a successful fetch.
                    LocationManagerHolder.manager.requestLocation(null);
                    ok = true;
                }
            }
        }

        if (!ok) {
            // A null body is logged as unknown error; otherwise the server message is logged.
            FileLogger.logError("KeyManager", "fetchSecretKey failed: "
                    + (res != null ? res.getMessage() : "unknown error"));
        }
        ItemSuggestionBinding.onFetchFinished(keyManager, ok);
    }

}
