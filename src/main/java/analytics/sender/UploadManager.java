package analytics.sender;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Uploads report files and keeps what the server answers: applyResponse takes the server's
 * imprint, commit stores it in the SDK's preferences. callback is told of upload results.
 */
public final class UploadManager {
    private static UploadManager instance;
    public final Context context;
    public Object callback;
    public byte[] imprint;

    private UploadManager(Context context) {
        this.context = context;
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public void applyResponse(Object payload) {
        if (payload instanceof byte[]) {
            imprint = (byte[]) payload;
        }
    }

    public void commit() {
        if (imprint != null) {
            SharedPreferences.Editor editor = lf.AnalyticsPrefs.get(context).edit();
            editor.putString("imprint", Base64.encodeToString(imprint, Base64.NO_WRAP)).commit();
        }
    }
}
