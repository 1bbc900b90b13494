package app.config2;

/**
 * 共享状态单例。
 */
public abstract class SharedStateHolder {

    /**
     * Single instance created when this holder class first loads.
     */
    public static final com.tencent.bugly.proguard.g0_2 sharedState = new com.tencent.bugly.proguard.g0_2();
}
