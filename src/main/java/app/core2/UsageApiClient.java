/*
 * Wraps the usage server's Retrofit interface. The constructor builds one OkHttp client with
 * 15-second connect, read and write timeouts and a RetryInterceptor, then a Retrofit whose Gson
 * converter turns the JSON replies into the response classes. Each method only forwards to
 * UsageApi and returns an unexecuted Call, which the caller must execute or enqueue, once.
 */
package app.core2;

import com.selviro.ai.data.response.GrantTrialQuotaResponse;
import com.selviro.ai.data.response.UsageInfoResponse;
import com.selviro.ai.data.response.UserRegisteredResponse;

import java.util.concurrent.TimeUnit;

import app.network.RetryInterceptor;
import app.network.UsageApi;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the usage server: account registration, device usage, trial quota and usage reports.
 * Built once; the base URL is ApiConstants.baseUrl of the usage server.
 */
public final class UsageApiClient {
    /**
     * The shared instance, set on the first getInstance call and kept after that; it is read and
     * written only under the class lock.
     */
    private static UsageApiClient instance;

    public final UsageApi api;

    /**
     * Public, so a client for another base URL can be built apart from the shared one. Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    public UsageApiClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(2, 500L, 4000L))
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UsageApi.class);
    }

    /**
     * Synchronized so that concurrent first calls build just one client.
     */
    public static synchronized UsageApiClient getInstance() {
        if (instance == null) {
            instance = new UsageApiClient(ApiConstants.baseUrl(ApiConstants.DEFAULT_USAGE_URL));
        }
        return instance;
    }

    /** Registers the account (or finds it registered); the answer carries its usage token. */
    public Call<UserRegisteredResponse> register(String account) {
        return api.checkUserRegisteredByAccount(account);
    }

    /**
     * Like register, but also sends the mobile number.
     */
    public Call<UserRegisteredResponse> registerWithMobile(String account, String mobile) {
        return api.checkUserRegistered(account, mobile);
    }

    public Call<UsageInfoResponse> getDeviceUsage(String cid, String bid, String pid, String mac) {
        return api.getDeviceUsage(cid, bid, pid, mac);
    }

    /**
     * All ten arguments pass through unchanged and in order. Several adjacent parameters are
     * Strings, so a swapped pair still compiles.
     */
    public Call<GrantTrialQuotaResponse> requestTrialQuota(String isBurned, String cid, String bid, String pid,
            String mac, String license, String licenseBid, String licensePid, String deviceName, int licenseExpiresAt) {
        return api.grantTrialQuota(isBurned, cid, bid, pid, mac, license, licenseBid, licensePid, deviceName,
                licenseExpiresAt);
    }
}
