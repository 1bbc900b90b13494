package app.viewmodel;

import com.calralix.audio.data.response.QuestionListResponse;

import app.core2.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The product questions reply: a successful one with error code 0 posts its questions to the
 * model's productData; anything else posts null, as the other product lists do.
 */
public final class ProductListCallback implements Callback<QuestionListResponse> {
    public final ProductViewModel viewModel;

    public ProductListCallback(ProductViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
        QuestionListResponse body = response.isSuccessful() ? response.body() : null;
        Logger.log("ProductViewModel", "getQuestionList = " + body);
        if (body != null && body.getErrorCode() == 0 && body.getData() != null) {
            viewModel.productData.postValue(body.getData().getAllData());
            return;
        }
        viewModel.productData.postValue(null);
    }

    @Override
    public void onFailure(Call<QuestionListResponse> call, Throwable t) {
        viewModel.productData.postValue(null);
    }
}
