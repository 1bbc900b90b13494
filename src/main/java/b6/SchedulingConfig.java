package b6;

import java.util.Map;

/** The upload scheduler's settings: a clock and one PriorityConfig per priority level. */
public final class SchedulingConfig {
    public final Object clock;
    public final Map values;

    public SchedulingConfig(Object clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
