package lf;

/**
 * Keeps the config feedback the server sent for the uploader (kind 1 after an imprint request,
 * 0 after a plain one).
 */
public class g implements kf.a_2 {
    public final Object uploader;
    public final int kind;
    public String value;

    public g(Object uploader, int kind) {
        this.uploader = uploader;
        this.kind = kind;
    }

    @Override
    public void a(String key, String value) {
        this.value = value;
        nf.AnalyticsLog.info("MobclickRT", "config feedback " + key + " = " + value);
    }
}
