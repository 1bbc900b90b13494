/*
 * Plain holder for one request outcome: a name, a type and a status, where ConfigCallback sets
 * status 0 for success and 1 for failure.
 */
package app.analytics;

/** 配置请求 */
public final class ConfigRecord {
  public String name;
  public int type;
  public int status;
}
