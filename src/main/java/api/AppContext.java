package api;

import com.calralix.audio.data.response.ProductInfoListResponse;
import com.calralix.audio.data.response.ProductInfoResponse;
import com.calralix.audio.data.response.QuestionListResponse;

import retrofit2.Call;

/**
 * The earbuds server as the screens and models reach it: the same EarbudsApi that ApiClient builds
 * (under the names service, api and getApi), and the product requests they make through the
 * shared instance.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static EarbudsApi getApi() {
        return ApiClient.getService();
    }

    public static EarbudsApi api() {
        return ApiClient.getService();
    }

    public static EarbudsApi service() {
        return ApiClient.getService();
    }

    /** The products of one category. */
    public Call<ProductInfoListResponse> fetchCategory(String cateId) {
        return getApi().listProducts(cateId);
    }

    /** One product's info with its newest firmware. */
    public Call<ProductInfoResponse> request(String productId) {
        return getApi().getOtaInfo(productId);
    }

    /** The questions and answers about one product. */
    public Call<QuestionListResponse> getProduct(String productId) {
        return getApi().listQuestions(productId);
    }
}
