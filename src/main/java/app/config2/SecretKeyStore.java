/*
 * Immutable pairing of a salt with a map from secret id to secret key, with conversion to and from
 * the mutable SecretKeyCache used for persistence. A store is usable only when isValid holds. For
 * unusable input, fromStorable returns an empty store rather than null.
 */
package app.config2;

import com.selviro.ai.data.response.SecretKeyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.util3.AppUtils;

public final class SecretKeyStore {
    public final String salt;
    public final Map<String, String> secretKeys;

    public SecretKeyStore(Map<String, String> secretKeys, String salt) {
        this.salt = salt;
        // Copies the caller's map before wrapping it, so later changes to that map cannot alter
        // this store.
        this.secretKeys = Collections.unmodifiableMap(new HashMap<>(secretKeys));
    }

    public static boolean isValid(SecretKeyStore store) {
        return !AppUtils.isBlank(store.salt) && !store.secretKeys.isEmpty();
    }

    public static SecretKeyCache toStorable(SecretKeyStore store) {
        SecretKeyCache secretKeyCache = new SecretKeyCache();
        secretKeyCache.salt = store.salt;
        secretKeyCache.secretKeys = new ArrayList<>();
        // Entries come out in HashMap iteration order, so the order of items in the cache carries
        // no meaning.
        Set<Map.Entry<String, String>> set = store.secretKeys.entrySet();
        for (Map.Entry<String, String> entry : set) {
            SecretKeyData.SecretKeyItem secretKeyItem = new SecretKeyData.SecretKeyItem();
            secretKeyItem.setSecretId(entry.getKey());
            secretKeyItem.setSecretKey(entry.getValue());
            secretKeyCache.secretKeys.add(secretKeyItem);
        }
        return secretKeyCache;
    }

    public static SecretKeyStore fromStorable(SecretKeyCache storable) {
        // A null cache, a blank salt or a missing list gives an empty store, and its empty key map
        // fails isValid.
        if (storable == null || AppUtils.isBlank(storable.salt) || storable.secretKeys == null) {
            return new SecretKeyStore(Collections.EMPTY_MAP, "");
        }
        HashMap<String, String> secrets = new HashMap<>();
        for (SecretKeyData.SecretKeyItem item : storable.secretKeys) {
            // Items with a null or blank id or key are skipped; for a repeated id, the last one
            // wins.
            if (item != null && !AppUtils.isBlank(item.getSecretId()) && !AppUtils.isBlank(item.getSecretKey())) {
                secrets.put(item.getSecretId(), item.getSecretKey());
            }
        }
        return new SecretKeyStore(secrets, storable.salt);
    }
}
