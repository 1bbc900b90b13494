package kf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Imprint value dispatch: handlers are registered by key (k for the imprint switch, j for config
 * feedback) and d passes a received value to its handler.
 */
public class b_2 {
    public static final b_2 instance = new b_2();
    public static final Map<String, a_2> imprintHandlers = new HashMap<>();
    public static final Map<String, a_2> configHandlers = new HashMap<>();

    public static b_2 i(Context context) {
        return instance;
    }

    public static void k(String key, a_2 handler) {
        synchronized (imprintHandlers) {
            imprintHandlers.put(key, handler);
        }
    }

    public static void j(String key, a_2 handler) {
        synchronized (configHandlers) {
            configHandlers.put(key, handler);
        }
    }

    public static void d(String key, String value) {
        a_2 handler;
        synchronized (imprintHandlers) {
            handler = imprintHandlers.get(key);
        }
        if (handler == null) {
            synchronized (configHandlers) {
                handler = configHandlers.get(key);
            }
        }
        if (handler != null) {
            handler.a(key, value);
        }
    }
}
