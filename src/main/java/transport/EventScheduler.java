package transport;

/**
 * Sends stored usage events: the parts it is built from (payload reader, response mapper, backend
 * client, work scheduler and store guard), kept until it runs.
 */
public final class EventScheduler {
    public final Object parser;
    public final Object mapper;
    public final Object backendClient;
    public final Object workScheduler;
    public final Object guard;

    public EventScheduler(Object parser, Object mapper, Object backendClient, Object workScheduler, Object guard) {
        this.parser = parser;
        this.mapper = mapper;
        this.backendClient = backendClient;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }
}
