package app.util3;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one Gson. Callers use it under three names and Gson's methods under both their own
 * and short names: c and fromJson(String, Type), b and fromJson(String, Class), h and
 * toJson(Object), i and toJson(Object, Type).
 */
public final class GsonHolder {

    public static final GsonHolder gson = new GsonHolder();
    public static final GsonHolder instance = gson;
    public static final GsonHolder INSTANCE = gson;

    public final Gson delegate = new Gson();

    private GsonHolder() {
    }

    public <T> T fromJson(String json, Type type) {
        return delegate.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return delegate.fromJson(json, type);
    }

    public String toJson(Object value) {
        return delegate.toJson(value);
    }

    public String toJson(Object value, Type type) {
        return delegate.toJson(value, type);
    }

    public <T> T c(String json, Type type) {
        return fromJson(json, type);
    }

    public <T> T b(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String h(Object value) {
        return toJson(value);
    }

    public String i(Object value, Type type) {
        return toJson(value, type);
    }
}
