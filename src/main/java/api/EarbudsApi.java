package api;

import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.EncyclopediaListResponse;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.data.response.MusicListData;
import com.calralix.audio.data.response.ProductCateListResponse;
import com.calralix.audio.data.response.ProductInfoListResponse;
import com.calralix.audio.data.response.ProductInfoResponse;
import com.calralix.audio.data.response.QuestionListResponse;
import com.calralix.audio.data.response.UserInfoResponse;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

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

    /** Sets the signed-in account's avatar to an uploaded picture's url. */
    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    Call<CommonResponse<JsonObject>> updateUrl(@Field("iconUrl") String url);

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

    /** The product categories. */
    @POST("/index.php/home/product/cateList")
    Call<ProductCateListResponse> loadCategories();

    /** The products of one category. */
    @FormUrlEncoded
    @POST("/index.php/home/product/productList")
    Call<ProductInfoListResponse> listProducts(@Field("cateId") String cateId);

    /** One product's info, with its newest firmware (version, what changed, the files). */
    @FormUrlEncoded
    @POST("/index.php/home/product/productInfo")
    Call<ProductInfoResponse> getOtaInfo(@Field("pid") String productId);

    /** The same product info, asked by the model id (which is the product id). */
    @FormUrlEncoded
    @POST("/index.php/home/product/productInfo")
    Call<ProductInfoResponse> queryFirmware(@Field("pid") String modelId);

    /** The questions and answers about one product. */
    @FormUrlEncoded
    @POST("/index.php/home/product/questionList")
    Call<QuestionListResponse> listQuestions(@Field("pid") String productId);

    /** The product encyclopedia's entries. */
    @POST("/index.php/home/product/encyclopediaList")
    Call<EncyclopediaListResponse> getEncyclopediaList();

    /** The white-noise tracks: top, recommended, and the rest by category. */
    @POST("/index.php/home/music/musicList")
    Call<CommonResponse<MusicListData>> getMusicList();

    /** Downloads a file (a firmware image) from its URL. */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /** The same download, under the name the JL firmware model calls. */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
