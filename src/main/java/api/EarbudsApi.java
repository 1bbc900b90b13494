package api;

import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.data.response.UserInfoResponse;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The earbuds app's requests to the company server.
 */
public interface EarbudsApi {

    /** The signed-in account's info by its uid. */
    @FormUrlEncoded
    @POST("/index.php/home/user/getOtherinfo")
    Call<UserInfoResponse> getUserInfo(@Field("uid") String uid);

    /** Signs in with an account name (phone or e-mail) and the password's MD5. */
    @FormUrlEncoded
    @POST("/index.php/home/account/login")
    Call<LoginResponse> login(@Field("areaCode") String areaCode, @Field("userName") String userName,
            @Field("password") String password);

    /** Sends a verification code of the given type to a phone or e-mail. */
    @FormUrlEncoded
    @POST("/index.php/home/account/sendVerify")
    Call<CommonResponse<JsonObject>> sendVerifyCode(@Field("areaCode") String areaCode,
            @Field("userName") String userName, @Field("vcodeType") String vcodeType, @Field("lang") String lang);

    /** Creates an account, proven by its verification code (the password as MD5). */
    @FormUrlEncoded
    @POST("/index.php/home/account/register")
    Call<CommonResponse<JsonObject>> register(@Field("areaCode") String areaCode, @Field("userName") String userName,
            @Field("vcode") String vcode, @Field("password") String password);

    /** Sets a new password for an account, proven by its verification code. */
    @FormUrlEncoded
    @POST("/index.php/home/account/forgetPwd")
    Call<CommonResponse<JsonObject>> resetPassword(@Field("areaCode") String areaCode,
            @Field("userName") String userName, @Field("vcode") String vcode, @Field("password") String password,
            @Field("surePassword") String surePassword);

    /** Changes the signed-in account's password (both as MD5). */
    @FormUrlEncoded
    @POST("/index.php/home/user/editPassword")
    Call<CommonResponse<JsonObject>> modifyPassword(@Field("oldPassword") String oldPassword,
            @Field("password") String password);

    /** Moves the signed-in account to a new phone number, proven by its verification code. */
    @FormUrlEncoded
    @POST("/index.php/home/user/editAccount")
    Call<CommonResponse<JsonObject>> modifyPhone(@Field("areaCode") String areaCode,
            @Field("userName") String userName, @Field("vcode") String vcode);

    /** Renames the signed-in account. */
    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    Call<CommonResponse<JsonObject>> updateNickname(@Field("nickName") String nickName);

    /** Uploads a picture for the signed-in account's avatar; data holds its path and url. */
    @Multipart
    @POST("/index.php/home/system/picUpload")
    Call<CommonResponse<JsonObject>> uploadAvatar(@Part MultipartBody.Part image);

    /** Signs the account out. */
    @POST("/index.php/home/user/logout")
    Call<CommonResponse<JsonObject>> logout();

    /** Deletes the signed-in account. */
    @POST("/index.php/home/user/logoff")
    Call<CommonResponse<JsonObject>> getApi();
}
