package v5;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * The backend's reply: how long to wait before the next request (a, ms), parsed from its JSON
 * ("nextRequestWaitMillis", a number or a string).
 */
public class m_2 {
    public final long a;

    public m_2(long a) {
        this.a = a;
    }

    public static m_2 a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    return new m_2(Long.parseLong(json.nextString()));
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } finally {
            json.close();
        }
    }
}
