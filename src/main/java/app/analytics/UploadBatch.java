/*
 * Data holder pairing a JSON array of items with a token string.
 */
package app.analytics;

import org.json.JSONArray;

public final class UploadBatch {
  public JSONArray items;
  public String token;
}
