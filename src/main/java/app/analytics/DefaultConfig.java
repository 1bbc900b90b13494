/*
 * Holds one shared CommonConfig, built once when the class loads with an empty params map, which
 * the analytics callbacks pass to AppHelper.postNow.
 */
package app.analytics;

import java.util.HashMap;

public abstract class DefaultConfig {

  public static final CommonConfig config;

  static {
    CommonConfig commonconfig = new CommonConfig();
    commonconfig.name = "";
    HashMap hashmap = new HashMap();
    commonconfig.params = hashmap;
    config = commonconfig;
  }
}
