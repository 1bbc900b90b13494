/*
 * Keeps named boolean switches in a map guarded by switchLock; a switch that was never stored
 * reads as enabled.
 */
package app.analytics;

import java.util.HashMap;

public abstract class SwitchStore {

  public static final HashMap switches = new HashMap();
  public static final Object switchLock = new Object();

  public static boolean isSwitchEnabled(String key) {
    synchronized (switchLock) {
      HashMap hashmap1 = switches;
      // A present key must map to a non-null Boolean, or the cast or unboxing throws.
      if (hashmap1.containsKey(key)) {
        return ((Boolean) hashmap1.get(key)).booleanValue();
      } else {
        // Absent keys default to true.
        return true;
      }
    }
  }
}
