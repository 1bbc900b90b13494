/*
 * Holds one shared ActivityStack instance, created when this class loads.
 */
package app.config2;

/**
 * 共享状态单例。
 */
public abstract class SharedStateHolder {

    public static final com.tencent.bugly.proguard.ActivityStack sharedState = new com.tencent.bugly.proguard.ActivityStack();
}
