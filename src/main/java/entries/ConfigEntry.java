package entries;

import java.util.List;

/**
 * One configuration entry: spec lists its items, provider supplies the entry's info.
 */
public final class ConfigEntry {

    public final Spec spec;
    public final InfoProvider provider;

    public ConfigEntry(Spec spec, InfoProvider provider) {
        this.spec = spec;
        this.provider = provider;
    }

    public static final class Spec {

        public final List items;

        public Spec(List items) {
            this.items = items;
        }
    }

    public interface InfoProvider {

        Object getInfo();
    }
}
