package registry;

import service.ServiceProvider;

/** One registered service: the type it serves and what provides it. */
public final class ServiceEntry {
    public final Class type;
    public final ServiceProvider provider;

    public ServiceEntry(Class type, ServiceProvider provider) {
        this.type = type;
        this.provider = provider;
    }
}
