/*
 * Holds the single shared UsageStatisticsManager, created when this class loads.
 */
package app.config2;

/**
 * 使用统计管理器单例。
 */
public abstract class UsageManagerHolder {

    public static final UsageStatisticsManager usageManager = new UsageStatisticsManager();
}
