/*
 * Static shared state for config listeners, pending requests and named collection lists, each
 * group guarded by its own lock object. The collections are plain ArrayList and HashMap, so
 * pendingRequests must be touched only under counterLock and configListeners only under
 * configLock.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.common.ConfigReadyListener;

public abstract class EventCache {

  public static final Object configLock = new Object();
  public static final Object requestLock = new Object();
  public static final ArrayList configListeners = new ArrayList();
  public static final ArrayList responses = new ArrayList();
  public static final Object counterLock = new Object();
  public static final HashMap pendingRequests = new HashMap();
  public static final HashMap collectionLists = new HashMap();

  /**
   * Null or empty keys are skipped without taking the lock.
   */
  public static void checkKey(String key) {
    if (!TextUtils.isEmpty(key)) {
      synchronized (counterLock) {
        HashMap hashmap1 = pendingRequests;
        // A key mapped to null counts as not pending; only a non-null entry throws.
        if (hashmap1.containsKey(key) && hashmap1.get(key) != null) {
          throw new ClassCastException();
        }
      }
    }
  }

  /**
   * Takes counterLock so the size read does not race with writers of pendingRequests.
   */
  public static boolean hasPending() {
    synchronized (counterLock) {
      return pendingRequests.size() > 0;
    }
  }

  /**
   * Listeners run while configLock is held, in list order. The count is read once, so a listener
   * added during the loop is not called this round.
   */
  public static void notifyListeners(JSONObject jsonobject) {
    synchronized (configLock) {
      int count = configListeners.size();
      if (count > 0) {
        for (int i = 0; i < count; i++) {
          ((ConfigReadyListener) configListeners.get(i)).onConfigReady(jsonobject);
        }
      }
    }
  }

  static {
    // Creates the four keyed lists at class load, so lookups by these keys find a list rather than
    // null.
    HashMap hashmap = collectionLists;
    hashmap.put("col_apl", new ArrayList());
    hashmap.put("col_lbs", new ArrayList());
    hashmap.put("col_wifi", new ArrayList());
    hashmap.put("col_bs", new ArrayList());
  }
}
