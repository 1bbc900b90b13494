package app.network;

import com.selviro.ai.data.request.UsageReportingRequest;
import com.selviro.ai.data.response.GrantTrialQuotaResponse;
import com.selviro.ai.data.response.UsageInfoResponse;
import com.selviro.ai.data.response.UsageReportingResponse;
import com.selviro.ai.data.response.UserRegisteredResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for Usage API calls.
 */
public interface UsageApi {

    /**
     * Check if an account is already registered.
     *
     * @param account Email or phone number
     * @param phone   Phone number
     */
    @FormUrlEncoded
    @POST("/api/user/isUserRegistered")
    Call<UserRegisteredResponse> checkUserRegistered(
        @Field("account") String account,
        @Field("mobile") String phone
    );

    /**
     * Check if a phone/email is already registered (account only, no mobile).
     *
     * @param account Phone or email string
     */
    @FormUrlEncoded
    @POST("/api/user/isUserRegistered")
    Call<UserRegisteredResponse> checkUserRegisteredByAccount(
        @Field("account") String account
    );

    /**
     * Fetch device usage info.
     *
     * @param cid License customer ID
     * @param bid License business ID
     * @param pid License product ID
     * @param mac Device MAC address
     */
    @FormUrlEncoded
    @POST("/api/device/getDeviceUsage")
    Call<UsageInfoResponse> getDeviceUsage(
        @Field("cid") String cid,
        @Field("bid") String bid,
        @Field("pid") String pid,
        @Field("mac") String mac
    );

    /**
     * Grant free trial quota.
     */
    @FormUrlEncoded
    @POST("/api/user/grantTrialQuota")
    Call<GrantTrialQuotaResponse> grantTrialQuota(
        @Field("is_burned") String isBurned,
        @Field("cid") String cid,
        @Field("bid") String bid,
        @Field("pid") String pid,
        @Field("mac") String mac,
        @Field("license") String license,
        @Field("license_bid") String licenseBid,
        @Field("license_pid") String licensePid,
        @Field("device_name") String deviceName,
        @Field("license_expires_at") int licenseExpiresAt
    );

    /**
     * Report device usage.
     *
     * @param request Usage report sent as the request body
     */
    @POST("/api/report/usageReporting_V1")
    Call<UsageReportingResponse> reportUsage(
        @Body UsageReportingRequest request
    );
}
