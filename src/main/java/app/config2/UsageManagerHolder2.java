/*
 * Holds the single shared UserUsageManager, so its usage cache and fetch timestamp are common to
 * every caller.
 */
package app.config2;

public abstract class UsageManagerHolder2 {
    public static final UserUsageManager manager = new UserUsageManager();
}
