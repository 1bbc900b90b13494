package api;

import com.calralix.audio.data.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The earbuds app's requests to the company server.
 */
public interface EarbudsApi {

    /** The signed-in account's info by its uid. */
    @FormUrlEncoded
    @POST("/index.php/home/user/getOtherinfo")
    Call<UserInfoResponse> getUserInfo(@Field("uid") String uid);
}
