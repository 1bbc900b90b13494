package qa;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes values as JSON to a writer (b): e writes one value, g ends the document.
 */
public class e_2 {
    public final Writer b;
    public final Gson gson;

    public e_2(Writer b, Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.b = b;
        GsonBuilder builder = new GsonBuilder();
        if (!ignoreNulls) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    public e_2 e(Object value) throws IOException {
        try {
            gson.toJson(value, b);
        } catch (RuntimeException e) {
            throw new oa.b_2("Couldn't encode " + value + ": " + e.getMessage());
        }
        return this;
    }

    public void g() throws IOException {
        b.flush();
    }
}
