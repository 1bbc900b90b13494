package http;

/**
 * Result of one request. It is also a Retrofit callback, so a Retrofit call can be enqueued with
 * it directly: the Retrofit call and response are then wrapped in Call and HttpResponse.
 */
public interface HttpCallback<T> extends retrofit2.Callback<T> {

    void onResponse(Call<T> call, HttpResponse<T> response);

    void onFailure(Call<T> call, Throwable throwable);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        onResponse(new Call<>(call), new HttpResponse<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable throwable) {
        onFailure(new Call<>(call), throwable);
    }
}
