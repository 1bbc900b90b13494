package app.worker;

import java.util.HashMap;
import java.util.Map;

/** A work request's input values by key. */
public final class WorkInput {
    public final Map<String, Object> values = new HashMap<>();
}
