package app.network;

import okhttp3.OkHttpClient;

/**
 * The China Mobile device service's client, built on first use, and the HTTP settings it is
 * built with.
 */
public final class NetworkHolder {
    public static ChinaMobileApi chinaMobileApi;
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    private NetworkHolder() {
    }
}
