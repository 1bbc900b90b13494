package app.client;

import android.content.Context;

/**
 * The China Mobile AI client, created once by FeatureAi.init with the application context and a
 * mode flag.
 */
public final class AiClient {
    public final Context context;
    public final int mode;

    public AiClient(Context context, int mode) {
        this.context = context.getApplicationContext();
        this.mode = mode;
    }
}
