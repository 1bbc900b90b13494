/*
 * Declares Retrofit calls to the licence server. Each method sends a form-encoded POST whose
 * parameters become the named body fields, and returns a Call of LicensesResponse for the caller
 * to run. Two methods post to the same activate path and differ only in the deviceName field. The
 * restore path takes the device identifiers and a token in place of a licence.
 */
package app.api;

import com.selviro.ai.data.response.LicensesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The device authorisation (licence) server: activation by device or by scanned code, and
 * restoring a device's licences with its device token.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/api/auth/activate")
    Call<LicensesResponse> requestAuth(@Field("featureType") String featureType,
                                       @Field("license") String license,
                                       @Field("bid") String bid,
                                       @Field("pid") String pid,
                                       @Field("mac") String mac,
                                       @Field("dev_cid") String deviceCid,
                                       @Field("dev_bid") String deviceBid,
                                       @Field("dev_pid") String devicePid,
                                       @Field("deviceName") String deviceName);

    /**
     * Sends no featureType or licence: the server gets the mac, the three dev_ ids and the token
     * instead.
     */
    @FormUrlEncoded
    @POST("/api/auth/restore")
    Call<LicensesResponse> requestAuthWithToken(@Field("mac") String mac,
                                                @Field("dev_cid") String deviceCid,
                                                @Field("dev_bid") String deviceBid,
                                                @Field("dev_pid") String devicePid,
                                                @Field("token") String token);

    /**
     * Same path and fields as requestAuth but without deviceName, so the body carries eight fields
     * rather than nine.
     */
    @FormUrlEncoded
    @POST("/api/auth/activate")
    Call<LicensesResponse> requestAuthLite(@Field("featureType") String featureType,
                                           @Field("license") String license,
                                           @Field("bid") String bid,
                                           @Field("pid") String pid,
                                           @Field("mac") String mac,
                                           @Field("dev_cid") String deviceCid,
                                           @Field("dev_bid") String deviceBid,
                                           @Field("dev_pid") String devicePid);
}
