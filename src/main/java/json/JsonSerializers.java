package json;

import com.google.gson.Gson;

/** The JSON serializer requests share: json.serialize(value) gives the value's JSON text. */
public final class JsonSerializers {
    public static final JsonSerializers json = new JsonSerializers();

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }
}
