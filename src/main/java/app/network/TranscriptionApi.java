/*
 * Retrofit declaration of the fast transcription call: one multipart POST to
 * speechtotext/transcriptions:transcribe that carries the API version as a query parameter, a
 * caller-built part and a definition part, and returns MsFastTranscriptionResponse.
 */
package app.network;

import com.selviro.ai.data.response.MsFastTranscriptionResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface TranscriptionApi {
    @POST("speechtotext/transcriptions:transcribe")
    @Multipart
    Call<MsFastTranscriptionResponse> transcribe(@Query("api-version") String apiVersion, @Part MultipartBody.Part part,
            @Part("definition") RequestBody definition);
}
