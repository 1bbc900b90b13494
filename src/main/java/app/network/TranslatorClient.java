package app.network;

import okhttp3.OkHttpClient;

/** The translator service, built once on first use from this client builder. */
public final class TranslatorClient {
    public static TranslatorApi api;
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    private TranslatorClient() {
    }
}
