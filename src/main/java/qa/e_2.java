package qa;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes values as JSON to a writer (b), each through the object or value encoder registered for
 * its class, else the fallback: e writes one value, g ends the document.
 */
public class e_2 {
    public final Writer b;
    public final DataEncoder encoder;

    public e_2(Writer b, Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.b = b;
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().ignoreNullValues(ignoreNulls);
        objectEncoders.forEach((type, objectEncoder) -> builder.registerEncoder((Class) type, (ObjectEncoder) objectEncoder));
        valueEncoders.forEach((type, valueEncoder) -> builder.registerEncoder((Class) type, (ValueEncoder) valueEncoder));
        if (fallback != null) {
            builder.registerFallbackEncoder((ObjectEncoder) fallback);
        }
        this.encoder = builder.build();
    }

    public e_2 e(Object value) throws IOException {
        try {
            encoder.encode(value, b);
        } catch (RuntimeException e) {
            throw new oa.b_2("Couldn't encode " + value + ": " + e.getMessage());
        }
        return this;
    }

    public void g() throws IOException {
        b.flush();
    }
}
