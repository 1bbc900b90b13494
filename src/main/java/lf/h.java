package lf;

/**
 * Keeps the imprint switch the server sent for the uploader.
 */
public class h implements kf.a_2 {
    public final Object uploader;
    public String value;

    public h(Object uploader) {
        this.uploader = uploader;
    }

    @Override
    public void a(String key, String value) {
        this.value = value;
        nf.AnalyticsLog.info("MobclickRT", "imprint " + key + " = " + value);
    }
}
