package app.analytics;

import java.util.Map;

/**
 * The analytics config reported to: its name and its parameters, where each message's data is
 * kept under its code.
 */
public final class CommonConfig implements CallbackListener {
    public String name;
    public Map params;

    @Override
    public void onEvent(int code, Object data) {
        params.put(String.valueOf(code), data);
    }
}
