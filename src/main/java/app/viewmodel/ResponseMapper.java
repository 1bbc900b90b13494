package app.viewmodel;

import com.calralix.audio.data.response.EncyclopediaListResponse;

import java.util.LinkedHashMap;
import http.HttpResponse;
import java.util.function.Function;

/**
 * Small mappers chosen by kind: 0 takes the body of an HTTP response, 1 the data list of an
 * encyclopedia response, 5 and 6 start a sid's segment table (pid to text, in arrival order).
 */
public final class ResponseMapper implements Function<Object, Object> {

    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                return ((HttpResponse<?>) value).body;
            case 1:
                return ((EncyclopediaListResponse) value).getData();
            default:
                return new LinkedHashMap<String, String>();
        }
    }
}
