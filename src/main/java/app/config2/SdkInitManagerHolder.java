/*
 * Holds the single shared SdkInitManager, created when this class loads.
 */
package app.config2;

public abstract class SdkInitManagerHolder {
    //单例对象持有
    public static final SdkInitManager sdkInitManager = new SdkInitManager();
}
