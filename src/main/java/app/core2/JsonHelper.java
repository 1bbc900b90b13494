package app.core2;

import com.google.gson.Gson;

/** The earbuds side's Gson, for the user info kept in preferences. */
public final class JsonHelper {
    public static final Gson parser = new Gson();

    private JsonHelper() {
    }
}
