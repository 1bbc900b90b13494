package app.config2;

import com.selviro.ai.data.response.SecretKeyData;

import java.util.ArrayList;

/**
 * Plain mutable form of SecretKeyStore that SecretKeyCallback serializes and writes.
 */
public final class SecretKeyCache {
    public String salt;
    public ArrayList<SecretKeyData.SecretKeyItem> secretKeys;

}
