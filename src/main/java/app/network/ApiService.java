package app.network;

import com.selviro.ai.data.IpLocationInfo;
import com.selviro.ai.data.request.IflyAIChatRequest;
import com.selviro.ai.data.request.IflyAIDrawQueryRequest;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ResponsesAzureRequestBody;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.AzureResponsesResponse;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.FreeTrialChargeResponse;
import com.selviro.ai.data.response.IflyAIChatResponse;
import com.selviro.ai.data.response.IflyAIDrawResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.ai.data.response.TextReviewData;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.data.response.UserInfoResponse;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface for API calls
 */
public interface ApiService {

    /**
     * Login API
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/login")
    Call<LoginResponse> login(@Field("loginType") String loginType,
                              @Field("areaCode") String areaCode,
                              @Field("userName") String userName,
                              @Field("password") String password);

    /**
     * Third-party Login API
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/thirdLogin")
    Call<LoginResponse> thirdLogin(@Field("openId") String openId,
                                   @Field("fromType") String fromType,
                                   @Field("nickName") String nickName,
                                   @Field("iconUrl") String iconUrl);

    /**
     * Send Verification Code API
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/sendVerify")
    Call<CommonResponse<JsonObject>> sendVerifyCode(@Field("areaCode") String areaCode,
                                                             @Field("userName") String userName,
                                                             @Field("vcodeType") String vcodeType,
                                                             @Field("lang") String lang);

    /**
     * Register API
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/register")
    Call<CommonResponse<JsonObject>> register(@Field("areaCode") String areaCode,
                                                       @Field("userName") String userName,
                                                       @Field("vcode") String vcode,
                                                       @Field("password") String password);

    /**
     * Forget Password API
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/forgetPwd")
    Call<CommonResponse<JsonObject>> forgetPassword(@Field("areaCode") String areaCode,
                                                             @Field("userName") String userName,
                                                             @Field("vcode") String vcode,
                                                             @Field("password") String password,
                                                             @Field("surePassword") String surePassword);

    /**
     * Get User Information API
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/getOtherinfo")
    Call<UserInfoResponse> getOtherUserInfo(@Field("uid") String uid);

    /**
     * Update Nickname API
     * nickName: new nickname
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    Call<CommonResponse<JsonObject>> editNickName(@Field("nickName") String nickName);

    /**
     * Update User Avatar API
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    Call<CommonResponse<JsonObject>> editIconUrl(@Field("iconUrl") String iconUrl);

    /**
     * Image Upload API
     */
    @Multipart
    @POST("/index.php/home/system/picUpload")
    Call<UploadImageResponse> uploadPicture(@Part MultipartBody.Part file);

    /**
     * Update Account API
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editAccount")
    Call<CommonResponse<JsonObject>> editAccount(@Field("areaCode") String areaCode,
                                                          @Field("userName") String userName,
                                                          @Field("vcode") String vcode);

    /**
     * Update Account API (duplicate)
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editAccount")
    Call<CommonResponse<JsonObject>> editAccountCopy(@Field("areaCode") String areaCode,
                                                              @Field("userName") String userName,
                                                              @Field("vcode") String vcode);

    /**
     * Text Review API
     * Submit text for review
     */
    @FormUrlEncoded
    @POST("/index.php/home/test/TextReview")
    Call<CommonResponse<TextReviewData>> reviewText(@Field("text") String text);

    /**
     * Get Charge List API
     */
    @FormUrlEncoded
    @POST("/index.php/home/order/getChargeList")
    Call<ChargeListResponse> getChargeList(@Field("bid") String bid,
                                           @Field("pid") String pid);

    /**
     * File Upload API (for feedback)
     */
    @Multipart
    @POST("/index.php/home/feedback/fileUpload")
    Call<UploadFileResponse> uploadFeedbackFile(@Part MultipartBody.Part file);

    /**
     * User Logout API
     */
    @POST("/index.php/home/user/logout")
    Call<CommonResponse<JsonObject>> logout();

    /**
     * Delete Account API
     */
    @POST("/index.php/home/user/logoff")
    Call<CommonResponse<JsonObject>> logoff();

    /**
     * Get Device List API
     */
    @POST("/index.php/home/system/getDeviceList")
    Call<CommonResponse<List<AuthDeviceInfo>>> getDeviceList();

    /**
     * Activate User Trial V2 API
     * Parameters required: uid, chargeId, packageName, bid, pid, mac, deviceName, osType, dev_cid, dev_bid, dev_pid
     */
    @FormUrlEncoded
    @POST("/index.php/home/trial/userTrialActivationV2")
    Call<CommonResponse<List<Object>>> activateUserTrial(@Field("uid") String uid,
                                                          @Field("chargeId") String chargeId,
                                                          @Field("packageName") String packageName,
                                                          @Field("bid") String bid,
                                                          @Field("pid") String pid,
                                                          @Field("mac") String mac,
                                                          @Field("deviceName") String deviceName,
                                                          @Field("osType") String osType,
                                                          @Field("dev_cid") String devCid,
                                                          @Field("dev_bid") String devBid,
                                                          @Field("dev_pid") String devPid);

    /**
     * User Feedback API
     * Parameters: image, type, pid, content, contact, online_docs
     */
    @FormUrlEncoded
    @POST("/index.php/home/feedback/feedback")
    Call<CommonResponse<JsonObject>> submitFeedback(@Field("image") String imageUrl,
                                                             @Field("type") String type,
                                                             @Field("pid") String pid,
                                                             @Field("content") String content,
                                                             @Field("contact") String contact,
                                                             @Field("online_docs") List<String> onlineDocs);

    /**
     * Get Pay Data V2 API
     * Parameters required: chargeId, payType, bid, pid, mac, deviceName, osType, dev_cid, dev_bid, dev_pid
     */
    @FormUrlEncoded
    @POST("/index.php/home/order/getChargePayDataV2")
    Call<CommonResponse<PayDataInfo>> getChargePayData(@Field("chargeId") String chargeId,
                                                        @Field("payType") String payType,
                                                        @Field("bid") String bid,
                                                        @Field("pid") String pid,
                                                        @Field("mac") String mac,
                                                        @Field("deviceName") String deviceName,
                                                        @Field("osType") String osType,
                                                        @Field("dev_cid") String devCid,
                                                        @Field("dev_bid") String devBid,
                                                        @Field("dev_pid") String devPid);

    /**
     * Get Settings Info API
     */
    @POST("/index.php/home/system/getSetInfo")
    Call<CommonResponse<SetInfo>> getSetInfo();

    /**
     * Get Order Info API
     * Get order information by order ID
     */
    @FormUrlEncoded
    @POST("/index.php/home/order/getOrderInfo")
    Call<CommonResponse<OrderInfo>> getOrderInfo(@Field("orderId") String orderId);

    /**
     * Check Free Trial Eligibility API
     * Check if user is eligible for free trial
     */
    @FormUrlEncoded
    @POST("/index.php/home/trial/isUserEligibleForTrial")
    Call<FreeTrialChargeResponse> checkTrialEligibility(@Field("uid") String uid,
                                                         @Field("license") String license);

    /**
     * Get User IP Location API
     */
    @POST("/index.php/home/UserIp/getUserIpAddress")
    Call<CommonResponse<com.selviro.ai.data.IpLocationInfo>> getUserIpAddress();

    /** Summarises a transcript's paragraphs (iFlytek text summary); data is the task's JSON. */
    @POST("/api/ifly/textSummary")
    Call<IflySummaryResponse> textSummary(@Body IflyTextSummaryRequest request);

    /** A text summary task's state and, once done, its results (data is the task's JSON). */
    @FormUrlEncoded
    @POST("/api/ifly/queryTaskResult")
    Call<IflySummaryResponse> queryTaskResult(@Field("taskId") String taskId);

    /** Asks the iFlytek chat model; the request carries the app id and the Base64 payload. */
    @POST("/api/ifly/chat")
    Call<IflyAIChatResponse> chat(@Body IflyAIChatRequest request);

    /** Starts an AI drawing task (iFlytek); the answer carries its task id. */
    @POST("/api/ifly/createAiDraw")
    Call<IflyAIDrawResponse> createDrawTask(@Body com.selviro.ai.data.request.IflyAIDrawRequest request);

    /** The state of an AI drawing task. */
    @POST("/api/ifly/queryAiDraw")
    Call<IflyAIDrawResponse> queryAiDraw(@Body IflyAIDrawQueryRequest request);

    /** Translates text (iFlytek machine translation); the request carries the app id and the Base64 text. */
    @POST("/api/ifly/translate")
    Call<com.selviro.ai.data.response.IflyMTResponse> translate(@Body com.selviro.ai.data.request.IflyMTRequest request);

    /** Asks the Azure OpenAI responses model; the answer streams as server-sent events. */
    @retrofit2.http.Streaming
    @POST("/api/azure/responses")
    Call<okhttp3.ResponseBody> createResponse(@Body ResponsesAzureRequestBody body);

    /** The cloud services' secret keys, handed out by the licence server (SecretKeyCallback reads them). */
    @POST("/api/auth/secretKey")
    Call<CommonResponse<com.selviro.ai.data.response.SecretKeyData>> getSecretKey();
}
