/*
 * Retrofit builds a POST call from this single method.
 */
package app.network;

import com.selviro.ai.data.request.Text;
import com.selviro.ai.data.response.AzureTranslationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Microsoft Translator's text translation. */
public interface TranslatorApi {
    /**
     * The version, source and target languages go in the query string, and the texts form the
     * request body.
     */
    @POST("translate")
    Call<List<AzureTranslationResponse>> translate(@Query("api-version") String version, @Query("from") String from,
            @Query("to") String to, @Body List<Text> texts);
}
