package app.network;

public final class ApiKeyInterceptor implements gj.q_2 {
    public final int variant;
    public final String apiKey;

    public ApiKeyInterceptor(String apiKey, int variant) {
        this.variant = variant;
        this.apiKey = apiKey;
    }

    @Override
    public final gj.b0_2 a(lj.f_2 chain) {
        // Variant 0 sends the key as Ocp-Apim-Subscription-Key; any other value sends it as
        // api-key.
        switch (this.variant) {
            case 0:
                a6.c_2 builder = chain.e.z();
                builder.k("Ocp-Apim-Subscription-Key", this.apiKey);
                return chain.b(builder.n());
            default:
                a6.c_2 builder2 = chain.e.z();
                builder2.k("api-key", this.apiKey);
                return chain.b(builder2.n());
        }
    }
}
