package app.network;

import com.selviro.ai.data.request.ChinaMobileDeviceInfoRequestBody;
import com.selviro.ai.data.response.ChinaMobileCommonResponse;
import com.selviro.ai.data.response.ChinaMobileDeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The China Mobile device service: the registration info of one device.
 */
public interface ChinaMobileApi {

    @POST("/api/device/getDeviceInfo")
    Call<ChinaMobileCommonResponse<ChinaMobileDeviceInfo>> getDeviceInfo(@Body ChinaMobileDeviceInfoRequestBody body);
}
